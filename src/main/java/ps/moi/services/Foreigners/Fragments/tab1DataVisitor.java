/*
 * Fetches one visitor's personal record and displays it. onCreateView reads the auth token from
 * the "moi" preferences and the visitor id from the host activity's "Idno" extra, binds every
 * view, then calls VisitorDetails, which requests the record asynchronously and fills the views
 * when the reply arrives. Tapping the Arabic name, English name or visitor number copies that text
 * to the clipboard. Tapping the photo opens imgeAlertDialog with the same image in a zoomable
 * view. A 401 reply sends the user to LoginActivity; other error replies show the server's
 * "Message" text.
 */
package ps.moi.services.Foreigners.Fragments;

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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

import ps.moi.services.Models.VisitorModel.VisitorsDetailsResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab1DataVisitor extends Fragment {

    View view;
    public Bundle extras;

    TextView  name, name_en;

    /**
     * These start as "" so the request is built from empty text when the preference or extra is
     * absent. IDno still becomes null if the extras bundle exists but has no "Idno" key, because
     * Bundle.getString returns null for a missing key.
     */
    String IDno = "", Token = "", Permissions = "";

    TextView id_visitor;
    TextView religion,relations, Job,QualDesc, LastTrans, PlaceResidence;
    TextView Date_of_birth, BirthPlace;
    TextView Skin,Hair,Eys;
    TextView gender;
    ImageView img, img_card;

    /**
     * On a successful reply cardView, cvId2 and cvId3 are set visible, and an error reply hides
     * cardView and cvId2. cvId is bound here, but the photo card is hidden by looking up
     * R.id.cvimg_card again.
     */
    CardView cardView, cvId, cvId2,cvId3;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Configures ViewPump globally with a Calligraphy interceptor that defaults to
        // fonts/Regular.ttf and reads per-view fonts from the fontPath attribute. This runs again
        // every time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab1_data_visitor, container, false);

        // Reading missing keys yields "", so the request header is empty rather than null when no
        // token was saved.
        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = pref.getString("Permissions", "");
        Token = pref.getString("token", "");

        // The id comes from the hosting activity's intent, not from fragment arguments, so every
        // tab in that activity reads the same "Idno".
        extras = getActivity().getIntent().getExtras();

        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        name = view.findViewById(R.id.name_ar);
        // Copies the current displayed text as plain text at tap time, so the copy matches
        // whatever the server reply wrote into the view.
        name.setOnClickListener((view1) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(),"تم نسخ الاسم الى الحافظة",Toast.LENGTH_LONG).show();
        });


        name_en = view.findViewById(R.id.name_en);
        name_en.setOnClickListener((view1) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name_en.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(),"تم نسخ الاسم الى الحافظة",Toast.LENGTH_LONG).show();
        });

        cardView = view.findViewById(R.id.cvId1);
        cvId = view.findViewById(R.id.cvimg_card);
        cvId2 = view.findViewById(R.id.cvId2);
        cvId3 = view.findViewById(R.id.cvId3);

        img_card = view.findViewById(R.id.img_card);
        img = view.findViewById(R.id.img_card1);

        id_visitor = view.findViewById(R.id.id_visitor);
        id_visitor.setOnClickListener((view1) -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", id_visitor.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(),"تم نسخ رقم الزائر الى الحافظة",Toast.LENGTH_LONG).show();
        });

        BirthPlace = view.findViewById(R.id.BirthPlace);
        Date_of_birth = view.findViewById(R.id.date_of_birth);
        gender = view.findViewById(R.id.gendar);
        relations = view.findViewById(R.id.relations);
        religion = view.findViewById(R.id.religion);
        Job = view.findViewById(R.id.Job);
        Skin = view.findViewById(R.id.Skin);
        Hair = view.findViewById(R.id.Hair);
        Eys = view.findViewById(R.id.Eys);
        QualDesc = view.findViewById(R.id.QualDesc);
        LastTrans = view.findViewById(R.id.LastTrans);
        PlaceResidence = view.findViewById(R.id.PlaceResidence);

        // This call must stay after every findViewById above, because the callback writes into
        // these fields and would hit null views otherwise.
        VisitorDetails();
        img_card.setOnClickListener((view)->{
            imgeAlertDialog();
        });
        return view;
    }


    /**
     * Builds a client for Config.BASIC_URL_NewECitizen and requests the path
     * "Visitor/InfoVisitor/" plus IDno with Token. For example, IDno "123" gives
     * "Visitor/InfoVisitor/123". enqueue returns at once, and Retrofit on Android delivers the
     * callbacks on the main thread, so they may touch views.
     */
    public void VisitorDetails() {


        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        retrofit2.Call<VisitorsDetailsResponseAPI> call = apiService.VisitorDetails(Token, "Visitor/InfoVisitor/" + IDno);
        call.enqueue(new Callback<VisitorsDetailsResponseAPI>() {

            @Override
            public void onResponse(Call<VisitorsDetailsResponseAPI> call, Response<VisitorsDetailsResponseAPI> response) {
                // A null context means the fragment has detached before the reply arrived, so the
                // views are left untouched.
                if (getContext() == null)
                    return;

                if (response.isSuccessful()) {
                    view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    VisitorsDetailsResponseAPI.VisitorsSearchResponse body = response.body().getResult();

                    // The bold font and both names share one try block. If the asset fails to
                    // load, neither name is set.
                    try {
                        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/bold.ttf");
                        name.setTypeface(typeface);
                        name.setText(body.getFullNameAr());
                        name_en.setTypeface(typeface);
                        name_en.setText(body.getFullNameEn());
                    }catch (Exception e){}

                    cardView.setVisibility(View.VISIBLE);
                    cvId2.setVisibility(View.VISIBLE);
                    cvId3.setVisibility(View.VISIBLE);

                    // Appending "" turns the value into a String. A numeric value passed directly
                    // would pick the setText(int) overload, which treats it as a resource id. A
                    // null value shows as the text "null".
                    id_visitor.setText(body.getVisitorNo() + "");
                    relations.setText(body.getMarital());
                    religion.setText(body.getReligion());
                    Job.setText(body.getJob());
                    gender.setText(body.getGender());
                    Date_of_birth.setText(body.getDOB());
                    BirthPlace.setText(body.getBirthPlace());

                    // Hides the location pin when the birth place is null or only whitespace. For
                    // example, "  " trims to "" and hides it.
                    if(body.getBirthPlace() == null || body.getBirthPlace().trim().equals(""))
                        view.findViewById(R.id.pin).setVisibility(View.GONE);

                    // The appended "" shows the text "null" whenever one of these values is null.
                    PlaceResidence.setText(body.getPlaceResidence() + "");

                    Skin.setText(body.getFaceInfoColor().getSkin() + "");
                    Hair.setText(body.getFaceInfoColor().getHair() + "");
                    Eys.setText(body.getFaceInfoColor().getEys() + "");
                    QualDesc.setText(body.getQualDesc() + "");
                    LastTrans.setText(body.getLastTrans() + "");

                    // Three outcomes follow. An empty picture string shows the avatar as a
                    // background and stops. A null picture makes equals throw, which is caught,
                    // and the photo card is hidden. Any other string is Base64-decoded below.
                    try {
                        if(body.getPicture().equals(""))
                        {
                            img_card.setBackgroundResource(R.drawable.avatar);
                            return;
                        }
                    }catch (Exception e)
                    {
                        view.findViewById(R.id.cvimg_card).setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // Invalid Base64 throws and is swallowed, leaving the image unchanged.
                        // Bytes that are not an image make decodeByteArray return null, which
                        // clears the image.
                        byte[] decodedString = Base64.decode(body.getPicture(), Base64.DEFAULT);
                        img_card.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));

                    }catch (Exception e){}

                } else {
                    try {
                        // A 401 reply means the session has expired. The user gets a toast and
                        // LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP, so an existing
                        // LoginActivity instance in the task is brought forward and the activities
                        // above it are removed.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();


                            Intent intent2 = new Intent(getContext(), LoginActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        } else {
                            cardView.setVisibility(View.GONE);
                            cvId2.setVisibility(View.GONE);
                            // The error body must be JSON with a "Message" key. Any failure
                            // reading or parsing it, including a missing key, falls to the catch
                            // and shows the generic retry toast instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            TextView mTextView = view.findViewById(R.id.no_data);
                            mTextView.setText(jObjError.getString("Message"));
                            mTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {

                        Toast.makeText(getContext(), "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<VisitorsDetailsResponseAPI> call, Throwable t) {

                // Fires on network or conversion failures and only shows a toast while the
                // fragment is still attached.
                if (getContext() != null)
                    Toast.makeText(getContext(), "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Builds a custom AlertDialog from imge_dialog and shows the drawable img_card holds at tap
     * time in a TouchImageView, so the dialog reflects whatever the last reply loaded. The close
     * icon cancels the dialog, and the window animation is set from R.style.dialog_animation
     * before show.
     */
    public void imgeAlertDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context. LAYOUT_INFLATER_SERVICE);
        View viewDialog = inflater.inflate(R.layout.imge_dialog, null);
        final AlertDialog Dialog = new AlertDialog.Builder(getContext()).create();
        TouchImageView imageView = viewDialog.findViewById(R.id.img_card1);

        imageView.setImageDrawable(img_card.getDrawable());
        ImageView close = viewDialog.findViewById(R.id.close);
        close.setOnClickListener((v)->{
            Dialog.cancel();
        });

        // set the dialog customize view
        Dialog.setView(viewDialog);

        // Set animation for alert dialog
        Dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // Show alert dialog on screen
        Dialog.show();

    }

}
