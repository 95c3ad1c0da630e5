package ps.moi.services.helper;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the app's pictures, loading over an OkHttp client that trusts every certificate
 * and host name, as its name says: the ministry's picture servers may present certificates the
 * device does not trust. Built on first use from the application context.
 */
public class PicassoTrustAll {
    private static Picasso mInstance = null;

    private PicassoTrustAll(Context context) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        try {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            client.sslSocketFactory(sslContext.getSocketFactory(), trustAll);
            client.hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            // Without TLS the client keeps the platform's checks.
            e.printStackTrace();
        }
        mInstance = new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(client.build()))
                .build();
    }

    public static synchronized Picasso getInstance(Context context) {
        if (mInstance == null) {
            new PicassoTrustAll(context);
        }
        return mInstance;
    }
}
