/*
 * Lists a citizen's work records for the ID number the host activity received, requesting them
 * from the e-citizen service the first time this tab is shown. onCreateView reads the token and
 * ID, binds WorkNewAdapter to jobList and shows a loading box. SearchResult puts the ID into the
 * request path, and its callback refills jobList and reveals the LL container, or handles a 401 by
 * returning to login, shows other error messages in the no_data text, and turns connection
 * failures into a retry screen.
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

import ps.moi.services.Adapter.WorkNewAdapter;
import ps.moi.services.Models.Work.NewWorkModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class tab7_WorkNew extends Fragment {
    private List<NewWorkModel.ResultMode> jobList = new ArrayList<>();
    private RecyclerView recyclerView;
    WorkNewAdapter MyAdapter;
    View view;
    Bundle extras;

    /**
     * Filled from the "Idno" intent extra and appended to the request path, so it must be set
     * before SearchResult runs.
     */
    String IDno = "";
    /**
     * Only the token is read from preferences here; this tab does not keep the permissions value.
     */
    String Token = "";

    /**
     * Ensures the list loads automatically once per fragment instance; it becomes true right after
     * the first request is sent.
     */
    boolean _areLecturesLoaded = false;
    DynamicBox box;
     /**
      * Called by the pager as the tab's visibility changes, and it triggers the fetch only on the
      * first visible call.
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
        // Reinstalls the process-wide ViewPump font setup on each view creation, so views inflated
        // afterwards get the default font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        view = inflater.inflate(R.layout.fragment_tab7_1, container, false);
        SharedPreferences game_settings = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = game_settings.getString("token", "");

        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        //Create Linear Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The DynamicBox covers the list with a spinner until the response or failure callback
        // replaces that state.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        // The adapter keeps a reference to jobList, so the callback refreshes rows by editing
        // this list and then notifying.
        MyAdapter = new WorkNewAdapter(jobList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
    /**
     * Builds a client for the e-citizen base URL and runs the work-data call asynchronously; the
     * offline retry button calls this method again.
     */
    public void SearchResult() {

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The ID goes into the path rather than a separate argument: an ID of 123 gives
        // "WorkData/All/123".
        Call<NewWorkModel> result = apiInterface.NewWork(Token,"WorkData/All/" + IDno, "application/x-www-form-urlencoded");
        result.enqueue(new Callback<NewWorkModel>() {
            @Override
            public void onResponse(@NonNull Call<NewWorkModel> call, @NonNull retrofit2.Response<NewWorkModel> response) {
                // Success clears jobList, adds the result entries, notifies the adapter and shows
                // the hidden LL container.
                if (response.isSuccessful()) {
                    box.hideAll();
                    jobList.clear();
                    NewWorkModel ms = response.body();
                    jobList.addAll(ms.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                } else {
                    // Any exception while reading or parsing the error is caught and shows the
                    // box's exception layout.
                    try {
                        // On HTTP 401 a long toast is shown, LoginActivity opens with CLEAR_TOP
                        // and the host activity finishes, so the user must sign in again.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            JSONObject jObjError = null;
                            // The error body can be read only once; its JSON "Message" is shown in
                            // no_data in colorPrimaryDark in place of the list.
                            jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = (TextView) getView().findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        box.showExceptionLayout();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewWorkModel> call, @NonNull Throwable t) {
                try {
                    // A connection failure shows the offline layout with a title and message, and
                    // tapping it returns to the spinner and repeats the request.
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
