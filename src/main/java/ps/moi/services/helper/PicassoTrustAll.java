package ps.moi.services.helper;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * One Picasso for the app's pictures, loading over an OkHttp client that keeps the platform's
 * certificate and host name checks. Built on first use from the application context.
 */
public class PicassoTrustAll {
    private static Picasso mInstance = null;

    private PicassoTrustAll(Context context) {
        mInstance = new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(new OkHttpClient()))
                .build();
    }

    public static synchronized Picasso getInstance(Context context) {
        if (mInstance == null) {
            new PicassoTrustAll(context);
        }
        return mInstance;
    }
}
