/*
 * Loads a visitor's previous applications from the Config.BASIC_URL_NewECitizen service and shows
 * them in a vertical RecyclerView, with a DynamicBox overlay covering the list while the request
 * runs. onCreateView reads the stored token and the visitor ID, then builds the list, adapter and
 * overlay before calling SearchResult, because the asynchronous callback uses box, MyAdapter,
 * view, Token and IDno. On success the callback refills applicationList, which the adapter also
 * holds. A 401 opens LoginActivity, other HTTP errors show the server's "Message" in no_data, and
 * a network failure shows a tap-to-retry screen.
 */
package ps.moi.services.Foreigners.Fragments;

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

import ps.moi.services.Adapter.ApplicationVisitorAdapter;
import ps.moi.services.Models.VisitorModel.VisitorsAppPicInfoResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the previous applications of the visitor whose ID arrives as the "Idno" intent extra. The
 * list is fetched when the view is built.
 */
public class tab3ApplicationVisitor extends Fragment {

    View view;
    ApplicationVisitorAdapter MyAdapter;
    private RecyclerView recyclerView;
    DynamicBox box;
    /**
     * The adapter holds this same list, so replies must clear and refill it rather than assign a
     * new list, or the adapter keeps the old rows.
     */
    private List<VisitorsAppPicInfoResponseAPI.DataModel> applicationList = new ArrayList<>();
    public Bundle extras;
    /**
     * Stays "" when the activity has no extras; if extras exist without an "Idno" key, getString
     * returns null and the request path ends in "null".
     */
    String IDno="";
    String Token="";
    String Permissions="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Installs a process-wide Calligraphy interceptor so views inflated afterwards default to
        // fonts/Regular.ttf; this runs again each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab6_application, container, false);


        SharedPreferences prefs;

        // A missing token gives "" and the request is still sent with it.
        prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

        Permissions=prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");
        extras = getActivity().getIntent().getExtras();

        if (extras != null) {
            IDno = extras.getString("Idno");
        }


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.rv5);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        // The overlay wraps the RecyclerView and stays on its loading layout until a callback
        // hides it or shows the offline layout.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new ApplicationVisitorAdapter(applicationList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        SearchResult();
        return view;
    }

    /**
     * Requests "Visitor/PreviousApp/<IDno>" with the token; enqueue returns at once and Retrofit
     * delivers the callbacks on Android's main thread.
     */
    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<VisitorsAppPicInfoResponseAPI> call = apiService.PrevApp(Token, "Visitor/PreviousApp/"+IDno);
        call.enqueue(new Callback<VisitorsAppPicInfoResponseAPI>() {
            @Override
            public void onResponse(Call<VisitorsAppPicInfoResponseAPI> call, Response<VisitorsAppPicInfoResponseAPI> response) {

                if (response.isSuccessful()) {
                    box.hideAll();

                    // Clearing first means a retry replaces the rows instead of appending a second
                    // copy.
                    applicationList.clear();

                    VisitorsAppPicInfoResponseAPI result = response.body();

                    applicationList.addAll(result.getResult().getData());

                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                }
                else
                {
                    try {
                        // On 401 the overlay is left showing its loading layout while
                        // LoginActivity opens; FLAG_ACTIVITY_CLEAR_TOP finishes any activities
                        // above an existing LoginActivity in the task.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent l;
                            l = new Intent(getActivity(), LoginActivity.class);
                            l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(l);
                        } else {
                            box.hideAll();

                            // The error body is parsed as JSON and its "Message" field is shown; a
                            // non-JSON body or a missing key throws into the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView myTextView = tab3ApplicationVisitor.this.getView().findViewById(R.id.no_data);
                            myTextView.setText(jObjError.getString("Message"));
                            myTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // Any exception while building the error text only hides the overlay and
                        // leaves no_data as it was.
                        box.hideAll();


                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsAppPicInfoResponseAPI> call, Throwable t) {
                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Tapping the offline layout shows the loading layout again and repeats the
                    // same request.
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
