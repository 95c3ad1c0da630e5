/*
 * Fetches work records for the ID number in the host activity's intent through the WorkPlace call
 * and lists them with a JobAdapter as one page of the parent tab7_WorkPlace fragment's ViewPager.
 * onCreateView reads the saved token and the ID, sets the title, wires the RecyclerView and a
 * DynamicBox loading overlay, and leaves only a back button. SearchResult sends the request, and
 * its callback fills jobList in place, shows a server message, opens the login screen on 401 or
 * shows a retry view. jobList, box, aAdapter and view are shared between onCreateView and that
 * callback.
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

import ps.moi.services.Adapter.Work.JobAdapter;
import ps.moi.services.Citizen.tab7_WorkPlace;
import ps.moi.services.Models.CitizenModel.CitizenWorkModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class F6WorkPlace extends Fragment {
    View view;
    private RecyclerView recyclerView;
    JobAdapter aAdapter;
    /**
     * Read by JobAdapter directly, which is why every load clears and refills this list rather
     * than assigning a new one.
     */
    private List<CitizenWorkModelAPI.CitizenWorkModel> jobList = new ArrayList<>();
    DynamicBox box;
    public Bundle extras;
    String IDno = "";
    String Token = "";
String Permissions = "";
    /**
     * The first visible hint triggers the automatic load. Later loads happen only through the
     * retry tap on the offline view, or when the page's view is created again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    /**
     * Besides gating the first load, onCreateView reads this to refetch after a view rebuild.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the app-wide ViewPump with a Calligraphy interceptor and the default font before
        // the layout is inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // Checked before view is overwritten: non-null means this instance already built a view
        // once.
        boolean recreated = view != null;
        view = inflater.inflate(R.layout.fragment_f1_owner, container, false);
        SharedPreferences sharedPreferences =
                this.getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions=sharedPreferences.getString("Permissions","");
        Token=sharedPreferences.getString("token","");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
        TextView textViewTitle = (TextView) view.findViewById(R.id.title);
        textViewTitle.setText("بيانات العمل 2016");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv7);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // The DynamicBox stays on its loading layout until a response or failure callback changes
        // it.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        // Refetches only on a rebuild of a page that already loaded, since the new box would
        // otherwise stay on its loading layout.
        if (recreated && _areLecturesLoaded) {
            SearchResult();
        }
        // Set after the possible request above; Retrofit on Android delivers the callback on the
        // main thread only after this method has returned, so aAdapter is ready by then.
        aAdapter = new JobAdapter(jobList);
        recyclerView.setAdapter(aAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        });
        // No forward button here; back to page 0 is the only on-screen move.
        view.findViewById(R.id.next).setVisibility(View.GONE);
        return view;
    }

    public void SearchResult() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Passes the token, the "WorkPlace" string, a form-urlencoded content type and the ID to
        // ApiInterface.WorkPlace.
        Call<CitizenWorkModelAPI> call = apiService.WorkPlace( Token,"WorkPlace", "application/x-www-form-urlencoded",IDno);
        call.enqueue(new Callback<CitizenWorkModelAPI>() {
            @Override
            public void onResponse(Call<CitizenWorkModelAPI> call, Response<CitizenWorkModelAPI> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    jobList.clear();
                    CitizenWorkModelAPI r = response.body();
                    jobList.addAll( r.getResult());
                    aAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // On 401 the user is told to log in again, LoginActivity starts with
                        // FLAG_ACTIVITY_CLEAR_TOP and this activity finishes.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                        box.hideAll();
                        // Other failures read the error body as JSON and show its "Message" in
                        // no_data; an unreadable body or missing key goes to the IOException or
                        // JSONException handler.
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
            public void onFailure(Call<CitizenWorkModelAPI> call, Throwable t) {

                try {
                    // A failed transport gets the offline layout with fixed text rather than the
                    // error detail.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Each retry tap shows the loading layout again and starts a new call through
                    // SearchResult.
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
