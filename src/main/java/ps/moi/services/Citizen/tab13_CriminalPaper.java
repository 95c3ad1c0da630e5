/*
 * Fetches the records for the ID number passed to the host activity and lists them in a
 * RecyclerView, from the relative path "Wanted/CriminalPaper/" plus that ID. onCreateView reads
 * the saved token and the ID, builds the list with an adapter over the shared issuesList, and
 * shows a loading layout. The request starts only when the tab first becomes visible, through
 * setUserVisibleHint calling SearchResult, which relies on the fields set in onCreateView. The
 * Retrofit callback refills issuesList on success, sends the user to LoginActivity on 401, and
 * shows the server's message for other codes. Network failures and parse errors end in a retryable
 * error layout.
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

import ps.moi.services.Adapter.CriminalPaperAdapter;
import ps.moi.services.Models.CitizenModel.CriminalPaperAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Callback;
import retrofit2.Response;

public class tab13_CriminalPaper extends Fragment {

    /**
     * Root view kept so the callback can reach the LL container after a successful load.
     */
    View view;

    CriminalPaperAdapter MyAdapter;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; the callback clears and refills this same instance
     * before notifying, so it must not be reassigned.
     */
    private List<CriminalPaperAPI.resultList> issuesList = new ArrayList<>();
    public Bundle extras;

    /**
     * Empty defaults: IDno stays empty when the activity intent has no extras, and Token is empty
     * when no "token" preference is saved.
     */
    String IDno = "", Token = "";
    DynamicBox box;


    /**
     * Makes visibility changes trigger SearchResult at most once; the flag is never reset here, so
     * later loads come only from the error layout's click.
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
        // fonts/Regular.ttf unless a view sets the fontPath attribute; this runs again on each
        // view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab13_criminal_paper, container, false);

        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if(extras != null) {
            // If the extras lack "Idno", getString yields null, and the path built in SearchResult
            // then ends in the text "null".
            IDno = extras.getString("Idno");
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);

        recyclerView = view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // The box overlays the RecyclerView; its loading layout stays until the callback hides it
        // or swaps in the error layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new CriminalPaperAdapter(issuesList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    public void SearchResult(){
        // A new service is built on each call, including every retry from the error layout.
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        String Wanted = "Wanted/CriminalPaper/";
        // The ID is appended to the relative path, e.g. IDno "123" gives
        // "Wanted/CriminalPaper/123"; the token travels as the first argument.
        retrofit2.Call<CriminalPaperAPI> call = apiService.CriminalPaper(Token,Wanted + IDno);
        call.enqueue(new Callback<CriminalPaperAPI>() {
            @Override
            public void onResponse(retrofit2.Call<CriminalPaperAPI> call, final Response<CriminalPaperAPI> response) {
                // A 2xx response hides the box, replaces the list contents in place and notifies
                // the adapter so rows redraw, then reveals the LL container.
                if (response.isSuccessful()) {
                    box.hideAll();
                    issuesList.clear();
                    CriminalPaperAPI apiResponse = response.body();
                    issuesList.addAll(apiResponse.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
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
                            box.hideAll();
                            // A non-401 error body is parsed as JSON and its "Message" field is
                            // shown. Any parse or IO error lands in the catch, which shows the
                            // error layout with its retry click.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView textView = getView().findViewById(R.id.no_data);
                            textView.setText(jObjError.getString("Message"));
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    }catch (Exception e){
                        // Reuses onFailure, so any exception in the error branch ends in the same
                        // retryable error layout as a network failure.
                        onFailure(call, e);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CriminalPaperAPI> call, Throwable t) {
                try {
                    // The error layout's click puts the loading layout back and calls SearchResult
                    // again, which enqueues a fresh call with a new callback.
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
