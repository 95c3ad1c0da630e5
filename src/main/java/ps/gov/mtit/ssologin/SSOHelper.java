package ps.gov.mtit.ssologin;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the SSO provider's helper: the provider's library is not served here. It keeps the
 * client credentials for SSOLogin's token calls and starts SSOLogin; the caller receives
 * SSOTOKEN and SSOREFRESHTOKEN in onActivityResult with request code 1000.
 */
public class SSOHelper {
    public static String mClientID = "";
    public static String mClientSecret = "";

    public static void doLogin(Activity activity, String clientId, String clientSecret) {
        mClientID = clientId;
        mClientSecret = clientSecret;
        // The caller's onActivityResult waits for request code 1000.
        activity.startActivityForResult(new Intent(activity, SSOLogin.class), 1000);
    }
}
