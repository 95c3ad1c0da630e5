/*
 * Fetches the citizen's medical reports from the remote service and shows them in a vertical list.
 * onCreateView sets up fonts, reads the token and the Idno extra, builds the list bound to
 * list_items and shows a loading layout, but starts no request. The first load is started by
 * setUserVisibleHint the first time the tab is reported visible. A flag keeps that load from
 * repeating. SearchResult's callback refills the shared list on success, sends the user to login
 * on 401, shows the server message on other errors, and offers a retry on network failure.
 */
package ps.moi.services.Citizen.Medical;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import ps.moi.services.Adapter.MedicalReportsAdapter;
import ps.moi.services.Models.Medical.ReportsResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_Reports extends Fragment {
    private RecyclerView recyclerView;
    View view;
    /**
     * The adapter keeps this exact list, so it is always cleared and refilled in place and never
     * reassigned.
     */
    private List<ReportsResponse.ResultItem> list_items = new ArrayList<>();
    MedicalReportsAdapter MyAdapter;
    /**
     * IDno stays empty when the host intent carries no extras, and Token stays empty when no token
     * is saved; SearchResult sends whatever these hold when it runs.
     */
    String IDno = "", Token = "";
    /**
     * t is the no_data view that shows the empty-list text, the server's Message or the general
     * failure text.
     */
    TextView t;
    public Bundle extras;
    DynamicBox box;
    /**
     * Set after the first visibility-triggered load, so switching back to this tab does not fetch
     * again. Only the offline retry can refetch.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load runs only when the tab becomes visible and has not loaded before. For example,
        // a visible, visible, hidden sequence produces a single SearchResult call.
        if (isVisibleToUser && !_areLecturesLoaded) {
            // Fetch the data here.
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the ViewPump font interceptor before inflation so this tab's views default to
        // fonts/Regular.ttf.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab_list, container, false);
        t = (TextView) view.findViewById(R.id.no_data);

        // The token is saved under "token" in the "moi" preferences and is sent with IDno in every
        // MedicalReport request.
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        extras = this.getActivity().getIntent().getExtras();
        if (extras != null)
            IDno = extras.getString("Idno");

        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView icon = (ImageView) view.findViewById(R.id.logo_img);
        title.setText("تقارير طبية");
        icon.setBackgroundResource(R.drawable.medical_history);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The box swaps the recycler view for loading or offline layouts; the loading layout set
        // here stays until a callback hides it.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        MyAdapter = new MedicalReportsAdapter(list_items);
        // Unlike onCreateView in tab1_Referrals, no fetch starts here; the list stays on the
        // loading layout until setUserVisibleHint calls SearchResult.
        recyclerView.setAdapter(MyAdapter);

        return view;
    }

    public void SearchResult() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ReportsResponse> call = apiService.MedicalReport(Token, IDno);
        call.enqueue(new Callback<ReportsResponse>() {
            @Override
            public void onResponse(Call<ReportsResponse> call, Response<ReportsResponse> response) {
                // For a 2xx response the result list replaces the old items and LL is shown; when
                // the result is empty, t shows the no-data text.
                if (response.isSuccessful()) {
                    box.hideAll();
                    list_items.clear();
                    ReportsResponse data_summary = response.body();
                    list_items.addAll(data_summary.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    if (list_items.size() == 0)
                        t.setText("لايوجد بيانات");
                } else {
                    try {
                        // A 401 means the session ended: a toast is shown, LoginActivity opens
                        // with CLEAR_TOP and the host activity finishes; the return skips parsing
                        // the error body.
                        if (response.code() == (401)) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                            return;
                        }
                        // For other error codes LL and the box are hidden, leaving only t visible
                        // for the message.
                        view.findViewById(R.id.LL).setVisibility(View.GONE);
                        box.hideAll();
                        // The error body is expected to be JSON with "Message". If it is
                        // unreadable or lacks the key, the catch hides the box and shows a
                        // general message in t.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        t.setText(jObjError.getString("Message"));
                        // Only the server-message path recolors t; the fallback text in the catch
                        // keeps its current color.
                        t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } catch (Exception e) {
                        box.hideAll();
                        t.setText("تعذر إحضار البيانات");
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportsResponse> call, Throwable t) {
                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry shows loading again and resends the same request with the
                            // same Token and IDno; it does not depend on the _areLecturesLoaded
                            // flag.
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
