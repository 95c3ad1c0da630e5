/*
 * Fetches the records from the "WorkData/GazaGov/" endpoint for the ID number in the host
 * activity's intent and lists them as one page of the parent tab7_WorkPlace fragment's ViewPager.
 * onCreateView reads the token and ID, builds the RecyclerView with a GazaGovAdapter over jobList
 * and covers it with a DynamicBox loading layout. SearchResult's callback later replaces that
 * layout with the rows, a server message, the offline view or a move to login. The request is sent
 * on the first visible hint, when an already loaded page rebuilds its view, and on each retry tap.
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

import ps.moi.services.Adapter.Work.GazaGovAdapter;
import ps.moi.services.Citizen.tab7_WorkPlace;
import ps.moi.services.Models.Work.GazaGovModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class F5GazaGovFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    GazaGovAdapter aAdapter;
    /**
     * GazaGovAdapter is built on this exact list object, so each load refills it in place.
     */
    private List<GazaGovModel.ResultMode> jobList = new ArrayList<>();
    DynamicBox box;
    public Bundle extras;
    String IDno = "";
    String Token = "";
    String Permissions = "";
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the first load when the page is first shown; later visibility changes do nothing
        // because the flag is already set.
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
        // Tells a rebuild from a first creation: view is only non-null once this method has run
        // before.
        boolean recreated = view != null;
        view = inflater.inflate(R.layout.fragment_f1_owner, container, false);
        TextView textViewTitle = (TextView) view.findViewById(R.id.title);
        textViewTitle.setText("بيانات الموظفيين");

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
        // The loading layout stays until onResponse or onFailure replaces it.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();
        // Only a rebuilt view of an already loaded page fetches here: its new DynamicBox starts on
        // the loading layout and only a callback hides it, while first-time loading is left to
        // setUserVisibleHint.
        if (recreated && _areLecturesLoaded) {
            SearchResult();
        }
        // The callback runs on the main thread after this method returns, so aAdapter is set
        // before notifyDataSetChanged uses it.
        aAdapter = new GazaGovAdapter(jobList);
        recyclerView.setAdapter(aAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Back moves the parent tab7_WorkPlace pager to page 0; the cast fails unless that
        // fragment is the parent.
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(0);
            }
        });
        view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((tab7_WorkPlace) getParentFragment()).mViewPager.setCurrentItem(6);
            }
        });
        return view;
    }

    public void SearchResult() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The path is the fixed prefix plus the ID, e.g. "WorkData/GazaGov/456" for IDno "456".
        Call<GazaGovModel> call = apiService.GazaGov(Token,"WorkData/GazaGov/" + IDno);
        call.enqueue(new Callback<GazaGovModel>() {
            @Override
            public void onResponse(Call<GazaGovModel> call, Response<GazaGovModel> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Clear then addAll, so repeating the load replaces the rows instead of
                    // appending.
                    jobList.clear();
                    GazaGovModel r = response.body();
                    jobList.addAll( r.getResult());
                    aAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                } else {
                    try {
                        // 401 means the token was refused: after a toast the login screen opens
                        // with FLAG_ACTIVITY_CLEAR_TOP and this activity finishes.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            // For other codes the error body is parsed as JSON and its "Message"
                            // text, in the primary dark colour, replaces the no_data view's text.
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
            public void onFailure(Call<GazaGovModel> call, Throwable t) {

                try {
                    // Any transport failure shows the offline layout with fixed texts, whatever
                    // the Throwable says.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // The retry tap restores the loading layout and calls SearchResult again,
                    // which builds a new call.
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
