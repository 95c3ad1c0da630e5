/*
 * Shows the driver's licence details carried in the hosting activity's intent extras. onCreateView
 * reads permissions and the token from the "moi" preferences and blocks screenshots unless the
 * screenshot permission is present. It fills the text fields and decodes a Base64 photo only when
 * the photo permission is present. Taps on the ID, name and licence number copy that text to the
 * clipboard. A tap on the photo opens a dialog that shows the same drawable.
 */
package ps.moi.services.Car.Fragments;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.helper.TouchImageView;

public class tab1InformationDriver extends Fragment {
    public Bundle extras;
    String Token;
    String Permissions = "";
    View view;
    ImageView img;
    String id_card;
    String name_driver;
    String num_lic;
    String degree_lic;
    String date_start;
    String date_end;
    String Picture;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_result_search_drivier, container, false);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");
        // Reads the activity's intent rather than fragment arguments, so it sees the same extras
        // that DetailsDriverAndCarResult received.
        extras = getActivity().getIntent().getExtras();
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot)) {
            // FLAG_SECURE is set on the activity's window, so it covers the whole screen,
            // including the other tab, and is not cleared here.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        }
        Token = sharedPreferences.getString("token", "");
        // With no extras every field stays null; setText(null) shows empty text, while the "" +
        // id_card concatenation shows the text null.
        if (extras != null) {
            id_card = extras.getString("id_card");
            name_driver = extras.getString("name_driver");
            num_lic = extras.getString("num_lic");
            degree_lic = extras.getString("degree_lic");
            date_start = extras.getString("date_start");
            date_end = extras.getString("date_end");
            Picture = extras.getString("Picture");
        }
        img = view.findViewById(R.id.img_card1);
        if (!Permissions.toLowerCase().contains(permissions.photo_city)) {
            // Without the photo permission the image is hidden, so its click listener below cannot
            // fire.
            img.setVisibility(View.GONE);
        } else {
            try {
                // A null or malformed Picture makes decode throw, and the empty catch leaves the
                // image blank; bytes that are not an image make decodeByteArray return null, which
                // clears the view.
                byte[] imageBytes = Base64.decode(Picture, Base64.DEFAULT);
                Bitmap decodeByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                img.setImageBitmap(decodeByte);
            } catch (Exception e) {
            }
        }

        TextView id_d = view.findViewById(R.id.d_id_card);
        id_d.setText("" + id_card);
        // Copies whatever the view currently shows, so the copied text matches the displayed
        // value, including the null case above.
        id_d.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", id_d.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
        });

        TextView name_d = view.findViewById(R.id.d_name_driver);
        name_d.setText(name_driver);
        name_d.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name_d.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView num_l = view.findViewById(R.id.d_num_liccc);
        num_l.setText(num_lic);
        num_l.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", num_l.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ رقم الرخصة الى الحافظة", Toast.LENGTH_LONG).show();
        });
        TextView deg = view.findViewById(R.id.d_dgree_num);
        deg.setText(degree_lic);
        TextView ds = view.findViewById(R.id.d_date_start);
        ds.setText(date_start);
        TextView de = view.findViewById(R.id.d_date_end);
        de.setText(date_end);
        // The listener is attached even when the image is hidden; a GONE view receives no taps.
        img.setOnClickListener(v -> imgeAlertDialog());

        return view;
    }

    /**
     * Builds the dialog by hand from imge_dialog and passes it the drawable object currently in
     * img, so it shows exactly what the fragment shows.
     */
    public void imgeAlertDialog() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.imge_dialog, null);
        final AlertDialog alertToBuy = new AlertDialog.Builder(getContext()).create();
        TouchImageView img_dilaog = (dialogView.findViewById(R.id.img_card1));
        img_dilaog.setImageDrawable(img.getDrawable());
        ImageView close = dialogView.findViewById(R.id.close);
        close.setOnClickListener(v -> alertToBuy.cancel());
        alertToBuy.setView(dialogView);
        // getWindow is available once create() has run, and the animation style must be set before
        // show() to apply to the opening.
        alertToBuy.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alertToBuy.show();
    }
}
