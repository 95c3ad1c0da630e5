/*
 * Fetches one social affairs record for the ID number passed to the host activity and shows its
 * relationship and file status in a card. onCreateView reads the token and the ID and looks up the
 * spinner, the card and the two text views. The first time the tab is visible, setUserVisibleHint
 * starts Get_SocialAffairs. The callback fills the card when a result is present. A null result,
 * an exception while filling, or a non-401 error code hides the card and shows a no-data text. A
 * 401 sends the user to LoginActivity, and a network failure resets the load flag.
 */
package ps.moi.services.Citizen;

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

import ps.moi.services.Models.CitizenModel.SocialAffairsModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Callback;
import retrofit2.Response;

public class tab15_SocialAffairs extends Fragment {

    /**
     * Progress indicator that stays visible until a response or failure arrives; each callback
     * path hides it.
     */
    private ProgressBar spinner;

    View view;
    public Bundle extras;

    /**
     * Views filled from the result's RELATIONSHIP and FILE_STATUS_DESC values.
     */
    TextView RELATIONSHIP, FILE_STATUS_DESC;
    CardView cardView;

    /**
     * Empty defaults: IDno stays empty without intent extras, and Token and Permissions are empty
     * when those preferences are missing.
     */
    String IDno = "", Token = "", Permissions = "";

    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetch only on the first time the tab becomes visible. After a failure the flag is
        // cleared, so the data is requested again when the tab is next shown.
        if (isVisibleToUser && !_areLecturesLoaded) {
            Get_SocialAffairs();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs a ViewPump with the Calligraphy interceptor so inflated text uses
        // fonts/Regular.ttf unless a view sets the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab15_social_affairs, container, false);
        spinner = view.findViewById(R.id.progressBar1);


        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if(extras != null) {
            // With no "Idno" extra, getString yields null and that null is what gets sent as the
            // ID argument.
            IDno = extras.getString("Idno");
        }

        cardView = view.findViewById(R.id.cv);
        RELATIONSHIP = view.findViewById(R.id.RELATIONSHIP);
        FILE_STATUS_DESC = view.findViewById(R.id.FILE_STATUS_DESC);

        return view;
    }

    public void Get_SocialAffairs(){
        // A new service is built for every request, including the ones made again after a failure.
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        String Wanted = "SocialAffairs";
        // Here the ID goes as its own argument, next to the "SocialAffairs" path and a
        // form-urlencoded content type, rather than being appended to the path string.
        retrofit2.Call<SocialAffairsModel> call = apiService.SocialAffairs(Token, Wanted, "application/x-www-form-urlencoded", IDno);
        call.enqueue(new Callback<SocialAffairsModel>() {
            @Override
            public void onResponse(retrofit2.Call<SocialAffairsModel> call, final Response<SocialAffairsModel> response) {
                if (response.isSuccessful()) {
                    spinner.setVisibility(View.GONE);

                    // The body holds a single result model, not a list.
                    SocialAffairsModel.ResultModel BasicResultList = response.body().getResult();

                    if (BasicResultList!=null) {
                        try {
                            cardView.setVisibility(View.VISIBLE);
                            // Concatenating with "" turns each value into a string, so a null
                            // field shows as the text "null" rather than failing.
                            RELATIONSHIP.setText(BasicResultList.getRELATIONSHIP()+"");
                            FILE_STATUS_DESC.setText(BasicResultList.getFILE_STATUS_DESC()+"");

                        } catch (Exception e) {
                            // If filling the card throws, the card is hidden and the same no-data
                            // text as an empty result is shown.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);
                            TextView textView = getView().findViewById(R.id.no_data);
                            textView.setText("لا يوجد بيانات لعرضها");
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } else if (getView() != null) {
                        cardView.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                        TextView textView = getView().findViewById(R.id.no_data);
                        textView.setText("لا يوجد بيانات لعرضها");
                        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
                else
                {
                    try {
                        // An expired session hides the spinner, shows a long toast, opens
                        // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the host
                        // activity.
                        if (response.code() == 401) {
                            spinner.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent goHome = new Intent( getActivity(), LoginActivity.class);
                            goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(goHome);
                            getActivity().finish();
                        } else {
                            // Other error codes are shown as the plain no-data text; the error
                            // body is not read.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);
                            TextView textView = getView().findViewById(R.id.no_data);
                            textView.setText("لا يوجد بيانات لعرضها");
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SocialAffairsModel> call, Throwable t) {
                // A network failure hides the spinner, shows a connection error and allows a new
                // request the next time the tab becomes visible.
                _areLecturesLoaded = false;
                // The spinner is hidden even when the view is gone, but the toast appears only
                // while getView returns a view.
                spinner.setVisibility(View.GONE);
                if (getView() != null) {
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
