/*
 * Fetches a prisoner's issues list from a remote service the first time this fragment becomes
 * visible, and shows the items in a vertical RecyclerView. onCreateView reads the session token
 * from the "moi" shared preferences and the prisoner ID from the hosting activity's intent extras.
 * It then builds the list, the adapter and a DynamicBox loading overlay. setUserVisibleHint starts
 * SearchResult once. SearchResult's asynchronous callback refills the shared list and notifies the
 * adapter on success, sends the user to login on a 401, shows the server's message for other error
 * codes, or offers a retry overlay on failure. The callback uses box, MyAdapter and view, which
 * onCreateView sets.
 */
package ps.moi.services.PrisonPolice.Fragments;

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

public class tab3_DataIssues extends Fragment {

    /**
     * Root view inflated in onCreateView; the success branch of the callback finds the LL
     * container through it.
     */
    View view;
    /**
     * Overlay wrapped around the RecyclerView; the callback switches it between loading, hidden,
     * exception and internet-off layouts.
     */
    DynamicBox box;

    public Bundle extras;
    private RecyclerView recyclerView;
    /**
     * The same list object given to the adapter; SearchResult refills this object in place rather
     * than replacing it, so later notifications still reach the adapter.
     */
    private List<Item_Prisoner_Issues_list.Item_search_prisons> list = new ArrayList<>();
    PrisonerIssuesAdapter MyAdapter;
    /**
     * Request parameters for SearchResult; they stay empty strings when the activity was started
     * without extras.
     */
    String IDno = "";
    String IsActive = "";

    String Token = "";
    String Permissions = "";
    /**
     * Guards the automatic load so it happens at most once per fragment instance; the retry
     * buttons call SearchResult directly and bypass it.
     */
    boolean _areLecturesLoaded = false;

    /**
     * Called as the ViewPager pages; only the first call with isVisibleToUser true starts a load,
     * and the flag is set right after the request is enqueued.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();

            _areLecturesLoaded = true;
        }
    }

    public tab3_DataIssues() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configures the global ViewPump with Calligraphy's default font; it runs again each time
        // this view is created and replaces the previous configuration.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        view = inflater.inflate(R.layout.fragment_tab2_prisoner_issues, container, false);


        // Token and Permissions fall back to empty strings when the keys are missing.
        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");

        extras = getActivity().getIntent().getExtras();


        if (extras != null) {
            // getString returns null when the key is absent, so IDno can end up null even though
            // it starts as "".
            IDno = extras.getString("PrisinorIdNum");
            IsActive = "1";
        }

        ((TextView)view.findViewById(R.id.label)).setText("القضايا المغلقة");

        // The cast holds because the manager was just created as a LinearLayoutManager.
        RecyclerView.LayoutManager mLayoutmanager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutmanager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutmanager);
        // Starts in the loading layout and stays there until the callback hides it or swaps in an
        // error layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        MyAdapter = new PrisonerIssuesAdapter(list);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    /**
     * Builds a new client for Config.BASIC_URL_NewECitizen on every call, including retries. It
     * sends the token, endpoint path, form content type, IDno and IsActive. enqueue returns at
     * once, and Retrofit on Android delivers the callback on the main thread.
     */
    public void SearchResult() {
        ApiInterface playlistService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<Item_Prisoner_Issues_list> playlist = playlistService.prisonerIssues(Token, "police/prisonerIssues",
                "application/x-www-form-urlencoded", IDno,IsActive);
        playlist.enqueue(new Callback<Item_Prisoner_Issues_list>() {
            @Override
            public void onResponse(Call<Item_Prisoner_Issues_list> call, Response<Item_Prisoner_Issues_list> response) {


                if (response.isSuccessful()) {
                    box.hideAll();
                    // Clearing before addAll keeps a retry or repeated load from duplicating rows.
                    list.clear();
                    Item_Prisoner_Issues_list item = response.body();

                        list.addAll(item.getResult_list().getItems());
                        MyAdapter.notifyDataSetChanged();
                        view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                } else {
                    try {
                        // A 401 is treated as an expired session: a toast, then the login screen
                        // with CLEAR_TOP, then the host activity is finished.
                        if (response.code() == 401) {

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clears the activities above the login screen
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // For other codes the error body must be JSON with a "Message" field.
                            // If reading or parsing fails, or the field is missing, the exception
                            // falls into the catch below.
                            box.hideAll();
                            /* Response error */
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // Any exception while handling the error shows the exception layout, whose
                        // click shows loading and repeats the request.
                        box.showExceptionLayout();
                        box.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                box.showLoadingLayout();
                                SearchResult();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_Prisoner_Issues_list> call, Throwable t) {
                // Transport failures (no connection, timeout) show the internet-off layout with
                // the same retry. A NullPointerException here is swallowed, which leaves the
                // screen unchanged.
                try {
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
