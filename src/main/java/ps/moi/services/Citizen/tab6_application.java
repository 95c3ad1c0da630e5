/*
 * Lists a citizen's applications for the ID number passed to the host activity, loading them from
 * the e-citizen service only when the tab first becomes visible. onCreateView gathers the token
 * and ID, binds ApplicationAdapter to applicationList and shows a loading box over the list.
 * SearchResult's callback either refills applicationList and reveals the LL container, or handles
 * errors: a 401 returns the user to login, other codes show the server's "Message" text recolored,
 * and connection failures offer a retry screen that calls SearchResult again.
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

import ps.moi.services.Adapter.ApplicationAdapter;
import ps.moi.services.Models.CitizenModel.CitizenApplicationAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class tab6_application extends Fragment {
    /**
     * Same list object the adapter holds; results are added into it in place and the adapter is
     * notified, never swapped for a new list.
     */
    private List<CitizenApplicationAPI.CitizenApplication> applicationList = new ArrayList<>();
    private RecyclerView recyclerView;
    ApplicationAdapter MyAdapter;
    View view;
    public Bundle extras;
    String IDno = "", Permissions = "";
    String Token = "";

    /**
     * Guards the one automatic load per fragment instance; it flips to true right after the first
     * request is sent.
     */
    boolean _areLecturesLoaded = false;
    DynamicBox box;

    /**
     * The pager reports visibility here, and the request runs only the first time the tab is
     * shown.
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
        // Sets the global ViewPump font interceptor again whenever this view is created, keeping
        // the default font for everything inflated afterwards.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab6_application, container, false);
        // Reads the session token and permissions from the "moi" preferences, defaulting to empty
        // strings when they were never stored.
        SharedPreferences game_settings = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = game_settings.getString("Permissions", "");
        Token = game_settings.getString("token", "");

        // The ID comes from the activity's intent, not from this fragment's arguments, so every
        // tab in the same activity uses the same ID.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        //Create Linear Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // Wraps the RecyclerView so the loading spinner shows until the request finishes, and the
        // same box later shows the error or offline layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new ApplicationAdapter(applicationList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * Sends the token, the "Application" name, a form content type and the ID through Retrofit
     * asynchronously; it is also the retry action of the offline screen.
     */
    public void SearchResult() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CitizenApplicationAPI> result = apiInterface.Application(Token, "Application",
                "application/x-www-form-urlencoded", IDno);
        result.enqueue(new Callback<CitizenApplicationAPI>() {
            @Override
            public void onResponse(@NonNull Call<CitizenApplicationAPI> call, @NonNull retrofit2.Response<CitizenApplicationAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    applicationList.clear();
                    CitizenApplicationAPI ms = response.body();
                    // The body's result entries become the whole list, because the previous rows
                    // were cleared just before.
                    applicationList.addAll(ms.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                } else {
                    // Any exception in this branch, including a missing or non-JSON error body,
                    // shows the box's exception layout so the spinner does not stay on screen.
                    try {
                        // HTTP 401 means the session has ended: a long toast is shown,
                        // LoginActivity opens with CLEAR_TOP and the host activity is finished.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(),
                                    "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",
                                    Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            JSONObject jObjError = null;
                            // The error body is consumed once here and parsed as JSON, and its
                            // "Message" string replaces the list as the no_data text.
                            jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            // Colors the message with the theme's colorPrimaryDark through the
                            // Resources getColor call.
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        box.showExceptionLayout();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CitizenApplicationAPI> call, @NonNull Throwable t) {
                try {
                    // On a connection failure the box switches to its offline layout with a title
                    // and message, and a tap shows loading again and reruns SearchResult.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            box.showLoadingLayout();
                            SearchResult();
                        }
                    });

                } catch (NullPointerException ignored) {

                }

            }
        });
    }
}
