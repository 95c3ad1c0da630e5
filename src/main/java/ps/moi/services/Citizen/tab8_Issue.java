/*
 * Shows a list of issues for the ID passed in the host activity's intent, fetched the first time
 * the fragment is reported visible. onCreateView reads the session token from the "moi"
 * preferences and the ID from the intent, attaches an IssuesAdapter over issuesList and puts the
 * RecyclerView under a DynamicBox loading layout. setUserVisibleHint then calls SearchResult,
 * whose callback fills issuesList in place on success and sends the user to LoginActivity on 401.
 * For other error codes it shows the server's message in no_data, and when the call fails it
 * switches the box to its offline layout with a retry.
 */
package ps.moi.services.Citizen;

import static android.content.Context.MODE_PRIVATE;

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

import ps.moi.services.Adapter.IssuesAdapter;
import ps.moi.services.Models.CitizenModel.CitizenIssueAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab8_Issue extends Fragment {
    View view;
    /**
     * MyAdapter is constructed with this list, and SearchResult refills it in place with clear and
     * addAll before notifying MyAdapter.
     */
    private List<CitizenIssueAPI.CitizenIssue> issuesList = new ArrayList<>();

    IssuesAdapter MyAdapter;
    private RecyclerView recyclerView;
    DynamicBox box;

    String IDno = "";
    String Token = "";
    public Bundle extras;
    /**
     * Set once the first load has been started, so later visibility changes do not repeat the
     * request; after that, in this class, only the DynamicBox retry click calls SearchResult
     * again.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ViewPump.init replaces the app-wide ViewPump configuration, adding a Calligraphy
        // interceptor that defaults fonts to fonts/Regular.ttf, and it runs again on every
        // onCreateView.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab8_issue, container, false);
        SharedPreferences pref1 = getActivity().getSharedPreferences("moi", MODE_PRIVATE);
        // An absent token yields an empty string, which is still sent as the first argument of the
        // request.
        Token = pref1.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // IDno stays the empty string when the activity was started without extras.
            IDno = extras.getString("Idno");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The DynamicBox wraps recyclerView and stays on its loading layout until the callback
        // calls hideAll or shows another layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        MyAdapter = new IssuesAdapter(issuesList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }



    public void SearchResult() {
        // The arguments go to ApiInterface.Issues in order: the token, the fixed value "Issues", a
        // form-urlencoded content type and IDno, against the BASIC_URL_NewECitizen base URL.
        Call<CitizenIssueAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                .create(ApiInterface.class)
                .Issues(
                        Token,
                        "Issues",
                        "application/x-www-form-urlencoded",
                        IDno
                );
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback on
        // the main thread, so the views are updated directly.
        call.enqueue(new Callback<CitizenIssueAPI>() {
            @Override
            public void onResponse(Call<CitizenIssueAPI> call, Response<CitizenIssueAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    issuesList.clear();
                    CitizenIssueAPI resp = response.body();
                    issuesList.addAll(resp.getResult());
                    MyAdapter.notifyDataSetChanged();
                    // The LL view is revealed only after a successful response.
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // HTTP 401 is treated as an expired session: a message is shown,
                        // LoginActivity is started with CLEAR_TOP, and the host activity is
                        // finished.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            // Other error codes show the server's "Message" field in no_data. A
                            // body that cannot be parsed, or has no such field, ends in the catch,
                            // which shows the box's exception layout.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e1) {
                        // Any exception thrown in the 401 path or while filling no_data also ends
                        // here.
                        box.showExceptionLayout();
                    }
                }
            }

            @Override
            public void onFailure(Call<CitizenIssueAPI> call, Throwable t) {
                try {
                    // With no response at all, the offline layout with two fixed texts is shown; a
                    // NullPointerException raised here is swallowed and leaves the screen
                    // unchanged.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry goes back to the loading layout and sends the same request
                            // with the current Token and IDno.
                            box.showLoadingLayout();
                            SearchResult();
                        }
                    });
                } catch (NullPointerException ex) {
                }
            }
        });
    }

}
