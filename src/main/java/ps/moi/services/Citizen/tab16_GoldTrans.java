/*
 * Shows a citizen's gold sale transactions from a REST service in a list. onCreateView reads the
 * saved token and the ID number from the activity's intent, binds the adapter to list_items and
 * shows a loading layout. The request is sent the first time the fragment becomes visible.
 * SearchResult needs Token, IDno, box, MyAdapter and view, which onCreateView sets. Its callback
 * refills list_items in place, sends the user to login on 401, shows the server's message on other
 * errors, and on network failure offers a retry that sends the request again.
 */
package ps.moi.services.Citizen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import ps.moi.services.Adapter.GoldTransAdapter;
import ps.moi.services.Models.Gold.GoldTransHistModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab16_GoldTrans extends Fragment {

    /**
     * Wraps recyclerView so it can switch between loading, content and no-internet layouts.
     * Created in onCreateView.
     */
    DynamicBox box;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this list object. SearchResult clears and refills it in place, then
     * calls notifyDataSetChanged, so no new adapter is built.
     */
    private List<GoldTransHistModel.DataItem> list_items = new ArrayList<>();
    GoldTransAdapter MyAdapter;
    View view;
    public Bundle extras;
    String IDno = "";
    String Token = "";
    TextView t;
    /**
     * Makes the fetch run only once per fragment instance, however often visibility changes.
     */
    boolean _areLecturesLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!_areLecturesLoaded) {
                //Load your data here or do network operations here
                SearchResult();
                // The flag is set right after the request is enqueued, so a failed load is not
                // repeated by visibility changes. Only the retry click in onFailure sends it
                // again.
                _areLecturesLoaded = true;
            }
        }
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Installs the font interceptor globally with the default font each time the view is
        // created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab_list, container, false);
        t = view.findViewById(R.id.no_data);
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Token is "" when no token has been saved, and it is sent as it stands.
        Token = sp.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        // Without intent extras IDno stays "". With extras but no "Idno" key, getString returns
        // null.
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView logo_img = view.findViewById(R.id.logo_img);
        title.setText("حركات بيع الذهب للمواطن");
        logo_img.setBackgroundResource(R.drawable.precious_stone);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();


        // The adapter is attached while the list is still empty. Rows appear only after a
        // successful response.
        MyAdapter = new GoldTransAdapter(list_items);
        recyclerView.setAdapter(MyAdapter);
        return view;
    }

    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<GoldTransHistModel> call = apiService.GoldTransHist(Token,IDno);
        call.enqueue(new Callback<GoldTransHistModel>() {
            @Override
            public void onResponse(Call<GoldTransHistModel> call, Response<GoldTransHistModel> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    list_items.clear();
                    GoldTransHistModel movies = response.body();
                    // The new rows replace any earlier ones because of the clear above. The data
                    // list from the result is added as returned.
                    list_items.addAll(movies.getResult().getData());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    // An empty result leaves the list empty and puts a no-data text into t.
                    if (list_items.size() == 0) {
                        t.setText("لايوجد بيانات");
                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // CLEAR_TOP together with finish() means the user does not return to
                            // this screen from the login screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            view.findViewById(R.id.LL).setVisibility(View.GONE);
                            box.hideAll();
                            // The error body is read as JSON with a "Message" field. If reading or
                            // parsing fails, the catch hides the box and shows a general message.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            t.setText(jObjError.getString("Message"));
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        box.hideAll();
                        t.setText("تعذر إحضار البيانات");
                    }
                }
            }

            @Override
            public void onFailure(Call<GoldTransHistModel> call, Throwable t) {
                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Retry shows the loading layout again and repeats the same request with the
                    // same Token and IDno.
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
