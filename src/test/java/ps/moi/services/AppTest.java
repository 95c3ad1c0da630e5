package ps.moi.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.User.splash;
import stubserver.StubServer;

/**
 * Runs the app as its users do, on Robolectric, against stubs/server started once on a free port: the splash's
 * video ends, the login screen signs in, MainActivity shows home. Helpers wait on the main looper for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    static String base;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new StubServer(Paths.get("stubs/server"));
            base = "http://localhost:" + server.start(0) + "/";
        }
        pointAt(base);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "ps.moi.services.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "ps.moi.services.com.squareup.picasso");
    }

    /** Points the app's servers at root; at a closed port (OFFLINE) every request fails as without a network. */
    protected static void pointAt(String root) {
        Config.B_URL = root + "app/";
        Config.BASIC_URL_NewECitizen = root + "ecitizen/";
        Config.B_URL_NJM = root + "njm/";
        Config.BASIC_URL_NewSMS = root + "sms/";
        Config.B_SSO_URL = root + "sso/";
    }

    protected static final String OFFLINE = "http://localhost:1/";

    /** Scrolls the paged list under root to its end without a network until the failure shows; then back online, to its top. */
    protected static void failAtTheEnd(View root) {
        NestedScrollView sv = root.findViewById(R.id.idNestedSV);
        pointAt(OFFLINE);
        sv.scrollTo(0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight());
        waitFor(() -> root.findViewById(R.id.no_internet_tv).getVisibility() == View.VISIBLE);
        pointAt(base);
        sv.scrollTo(0, 0);
    }

    /** Leaves the screen shown in main, waits out the reply it asked for and checks that nothing was started. */
    protected static void leaveAndWaitOutTheReply(MainActivity main) {
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        long replied = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Idles the main looper until the condition holds (replies arrive on OkHttp's threads), at most 30 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that `from` asked for last and waits for it to be set up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + intent.getComponent(),
                intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher: splash, whose video ends, opens the login screen. */
    protected static LoginActivity launch() {
        splash s = Robolectric.buildActivity(splash.class).setup().get();
        VideoView video = s.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return next(s, LoginActivity.class);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** Signs in with user name and password from the launcher and returns home. */
    protected static MainActivity login(String user, String password) {
        LoginActivity login = launch();
        type(login, R.id.user_name, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return next(login, MainActivity.class);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under a view (TextView and its subclasses), in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The row of the list `list` under root that shows the text (waits for it, scrolling down the list). */
    protected static View rowShowing(View root, int list, String text) {
        return rowShowing(() -> root.findViewById(list), text);
    }

    protected static View rowShowing(Activity a, int list, String text) {
        return rowShowing(a.getWindow().getDecorView(), list, text);
    }

    protected static View rowShowing(RecyclerView rv, String text) {
        return rowShowing(() -> rv, text);
    }

    private static View rowShowing(java.util.function.Supplier<RecyclerView> list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView rv = list.get();
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) found[0] = rv.getChildAt(i);
            }
            if (found[0] == null && rv != null && rv.canScrollVertically(1)) rv.scrollBy(0, rv.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    protected static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
