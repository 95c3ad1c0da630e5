/*
 * Loads one facility's image text when the screen opens, splits it into Base64 strings and shows
 * them in a grid through ImageAdapter; tapping a cell opens that image in a zoomable dialog.
 * Adding runs picker, encodeImage, AddFacilityImg, then GetFacilityImg again, so the grid always
 * reflects what the server returned. The fields files, loaded and images are shared by these steps
 * and set only by GetFacilityImg. One progress dialog is shown before each call and dismissed in
 * its callback, or in the reload that follows a successful add. A 401 from either call sends the
 * user back to LoginActivity.
 */
package ps.moi.services.Facilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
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

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Models.Facilitys.FacilityImgModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the images of one facility (extras "seq" and "Name") in a grid and adds a picked image.
 * The server keeps a facility's images as one text, the Base64 images joined by commas (Base64
 * has no comma): GetFacilityImg returns it in Result.File and AddFacilityImg takes it in "files".
 */
public class AddShowImageFacilityActivity extends AppCompatActivity {

    ProgressDialog dialog;
    /**
     * Token is read from the "moi" preferences in onCreate and sent as the first argument of each
     * API call.
     */
    String seq = "", Name = "", Token;
    /**
     * The facility's images as last received. A new image is appended to this text and the whole
     * text is sent, so the images already saved are kept.
     */
    String files = "";
    /** True once the facility's images have been received, so files holds them. */
    boolean loaded = false;
    /**
     * The trimmed, non-empty pieces of files in the server's order; the grid cells and the
     * full-size dialog both index into this list by position.
     */
    final List<String> images = new ArrayList<>();
    GridView gridView;
    TextView no_data;
    ImageAdapter adapter;

