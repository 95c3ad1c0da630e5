/*
 * Shows a citizen's travel records in a list for the ID number the host activity was started with,
 * fetched from the e-citizen service the first time this tab becomes visible. onCreateView reads
 * the session token from preferences and the ID from the intent, attaches TravelAdapter to
 * travelList, and covers the list with a loading box. SearchResult then refills travelList in
 * place, reveals the header and name, and notifies the adapter. A 401 sends the user back to
 * login, other server errors show the returned message, and network failures show a tap-to-retry
 * screen.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONException;
import org.json.JSONObject;

import ps.moi.services.Adapter.TravelAdapter;
import ps.moi.services.Models.CitizenModel.CitizenTravelModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class tab5_travel extends Fragment {
    View view;
    CardView cv;
    Bundle extras;
    /**
     * Shared with TravelAdapter, so the callback clears and refills this same list rather than
     * replacing it, then calls notifyDataSetChanged.
     */
    List<CitizenTravelModelAPI.CitizenTravelModel> travelList = new ArrayList<>();
    RecyclerView recyclerView;
    TravelAdapter MyAdapter;
    /**
     * Stays empty until onCreateView reads the "Idno" extra; Bundle.getString returns null if the
     * extra is absent.
     */
    String IDno = "";
    String Token = "";
    String Permissions = "";
    TextView name_search;
    /**
     * Set once the first request has been started, so later visibility changes such as swiping
     * back to this tab do not fetch again; after that only the retry screen reloads.
     */
    boolean _areLecturesLoaded = false;
    DynamicBox box;

    /**
     * Loads lazily: the pager calls this whenever the tab gains or loses visibility, and only the
     * first call with true starts a request.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the process-wide ViewPump configuration with the default font; every tab
        // repeats this when its view is created, so all later inflation uses this font setting.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab5_travel, container, false);
        cv = (CardView) view.findViewById(R.id.cv);
        name_search = (TextView) view.findViewById(R.id.name_search);

        // Token and permissions come from the app's "moi" preferences, and a missing key yields an
        // empty string.
        SharedPreferences game_settings = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = game_settings.getString("Permissions", "");
        Token = game_settings.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        //Create Linear Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv4);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // The DynamicBox overlays the RecyclerView with a loading state that stays until a
        // response or failure callback changes it.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new TravelAdapter(travelList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * Builds a client for the e-citizen base URL and sends the token, the "Travel" name, a form
     * content type and the ID number; the call runs asynchronously and its callbacks update this
     * fragment's views.
     */
    public void SearchResult() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CitizenTravelModelAPI> result = apiInterface.Travel(Token, "Travel",
                "application/x-www-form-urlencoded", IDno);
        result.enqueue(new Callback<CitizenTravelModelAPI>() {
            @Override
            public void onResponse(@NonNull Call<CitizenTravelModelAPI> call, @NonNull retrofit2.Response<CitizenTravelModelAPI> response) {
                // On success the body's data replaces the list contents and the hidden LL
                // container becomes visible above the rows.
                if (response.isSuccessful()) {
                    box.hideAll();
                    travelList.clear();
                    CitizenTravelModelAPI ms = response.body();
                    travelList.addAll(ms.getData());
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    // The name is the one tab1 stored in this card's intent when its details
                    // arrived.
                    Bundle nameExtras = getActivity() != null ? getActivity().getIntent().getExtras() : null;
                    if (nameExtras != null) {
                        name_search.setText(nameExtras.getString("Name", ""));
                    }
                    MyAdapter.notifyDataSetChanged();
                } else {
                    // A NullPointerException in this branch is swallowed with no UI change. JSON
                    // or read failures show the box's exception layout.
                    try {
                        // An expired session (HTTP 401) shows a long toast, opens LoginActivity
                        // with CLEAR_TOP and finishes the host activity.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            JSONObject jObjError = null;
                            // The error body can be read only once; its JSON "Message" field is
                            // shown in the no_data text in place of the list.
                            jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                        }
                    } catch (NullPointerException ex) {
                    } catch (JSONException | IOException e) {
                        box.showExceptionLayout();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CitizenTravelModelAPI> call, @NonNull Throwable t) {
                try {
                    // A network failure replaces the loading box with an offline screen; tapping
                    // it shows the spinner again and repeats the whole request, and a new failure
                    // sets up the same screen again.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(v -> {
                        box.showLoadingLayout();
                        SearchResult();
                    });
                } catch (NullPointerException ignored) {

                }
            }
        });
    }
}
