/*
 * Loads one citizen's address and contact record and shows it in a fragment tab, following the
 * same pattern as the passport tab. onCreateView reads the saved token and permission string and
 * the host activity's "Idno" extra, and binds the views. On the first visible hint,
 * Get_passport_Data requests "HouseAndContact/" plus the ID and fills the card from the first
 * result record. Phone rows are shown only when the permission string holds
 * permissions.tel_mobile. An empty result, a fill error or a non-401 error code shows a no-data
 * message, and 401 sends the user to LoginActivity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.List;

import ps.moi.services.Models.CitizenModel.HouseAndContactModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab4_HouseAndContact extends Fragment {

    public Bundle extras;
    TextView TEL,MOBILE,EMAIL,INFO_UPDATE_DT,GOV_NAME,CITY_NAME,PART_NAME,MAMRK_TYPE_NAME,ADDRESS_NAME,STREET,noDataText;
    CardView cardView;
    private ProgressBar spinner;
    String IDno = "", Token = "", Permissions = "";
    /**
     * The root view is kept so that the response callback can hide the phone rows after
     * onCreateView has returned.
     */
    View view;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // One request per fragment instance: the flag is set after enqueueing, so later visibility
        // changes do not fetch again, even after a failure.
        if (isVisibleToUser && !_areLecturesLoaded) {
            Get_passport_Data();
            _areLecturesLoaded = true;

        }
    }
    boolean _areLecturesLoaded = false;

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Sets the default Calligraphy font for views inflated through ViewPump each time this view
       // is created.
       ViewPump.init(ViewPump.builder()
               .addInterceptor(new CalligraphyInterceptor(
                       new CalligraphyConfig.Builder()
                               .setDefaultFontPath("fonts/Regular.ttf")
                               .setFontAttrId(R.attr.fontPath)
                               .build()))
               .build());


        view = inflater.inflate(R.layout.fragment_tab4_house_contact, container, false);
        spinner = (ProgressBar) view.findViewById(R.id.progressBar1);
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        Token = sp.getString("token", "");
        // The ID comes from the host activity's intent; if the extras lack "Idno", IDno becomes
        // null.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        cardView=view.findViewById(R.id.cv);
        noDataText=view.findViewById(R.id.no_data);
        TEL=view.findViewById(R.id.TEL);
        MOBILE=view.findViewById(R.id.MOBILE);
        EMAIL=view.findViewById(R.id.EMAIL);
        INFO_UPDATE_DT=view.findViewById(R.id.INFO_UPDATE_DT);
        GOV_NAME=view.findViewById(R.id.GOV_NAME);
        CITY_NAME=view.findViewById(R.id.CITY_NAME);
        PART_NAME=view.findViewById(R.id.PART_NAME);
        MAMRK_TYPE_NAME=view.findViewById(R.id.MAMRK_TYPE_NAME);
        ADDRESS_NAME=view.findViewById(R.id.ADDRESS_NAME);
        STREET=view.findViewById(R.id.STREET);

        return view;

    }



    public void Get_passport_Data () {

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The ID is appended to the path string, so a null IDno is sent as the text "null".
        Call<HouseAndContactModelAPI> call = apiService.HouseAndContact(Token, "HouseAndContact/"+IDno);
        call.enqueue(new Callback<HouseAndContactModelAPI>() {
            @Override
            public void onResponse(Call<HouseAndContactModelAPI> call, Response<HouseAndContactModelAPI> response) {

                if (response.isSuccessful()) {
                    spinner.setVisibility(View.GONE);
                    List<HouseAndContactModelAPI.HouseAndContactModel> data = response.body().getResult();

                    // An empty result list goes to the no-data branch; otherwise only the first
                    // record is shown.
                    if(data.size()!=0){

                       try {

                           cardView.setVisibility(View.VISIBLE);
                           EMAIL.setText(""+data.get(0).getEMAIL());
                           INFO_UPDATE_DT.setText(""+data.get(0).getINFO_UPDATE_DT());
                           GOV_NAME.setText(""+data.get(0).getGOV_NAME());
                           CITY_NAME.setText(""+data.get(0).getCITY_NAME());
                           PART_NAME.setText(""+data.get(0).getPART_NAME());
                           // This view shows the type name and ADDRESS_DET joined by one space;
                           // null parts are displayed as "null".
                           MAMRK_TYPE_NAME.setText(""+data.get(0).getMAMRK_TYPE_NAME()+" "+data.get(0).getADDRESS_DET());
                           ADDRESS_NAME.setText(""+data.get(0).getADDRESS_NAME());
                           STREET.setText(""+data.get(0).getSTREET());

                           // Phone numbers are shown only with the matching permission
                           if (!Permissions.toLowerCase().contains(permissions.tel_mobile)) {
                               // Both the phone row and its divider line are hidden, and TEL and
                               // MOBILE are never filled in this case.
                               view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
                               view.findViewById(R.id.ll_phone_line).setVisibility(View.GONE);

                           }
                           else {
                               TEL.setText(""+data.get(0).getTEL());
                               MOBILE.setText(""+data.get(0).getMOBILE());
                           }

                       }catch (Exception e){

                           // Any exception while filling hides the whole card and shows the
                           // no-data text in its place, so fields already set are not shown.
                           cardView.setVisibility(View.GONE);
                           spinner.setVisibility(View.GONE);

                           noDataText.setText("لا يوجد بيانات لعرضها");
                           noDataText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                       }

                    }

                    else {

                        // Reached when the server answers successfully with no records.
                        cardView.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);

                        try {

                            noDataText.setText("لا يوجد بيانات لعرضها");
                            noDataText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        } catch (Exception e3) {
                        }
                    }

                }
                else {

                    try {

                        // HTTP 401 means the session has ended: a message asks the user to log in
                        // again, LoginActivity starts with CLEAR_TOP and the host activity is
                        // finished.
                        if (response.code() == 401) {
                            spinner.setVisibility(View.GONE);

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(getActivity(), LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);
                            getActivity().finish();
                        }
                        else {

                            // Every other error code is treated the same as an empty result.
                            cardView.setVisibility(View.GONE);
                            spinner.setVisibility(View.GONE);

                            try {

                                noDataText.setText("لا يوجد بيانات لعرضها");
                                noDataText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                            }catch (Exception e){
                            }
                        }

                    }catch (Exception e) {}

                }

            }
            @Override
            public void onFailure(Call<HouseAndContactModelAPI> call, Throwable t) {
                // On a network failure only the spinner is hidden, and no no-data text is set.
                spinner.setVisibility(View.GONE);
            }
        });
    }


}
