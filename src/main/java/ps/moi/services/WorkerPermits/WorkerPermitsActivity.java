/*
 * Search form for worker permits by ID number or name. onCreate reads the token and the
 * permissions string from the "moi" preferences, and only when the lower-cased permissions contain
 * the WorkerpermitsSearch constant does it connect the search button and both fields' keyboard
 * search action to Search. Search needs at least one non-blank field and passes both values on to
 * ResultWorkerpermitsActivity as the "IDNumber" and "Name" extras.
 */
package ps.moi.services.WorkerPermits;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class WorkerPermitsActivity extends AppCompatActivity {

    ProgressDialog nDialog;
    EditText IDNumber,nameEt;

    String Token,Permissions;

    public static Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font setup must run before setContentView so the form's views are inflated with the
        // default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());

        setContentView(R.layout.activity_workerpermits);

        SharedPreferences sp = getSharedPreferences("moi", Activity.MODE_PRIVATE);
        Token = sp.getString("token", "");
        // A missing "Permissions" preference reads as an empty string.
        Permissions = sp.getString("Permissions", "");

        findViewById(R.id.arrow).setOnClickListener(v -> finish());

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);


        IDNumber = findViewById(R.id.IDNumber);
        nameEt = findViewById(R.id.name);

        /////////////////////////////////// Check If this Permissions in List Permissions ////////////////////////
        if (Permissions.toLowerCase().contains(permissions.WorkerpermitsSearch)) {
            // When the permission check fails, none of the three triggers is connected, so the
            // form cannot start a search at all. Returning true consumes the keyboard's search
            // action; any other action returns false so its default handling still happens.
            IDNumber.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    return true;
                }
                return false;
            });

            nameEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    return true;
                }
                return false;
            });

            findViewById(R.id.search).setOnClickListener(v -> Search());

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Checks the inputs, hides the keyboard and opens the results screen.
     */
    public void Search() {
        // Both fields are trimmed before the check, so input such as "   " counts as empty; only
        // when both are blank does the user get a toast and stay on the form.
        if (IDNumber.getText().toString().trim().equals("")
                && nameEt.getText().toString().trim().equals("")
        ) {
            Toast.makeText(WorkerPermitsActivity.this, "أدخل الاسم او رقم الهوية", Toast.LENGTH_LONG).show();
        } else {

            // The keyboard is hidden before navigating so it does not stay open over the next
            // screen.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


            Intent intent = new Intent(WorkerPermitsActivity.this, ResultWorkerpermitsActivity.class);
            // The values are sent untrimmed, so " 123 " reaches the results screen with its
            // spaces, and a blank field is sent as its raw text.
            intent.putExtra("IDNumber",IDNumber.getText().toString());
            intent.putExtra("Name",nameEt.getText().toString());
           startActivity(intent);
        }
    }
}
