/*
 * Shows the worker-history records for the ID number passed in the host activity's intent, as one
 * page of the parent tab7_WorkPlace fragment's ViewPager. onCreateView builds the list, the
 * DynamicBox overlay and the navigation buttons. SearchResult fetches the records with the saved
 * token and refills jobList, the same list the adapter reads. The fetch runs the first time the
 * page becomes visible, again when the view is rebuilt after that, and on each retry tap after a
 * network failure. A 401 reply returns the user to the login screen.
 */
package ps.moi.services.Citizen.Work;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONException;
import org.json.JSONObject;

import ps.moi.services.Adapter.Work.WorkerWorkAdapter;
import ps.moi.services.Citizen.tab7_WorkPlace;
import ps.moi.services.Models.Work.WorkerHistoryModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class F4WorkerFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    WorkerWorkAdapter aAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place; assigning a new
     * list would leave the adapter showing the old rows.
     */
    private List<WorkerHistoryModel.ResultMode> jobList = new ArrayList<>();
    DynamicBox box;
    public Bundle extras;
    /**
     * Stays empty if the intent has no extras, and the request path then ends at "WorkerHistory/".
     */
    String IDno = "";
    String Token = "";
    String Permissions = "";
    /**
     * Only the first hint with isVisibleToUser true starts a load; the flag then stops repeat
     * loads when the user pages away and back.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }
    boolean _areLecturesLoaded = false;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // A non-null view means onCreateView already ran for this instance, so this call is a
        // rebuild.
        boolean recreated = view != null;
        view = inflater.inflate(R.layout.fragment_f1_owner, container, false);
        TextView textViewTitle = (TextView) view.findViewById(R.id.title);
        textViewTitle.setText("بيانات العمال");

        // An empty token is used when none is saved; it goes out with each request.
        SharedPreferences sharedPreferences =
                this.getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions=sharedPreferences.getString("Permissions","");
        Token=sharedPreferences.getString("token","");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv7);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The box covers the RecyclerView with a loading layout until the callback hides it or
        // shows the offline layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        // A rebuilt view gets a new list view, box and adapter, so data loaded before is fetched
        // again; on first creation the visibility hint does the loading instead.
        if (recreated && _areLecturesLoaded) {
            SearchResult();
        }
        // Set after the possible SearchResult call above, which works because Retrofit on Android
        // runs the callback on the main thread after onCreateView returns.
        aAdapter = new WorkerWorkAdapter(jobList);
        recyclerView.setAdapter(aAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
      // The cast requires the parent to be tab7_WorkPlace; back moves its pager to page 0 and next
      // moves it to page 5.
      view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(0);
          }
      });
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(5);

            }
        });
        return view;
    }

    public void SearchResult() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // For IDno "123" the path is "WorkData/WorkerHistory/123".
        Call<WorkerHistoryModel> call = apiService.WorkerPlace(Token,"WorkData/WorkerHistory/" + IDno);
        call.enqueue(new Callback<WorkerHistoryModel>() {
            @Override
            public void onResponse(Call<WorkerHistoryModel> call, Response<WorkerHistoryModel> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    jobList.clear();
                    WorkerHistoryModel r = response.body();
                    jobList.addAll( r.getResult());
                    aAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // A 401 reply shows a toast, starts LoginActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                        box.hideAll();
                        // Other error codes are read as JSON and their "Message" field goes into
                        // the no_data view; an unreadable or unparsable body ends in the
                        // IOException or JSONException handler with the text unchanged.
                        JSONObject jMain = new JSONObject( response.errorBody().string());
                        TextView data=(TextView)getView().findViewById(R.id.no_data);
                        data.setText(jMain.getString("Message"));

                        data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                    } catch (NullPointerException e) {
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<WorkerHistoryModel> call, Throwable t) {

                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // A tap on the offline layout brings the loading layout back and sends a fresh
                    // request.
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
