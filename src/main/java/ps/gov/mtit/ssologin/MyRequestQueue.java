package ps.gov.mtit.ssologin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * One Volley request queue for the whole process, built on the application context so it outlives
 * the activity that first asks for it. Built from its parts over HttpURLConnection (what
 * Volley.newRequestQueue does on every supported API level) so no legacy Apache HTTP class is linked.
 */
public class MyRequestQueue {
    private static MyRequestQueue mInstance;
    private final RequestQueue mRequestQueue;

    private MyRequestQueue(Context context) {
        mRequestQueue = new RequestQueue(new DiskBasedCache(context.getApplicationContext().getCacheDir()),
                new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    public static synchronized MyRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyRequestQueue(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
