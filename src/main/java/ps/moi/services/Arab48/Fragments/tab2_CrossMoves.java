/*
 * Shows a vertical list of crossing-movement records for one ID number, which is read from the
 * host activity's intent extras. The list is fetched from the server the first time the tab
 * becomes visible. onCreateView reads the token from the "moi" preferences, builds the
 * RecyclerView around the shared list and shows a loading box. SearchResult uses that box, adapter
 * and view, so it depends on onCreateView having run first. A success refills the list, a 401
 * sends the user to login, other errors show the server's "Message", and a network failure shows
 * an offline layout whose tap retries the request.
 */
package ps.moi.services.Arab48.Fragments;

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

import ps.moi.services.Adapter.CrossMovesAdapter;
import ps.moi.services.Models.ECitizen48.CrossMovesECitizen48Response;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_CrossMoves extends Fragment {
    /**
     * Final and handed to the adapter once, so each response refills this same instance rather
     * than replacing it, and the adapter picks up the new rows after notifyDataSetChanged.
     */
    private final List<CrossMovesECitizen48Response.ResultItem> list = new ArrayList<>();
    CrossMovesAdapter MyAdapter;
    String IDno = "";
    String Token = "";
    DynamicBox box;
    View view;
    public Bundle extras;
    String Permissions = "";
    /**
     * Once set, it stays true for the fragment's life, so swiping back to the tab never refetches;
     * after a failure, only the offline layout's click listener starts a new request.
     */
    boolean _areLecturesLoaded = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Load the data only the first time the tab becomes visible
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the default font for inflated views, and runs again on every onCreateView call.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());


        view = inflater.inflate(R.layout.fragment_tab2_prisoner_issues, container, false);
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sp.getString("Permissions", "");
        Token = sp.getString("token", "");


        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // IDno stays "" when there are no extras at all; when there are extras but no "IdNum"
            // key, Bundle.getString gives null.
            IDno = extras.getString("IdNum");

        }

        TextView textView = (TextView) view.findViewById(R.id.label);
        textView.setText("حركات المعبر");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        box = new DynamicBox(getContext(), recyclerView);
        // The loading layout stays up until a response or a failure replaces it.
        box.showLoadingLayout();
        MyAdapter = new CrossMovesAdapter(list);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;

    }

    public void SearchResult() {
        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // The token, the endpoint path, the form content type and IDno are passed to the interface
        // method in that order; the call runs asynchronously and its callbacks arrive on the main
        // thread.
        Call<CrossMovesECitizen48Response> call = apiService.CrossMovesECitizen48(Token, "MobileApp/ECitizen48/CrossMoves", "application/x-www-form-urlencoded", IDno);
        call.enqueue( new Callback<CrossMovesECitizen48Response>() {
            @Override
            public void onResponse(Call<CrossMovesECitizen48Response> call, Response<CrossMovesECitizen48Response> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Clearing before addAll means the rows are replaced, so a retry after an
                    // earlier success does not duplicate them.
                    list.clear();
                    CrossMovesECitizen48Response resource = response.body();
                    list.addAll(resource.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // A 401 is treated as an expired session: the login screen opens with
                        // CLEAR_TOP and the host activity finishes.
                        if (response.code() == 401) {

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            // The error body is expected to be a JSON object with a "Message" key;
                            // a parse failure or a missing key falls to the catch, which only
                            // hides the box and leaves the no-data text unchanged.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            TextView textView = (TextView) getView().findViewById(R.id.no_data);
                            textView.setText(obj.getString("Message"));
                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {

                        box.hideAll();
                    }
                }
            }

            @Override
            public void onFailure(Call<CrossMovesECitizen48Response> call, Throwable t) {
                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // The retry shows the loading layout again and calls SearchResult, which
                    // enqueues a fresh call with the same token and IDno.
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box.showLoadingLayout();
                            SearchResult();
                        }
                    });
                } catch (NullPointerException v) {

                }

            }
        });
    }

}
