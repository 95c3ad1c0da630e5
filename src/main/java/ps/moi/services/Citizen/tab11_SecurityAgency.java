/*
 * Fetches the security agency records for one identity number and lists them in a RecyclerView.
 * onCreateView reads the identity number from the host activity's intent and the token from the
 * "moi" preferences. It attaches an adapter over an empty list so the RecyclerView has an adapter
 * before data arrives, and it covers the list with a loading layout. The first time the tab
 * becomes visible, SearchResult enqueues a Retrofit call. Its callback attaches a new adapter over
 * the returned list, shows a no-data text on an empty result or a non-401 error, and sends a 401
 * to the login screen. A network failure shows an offline layout with a click-to-retry.
 */
package ps.moi.services.Citizen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import ps.moi.services.Adapter.SecurityAgencyAdapter;
import ps.moi.services.Models.CitizenModel.SecurityAgency_modelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class tab11_SecurityAgency extends Fragment {
    private RecyclerView recyclerView;
    boolean _areLecturesLoaded = false;
    /**
     * Starts as an empty list and is replaced by the response's result list on success.
     */
    private List<SecurityAgency_modelAPI.resultModel> agencyList;
    View view;
    /**
     * Stays "" without extras; it becomes null if the extras lack the "Idno" key.
     */
    String IDno="";
    SecurityAgencyAdapter MyAdapter;
    public Bundle extras;
    String Token="";
    /**
     * Switches the RecyclerView between the loading, offline and hidden states.
     */
    DynamicBox box;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load the data only once, the first time the tab becomes visible
        if(isVisibleToUser && !_areLecturesLoaded ) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Sets the global default font used by views inflated after this call.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view= inflater.inflate(R.layout.fragment_tab11_security_agency, container, false);
        // The empty list lets the initial adapter be built before any response arrives.
        agencyList = new ArrayList<>();
        SharedPreferences prefs = getActivity().getSharedPreferences("moi", MODE_PRIVATE);
         Token  = prefs.getString("token", "");

        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(R.id.rv8);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        box = new DynamicBox(getContext(), recyclerView);
        // Loading stays visible until the callback calls hideAll or switches to the offline
        // layout.
        box.showLoadingLayout();
        MyAdapter = new SecurityAgencyAdapter(agencyList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    public void SearchResult(){
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Arguments go in the order token, the fixed "SecurityAgency" value, content type, then
        // the identity number.
        Call<SecurityAgency_modelAPI> call = apiService.SecurityAgency(Token,"SecurityAgency","application/x-www-form-urlencoded",IDno);
        call.enqueue(new Callback<SecurityAgency_modelAPI>() {
            @Override
            public void onResponse(Call<SecurityAgency_modelAPI> call, Response<SecurityAgency_modelAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // The body's result list becomes agencyList; an empty list takes the no-data
                    // branch below.
                    agencyList = response.body().getResult();

                    // With zero records the list is hidden and the no_data TextView is shown; the
                    // catch covers getView() being null after the view is destroyed.
                    if(agencyList.size()==0){
                        try {
                            recyclerView.setVisibility(View.GONE);
                            TextView txt = getView().findViewById(R.id.no_data);
                            txt.setVisibility(View.VISIBLE);
                            txt.setText("لايوجد بيانات");
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }catch (Exception e){

                        }
                    }else {
                        // A fresh adapter is built over the returned list and attached in place of
                        // the initial empty one.
                        MyAdapter = new SecurityAgencyAdapter(agencyList);
                        recyclerView.setAdapter(MyAdapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());

                    }


  }

                else {

                    try {
                        // On 401 a toast is shown, LoginActivity is opened with CLEAR_TOP, and the
                        // host activity is finished.
                        if (response.code() == 401) {


                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            getActivity().finish();
                        } else {
                            // Any other error code hides the box and writes the same no-data
                            // message, without changing the text view's visibility.
                            box.hideAll();
                            TextView txt = getView().findViewById(R.id.no_data);
                            txt.setText("لايوجد بيانات");
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e){
                        // If the views are gone, the error path still removes the loading box.
                        box.hideAll();
                    }
                }



            }

            @Override
            public void onFailure(Call<SecurityAgency_modelAPI> call,final Throwable t) {
                try {
                    // The offline layout replaces loading; the surrounding catch drops a
                    // NullPointerException from missing views.
                    box.showInternetOffLayout();
                box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                // Retry shows the loading layout and issues the request again; each failure
                // registers a new listener.
                box.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box.showLoadingLayout();
                        SearchResult();
                    }
                });
                }catch (NullPointerException e){

                }
            }

        });
    }
}
