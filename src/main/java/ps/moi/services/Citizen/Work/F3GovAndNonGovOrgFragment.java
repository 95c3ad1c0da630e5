/*
 * Shows one page of a work-place pager: a list of organisation work records that the
 * WorkData/GovAndNonGovOrg endpoint returns for the intent's ID number. The request is authorised
 * with the stored token. The view, list and DynamicBox overlay are built in onCreateView, but the
 * first request waits until setUserVisibleHint reports the page visible. SearchResult's callback
 * replaces the rows of the shared jobList, shows the server's message, routes a 401 to login, or
 * puts up a retryable connection-error layout.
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

import ps.moi.services.Adapter.Work.GovAndNonGovWorkAdapter;
import ps.moi.services.Citizen.tab7_WorkPlace;
import ps.moi.services.Models.Work.GovAndNonGovOrgModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class F3GovAndNonGovOrgFragment extends Fragment {
    ////////////////[  Declaration  ]////////////////
    DynamicBox box;
    private RecyclerView recyclerView;
    View view;
    GovAndNonGovWorkAdapter aAdapter;
    /**
     * Shared by every adapter this fragment creates; replies refill it in place, so rebuilding the
     * view keeps the last rows until a new reply arrives.
     */
    private List<GovAndNonGovOrgModel.ResultMode> jobList = new ArrayList<>();
    /**
     * Empty unless the intent carries extras; then it holds the "Idno" value, which ends the
     * request path.
     */
    String IDno = "";
    String Token = "";
    String Permissions = "";
    public Bundle extras;

    /**
     * Once true, later visibility changes do not fetch again. Only the retry click on the box, or
     * the page's view being created again, does.
     */
    boolean _areLecturesLoaded = false;

    ////////////////[  On Create View  ]////////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Sets the default font for views inflated afterwards to fonts/Regular.ttf, with the
        // fontPath attribute able to override it per view; this repeats on each view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // A non-null view here means the pager tore down and rebuilt this page's view; the check
        // must run before the inflate below replaces the field.
        boolean recreated = view != null;
        // The layout is shared with the owner page, and the title text is the only difference set
        // here.
        view = inflater.inflate(R.layout.fragment_f1_owner, container, false);
        TextView txt = (TextView) view.findViewById(R.id.title);
        txt.setText("مؤسسات حكومية وغير حكومية");

        ////////////////[  Get save data from local  ]////////////////
        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = pref.getString("Permissions", "");
        Token = pref.getString("token", "");

        ////////////////[  to extract Extra data from Intent  ]////////////////
        extras = getActivity().getIntent().getExtras();

        ////////////////[  verify data  ]////////////////
        if (extras != null) {
            // If the extras lack "Idno", getString yields null and the request path ends in
            // "null".
            IDno = extras.getString("Idno");

        }

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv7);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(horizontalLayoutManager);
        // Rebuilt with each view; the callbacks look up the box field when they run, so they drive
        // the overlay of the current view.
        box = new DynamicBox(getContext(), recyclerView);

        box.showLoadingLayout();
        // Because the flag is already true, a rebuilt page would never fetch again from
        // setUserVisibleHint, so it fetches here. The reply is handled after this method returns,
        // once aAdapter has been set.
        if (recreated && _areLecturesLoaded) {
            SearchResult();
        }

        ////////////////[  Set Adapter  ]////////////////
        aAdapter = new GovAndNonGovWorkAdapter(jobList);
        recyclerView.setAdapter(aAdapter);
        ////////////////[  Set Item Animator  ]////////////////
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Casting the parent to tab7_WorkPlace throws ClassCastException on click under any other
        // parent. Back returns the pager to page 0.
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        });

        // Next sends the parent pager to page 4.
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(4);
            }
        });



        return view;
    }


    ////////////////[  set User Visible Hint  ]////////////////
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // The first fetch runs here, not in onCreateView, so an unopened tab sends no request. The
        // flag is set once the call is queued, and the reply comes later.
        if(isVisibleToUser && !_areLecturesLoaded)  //get Request !
        {
            SearchResult();
            _areLecturesLoaded = true;
        }

    }

    ////////////////[  Search Result Method  ]////////////////
    public void SearchResult() {

        ////////////////[  to connect the BASIC_URL with the interface  ]////////////////
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        ////////////////[  to request the organization work data  ]////////////////

        Call<GovAndNonGovOrgModel> call = apiService.GovAndNonGovOrgPlace(Token, "WorkData/GovAndNonGovOrg/" + IDno);

        ////////////////[  get Response  ]////////////////
        call.enqueue(new Callback<GovAndNonGovOrgModel>() {
            // Handles every HTTP reply, whatever its status; calls with no reply at all go to
            // onFailure instead.
            @Override
            public void onResponse(Call<GovAndNonGovOrgModel> call, Response<GovAndNonGovOrgModel> response) {
                ////////////////[  to Check the HTTP Response  ]////////////////
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Emptying the list first means a retry or refetch swaps the rows rather than
                    // stacking a second copy.
                    jobList.clear();
                    ////////////////[  to Check the HTTP data  ]////////////////
                    GovAndNonGovOrgModel model = response.body();
                    // Adds every returned record to the list, in reply order, and the adapter then
                    // redraws from the same list.
                    jobList.addAll(model.getResult());
                    aAdapter.notifyDataSetChanged();


                } else {
                    try {
                        // Status 401 ends the session: a toast tells the user, LoginActivity opens
                        // with FLAG_ACTIVITY_CLEAR_TOP, removing activities above any existing
                        // instance, and this activity finishes.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent nextActivity = new Intent(getActivity(), LoginActivity.class);
                            nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(nextActivity);
                            getActivity().finish();
                        } else {
                            ////////////////[  to Hide Dynamic_Box  ]////////////////
                            box.hideAll();

                            // For other statuses the error body is parsed as JSON and its
                            // "Message" field is written into the no_data view in
                            // colorPrimaryDark. The box is already hidden when this runs. A
                            // NullPointerException, such as a null error body or a null getView()
                            // after the view is gone, is swallowed; unreadable, non-JSON or
                            // "Message"-less bodies only print a stack trace.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView txt = (TextView) getView().findViewById(R.id.no_data);
                            txt.setText(jObjError.getString("Message"));
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }

                    } catch (NullPointerException e) {

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Runs when the call gets no HTTP reply. It shows the connection-error layout, and
            // tapping it shows loading and calls SearchResult again, which queues a new call on
            // each tap. A NullPointerException here, for example from a null box, is swallowed.
            @Override
            public void onFailure(Call<GovAndNonGovOrgModel> call, Throwable t) {

                ////////////////[ Dynamic Box  ]////////////////
                try {
                    ////////////////[  to show InternetOff Layout  ]////////////////
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ////////////////[  to show Loading Layout  ]////////////////
                            box.showLoadingLayout();
                            ////////////////[  to request Restart  ]////////////////
                            SearchResult();
                        }
                    });
                    ////////////////[ /Dynamic Box  ]////////////////
                } catch (NullPointerException e) {

                }
            }
        });
    }

}
