/*
 * Lets a signed-in user change their password. onCreate loads the token and profile values from
 * the "moi" preferences, prepares a progress dialog and wires the send button. A click runs
 * validation and, if it passes, change_password posts the old and new passwords with the stored
 * token through Retrofit. On success the new password and an active flag are saved, and the user
 * returns to MainActivity. A server error shows the first message from the error body, and a
 * connection failure shows a generic message.
 */
package ps.moi.services.User;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Model.StatusModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * Filled from preferences in onCreate, each defaulting to an empty string; Token is the value
     * sent as the credential with the change request.
     */
    String Permissions = "", Token = "", FULL_NAME = "";

    ProgressDialog dialog;
    EditText old_password, new_password, confirm_new_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the global font interceptor; it only takes effect here because attachBaseContext
        // wraps this activity's context with ViewPump.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_change_password);


        SharedPreferences sp = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        Token = sp.getString("token", "");
        FULL_NAME = sp.getString("FullName", "");

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري الارسال . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        // Outside touches cannot close the spinner while the request runs; each callback branch
        // dismisses it instead.
        dialog.setCanceledOnTouchOutside(false);


        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        confirm_new_password = (EditText) findViewById(R.id.confirm_new_password);


        findViewById(R.id.send_btn).setOnClickListener(v -> {
            if (validation()) {
                // The dialog is shown before the asynchronous call starts, and every callback path
                // in change_password dismisses it.
                dialog.show();
                change_password(old_password.getText().toString(), new_password.getText().toString());
            }
        });


    }


    /**
     * Checks run in order and stop at the first failure: the old password must have at least 6
     * characters, the new one at least 6, and the confirmation must equal the new one exactly. For
     * example, old "abc" fails the first check even when the other fields are valid. New "123456"
     * with confirmation "123457" passes the length checks but fails the match.
     */
    public boolean validation() {
        if (old_password.getText().toString().length() < 6) {
            old_password.setError("مطلوب *");
            Toast.makeText(this, "الرجاء ادخال كلمة المرور القديمة", Toast.LENGTH_SHORT).show();
            old_password.requestFocus();
            return false;
        } else if (new_password.getText().toString().length() < 6) {
            new_password.setError("مطلوب *");
            Toast.makeText(this, "الرجاء ادخال كلمة المرور الجديدة", Toast.LENGTH_SHORT).show();
            new_password.requestFocus();
            return false;
        } else if (!confirm_new_password.getText().toString().equals(new_password.getText().toString())) {
            confirm_new_password.setError("مطلوب *");
            confirm_new_password.requestFocus();
            new_password.requestFocus();
            Toast.makeText(this, "الرجاء ادخال تأكيد كلمة المرور الجديدة", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    public void change_password(String old_password, String new_password) {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The request is form-encoded, and the action name "ChangeUserPassword" travels as an
        // argument next to the two password values.
        Call<StatusModel> call = apiInterface.ChangePasswordPrivate(Token, "application/x-www-form-urlencoded", "ChangeUserPassword",
                "" + old_password, "" + new_password);
        // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure on the
        // main thread, which lets them touch the dialog and show toasts.
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if (response.isSuccessful()) {

                    dialog.dismiss();
                    StatusModel sm = response.body();
                    Toast.makeText(getBaseContext(), sm.getMessage(), Toast.LENGTH_LONG).show();

                    SharedPreferences sp = getSharedPreferences("moi", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Marks the password as active and replaces the stored password with the new
                    // one; apply writes these values to disk in the background.
                    editor.putString("IsActivePass", "1");
                    editor.putString("Password", new_password);
                    editor.apply();


                    Intent intent1 = new Intent(ChangePasswordActivity.this, MainActivity.class);
                    // CLEAR_TOP with NEW_TASK brings an existing MainActivity to the front and
                    // removes the activities above it, and finish closes this screen as well.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    finish();
                } else {
                    dialog.dismiss();
                    try {
                        // Expects a JSON error body holding a "Messages" array and shows its first
                        // entry. A non-JSON body, a missing key or an empty array throws, and the
                        // exception's own message is shown instead.
                        JSONObject jobjerror = new JSONObject(response.errorBody().string());
                        JSONArray jsonArray_error = jobjerror.getJSONArray("Messages");
                        String Error = jsonArray_error.getString(0);
                        Toast.makeText(ChangePasswordActivity.this, Error, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(ChangePasswordActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // Every failure cause gets the same connection message here; the Throwable is not
                // inspected.
                dialog.dismiss();
                Toast.makeText(ChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept this activity's layout inflation so
        // the configured fonts are applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
