// Stand-in for the SSO provider's web sign-in, which can't be had here: a plain form whose user name
// and password go to the SSO part of stubs/server (Config.B_SSO_URL + "sspoauth2/token.php", grant_type
// password). It returns the token pair the provider would: SSOTOKEN and SSOREFRESHTOKEN.
package ps.gov.mtit.ssologin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ps.moi.services.Rest.Config;

public class LoginWithWebActivity extends AppCompatActivity {
    /**
     * The views are bound in onCreate before any click can reach signIn or showError, which both
     * use them.
     */
    EditText user_name, password;
    Button login;
    TextView error;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_web);
        user_name = findViewById(R.id.sso_user_name);
        password = findViewById(R.id.sso_password);
        login = findViewById(R.id.sso_login);
        error = findViewById(R.id.sso_error);
        progress = findViewById(R.id.sso_progress);

        login.setOnClickListener(v -> {
            // Only the user name is trimmed, both for this check and for the value sent, so a user
            // name of only spaces is refused. A password is taken exactly as typed, so spaces in
            // it count and are sent.
            if (user_name.getText().toString().trim().equals("")) {
                user_name.setError("الرجاء ادخال اسم المستخدم");
            } else if (password.getText().toString().equals("")) {
                password.setError("الرجاء ادخال كلمة المرور");
            } else {
                signIn(user_name.getText().toString().trim(), password.getText().toString());
            }
        });
    }

    private void signIn(String username, String pass) {
        // Clears the previous error and disables the button while the request is in flight, so a
        // second tap cannot queue another one. Each callback below hides the progress bar and
        // enables the button again.
        error.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        login.setEnabled(false);
        // Volley sends this POST with the map from getParams as a form-encoded body. Both
        // callbacks run on the main thread, so they can touch the views directly.
        StringRequest request = new StringRequest(Request.Method.POST, Config.B_SSO_URL + "sspoauth2/token.php",
                response -> {
                    progress.setVisibility(View.GONE);
                    login.setEnabled(true);
                    try {
                        // getString throws when access_token or refresh_token is missing. The
                        // catch then shows the unexpected-reply message and the screen stays open.
                        JSONObject json = new JSONObject(response);
                        // The launching intent is reused as the result, so any extras the caller
                        // put in come back together with the two tokens.
                        Intent intent = getIntent();
                        intent.putExtra("SSOTOKEN", json.getString("access_token"));
                        intent.putExtra("SSOREFRESHTOKEN", json.getString("refresh_token"));
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        showError("رد غير متوقع من خادم الدخول الموحد");
                    }
                },
                volleyError -> {
                    progress.setVisibility(View.GONE);
                    login.setEnabled(true);
                    // The server's message travels in the error body; without one (no connection)
                    // a general message is shown.
                    String message = "حدث خطأ في الإتصال بخادم الدخول الموحد";
                    if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                        try {
                            JSONObject json = new JSONObject(new String(volleyError.networkResponse.data, StandardCharsets.UTF_8));
                            // Message is preferred over error_description, and the general text is
                            // kept when neither is present. For example, a body of
                            // {"error_description":"x"} shows "x". A body that is not JSON also
                            // keeps the general text, through the empty catch.
                            message = json.optString("Message", json.optString("error_description", message));
                        } catch (Exception e) {
                        }
                    }
                    showError(message);
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("grant_type", "password");
                params.put("username", username);
                params.put("password", pass);
                // These are whatever SSOHelper.doLogin last stored.
                params.put("client_id", SSOHelper.mClientID);
                params.put("client_secret", SSOHelper.mClientSecret);
                return params;
            }
        };
        // The shared queue from MyRequestQueue is used, so the request is not tied to this
        // activity's own queue.
        MyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Only the message is shown here; the callers handle the progress bar and the button
     * themselves.
     */
    private void showError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }
}
