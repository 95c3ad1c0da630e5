/*
 * Shows the stored details of one vehicle and its owner, passed in as string extras. It offers
 * copy-to-clipboard on the owner name, vehicle number, chassis number and owner id, and it shows
 * an optional Base64 photo. Two stored settings, both read from the "moi" preferences, decide what
 * is shown: the screenshot permission sets FLAG_SECURE, and the photo permission hides the image
 * or decodes it into img_card. Tapping the image opens imgeAlertDialog, which reuses that image's
 * drawable in a dialog.
 */
package ps.moi.services.Car;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import androidx.cardview.widget.CardView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.helper.TouchImageView;

public class result_search_car_data extends AppCompatActivity {
    /**
     * Each field is filled from the extra whose key matches its name; if the intent has no extras,
     * all of them stay null.
     */
    String id, name, date, name_car, color_car, num_shasi, model_year, using_type, ownr_type,
            reg_date, licence_date, engine_num, fuel_type, owner_id, CAR_STATUS_NAME, Picture;
    public Bundle extras;
    String Token;
    /**
     * Starts empty so that the permission checks below see no permissions until the preference is
     * read.
     */
    String Permissions ="";
    ImageView img_card;
    CardView cv_img;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_search_car);


        SharedPreferences sharedPreferencesPer = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        Permissions = sharedPreferencesPer.getString("Permissions",
                "");
        // Only a lowercase permissions.ScreenShoot can match the lowercased string; without a
        // match the window is marked secure.
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot))
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        SharedPreferences sharedPreferences = getSharedPreferences("moi",
                Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");
        LinearLayout iv_back = findViewById(R.id.arrow);
        iv_back.setOnClickListener(view -> finish());
        extras = getIntent().getExtras();
        // With no extras the fields stay null, and setText(null) on a TextView shows empty text,
        // so the screen still opens with blank values.
        if (extras != null) {
            id = extras.getString("id");
            name = extras.getString("name");
            date = extras.getString("date");
            name_car = extras.getString("name_car");
            color_car = extras.getString("color_car");
            num_shasi = extras.getString("num_shasi");
            model_year = extras.getString("model_year");
            using_type = extras.getString("using_type");
            ownr_type = extras.getString("ownr_type");
            reg_date = extras.getString("reg_date");
            licence_date = extras.getString("licence_date");
            engine_num = extras.getString("engine_num");
            fuel_type = extras.getString("fuel_type");
            owner_id = extras.getString("owner_id");
            CAR_STATUS_NAME = extras.getString("CAR_STATUS_NAME");
            Picture = extras.getString("Picture");
        }

        TextView d_name_owner = (TextView) findViewById(R.id.d_name_owner);
        d_name_owner.setText(name);
        // Copies the text the view currently shows, so an owner name that was missing copies as an
        // empty string. A toast confirms the copy.
        d_name_owner.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_name_owner.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_num_car = (TextView) findViewById(R.id.d_num_car);
        d_num_car.setText(id);
        d_num_car.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_num_car.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ رقم المركبة الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_date_lic = (TextView) findViewById(R.id.d_date_lic);
        d_date_lic.setText(date);
        TextView d_name_car = (TextView) findViewById(R.id.d_name_car);
        d_name_car.setText(name_car);
        TextView d_color_car = (TextView) findViewById(R.id.d_color_car);
        d_color_car.setText(color_car);
        TextView d_shasi_num = (TextView) findViewById(R.id.d_shasi_num);
        d_shasi_num.setText(num_shasi);
        d_shasi_num.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_shasi_num.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ رقم الشاصي الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView d_start_date = (TextView) findViewById(R.id.d_start_date);
        d_start_date.setText(model_year);
        TextView d_type_lic = (TextView) findViewById(R.id.d_type_lic);
        d_type_lic.setText(using_type);
        TextView d_type_owner = (TextView) findViewById(R.id.d_type_owner);
        d_type_owner.setText(ownr_type);
        TextView d_reg_date = (TextView) findViewById(R.id.d_reg_date);
        d_reg_date.setText(reg_date);
        TextView d_num_engen = (TextView) findViewById(R.id.d_num_engen);
        d_num_engen.setText(engine_num);
        TextView d_type_fuel = (TextView) findViewById(R.id.d_type_fuel);
        d_type_fuel.setText(fuel_type);
        TextView d_id_owner = (TextView) findViewById(R.id.d_id_owner);
        d_id_owner.setText(owner_id);
        d_id_owner.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", d_id_owner.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
        });

        cv_img =(CardView)findViewById(R.id.cv_img)   ;
        img_card =(ImageView)findViewById(R.id.img_card1);
        // Without the photo permission the image view is removed from the layout, and its click
        // listener below can never fire.
        if (!Permissions.toLowerCase().contains(permissions.photo_city)) {
            img_card.setVisibility(View.GONE);
        } else {
            try {
                // A null Picture or invalid Base64 throws and falls through to the catch. Valid
                // Base64 that is not an image makes decodeByteArray return null, which leaves the
                // view empty instead of showing the avatar.
                byte[] decodedString = Base64.decode(Picture, Base64.DEFAULT);
                Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                img_card.setImageBitmap(image);
            } catch (Exception e) {
                // On a decode failure the placeholder avatar drawable is shown, so the dialog
                // still has something to display.
                Resources res = getResources();
                Drawable drawable = res.getDrawable(R.drawable.avatar);
                img_card.setImageDrawable(drawable);
            }
        }

        // The listener is set whatever the permission is, but it only matters when the image is
        // visible.
        img_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgeAlertDialog();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds the enlarged-image dialog from the imge_dialog layout each time it is called. It
     * shows img_card's current drawable in a TouchImageView and closes when the close icon is
     * tapped.
     */
    public void imgeAlertDialog() {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.imge_dialog, null);
        AlertDialog alert = new AlertDialog.Builder(this).create();

        TouchImageView img_card1 = view.findViewById(R.id.img_card1);
        // The dialog shares the same Drawable object as img_card rather than decoding the picture
        // again; if img_card has no image, the dialog view is empty too.
        img_card1.setImageDrawable(img_card.getDrawable());


        ImageView close =(ImageView)view.findViewById(R.id.close) ;
        close.setOnClickListener(view1 -> {
                alert.cancel();
        });



        alert.setView(view);
        // The animation style has to be set on the window attributes before show() so that it
        // applies to the opening transition.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;  // Setting the animations to dialog
        alert.show();
    }
}
