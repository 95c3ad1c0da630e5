/*
 * Fetches the sponsor details for one visitor from Config.BASIC_URL_NewECitizen and lists them in
 * a vertical RecyclerView, covered by a DynamicBox loading overlay until the reply arrives.
 * onCreateView takes the token from the "moi" preferences and the visitor ID from the intent
 * extras, binds the adapter to sponsorList, and calls SearchResult last. On success the
 * asynchronous callback refills sponsorList and notifies the adapter. On 401 it opens
 * LoginActivity, on other error codes it writes the server's "Message" into no_data, and when the
 * request fails outright it offers a tap-to-retry screen.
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

import ps.moi.services.Adapter.SponsorInfoAdapter;
import ps.moi.services.Models.VisitorModel.VisitorsSponsorInfoResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the sponsor information for the visitor whose ID comes in the "Idno" intent extra. It
 * loads when the view is built.
 */
public class tab4SponsorInfoVisitor extends Fragment {

    View view;
    SponsorInfoAdapter MyAdapter;
    private RecyclerView recyclerView;
    DynamicBox box;
    /**
     * The adapter reads this exact list, so every update mutates it in place before
     * notifyDataSetChanged.
     */
    private List<VisitorsSponsorInfoResponseAPI.DataModel> sponsorList = new ArrayList<>();
    public Bundle extras;
    /**
     * "" when the intent carries no extras; if the extras lack "Idno" this becomes null and the
     * path is sent as "Visitor/SponsorInfo/null".
     */
    String IDno="";
    String Token="";
    String Permissions="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The global font interceptor is set before inflation so the layout below picks up
        // fonts/Regular.ttf.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab4_sponser_info, container, false);


        SharedPreferences prefs;

        // The token and permissions come from the private "moi" preferences file, defaulting to ""
        // when absent.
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

        // Created and put on its loading layout before SearchResult, since both callbacks use box.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        MyAdapter = new SponsorInfoAdapter(sponsorList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        SearchResult();
        return view;
    }

    public void SearchResult() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The token is passed as the first argument and the path "Visitor/SponsorInfo/<IDno>" as
        // the second.
        Call<VisitorsSponsorInfoResponseAPI> call = apiService.VisitorsSponsorInfo(Token, "Visitor/SponsorInfo/"+IDno);
        call.enqueue(new Callback<VisitorsSponsorInfoResponseAPI>() {
            @Override
            public void onResponse(Call<VisitorsSponsorInfoResponseAPI> call, Response<VisitorsSponsorInfoResponseAPI> response) {

                if (response.isSuccessful()) {
                    box.hideAll();

                    // Cleared before filling so a retried or repeated load shows each sponsor
                    // once.
                    sponsorList.clear();

                    VisitorsSponsorInfoResponseAPI result = response.body();


                    sponsorList.addAll(result.getResult().getData());

                    MyAdapter.notifyDataSetChanged();
                    // The LL container becomes visible only after a successful reply.
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);

                }
                else
                {
                    try {
                        // On 401 the user is sent to LoginActivity with CLEAR_TOP, and the overlay
                        // is not hidden first.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent l;
                            l = new Intent(getActivity(), LoginActivity.class);
                            l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(l);
                        } else {
                            box.hideAll();

                            // The server's error body is expected to be JSON with a "Message"
                            // field; getView() returns null once the fragment's view is destroyed,
                            // and that exception lands in the catch.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView myTextView = tab4SponsorInfoVisitor.this.getView().findViewById(R.id.no_data);
                            myTextView.setText(jObjError.getString("Message"));
                            myTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // Any failure while showing the error message only removes the overlay.
                        box.hideAll();


                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsSponsorInfoResponseAPI> call, Throwable t) {
                try {
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // The retry listener restores the loading layout and sends the same request
                    // again through SearchResult.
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
