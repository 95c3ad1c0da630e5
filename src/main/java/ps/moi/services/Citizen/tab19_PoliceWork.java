/*
 * Shows one person's police-work details (rank, working status, agency, mobile number) on a card
 * inside a tabbed screen. The fragment starts a single Retrofit request the first time its tab
 * becomes visible. onCreateView reads the token and permission string from the "moi" preferences
 * and the ID number from the host activity's intent, which that request needs. When the response
 * arrives, each field is shown only if the user's permission string grants it and the server
 * returned a value. An empty result, a failed parse or an error response gives a no-data message;
 * an HTTP 401 sends the user back to the login screen.
 */
package ps.moi.services.Citizen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Models.CitizenModel.MartialInfoModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab19_PoliceWork extends Fragment {
    View view;

    TextView Rank;
    public Bundle extras;
    /**
     * ID number sent to the server; stays empty if the host intent has no extras, and becomes null
     * if the extras lack the "Idno" key.
     */
    String IDno = "";
    String Token = "";
    /**
     * Permission string from preferences, lowercased and then searched by substring to decide
     * which fields may be shown.
     */
    String Permissions = "";

    CardView cardView;
    TextView Agency, Job_title, phone_num;

    private ProgressBar spinner;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible hint for this fragment instance, so swiping away and
        // back does not start the request again.
        if (isVisibleToUser && !_areLecturesLoaded) {

            MartialInfo();
            _areLecturesLoaded = true; //to ensure the data is loaded only once
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Sets the global ViewPump so that views inflated after this point use fonts/Regular.ttf
        // unless they set their own fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab19_martial, container, false);
        spinner = view.findViewById(R.id.progressBar1);

//get permissions and token from user_data

        SharedPreferences user_data = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Both values default to an empty string when not stored, so a missing permission string
        // hides every guarded field and a missing token is sent as empty.
        Permissions = user_data.getString("Permissions", "");
        Token = user_data.getString("token", "");

//get search parameter from the hosting activity's intent

        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        cardView = (CardView) view.findViewById(R.id.cv);

        Rank = (TextView) view.findViewById(R.id.Rank);

        Job_title = (TextView) view.findViewById(R.id.Job_title);
        phone_num = (TextView) view.findViewById(R.id.phone_num);
        Agency = (TextView) view.findViewById(R.id.Agency);

        return view;
    }

    public void MartialInfo() {

        // Sends the token, the literal "MartialInfo", a form content type and the ID number;
        // enqueue runs the request off the main thread and delivers the result to the callbacks
        // below.
        Call<MartialInfoModelAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).MartialInfo(Token, "MartialInfo", "application/x-www-form-urlencoded", IDno);
        call.enqueue(new Callback<MartialInfoModelAPI>() {
            @Override
            public void onResponse(Call<MartialInfoModelAPI> call, Response<MartialInfoModelAPI> response) {

                if (response.isSuccessful()) {
                    // The spinner is hidden on every successful HTTP response, whether or not the
                    // body holds a result.
                    spinner.setVisibility(View.GONE);
                    MartialInfoModelAPI.ResultModel resultModel = response.body().getResult();
                    if (resultModel != null) {

                        try {
                            // The card is made visible before the fields are filled, so a field
                            // whose permission is missing keeps the visibility it has in the
                            // layout.
                            cardView.setVisibility(View.VISIBLE);

                            // Each field is checked on its own, so a user may see, for example,
                            // the rank and agency but not the mobile number.
                            if (Permissions.toLowerCase().contains(permissions.MilitaryRankInfo)) {

                                if (resultModel.getRank() == null) {
                                    Rank.setVisibility(View.GONE);
                                } else {
                                    Rank.setVisibility(View.VISIBLE);

                                    // Appending "" turns the returned value into its string form
                                    // for setText; null was ruled out just above.
                                    Rank.setText(resultModel.getRank() + "");
                                }
                            }

                            if (Permissions.toLowerCase().contains(permissions.MilitaryWorkinStatus)) {

                                if (resultModel.getWorkinGornot() == null) {

                                    // For working status the whole status_martial row is hidden
                                    // rather than just the text view, and the mobile number below
                                    // works the same way.
                                    view.findViewById(R.id.status_martial).setVisibility(View.GONE);

                                } else {
                                    view.findViewById(R.id.status_martial).setVisibility(View.VISIBLE);
                                    Job_title.setText(resultModel.getWorkinGornot() + "");
                                }
                            }

                            if (Permissions.toLowerCase().contains(permissions.MilitaryWorkPlace)) {

                                if (resultModel.getAgency() == null) {
                                    Agency.setVisibility(View.GONE);
                                } else {
                                    Agency.setVisibility(View.VISIBLE);
                                    Agency.setText(resultModel.getAgency() + "");
                                }
                            }

                            if (Permissions.toLowerCase().contains(permissions.Martial_Mobile)) {

                                if (resultModel.getMobile() == null) {
                                    view.findViewById(R.id.phone_L_martial).setVisibility(View.GONE);
                                } else {
                                    view.findViewById(R.id.phone_L_martial).setVisibility(View.VISIBLE);
                                    // A leading zero is added to the returned number, so 123456789
                                    // is shown as 0123456789.
                                    phone_num.setText("0" + resultModel.getMobile() + "");
                                    // Tapping the number copies the displayed text, including the
                                    // added zero, to the clipboard and shows a toast confirming
                                    // the copy.
                                    phone_num.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("text", phone_num.getText());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(getActivity(), "تم نسخ الرقم الى الحافظة", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }

                        } catch (Exception e) {
                            // Any exception while filling the card swaps it for the no-data
                            // message, which is also used when the result is null.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);
                            TextView t = (TextView) getView().findViewById(R.id.no_data);
                            t.setText("لا يوجد بيانات لعرضها");
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }

                    } else {

                        cardView.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                        TextView t = (TextView) getView().findViewById(R.id.no_data);
                        t.setText("لا يوجد بيانات لعرضها");
                        t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                } else {
                    try {
                        // HTTP 401 means the session has expired: a toast tells the user, the
                        // login screen is started and the host activity is finished.
                        if (response.code() == 401) {
                            spinner.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                            // LoginActivity in the task so the user returns to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // Any other HTTP error shows the same no-data message as an empty
                            // result; exceptions here, such as from getView() after the view is
                            // gone, are swallowed.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);
                            TextView t = (TextView) getView().findViewById(R.id.no_data);
                            t.setText("لا يوجد بيانات لعرضها");
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MartialInfoModelAPI> call, Throwable t) {
                // A network failure only hides the spinner and shows no message or retry.
                spinner.setVisibility(View.GONE);
            }
        });


    }


    /**
     * Per-instance flag read by setUserVisibleHint so the request is started once.
     */
    boolean _areLecturesLoaded = false;

}
