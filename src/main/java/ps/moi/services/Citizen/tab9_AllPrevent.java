/*
 * Lists the prevent records returned for the ID in the host activity's intent, fetched the first
 * time the fragment is reported visible. onCreateView reads the token and ID, attaches a
 * PreventAdapter over an empty preventList and puts the RecyclerView under a DynamicBox loading
 * layout. SearchResult posts the request. On success it either hides the list and shows a fixed
 * no-data text when the result is empty, or attaches a fresh adapter over the returned list. A 401
 * sends the user to LoginActivity, other error codes show the same no-data text, and a failed call
 * shows the box's offline layout with a retry.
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

import ps.moi.services.Adapter.PreventAdapter;
import ps.moi.services.Models.CitizenModel.Prevent_modelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab9_AllPrevent extends Fragment {
    View view;
    /**
     * Assigned twice: an empty list in onCreateView for the first adapter, then replaced by the
     * response's list on each successful load.
     */
    private List<Prevent_modelAPI.Prevent> preventList;

    PreventAdapter MyAdapter;
    private RecyclerView recyclerView;
    DynamicBox box;

    String IDno = "";
    String Token = "";
    public Bundle extras;
    /**
     * Turned on once the first load has been started, so later visibility changes do not repeat
     * the request.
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
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab9, container, false);
        // Created here rather than at the field, so each new view starts with an empty list for
        // the placeholder adapter.
        preventList = new ArrayList<>();
        SharedPreferences pref1 = getActivity().getSharedPreferences("moi", MODE_PRIVATE);
        Token = pref1.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // IDno stays the empty string when there are no extras.
            IDno = extras.getString("Idno");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv8);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The DynamicBox overlays recyclerView and stays on its loading layout until the callback
        // hides it or swaps in another layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        // This first adapter only covers the empty list until a non-empty response arrives.
        MyAdapter = new PreventAdapter(preventList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    public void SearchResult() {
        // The arguments go to ApiInterface.Prevent in order: the token, the fixed value
        // "AllPrevent", a form-urlencoded content type and IDno.
        Call<Prevent_modelAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                .create(ApiInterface.class)
                .Prevent(
                        Token,
                        "AllPrevent",
                        "application/x-www-form-urlencoded",
                        IDno
                );
        call.enqueue(new Callback<Prevent_modelAPI>() {
            @Override
            public void onResponse(Call<Prevent_modelAPI> call, Response<Prevent_modelAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // The response's list replaces preventList outright. Nothing is copied into the
                    // list the current adapter holds.
                    preventList = response.body().getResult();
                    // An empty result hides the RecyclerView and shows the fixed no-data text. An
                    // exception while doing so is swallowed, for example when getView returns null
                    // after the view was destroyed.
                    if (preventList.size() == 0) {
                        try {
                            recyclerView.setVisibility(View.GONE);
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText("لايوجد منع");
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        } catch (Exception e1) {
                        }
                    } else {
                        // A new adapter is attached because preventList now refers to a different
                        // list from the one the old adapter holds.
                        MyAdapter = new PreventAdapter(preventList);
                        recyclerView.setAdapter(MyAdapter);
                        // The LL view is revealed only when at least one record came back.
                        view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    }
                } else {
                    try {
                        // A 401 means the session ended: a message is shown, LoginActivity starts
                        // with CLEAR_TOP and the host activity finishes.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            getActivity().finish();
                        } else {
                            // Other error codes do not read the error body; they reuse the same
                            // no-data text as an empty result.
                            box.hideAll();
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText("لايوجد منع");
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e1) {
                        // If anything in the error handling throws, the box is just hidden and no
                        // message is set.
                        box.hideAll();
                    }
                }
            }

            @Override
            public void onFailure(Call<Prevent_modelAPI> call, Throwable t) {
                try {
                    // With no response at all, the offline layout with two fixed texts is shown; a
                    // NullPointerException here is ignored.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry shows the loading layout and sends the same request again.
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
