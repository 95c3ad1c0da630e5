/*
 * Fetches the court judgments for one identity number and lists them in a RecyclerView.
 * onCreateView reads the identity number from the host activity's intent and the token from the
 * "moi" preferences. It attaches an adapter over an empty list and shows a loading layout over the
 * list. The first time the tab becomes visible, SearchResult requests the path "judgments/"
 * followed by the identity number. Its callback attaches a new adapter and reveals the LL section
 * when results exist, shows a no-data text on an empty result or a non-401 error, sends a 401 to
 * login, and offers a retry after a network failure.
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

import ps.moi.services.Adapter.JudgmentsAdapter;
import ps.moi.services.Models.JudgmentsAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class tab12_Judgments extends Fragment {

    private RecyclerView recyclerView;
    boolean _areLecturesLoaded = false;
    /**
     * Empty until a successful response replaces it with the server's result list.
     */
    private List<JudgmentsAPI.ResultModel> judgmentList;
    View view;
    /**
     * Stays "" without extras and becomes null if the extras lack the "Idno" key, which affects
     * the request path built below.
     */
    String IDno="";
    JudgmentsAdapter MyAdapter;
    public Bundle extras;
    String Token="";
    /**
     * Switches the RecyclerView between the loading, offline and hidden states.
     */
    DynamicBox box;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load the judgments only once, the first time the tab becomes visible
        if(isVisibleToUser && !_areLecturesLoaded ) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Sets the global default font used by later inflation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view= inflater.inflate(R.layout.fragment_tab12_judgments, container, false);
        // The empty list lets the adapter be created before the response arrives.
        judgmentList = new ArrayList<>();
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
        box.showLoadingLayout();
        // This adapter takes the context as well as the list, unlike the security agency tab's
        // adapter.
        MyAdapter = new JudgmentsAdapter(getContext(),judgmentList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    public void SearchResult(){
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The identity number is part of the path: "123" gives "judgments/123", an empty IDno
        // gives "judgments/", and a null IDno gives "judgments/null".
        Call<JudgmentsAPI> call = apiService.judgments_courts(Token,"judgments/" +IDno);
        call.enqueue(new Callback<JudgmentsAPI>() {
            @Override
            public void onResponse(Call<JudgmentsAPI> call, Response<JudgmentsAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // The returned list replaces judgmentList; zero entries take the no-data
                    // branch.
                    judgmentList = response.body().getResult();

                    // With no judgments the list is hidden and the no_data TextView is shown; the
                    // catch covers getView() returning null after the view is destroyed.
                    if(judgmentList.size()==0){
                        try {
                            recyclerView.setVisibility(View.GONE);
                            TextView txt = getView().findViewById(R.id.no_data);
                            txt.setVisibility(View.VISIBLE);
                            txt.setText("لايوجد أحكام");
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }catch (Exception e){

                        }
                    }else {
                        // A new adapter over the returned list is attached, and the LL section,
                        // which holds the list, is made visible.
                        MyAdapter = new JudgmentsAdapter(getContext(),judgmentList);
                        recyclerView.setAdapter(MyAdapter);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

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
                            // Any other error code hides the box and writes the no-judgments text
                            // without changing its visibility.
                            box.hideAll();
                            TextView txt = getView().findViewById(R.id.no_data);
                            txt.setText("لايوجد أحكام");
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e){
                        // If the views are gone, the loading box is still removed.
                        box.hideAll();
                    }
                }

            }

            @Override
            public void onFailure(Call<JudgmentsAPI> call,final Throwable t) {
                try {
                    // The offline layout replaces loading; the catch drops a NullPointerException
                    // from missing views.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Retry shows the loading layout and repeats the request; each failure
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
