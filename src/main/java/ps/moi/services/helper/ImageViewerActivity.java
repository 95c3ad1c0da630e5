package ps.moi.services.helper;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: the start helper writes the whole class.
public class ImageViewerActivity extends AppCompatActivity {
    public static void start(Activity activity, String url, ImageView view) {
    }
}
