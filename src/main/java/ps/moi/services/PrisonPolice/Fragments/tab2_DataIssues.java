/*
 * Lists a prisoner's issues in a RecyclerView. onCreateView reads the token and the prisoner ID,
 * wires the adapter to the shared list and covers the list with a DynamicBox loading overlay. The
 * request is sent from setUserVisibleHint the first time the tab becomes visible, and the Retrofit
 * callbacks then use box, MyAdapter and view, so they rely on onCreateView having run. On success
 * the list is refilled. A 401 sends the user back to login, other errors show the server's
 * message, and failures show an overlay whose tap retries SearchResult.
 */
package ps.moi.services.PrisonPolice.Fragments;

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

import ps.moi.services.Adapter.PrisonerIssuesAdapter;
import ps.moi.services.Models.PrisonsModel.Item_Prisoner_Issues_list;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_DataIssues extends Fragment {
    /**
     * The adapter gets this same instance, so clearing and refilling it and then calling
     * notifyDataSetChanged is how new results reach the screen.
     */
    private final List<Item_Prisoner_Issues_list.Item_search_prisons> list = new ArrayList<>();
    View view;
    DynamicBox box;
    PrisonerIssuesAdapter MyAdapter;
    public Bundle extras;

    String IDno = "", IsActive = "";

    String Token = "", Permissions = "";

    /**
     * Set right after the first SearchResult call, not after it succeeds, so later visibility
     * changes never refetch; retries go only through the overlay's click listener.
     */
    boolean _areLecturesLoaded;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires only the first time the tab becomes visible, for example when the user swipes onto
        // it.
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
        view = inflater.inflate(R.layout.fragment_tab2_prisoner_issues, container, false);
        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = pref.getString("Permissions", "");
        Token = pref.getString("token", "");

        extras = getActivity().getIntent().getExtras();

        // Without extras, IDno and IsActive both stay "", and the request is sent with empty
        // values.
        if (extras != null) {
            IDno = extras.getString("PrisinorIdNum");
            IsActive = "0";
        }

        TextView label = view.findViewById(R.id.label);
        label.setText("القضايا الفعالة");

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv5);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(mLayoutManager);
        // The overlay covers rv and shows its loading layout until a callback replaces it with the
        // list, an error or the offline layout.
        box = new DynamicBox(getContext(), rv);
        box.showLoadingLayout();
        MyAdapter = new PrisonerIssuesAdapter(list);
        rv.setAdapter(MyAdapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The arguments are the token, the endpoint path "police/prisonerIssues", a form-encoded
        // content type, the prisoner ID and the IsActive flag "0", in the order prisonerIssues
        // declares them.
        Call<Item_Prisoner_Issues_list> call = apiService.prisonerIssues(Token, "police/prisonerIssues", "application/x-www-form-urlencoded", IDno, IsActive);

        call.enqueue(new Callback<Item_Prisoner_Issues_list>() {
            @Override
            public void onResponse(final Call<Item_Prisoner_Issues_list> call, Response<Item_Prisoner_Issues_list> response) {

                if (response.isSuccessful()) {
                    box.hideAll();

                    // Clearing first stops a retry that succeeds from appending a second copy of
                    // the items.
                    list.clear();
                    Item_Prisoner_Issues_list base = response.body();

                    list.addAll(base.getResult_list().getItems());
                    MyAdapter.notifyDataSetChanged();

                    // The LL container is revealed only after a successful load.
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                } else {
                    try {
                        // An expired session shows a toast and opens LoginActivity with CLEAR_TOP,
                        // which drops activities above an existing login screen, then finishes the
                        // current activity.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // clear activities above the login screen
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            box.hideAll();
                            // Reads the error body as JSON and shows its "Message" string in
                            // no_data. A body that is not JSON, or has no such key, throws into
                            // the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView NoData = getView().findViewById(R.id.no_data);
                            NoData.setText(jObjError.getString("Message"));
                            NoData.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e1) {
                        // Shows the exception layout; tapping it restores the loading state and
                        // sends the request again.
                        box.showExceptionLayout();
                        box.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                box.showLoadingLayout();
                                SearchResult();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_Prisoner_Issues_list> call, Throwable t) {

                try {
                    // On a network failure the offline layout offers the same tap-to-retry; a
                    // NullPointerException thrown while setting it up is swallowed.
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
