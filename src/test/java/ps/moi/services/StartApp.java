package ps.moi.services;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import ps.moi.services.User.LoginActivity;

/**
 * The start command (README): starts stubs/server, launches the app's launcher in its host (Robolectric), lets the
 * splash video end, and shows the login screen; signs in with -Duser= and -Dpassword= and shows home. At each
 * screen it prints the visible texts with their view ids. Not part of the test run (pom.xml excludes it).
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        LoginActivity login = launch();
        print(login);
        type(login, R.id.user_name, System.getProperty("user", "admin"));
        type(login, R.id.password, System.getProperty("password", "admin123"));
        click(login, R.id.login);
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> main.findViewById(R.id.quta).getVisibility() == View.VISIBLE);
        print(main);
    }

    static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView());
    }

    static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            if (t.getText().length() > 0) System.out.println("  [" + id + "] " + t.getText());
            else if (t.getHint() != null) System.out.println("  [" + id + "] (" + t.getHint() + ")");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
