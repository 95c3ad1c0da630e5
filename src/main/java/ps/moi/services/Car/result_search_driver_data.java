/*
 * Shows one driver's licence details passed in as string extras, with an optional Base64 photo. It
 * offers copy-to-clipboard on the card number, name and licence number. The stored permission
 * string decides two things: FLAG_SECURE is set unless the screenshot permission is present, and
 * the photo is hidden unless the photo permission is present. Tapping the photo opens
 * imgeAlertDialog with the same drawable.
 */
package ps.moi.services.Car;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.helper.TouchImageView;

public class result_search_driver_data extends AppCompatActivity {
    public Bundle extras;
    String id_card, name_driver, num_lic, degree_lic, date_start, date_end, Picture;
    String Token;
    String Permissions = "";
    ImageView img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor is installed before setContentView so the inflated layout gets the
        // default font; attachBaseContext provides the wrapping context.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_search_drivier);


        SharedPreferences sharedPreferencesPer = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        Permissions = sharedPreferencesPer.getString("Permissions",
                "");
        // The lowercased stored string must contain permissions.ScreenShoot for screenshots to be
        // allowed; an empty preference always leads to FLAG_SECURE.
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        SharedPreferences sharedPreferences = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");
        LinearLayout iv_back = findViewById(R.id.arrow);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        extras = getIntent().getExtras();
        // With no extras, every field stays null: the text views then show empty text, except the
        // card number, which is concatenated below.
        if (extras != null) {
            id_card = extras.getString("id_card");
            name_driver = extras.getString("name_driver");
            num_lic = extras.getString("num_lic");
            degree_lic = extras.getString("degree_lic");
            date_start = extras.getString("date_start");
            date_end = extras.getString("date_end");
            Picture = extras.getString("Picture");
        }

        img = (ImageView) findViewById(R.id.img_card1);
        // Without the photo permission the image view is set to GONE, and the decode step is
        // skipped.
        if (!Permissions.toLowerCase().contains(permissions.photo_city)) {
            img.setVisibility(View.GONE);
        } else {
            try {
                // A null Picture or invalid Base64 throws and is caught. Non-image bytes make
                // decodeByteArray return null, which clears the view without an exception.
                byte[] decodedString = Base64.decode(Picture, Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                img.setImageBitmap(image);
            } catch (Exception e) {
                // leave the image empty when the picture can't be decoded
            }
        }

        TextView d_id_card = (TextView) findViewById(R.id.d_id_card);
        // Prepending "" turns a missing card number into the text null, and that is also what a
        // tap then copies.
        d_id_card.setText("" + id_card);
        // Each copy listener takes the view's current text, so it copies exactly what is
        // displayed, then confirms with a long toast.
        d_id_card.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_id_card.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_name_driver = (TextView) findViewById(R.id.d_name_driver);
        d_name_driver.setText(name_driver);
        d_name_driver.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_name_driver.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_num_lic = (TextView) findViewById(R.id.d_num_liccc);
        d_num_lic.setText(num_lic);
        d_num_lic.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_num_lic.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ رقم الرخصة الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_degre_lic = (TextView) findViewById(R.id.d_dgree_num);
        d_degre_lic.setText(degree_lic);
        TextView d_date_start = (TextView) findViewById(R.id.d_date_start);
        d_date_start.setText(date_start);
        TextView d_date_end = (TextView) findViewById(R.id.d_date_end);
        d_date_end.setText(date_end);

        // Set after the image is prepared; when the view is GONE, it can never be tapped.
        img.setOnClickListener(view -> imgeAlertDialog());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Inflates imge_dialog anew on every tap and shows the current photo in a TouchImageView. The
     * dialog is cancelled from its close icon.
     */
    public void imgeAlertDialog() {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.imge_dialog, null);
        AlertDialog alert = new AlertDialog.Builder(this).create();

        TouchImageView img_card1 = view.findViewById(R.id.img_card1);
        // Reuses img's Drawable object, so after a failed decode the dialog opens with no picture.
        img_card1.setImageDrawable(img.getDrawable());


        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });


        alert.setView(view);
        // The window animation has to be set before show() to take effect on the opening.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;  // Setting the animations to dialog
        alert.show();
    }
}
