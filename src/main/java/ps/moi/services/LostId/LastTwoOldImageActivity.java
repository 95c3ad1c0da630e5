/*
 * Shows the pictures returned by a remote API for one ID number in a grid, and opens a tapped
 * picture enlarged in a zoomable dialog. onCreate sets the default font, shows a blocking progress
 * dialog, reads the token from the "moi" preferences and the ID number and name from the intent
 * extras, then calls HistPicResult. That call fills the static IMAGE_URLS list, and both
 * ImageAdapter and imgeAlertDialog read that list by position, so it must be filled before the
 * adapter is attached. Each picture arrives as a Base64 string and is decoded into a bitmap every
 * time it is shown.
 */
package ps.moi.services.LostId;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.LastTwoImgModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastTwoOldImageActivity extends AppCompatActivity {

  ProgressDialog dialog;
  String Permissions;
  String IDno, Name, Token;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump's interceptors, including the font interceptor set
    // up in onCreate, act on every view this activity inflates.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ViewPump is initialised before setContentView so the layout inflated next already gets the
    // regular font by default; a view can override it through the fontPath attribute.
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

    dialog = new ProgressDialog(this);
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
    dialog.setIndeterminate(true);
    dialog.setCanceledOnTouchOutside(false);
    // If the dialog cannot be shown, the exception is ignored and the request below is still sent.
    try {
      dialog.show();
    } catch (Exception e) {
    }
    SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
    Permissions = prefs.getString("Permissions", "");
    Token = prefs.getString("token", "");
    // The extras keys are "Idno" and "Name"; with no extras both fields stay null.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      IDno = bundle.getString("Idno");
      Name = bundle.getString("Name");
    }

    ((TextView) findViewById(R.id.txt_title))
      .setText(Name + "");
    HistPicResult();
  }


  public void HistPicResult() {
    /************* Basic API  *****************/
    ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

    // The request path is built from the ID number, so ID 123456789 gives "LastTwoImg/123456789";
    // the token is passed as its own argument.
    Call<LastTwoImgModel> call =
      apiService.GetLastTwoImg(
        Token ,
        "LastTwoImg/" + IDno
      );
    call.enqueue(new Callback<LastTwoImgModel>() {
      @Override
      public void onResponse(Call<LastTwoImgModel> call, Response<LastTwoImgModel> response) {
        if (response.isSuccessful()) {
          dialog.dismiss();

          LastTwoImgModel homepsmodel = response.body();
          // The list is static and shared by every instance, so it is cleared first to drop
          // pictures left from an earlier screen.
          IMAGE_URLS.clear();
          // An empty result shows the server's message as a toast and leaves the grid without an
          // adapter.
          if (homepsmodel.getResult().size() == 0) {
            Toast.makeText(LastTwoOldImageActivity.this, "" + homepsmodel.getMessage(),
              Toast.LENGTH_SHORT).show();

          } else {
            IMAGE_URLS.addAll(homepsmodel.getResult());

            /***** Grid View ******/
            GridView gridView = (GridView) findViewById(R.id.grid);
            // The adapter reads IMAGE_URLS directly, so it is created only after the list has been
            // filled.
            gridView.setAdapter(new ImageAdapter(LastTwoOldImageActivity.this));
            // Image click listener
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                imgeAlertDialog(position);
              }
            });
          }
        } else {
          dialog.dismiss();
          try {
            // A 401 sends the user to LoginActivity and closes this screen, a 404 shows a toast
            // and closes it, and any other code only dismisses the progress dialog.
            if (response.code() == 401) {
              Toast.makeText(LastTwoOldImageActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
              Intent i = new Intent(LastTwoOldImageActivity.this, LoginActivity.class);
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(i);
              finish();
            } else if (response.code() == 404) {
              Toast.makeText(LastTwoOldImageActivity.this, "لايوجد بيانات", Toast.LENGTH_SHORT).show();
              finish();
            }
          } catch (Exception e) {
          }
        }
      }

      @Override
      public void onFailure(Call<LastTwoImgModel> call, Throwable t) {
        // On a network failure only the progress dialog is dismissed; the screen stays open and
        // empty.
        dialog.dismiss();
      }
    });
  }

  /**
   * A new dialog is built on each tap; position indexes IMAGE_URLS in the same order the grid
   * uses.
   */
  public void imgeAlertDialog(final int position) {
    LayoutInflater inflaterDialog = (LayoutInflater) this
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final View layout = inflaterDialog.inflate(R.layout.imge_dialog,
      null);
    final AlertDialog alert = new AlertDialog.Builder(
      this).create();
    TouchImageView imageView1 = ((TouchImageView) layout
      .findViewById(R.id.img_card1));
    ImageView close = layout.findViewById(R.id.close);
    try {

      // If the string cannot be decoded, the exception is ignored and the zoomable view stays
      // empty.
      byte[] decodedString2 = Base64.decode(IMAGE_URLS.get(position).getPicture(), Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
      imageView1.setImageBitmap(bitmap);
    } catch (Exception e) {
    }

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        alert.cancel();
      }
    });

    alert.setView(layout);
    alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
    alert.show();
  }


  // Base64-encoded pictures shown in the grid
  private static final List<LastTwoImgModel.PictureModel> IMAGE_URLS = new ArrayList<>();


  /**
   * Holds the views of one grid cell so a recycled cell does not look them up again.
   */
  static class ViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
  }

  private static class ImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    ImageAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      // The count follows the shared static list, so it changes whenever HistPicResult refills it.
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
    public View getView(int position, View view, ViewGroup parent) {
      ViewHolder holder;
      // A null view means there is no recycled cell to reuse; otherwise the holder stored as the
      // view's tag is reused.
      if (view == null) {
        view = inflater.inflate(R.layout.item_grid_image, parent, false);
        holder = new ViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      // The spinner is hidden at once because the bitmap below is decoded synchronously.
      holder.progressBar.setVisibility(View.GONE);
      try {

        // Decoding runs again on every call, including when a cell scrolls back into view; a bad
        // string leaves the cell without an image.
        byte[] decodedString2 = Base64.decode(IMAGE_URLS.get(position).getPicture(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString2, 0, decodedString2.length);
        holder.imageView.setImageBitmap(bitmap);
      } catch (Exception e) {
      }
      return view;
    }




  }
}
