/*
 * Collects a user id, a date range and a web or mobile channel, then opens ResultLogUserActivity
 * with them as extras to show that user's log report. A separate lookup button sends the id with
 * the stored token to the UserFullName endpoint and shows the reply's message in a toast. The
 * token is read from the "moi" preferences in onCreate, and the radio buttons write the shared
 * Type field that the search button later reads. The progress dialog built in onCreate is shown
 * before each lookup and dismissed in both Retrofit callbacks.
 */
package ps.moi.services.Delegates.Reports;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Delegates.ResultLogUserActivity;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindUserQueryLogPermActivity extends AppCompatActivity {
    /**
     * Spinner shown while the name lookup runs; it stays up until onResponse or onFailure
     * dismisses it.
     */
    ProgressDialog dialo;
    /**
     * Channel sent as the "Type" extra: "1" once the web radio is checked, "2" for mobile; it
     * starts at "2", so a search with neither radio touched sends "2".
     */
    String Type = "2";
    /**
     * Set only in onCreate; if no token was saved it is the empty string, which is still sent with
     * the lookup.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the font interceptor before setContentView so the inflated layout picks up the
        // default font through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_find_user_query_log_perm);

        dialo = new ProgressDialog(this);
        dialo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialo.setMessage(" يرجى الإنتظار ....");
        dialo.setIndeterminate(true);
        // Touching outside does not close the spinner, so it stays until a callback dismisses it.
        dialo.setCanceledOnTouchOutside(false);

        EditText et_user_id = findViewById(R.id.et_user_id);
        EditText et_start_date = findViewById(R.id.et_start_date);
        EditText et_to_date = findViewById(R.id.et_to_date);


        // Each call builds its own picker dialog bound to that one field.
        DatePicker(et_start_date);
        DatePicker(et_to_date);

        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });

        SharedPreferences preferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        token = preferences.getString("token", "");

        RadioButton r_web = findViewById(R.id.r_web);
        RadioButton r_mobile = findViewById(R.id.r_mobile);
        // Both listeners act only on checked == true; the false event from the radio being
        // unchecked is ignored, so Type follows whichever radio was checked last.
        r_web.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                Type = "1";
        });
        r_mobile.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                Type = "2";
        });

        findViewById(R.id.search_user).setOnClickListener(v -> {

            // A blank or whitespace-only id blocks the lookup, but a non-blank id is sent as
            // typed, without trimming.
            if (et_user_id.getText().toString().trim().equals("")) {
                et_user_id.setError("مطلوب");
                et_user_id.requestFocus();
            } else {
                dialo.show();
                UserFullName(et_user_id.getText().toString() + "");
            }


        });
        ((Button) findViewById(R.id.btn_Search)).setOnClickListener(view -> {
            // The checks run in order, so one tap marks only the first empty field, for example a
            // missing start date hides a missing end date until the next tap.
            if (et_user_id.getText().toString().trim().equals("")) {
                et_user_id.setError("مطلوب *");
            } else if (et_start_date.getText().toString().equals(""))
                et_start_date.setError("مطلوب *");
            else if (et_to_date.getText().toString().equals(""))
                et_to_date.setError("مطلوب *");
            else {
                Intent intent = new Intent(FindUserQueryLogPermActivity.this, ResultLogUserActivity.class);
                intent.putExtra("Type", Type + "");
                intent.putExtra("start_date", et_start_date.getText() + "");
                intent.putExtra("to_date", et_to_date.getText() + "");
                intent.putExtra("userId", et_user_id.getText().toString() + "");
                // If ResultLogUserActivity is already in the back stack, the activities above it
                // are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }


        });

    }

    /**
     * Builds a DatePickerDialog that opens on today's date and makes tapping the field show it;
     * the chosen date is written back as dd/MM/yyyy, so 5 March 2024 (month index 2 from the
     * picker) becomes "05/03/2024".
     */
    public void DatePicker(EditText userDate) {
        Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(FindUserQueryLogPermActivity.this,
                (datePicker, i, i1, i2) -> {
                    Calendar newDate = Calendar.getInstance();
                    // The picker's month is zero-based, matching what Calendar.set expects; the
                    // time of day left from getInstance does not matter because only the date is
                    // formatted.
                    newDate.set(i, i1, i2);

                    String myFormat = "dd/MM/yyyy";
                    // Locale.US keeps the digits in ASCII whatever the device locale is.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                    userDate.setText(sdf.format(newDate.getTime()));

                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

        userDate.setOnClickListener(view -> {
            // Clears any "required" error left by the search validation once the user goes to pick
            // a date.
            userDate.setError(null);
            datePickerDialog.show();
        });
    }

    public void UserFullName(String Query) {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The endpoint name and the id are passed as one string, "UserFullName?Query=<id>",
        // together with the token.
        Call<ResultModel2> call = apiService.UserFullName(token, "UserFullName" + "?" + "Query=" + Query);
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                try {
                    // Any exception from dismiss is swallowed so the response is still handled.
                    dialo.dismiss();
                } catch (Exception e) {
                }

                if (!response.isSuccessful()) {

                    try {
                        // An expired session sends the user to LoginActivity with CLEAR_TOP; this
                        // activity is not finished here.
                        if (response.code()== 401){
                            Toast.makeText(FindUserQueryLogPermActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(FindUserQueryLogPermActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else {
                            // If the body is not JSON or has no "Message", a generic error
                            // toast is shown instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(FindUserQueryLogPermActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception ignored) {
                        Toast.makeText(FindUserQueryLogPermActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The reply's Message is the user's full name.
                    Toast.makeText(FindUserQueryLogPermActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {

                dialo.dismiss();
                // Reached when no HTTP response arrived at all; only a connection-error toast is
                // shown.
                Toast.makeText(FindUserQueryLogPermActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept inflation, which the font setup in
        // onCreate relies on.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