    /** Opens the picker (ACTION_GET_CONTENT for image/*); the chosen image is sent at once. */
    final ActivityResultLauncher<String> pickImage = registerForActivityResult(
            new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    if (uri != null) {
                        AddFacilityImg(uri);
                    }
                }
            });

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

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
        setContentView(R.layout.activity_add_show_image_facility);

        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            seq = extras.getString("seq");
            Name = extras.getString("Name");
        }

        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.txt_title)).setText("صور (" + Name + ")");
        no_data = findViewById(R.id.no_data);

        gridView = findViewById(R.id.grid);
        adapter = new ImageAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                imgeAlertDialog(position);
            }
        });

        findViewById(R.id.add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage.launch("image/*");
            }
        });

        try {
            dialog.show();
        } catch (Exception e) {
        }
        GetFacilityImg();
    }

    public void GetFacilityImg() {
        // loaded is cleared at the start, so an add attempted while this reload is in flight is
        // refused rather than built on an outdated files.
        loaded = false;
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        apiInterface.GetFacilityImg(Token, "GetFacilityImg?Seq=" + seq).enqueue(new Callback<FacilityImgModel>() {
            @Override
            public void onResponse(Call<FacilityImgModel> call, Response<FacilityImgModel> response) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    FacilityImgModel model = response.body();
                    // A body whose Result or File is null counts as a facility with no images.
                    files = model.getResult() == null || model.getResult().getFile() == null
                            ? "" : model.getResult().getFile();
                    loaded = true;
                    images.clear();
                    // Blank pieces are skipped, so "a, ,b" becomes [a, b], and an empty files
                    // gives an empty list.
                    for (String image : files.split(",")) {
                        if (!image.trim().equals("")) {
                            images.add(image.trim());
                        }
                    }
                    adapter.notifyDataSetChanged();
                    no_data.setVisibility(images.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    try {
                        // An expired session closes this screen and opens LoginActivity with
                        // CLEAR_TOP.
                        if (response.code() == 401) {
                            Toast.makeText(AddShowImageFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddShowImageFacilityActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        } else if (response.code() == 404) {
                            files = "";
                            loaded = true;
                            no_data.setVisibility(View.VISIBLE);
                        } else {
                            // For other codes the server's Message is shown; an unreadable or
                            // non-JSON body falls through to the generic toast. loaded stays false
                            // in both cases, so the next add reloads first.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddShowImageFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(AddShowImageFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FacilityImgModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddShowImageFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the facility's images with the picked one appended, then reloads the grid.
     */
    public void AddFacilityImg(Uri uri) {
        // Without the received text, the new image would be sent alone as the facility's whole
        // image text. The picked image is dropped here and must be picked again once the reload
        // finishes.
        if (!loaded) {
            Toast.makeText(this, "تعذر تحميل الصور الحالية، يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
            try {
                dialog.show();
            } catch (Exception e) {
            }
            GetFacilityImg();
            return;
        }
        String image;
        try {
            image = encodeImage(uri);
        } catch (Exception e) {
            Toast.makeText(this, "تعذر قراءة الصورة المختارة", Toast.LENGTH_LONG).show();
            return;
        }
        // Example: files "a,b" and image "c" give "a,b,c"; an empty files gives just "c", with no
        // leading comma.
        String packed = files.equals("") ? image : files + "," + image;
        try {
            dialog.show();
        } catch (Exception e) {
        }
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        apiInterface.AddFacilityImg(Token, "application/x-www-form-urlencoded", "" + seq, packed).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // On success the progress dialog stays up; the GetFacilityImg callback dismisses
                // it once the reload arrives.
                if (response.isSuccessful()) {
                    Toast.makeText(AddShowImageFacilityActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    GetFacilityImg();
                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddShowImageFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddShowImageFacilityActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddShowImageFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddShowImageFacilityActivity.this, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the picked image, scales it so its longer side is at most 1280 px, and returns it as
     * Base64 JPEG text without line breaks.
     */
    String encodeImage(Uri uri) throws IOException {
        // The first pass reads only the dimensions, without allocating pixels. The stream is
        // opened again for the second pass because the first one consumed it.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize doubles until the longer side, divided by it, is at most 1280; for example
        // 4000×3000 tries 4000, then 2000, then 1000 and stops at 4, decoding about 1000×750. If
        // the bounds could not be read, the sizes are -1, the loop does not run, the decode below
        // returns null and an IOException is thrown.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 70 keeps the upload small; any transparency in the source is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows the image at the given grid position full size in a zoomable view.
     */
    public void imgeAlertDialog(final int position) {
        final View layout = LayoutInflater.from(this).inflate(R.layout.imge_dialog, null);
        final AlertDialog alert = new AlertDialog.Builder(this).create();
        TouchImageView imageView1 = layout.findViewById(R.id.img_card1);
        ImageView close = layout.findViewById(R.id.close);
        try {
            // DEFAULT decoding also accepts the unwrapped text produced by encodeImage. If the
            // bytes are not an image, decodeByteArray returns null and the dialog shows an empty
            // view.
            byte[] decoded = Base64.decode(images.get(position), Base64.DEFAULT);
            imageView1.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
        } catch (Exception e) {
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        alert.setView(layout);
        alert.show();
    }

    /**
     * Caches a cell's views in the view's tag so that recycled cells skip findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
    }

    class ImageAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_grid_image, parent, false);
                holder = new ViewHolder();
                holder.imageView = view.findViewById(R.id.image);
                holder.progressBar = view.findViewById(R.id.progress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Images are decoded synchronously from memory, so the cell's progress bar is never
            // needed and is always hidden.
            holder.progressBar.setVisibility(View.GONE);
            try {
                // Every getView decodes the full Base64 text on the UI thread. Clearing the
                // drawable on failure stops a recycled cell from keeping the previous cell's
                // picture.
                byte[] decoded = Base64.decode(images.get(position), Base64.DEFAULT);
                holder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
            } catch (Exception e) {
                holder.imageView.setImageDrawable(null);
            }
            return view;
        }
    }
}
