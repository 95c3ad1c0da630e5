/*
 * Shows the details of one record in a card of text fields and an optional photo. The record is
 * fetched by the SSeq extra of the hosting activity's intent. onCreateView reads the token and
 * permission string from the "moi" preferences, binds the views and makes the name and ID fields
 * copy themselves to the clipboard. It then calls SearchResult, which enqueues the request; its
 * callbacks switch between the progress bar, the data card and the no-data view. The photo is
 * decoded from Base64 only when the permission string allows it, and tapping it opens
 * imgeAlertDialog with a zoomable copy.
 */
package ps.moi.services.Arab48.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Models.ECitizen48.DetailsECitizen48Response;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab1DataPrison extends Fragment {
    View  view;
    public Bundle extras;
    /**
     * SSeq is the only value sent to the details request; IDno is never sent and is only shown in
     * the ID field. Both stay null when the hosting activity's intent carries no extras.
     */
    String SSeq, IDno;
    TextView name, id_num,Date_of_birth,gender,PassportNum,SkinColor,HairColor,EyesColor;
    ImageView img_card, img;
    /**
     * Token and Permissions start empty and are overwritten in onCreateView, so SearchResult must
     * run after those reads.
     */
    String Token = "";
    String Permissions = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs a process-wide ViewPump whose Calligraphy interceptor uses fonts/Regular.ttf as
        // the default font. Each creation of this fragment replaces that global configuration
        // before the layout is inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab1_data_arab48, container, false);

        // The local variable shadows the field, and its value is copied into the field so the
        // asynchronous callback can read it later. A missing key yields the empty string.
        SharedPreferences info = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        String Permissions = info.getString("Permissions", "");
        this.Permissions = Permissions;


        SharedPreferences info1 = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        String Token = info1.getString("token", "");
        this.Token = Token;

        // Extras come from the hosting activity's intent rather than from fragment arguments, so
        // every fragment in that activity sees the same IdNum and SSeq.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("IdNum");
            SSeq = extras.getString("SSeq");

        }
        name = view.findViewById(R.id.name);
        // Tapping the name copies its current text to the system clipboard under the label text
        // and confirms with a long toast. Before the response arrives, that text is whatever the
        // layout holds.
        name.setOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", name.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();

        });

        img_card = view.findViewById(R.id.img_card);
        img = view.findViewById(R.id.img_card1);
        id_num = view.findViewById(R.id.id_num);
        // Same clipboard copy and toast for the ID number field.
        id_num.setOnClickListener(v -> {
            android.content.ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", id_num.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();

        });

        Date_of_birth = view.findViewById(R.id.DateBirth);
        gender = view.findViewById(R.id.gender);
        PassportNum = view.findViewById(R.id.PassportNum);
        SkinColor = view.findViewById(R.id.SkinColor);
        HairColor = view.findViewById(R.id.HairColor);
        EyesColor = view.findViewById(R.id.EyesColor);


        // If fonts/bold.ttf cannot be loaded, the exception is swallowed and the name keeps the
        // default typeface.
        try {
            Typeface عربي = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
            name.setTypeface(عربي);

        } catch (Exception ignored) {
        }


        // The request is sent last, after every view it writes into has been found.
        SearchResult();

        return view;
    }

    /**
     * Shows the photo at full size. The dialog's zoomable image receives the same Drawable
     * instance that img_card holds at the moment of the tap. The close icon cancels the dialog,
     * and the animation style is set on the window attributes before show().
     */
    public void imgeAlertDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.imge_dialog, null);
        AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        TouchImageView back = dialogLayout.findViewById(R.id.img_card1);
        back.setImageDrawable(img_card.getDrawable());

        ImageView close = dialogLayout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.cancel();
            }
        });

        alert.setView(dialogLayout);


        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;


        alert.show();
    }

    public void SearchResult() {


        ApiInterface php = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // Passes the token, an endpoint path, a form content type and SSeq to the
        // DetailsECitizen48 call.
        Call<DetailsECitizen48Response> result = php.DetailsECitizen48(Token, "MobileApp/ECitizen48/Details", "application/x-www-form-urlencoded", SSeq);
        result.enqueue(new Callback<DetailsECitizen48Response>() {
            @Override
            public void onResponse(final Call<DetailsECitizen48Response> call, Response<DetailsECitizen48Response> response) {
                if (response.isSuccessful()) {

                    // A non-null result reveals the card cvId1 and fills it; a null result swaps
                    // the spinner for the no-data view.
                    DetailsECitizen48Response.Result res = response.body().getResult();
                    if (response.body().getResult() != null) {
                        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        view.findViewById(R.id.cvId1).setVisibility(View.VISIBLE);

                        // The ID shown comes from the intent extra, not from the response.
                        // Concatenating with "" turns each value into a string, so a null getter
                        // result appears as the text null.
                        id_num.setText("" + IDno);
                        name.setText("" + res.getFullName());
                        Date_of_birth.setText( ""+res.getDOB());
                        gender.setText(""+res.getSex());
                        PassportNum.setText(""+res.getPassportNum());
                        SkinColor.setText(""+res.getSkinColor());
                        HairColor.setText(""+res.getHairColor());
                        EyesColor.setText(""+res.getEyesColor());

                        // The photo is handled only when the lower-cased permission string
                        // contains permissions.Arab48Photos; otherwise the photo card cvimg_card
                        // is hidden.
                        if ((Permissions.toLowerCase()).contains((permissions.Arab48Photos))) {

                            try{
                                // An empty picture string falls back to the avatar, set as the
                                // background. If getPictuer() returns null, equals throws and the
                                // outer catch hides the photo card.
                                if (res.getPictuer().equals(""))
                                    img_card.setBackgroundResource(R.drawable.avatar);
                                else {
                                    try {

                                        // Flag 0 is Base64.DEFAULT. A decode exception is
                                        // swallowed and leaves img_card without a bitmap.
                                        byte[] imageAsBytes = Base64.decode(res.getPictuer(), 0);
                                        img_card.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));

                                    } catch (Exception ignored) {
                                    }
                                }
                            }catch (Exception e){
                                view.findViewById(R.id.cvimg_card).setVisibility(View.GONE);
                            }




                        } else {
                            view.findViewById(R.id.cvimg_card).setVisibility(View.GONE);

                        }

                        // The zoom listener is attached in both permission branches, including
                        // when the photo card has been hidden.
                        img_card.setOnClickListener(v -> {
                            imgeAlertDialog();

                        });

                    } else {
                        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);

                    }

                } else {
                    // A 401 shows a session-expired toast and opens LoginActivity with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    if (response.code() == 401) {

                        Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(getContext(), LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    } else if (response.code() == 400) {

                        view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);

                        try {
                            // A 400 shows the raw error body as the toast text. Reading the body
                            // can throw IOException, which is ignored.
                            Toast.makeText(getContext(), "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    } else if (response.code() == 404) {

                        // A 404 only swaps the spinner for the no-data view, with no message.
                        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);

                        view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                    } else {

                        view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(final Call<DetailsECitizen48Response> call, Throwable t) {
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);

                // Any exception while building the toast is ignored, for instance when a late
                // failure arrives after the fragment has lost its context.
                try {
                    Toast.makeText(getContext(), "لايوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }

            }
        });

    }

}
