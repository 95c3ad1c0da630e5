/*
 * Loads one citizen's passport record from the server and shows it in a fragment. onCreateView
 * inflates the layout, reads the saved token and permission string and the host activity's "Idno"
 * extra, and binds the views. The first time the fragment becomes visible, setUserVisibleHint
 * calls Get_passport_Data once. That call fills the card from the first result record, decodes the
 * Base64 photo when the permission string allows it, and sends the user to LoginActivity on HTTP
 * 401. Tapping the photo opens imgeAlertDialog with the same drawable in a zoomable dialog, and
 * tapping the name or passport number copies it to the clipboard.
 */
package ps.moi.services.Citizen;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Models.CitizenModel.PassportModelAPI;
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

public class tab3_passport extends Fragment {
    ImageView img_passport;
    TextView passport_id,name,position,mother_name,main_place,date_of_birth,start_date,end_date;
    CardView cardView,cvimg_card;
    public Bundle extras;
    private ProgressBar spinner;
    /**
     * These start empty and are filled in onCreateView; IDno becomes null if the intent extras
     * exist but hold no "Idno" key, and that value is sent as-is in the request.
     */
    String IDno="", Token = "", Permissions = "";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The request runs only on the first visible hint, because the flag is set right after the
        // call is enqueued; later swipes back to this tab reuse the views already filled.
        if (isVisibleToUser && !_areLecturesLoaded) {
            Get_passport_Data();
            _areLecturesLoaded = true;

        }
    }
    /**
     * Stays true for the life of this fragment instance, so a failed load is not retried by making
     * the tab visible again.
     */
    boolean _areLecturesLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the default Calligraphy font for views inflated through ViewPump; it runs again
        // each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
         View view=inflater.inflate(R.layout.fragment_tab3_passport, container, false);

         spinner = (ProgressBar)view. findViewById(R.id.progressBar1);
        // Missing keys give empty strings, so with no saved token the request is still sent with
        // an empty one.
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        Token = sp.getString("token", "");
        // The ID comes from the host activity's intent, not from this fragment's own arguments.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        img_passport=view.findViewById(R.id.img_passport);
        img_passport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgeAlertDialog();

                    }
                }
        );

        passport_id=view.findViewById(R.id.passport);
        name=view.findViewById(R.id.name_passport);
        position=view.findViewById(R.id.position_passport);
        mother_name=view.findViewById(R.id.mother_name_passport);
        main_place=view.findViewById(R.id.main_place_passport);
        date_of_birth=view.findViewById(R.id.date_of_birth_passport);
        start_date=view.findViewById(R.id.begin_date_passport);
        end_date=view.findViewById(R.id.end_date_passport);
        cardView=view.findViewById(R.id.cv);
        cvimg_card=view.findViewById(R.id.cvimg_card);


        // Copies the name shown on screen, so before the response arrives it copies whatever text
        // the layout holds.
        name.setOnClickListener(v -> {
            ClipboardManager clipboard=(ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text",name.getText()));
            Toast.makeText(getActivity(), "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });

        passport_id.setOnClickListener(v -> {
            ClipboardManager clipboard=(ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text",passport_id.getText()));
            Toast.makeText(getActivity(),  "تم نسخ رقم الجواز الى الحافظة", Toast.LENGTH_LONG).show();
        });

        return view;
    }



    /**
     * Builds the service on the BASIC_URL_NewECitizen base and sends the token, the literal
     * "Passport", a form content type and IDno; results arrive later in the callback on the main
     * thread.
     */
    public void Get_passport_Data () {

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        Call<PassportModelAPI> call = apiService.Passport(Token, "Passport", "application/x-www-form-urlencoded", IDno);
        call.enqueue(new Callback<PassportModelAPI>() {
            @Override
            public void onResponse(Call<PassportModelAPI> call, Response<PassportModelAPI> response) {

                if (response.isSuccessful()) {
                    spinner.setVisibility(View.GONE);
                    // Only the first record of the result list is shown, even if the server
                    // returns several.
                    PassportModelAPI.PassportModel data = response.body().getResult().get(0);

                    cardView.setVisibility(View.VISIBLE);

                    // Prefixing with "" turns each value into text, so a null field is displayed
                    // as the word "null".
                    passport_id.setText(""+data.getPASSPORT_NO());
                    name.setText(""+data.getFULL_NAME_ENG());
                    position.setText(""+data.getPROFESSION());
                    mother_name.setText(""+data.getMOTHER_ARB());
                    main_place.setText(""+data.getREGION());
                    date_of_birth.setText(""+data.getBIRTH_DATE());
                    start_date.setText(""+data.getISSUED_ON());
                    end_date.setText(""+data.getEXPIRY_DATE());


                    // The check lowercases the stored permission string and looks for
                    // permissions.photo_passport as a substring; without it both the image and its
                    // surrounding card are hidden.
                    if (!Permissions.toLowerCase().contains(permissions.photo_passport)) {
                        img_passport.setVisibility(View.GONE);
                        cvimg_card.setVisibility(View.GONE);
                    }
                    else if (!Permissions.toLowerCase().contains(permissions.photo_passport)) {
                        img_passport.setVisibility(View.GONE);
                    }
                    else {
                        try {

                            // The passport photo arrives as a Base64 string
                            byte[] decodedString = Base64.decode(data.getPicture()[0], Base64.DEFAULT);

                            // Only the first element of getPicture() is decoded; decodeByteArray
                            // returns null for bytes it cannot read, which leaves the image empty,
                            // while the text fields above are already set.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            img_passport.setImageBitmap(bitmap);


                        } catch (Exception e) {
                        }
                    }

                } else {

                    try {

                        // HTTP 401 means the token is no longer accepted: a message asks the user
                        // to log in again, LoginActivity starts with CLEAR_TOP and the host
                        // activity is finished.
                        if (response.code() == 401) {
                            spinner.setVisibility(View.GONE);

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(getActivity(), LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            getActivity().finish();
                        }
                        else {

                            // Any other error code hides the card and puts a no-passport message
                            // in the no_data view, found through getView() at response time.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);

                            TextView txt1 = (TextView) getView().findViewById(R.id.no_data);
                            txt1.setText("لا يوجد جواز سفر");
                            txt1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        }

                    } catch (Exception e) {
                    }

                }
            }
            @Override
            public void onFailure(Call<PassportModelAPI> call, Throwable t) {
                // On a network failure only the spinner is hidden; no message is shown and the
                // card keeps its layout visibility.
                spinner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens a dialog that shows the photo currently in img_passport; the close icon cancels the
     * dialog.
     */
    public void imgeAlertDialog () {

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewAlert = li.inflate(R.layout.imge_dialog, null);

        final AlertDialog alert = new AlertDialog.Builder(getContext()).create();


        TouchImageView img=viewAlert.findViewById(R.id.img_card1);
        // Takes the live drawable rather than reloading the data, so if no photo was decoded the
        // dialog shows an empty image.
        img.setImageDrawable(img_passport  .getDrawable());

        ImageView close =(ImageView) viewAlert.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();

            }
        });


        alert.setView(viewAlert);
        // The animation style is set on the window attributes before show() so that it applies to
        // the opening transition.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        alert.show();

    }



}
