/*
 * Collects an ID number and/or a name for an insurance lookup and hands them to
 * ResultInsuranceInfoActivity. Three triggers start the search: the search button and the
 * keyboard's search action in either field. All three call Search(), which stops while both fields
 * are blank. Otherwise it hides the keyboard and opens the result screen with both texts as
 * extras.
 */
package ps.moi.services.InsuranceInfo;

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

public class InsuranceInfoActivity extends AppCompatActivity {
    String Token, Permissions;
    public static Bundle extras;
    ProgressDialog nDialog;
    EditText IDNumber,nameEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewPump must be initialised before setContentView so the Calligraphy interceptor sees
        // this layout's inflation and applies the default font; attachBaseContext supplies the
        // wrapped context it relies on.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_insurance_info);

        // Both values come from the private "moi" preferences; a missing key yields an empty
        // string, not null.
        SharedPreferences pref = getSharedPreferences("moi", MODE_PRIVATE);
        Token = pref.getString("token", "");
        Permissions = pref.getString("Permissions", "");

        findViewById(R.id.arrow).setOnClickListener(v -> finish());

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        IDNumber=findViewById(R.id.IDNumber);
        nameEt=findViewById(R.id.name);

        // Returning true consumes the search action; any other IME action returns false so default
        // handling still runs.
        IDNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        nameEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });

        findViewById(R.id.search).setOnClickListener(v -> {
            Search();
        });
    }

    /**
     * Blank means empty after trim, so a field of only spaces counts as empty, and the toast
     * appears only when both are blank. With ID "123" and an empty name, the intent carries
     * IDNumber "123" and Name "".
     */
    public void Search(){
        if(IDNumber.getText().toString().trim().equals("") &&
                nameEt.getText().toString().trim().equals("")) {
            Toast.makeText(this, "أدخل الاسم او رقم الهوية", Toast.LENGTH_LONG).show();

        }else {
            //Hide keyboard
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


            Intent intent = new Intent(InsuranceInfoActivity.this, ResultInsuranceInfoActivity.class);

            // The extras carry the raw, untrimmed text, so leading or trailing spaces reach the
            // result screen and its request.
            intent.putExtra("IDNumber", IDNumber.getText().toString());
            intent.putExtra("Name", nameEt.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
