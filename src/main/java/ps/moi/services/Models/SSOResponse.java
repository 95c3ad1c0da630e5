package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Class Name : SSOResponse
 * The SSO provider's token reply (sspoauth2/token.php): the access token and the refresh token
 * that replaces the one sent.
 */

public class SSOResponse {
    @SerializedName("access_token")
    public String AccessToken;

    @SerializedName("refresh_token")
    public String RefreshToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }
}
