package ps.moi.services.helper;

import android.content.Context;

import com.squareup.picasso.Picasso;

// SKELETON: the start helper writes the whole class.
public class PicassoTrustAll {
    public static Picasso getInstance(Context context) {
        return null;
    }
}
