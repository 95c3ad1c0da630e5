/*
 * Shows a grid of a citizen's historical pictures and opens any one in a zoomable dialog. onCreate
 * shows a blocking progress dialog, reads the token from shared preferences and the Idno and Name
 * extras, sets up the shared ImageLoader and then calls HistPicResult. That request fills the
 * static IMAGE_URLS list, which the static ImageAdapter and imgeAlertDialog both read by position,
 * and attaches the adapter and a click listener to the grid. onDestroy cancels the pending call,
 * and onFailure returns early for cancelled calls, so no dialog or toast is touched after the
 * screen is gone.
 */
package ps.moi.services.Citizen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.HisPictuerModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class oldImageActivity extends AppCompatActivity {

    /**
     * Static so the static ImageAdapter can reach it; initialised in onCreate before any grid cell
     * or dialog uses it.
     */
    public static ImageLoader imageloader;
    /**
     * Shared by all instances and read by position in getView and imgeAlertDialog; it is cleared
     * and refilled on every successful response before the adapter is attached.
     */
    private static final List<HisPictuerModel.PictuerModel> IMAGE_URLS = new ArrayList<>();
    ProgressDialog dialog;
    String  Permissions,Token,IDno,Name;
    /**
     * Kept so onDestroy can cancel the request if it is still in flight.
     */
    private Call<HisPictuerModel> histPicCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.fr_image_grid);

       findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        dialog = new ProgressDialog(oldImageActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Exceptions from show are ignored so the request below still goes out.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        SharedPreferences preferences = getSharedPreferences("moi", MODE_PRIVATE);
        Permissions = preferences.getString("Permissions", "");
        Token = preferences.getString("token", "");

        // Without extras, IDno and Name stay null.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
            Name = extras.getString("Name");
        }

        TextView title = findViewById(R.id.txt_title);
        title.setText(Name+"");

        // getInstance returns one process-wide loader; init configures it with defaults before the
        // grid needs it.
        imageloader = ImageLoader.getInstance();
        imageloader.init(ImageLoaderConfiguration.createDefault(this));
        HistPicResult();
    }

    public void HistPicResult() {

        // The request path is built from the citizen's ID, e.g. an Idno of 123 gives
        // Ctzn/HistPic/123.
        histPicCall = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class)
                .HistPic(Token, "Ctzn/HistPic/" + IDno);

        histPicCall.enqueue(new Callback<HisPictuerModel>() {
            @Override
            public void onResponse(Call<HisPictuerModel> call, Response<HisPictuerModel> response) {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    HisPictuerModel searchData = response.body();
                    // Cleared first so pictures from an earlier request or screen are not mixed
                    // in.
                    IMAGE_URLS.clear();

                    // An empty result shows the server message and leaves the grid without an
                    // adapter.
                    if (searchData.getResult().size() != 0) {
                        IMAGE_URLS.addAll(searchData.getResult());
                        GridView gridView = findViewById(R.id.grid);
                        // A new adapter is attached on each response and reads the freshly filled
                        // list.
                        gridView.setAdapter(new ImageAdapter(oldImageActivity.this));
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                imgeAlertDialog(position);
                            }
                        });

                    } else {
                        Toast.makeText(oldImageActivity.this, "" + searchData.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {

                    dialog.dismiss();
                    try {
                        // A 401 sends the user back to login and closes this screen, a 404 closes
                        // it with a no-data toast, and other codes only dismiss the progress
                        // dialog.
                        if (response.code() == 401) {
                            Toast.makeText(oldImageActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent=new Intent(oldImageActivity.this,LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                        else if (response.code() == 404) {
                            Toast.makeText(oldImageActivity.this, "لايوجد بيانات", Toast.LENGTH_SHORT).show();
                           finish();
                        }
                       } catch (Exception e) {}

                }
            }

            @Override
            public void onFailure(Call<HisPictuerModel> call, Throwable t) {
                // Cancellation comes from onDestroy, so the activity is going away and its dialog
                // and toasts are left alone.
                if (call.isCanceled()) {
                    return;
                }
                dialog.dismiss();
                Toast.makeText(oldImageActivity.this, "تعذر الاتصال بالخادم، يرجى المحاولة لاحقاً", Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    protected void onDestroy() {
        if (histPicCall != null) {
            // Cancelling makes Retrofit deliver onFailure with isCanceled true, which that
            // callback ignores.
            histPicCall.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Shows the picture at the given position of IMAGE_URLS in a TouchImageView inside a custom
     * AlertDialog; a failed display call is ignored and the dialog still opens.
     */
    public void imgeAlertDialog(final int position) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.imge_dialog, null);

        final AlertDialog alert3 = new AlertDialog.Builder(this).create();
        TouchImageView img_card = alertLayout.findViewById(R.id.img_card1);
        try {
            imageloader.displayImage(IMAGE_URLS.get(position).getPictuer(), img_card);
        }catch (Exception e){}

        ImageView img_close = alertLayout.findViewById(R.id.close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert3.cancel();
            }
        });
        alert3.setView(alertLayout);
        // Set before show so the dialog window is added with this animation style.
        alert3.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert3.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump interceptor set in onCreate can apply fonts to
        // inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Holds one grid cell's views and is stored as the cell's tag, so recycled cells skip
     * findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;

    }


    /**
     * Static, so it reads the outer class's static IMAGE_URLS and imageloader rather than an
     * activity instance.
     */
    private static class ImageAdapter extends BaseAdapter {

        private DisplayImageOptions options;
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            // Options shared by every cell: placeholder drawables for loading, empty URI and
            // failure, memory and disk caching, EXIF orientation, and RGB_565 bitmaps, which use 2
            // bytes per pixel instead of the 4 of ARGB_8888.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading)
                    .showImageForEmptyUri(R.drawable.pick_img)
                    .showImageOnFail(R.drawable.error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }


        @Override
        public int getCount() {
            return IMAGE_URLS.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view = convertView;
            // A null convertView means a new cell, so it is inflated and given a ViewHolder;
            // otherwise the holder stored in its tag is reused.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_grid_image, parent, false);
                holder = new ViewHolder();
                holder.imageView = view.findViewById(R.id.image);
                holder.progressBar = view.findViewById(R.id.progress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The listener drives the cell's progress bar: shown at 0 when loading starts and
            // hidden on success or failure.
            imageloader.displayImage("" + IMAGE_URLS.get(position).getPictuer(), holder.imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Converts current of total to a percentage, e.g. 512 of 2048 gives
                    // Math.round(25.0), which is 25.
                    holder.progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
            return view;
        }
    }

}
