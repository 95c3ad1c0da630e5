/*
 * Shows one prisoner's closed cases in a list. onCreateView reads the session token from the "moi"
 * preferences and the prisoner ID from the host activity's intent, fixes IsActive at "1", and sets
 * up the list under a DynamicBox loading cover. setUserVisibleHint then starts SearchResult the
 * first time the page becomes visible. SearchResult posts to the e-citizen server, and its reply
 * does one of four things: it fills the list, sends an expired session to LoginActivity, prints
 * the server's error message, or shows a layout whose tap calls SearchResult again.
 */
package ps.moi.services.Prisons.Fragments;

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

import ps.moi.services.Adapter.PrisonerIssuesAdapter;
import ps.moi.services.Models.PrisonsModel.Item_Prisoner_Issues_list;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The closed cases tab of Prisons.DetailsPrisonResult: the prisoner's cases from the prisons server's
 * "prisonerIssues" with IsActive 1, loaded the first time the page becomes visible.
 */
public class tab3_DataIssues extends Fragment {
    View view ;
    DynamicBox box;
    PrisonerIssuesAdapter MyAdapter;
    private final List<Item_Prisoner_Issues_list.Item_search_prisons> list = new ArrayList<>();
    /**
     * Both stay empty when the intent has no extras, and the request is then sent with empty
     * values.
     */
    String IDno="",IsActive="";

    public Bundle extras;

    String Token="",Permissions="";

    /**
     * Set when the first load starts, so later visibility changes of this page do not fetch again;
     * the retry layouts call SearchResult directly and ignore it.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        // SearchResult reads Token, IDno, box and MyAdapter, which onCreateView sets, so this load
        // depends on the view having been created before the page is shown.
        if (visible && !_areLecturesLoaded) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the global ViewPump to the Calligraphy interceptor with fonts/Regular.ttf as the
        // default font, again on each view creation, before inflating.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        view = inflater.inflate(R.layout.fragment_tab2_prisoner_issues, container, false);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");

        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno=extras.getString("PrisinorIdNum");
            IsActive="1";
        }
        TextView hide = (TextView)view.findViewById(R.id.label);
        // The layout's label gets this tab's closed cases heading.
        hide.setText("القضايا المغلقة");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        //load RV
        RecyclerView RV = (RecyclerView) view.findViewById(R.id.rv5);
        RV.setItemAnimator(new DefaultItemAnimator());
        RV.setLayoutManager(mLayoutManager);
        // The DynamicBox covers the list with a loading layout until a reply hides it or replaces
        // it with an error layout.
        box = new DynamicBox(getContext(), RV);
        box.showLoadingLayout();
        MyAdapter = new PrisonerIssuesAdapter(list);
        RV.setAdapter(MyAdapter);
        RV.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Token goes first, then the action name "prisonerIssues", the form content type, the
        // prisoner ID and the active flag.
        Call<Item_Prisoner_Issues_list> call = apiService.prisonerIssues(Token,"prisonerIssues", "application/x-www-form-urlencoded", IDno, IsActive);
        call.enqueue(new Callback<Item_Prisoner_Issues_list>() {
            @Override
            public void onResponse(Call<Item_Prisoner_Issues_list> call, Response<Item_Prisoner_Issues_list> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Cleared before adding, so a retry or a repeated reply replaces the rows
                    // rather than appending them.
                    list.clear();
                    Item_Prisoner_Issues_list userList = response.body();
                    // The adapter was built over this same list object, so the rows are refilled
                    // in place and notifyDataSetChanged redraws them.
                    list.addAll(userList.getResult_list().getItems());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // A 401 ends the session: a toast, LoginActivity opened with CLEAR_TOP,
                        // and the host activity finished.
                        if (response.code()==401){
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            // Any other status must carry a JSON body with a "Message" key; a
                            // non-JSON body or a missing key throws and falls to the retry layout
                            // below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView TV = (TextView) getView().findViewById(R.id.no_data);
                            TV.setText(jObjError.getString("Message"));
                            TV.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // A tap shows the loading layout again and reruns the whole request.
                        box.showExceptionLayout();
                        box.setClickListener(view -> {
                            box.showLoadingLayout();
                            SearchResult();
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_Prisoner_Issues_list> call, Throwable t) {
                try {
                    // A network failure shows the offline layout, and a tap retries; a
                    // NullPointerException here is swallowed.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(view -> {
                        box.showLoadingLayout();
                        SearchResult();
                    });
                }catch (NullPointerException e){}
            }

        });
    }
}
