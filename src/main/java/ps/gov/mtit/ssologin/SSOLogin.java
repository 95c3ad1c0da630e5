/*
 * Runs a single sign-on flow as soon as the activity is created and hands tokens back to the
 * activity that launched it. It first tries an installed app that answers a custom action and
 * falls back to an in-app web login when none does. Tokens from the web route are returned as they
 * are, while a token from the app route is first exchanged by a POST through the shared request
 * queue. Each path ends in finish(), and RESULT_OK is set only once tokens are placed in the
 * result.
 */
package ps.gov.mtit.ssologin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOLogin extends AppCompatActivity {

    /**
     * Request codes that let onActivityResult tell which login route answered, so its extras are
     * handled the right way.
     */
    public static final int SSO_LOGIN_APP = 1000;
    public static final int SSO_LOGIN_WEB = 2000;
    TextView tvToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        doLogin();
    }


    public void doLogin() {
        Intent intent = new Intent("ps.mtit.gov.sso.SSOLOGIN");
        intent.putExtra("EXTERNAL", true);
        // resolveActivity returns null when no installed activity handles the action, and starting
        // it anyway would throw, so the web activity is launched instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, SSO_LOGIN_APP);
        } else {
            startActivityForResult(new Intent(SSOLogin.this, LoginWithWebActivity.class), SSO_LOGIN_WEB);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or an unknown request code closes this activity without setting a
        // result, so the caller sees RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            if (requestCode == SSO_LOGIN_APP) {
                String ssotoken = data.getStringExtra("SSOTOKEN");
                data.getStringExtra("SSOREFRESHTOKEN");
                delegateTokenRequest(ssotoken);
            } else if (requestCode == SSO_LOGIN_WEB) {
                String ssotoken = data.getStringExtra("SSOTOKEN");
                String ssoRefreshToken = data.getStringExtra("SSOREFRESHTOKEN");
                // The launching intent is reused as the result, so any extras the caller sent come
                // back along with the two tokens.
                Intent intent = getIntent();
                intent.putExtra("SSOTOKEN", ssotoken);
                intent.putExtra("SSOREFRESHTOKEN", ssoRefreshToken);
                setResult(RESULT_OK, intent);
                finish();

            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Exchanges the app-issued token for this client's tokens. The token goes in a header and the
     * client credentials go in the form body, and a modal progress dialog stays up until either
     * listener fires.
     */
    private void delegateTokenRequest(final String ssotoken) {
        final ProgressDialog pd = ProgressDialog.show(this, "", "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://auth.example/sso/module.php/sspoauth2/token_delegate.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("response delegate", response);
                        // The dialog is dismissed before parsing. getString throws if either key
                        // is missing, and that path finishes without a result.
                        pd.dismiss();
                        try {
                            JSONObject resObject = new JSONObject(response);
                            Intent intent = getIntent();
                            intent.putExtra("SSOTOKEN", resObject.getString("access_token"));
                            intent.putExtra("SSOREFRESHTOKEN", resObject.getString("refresh_token"));
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("client_id", SSOHelper.mClientID);
                params.put("client_secret", SSOHelper.mClientSecret);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("x-sso-authorization", ssotoken);
                return headers;
            }
        };
        // The request runs asynchronously, and the listeners are invoked later on the main thread.
        MyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

}
