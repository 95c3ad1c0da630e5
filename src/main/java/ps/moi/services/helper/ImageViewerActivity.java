package ps.moi.services.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Callback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;

/**
 * Full-screen viewer for one picture given by its URL: loaded with PicassoTrustAll into a zoomable
 * TouchImageView, with a close button. Opened from a thumbnail, the picture grows out of it (a
 * shared-element transition) where the platform supports it.
 */
public class ImageViewerActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String TRANSITION_NAME = "image_viewer";

    public static void start(Activity activity, String url, ImageView view) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (view != null) {
            ViewCompat.setTransitionName(view, TRANSITION_NAME);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, TRANSITION_NAME);
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // The enter transition waits for the picture, so it grows from the thumbnail into the
        // loaded image and not into an empty view.
        supportPostponeEnterTransition();

        TouchImageView image = findViewById(R.id.image_viewer);
        ProgressBar progress = findViewById(R.id.image_viewer_progress);
        ViewCompat.setTransitionName(image, TRANSITION_NAME);
        findViewById(R.id.image_viewer_close).setOnClickListener(v -> supportFinishAfterTransition());

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null || url.trim().equals("")) {
            progress.setVisibility(View.GONE);
            image.setImageResource(R.drawable.avatar);
            supportStartPostponedEnterTransition();
            return;
        }
        PicassoTrustAll.getInstance(this).load(url).into(image, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
                supportStartPostponedEnterTransition();
            }

            @Override
            public void onError(Exception e) {
                progress.setVisibility(View.GONE);
                image.setImageResource(R.drawable.error);
                supportStartPostponedEnterTransition();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
