/*
 * Fetches the records for the ID number passed to the host activity from the relative path
 * "Wanted/CrimicalRecord/" plus that ID and lists them in a RecyclerView. onCreateView reads the
 * saved token and the ID, caches the no_data TextView, builds the list over the shared issuesList
 * and shows a loading layout. The first time the tab becomes visible, setUserVisibleHint calls
 * SearchResult. The callback fills the list or writes a no-data text when it comes back empty, and
 * sends the user to LoginActivity on 401. For other codes it shows the server's message or a
 * general text, and only a network failure offers a retry click.
 */
package ps.moi.services.Citizen;

import android.content.Context;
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

import org.json.JSONObject;

import ps.moi.services.Adapter.CriminalPoliceAdapter;
import ps.moi.services.Models.CitizenModel.CriminalRecordAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Callback;
import retrofit2.Response;

public class tab14_CriminalRecordPolice extends Fragment {

    View view;

    CriminalPoliceAdapter MyAdapter;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<CriminalRecordAPI.resultList> issuesList = new ArrayList<>();
    public Bundle extras;

    /**
     * Empty defaults: IDno stays empty without intent extras, and Token is empty when no "token"
     * preference is saved.
     */
    String IDno = "", Token = "";
    DynamicBox box;
    /**
     * Cached no_data TextView that takes the empty-result text, server error messages and the
     * fallback text; inside onFailure the Throwable parameter named t hides this field.
     */
    TextView t;


    /**
     * Lets visibility changes start SearchResult only once; retries come only from the error
     * layout's click.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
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

        view = inflater.inflate(R.layout.fragment_tab14_criminal_police, container, false);
        t = view.findViewById(R.id.no_data);

        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if(extras != null) {
            // With no "Idno" extra, getString yields null and the request path ends in the text
            // "null".
            IDno = extras.getString("Idno");
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);

        recyclerView = view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // The box covers the RecyclerView with a loading layout until the callback hides it or
        // replaces it with the error layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new CriminalPoliceAdapter(issuesList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    public void SearchResult(){
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        String Wanted = "Wanted/CrimicalRecord/";
        // The ID is appended to the relative path, e.g. IDno "123" gives
        // "Wanted/CrimicalRecord/123", with the token as the first argument.
        retrofit2.Call<CriminalRecordAPI> call = apiService.CrimicalRecord(Token, Wanted + IDno);
        call.enqueue(new Callback<CriminalRecordAPI>() {
            @Override
            public void onResponse(retrofit2.Call<CriminalRecordAPI> call, final Response<CriminalRecordAPI> response) {
                // A 2xx response hides the box, replaces the list contents and notifies the
                // adapter before the LL container is shown.
                if (response.isSuccessful()) {
                    box.hideAll();
                    issuesList.clear();
                    CriminalRecordAPI apiResponse = response.body();
                    issuesList.addAll(apiResponse.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    // An empty result still shows the LL container, but the cached TextView then
                    // carries the no-data text.
                    if (issuesList.size() == 0){
                        t.setText("لايوجد بيانات");
                    }
                } else {
                    try {
                        // An expired session shows a long toast, opens LoginActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP and finishes the host activity.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent goHome = new Intent( getActivity(), LoginActivity.class);
                            goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(goHome);
                            getActivity().finish();
                        } else {
                            // For other error codes the list container is hidden so only the
                            // message text remains.
                            view.findViewById(R.id.LL).setVisibility(View.GONE);
                            box.hideAll();
                            // The error body must be JSON with a "Message" key. Anything else
                            // falls into the catch, which hides the box and shows a general text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            t.setText(jObjError.getString("Message"));
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e){
                        // Unlike onFailure, this path hides the box and sets a fixed text with no
                        // retry click, so the user must leave and return for a new request.
                        box.hideAll();
                        t.setText("تعذر إحضار البيانات");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CriminalRecordAPI> call, Throwable t) {
                try {
                    // The internet-off layout's click brings back the loading layout and calls
                    // SearchResult again with a new call.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box.showLoadingLayout();
                            SearchResult();
                        }
                    });
                } catch (NullPointerException e) {

                }
            }
        });

    }
}
