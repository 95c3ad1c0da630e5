/*
 * Lists the marriage and divorce contracts for one ID number in a RecyclerView inside a tab.
 * onCreateView sets up the list, the adapter and a DynamicBox that shows a loading layout over the
 * list. The ID comes from the host intent and the token from the "moi" preferences. The first time
 * the tab becomes visible, SearchResult fetches the contracts, refills the shared list and
 * refreshes the adapter. Error responses show the server's message or a general one, HTTP 401
 * returns the user to login, and a network failure shows a retry layout that calls SearchResult
 * again.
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

import ps.moi.services.Adapter.MarriageContractAdapter;
import ps.moi.services.Models.CitizenModel.MarriageContractResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_MarriageContract extends Fragment {
    View view;
    DynamicBox box;
    private RecyclerView recyclerView;
    MarriageContractAdapter MyAdapter;
    /**
     * Refilled in place by SearchResult rather than replaced, because this object is the one
     * handed to the adapter's constructor.
     */
    private List<MarriageContractResponse.ResultItem> list_items = new ArrayList<>();

    TextView t;

    String IDno = "";
    String Token = "";
    public Bundle extras;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the request only on the first visible hint for this instance; the flag is set
        // right after the call is enqueued.
        if (isVisibleToUser && !_areLecturesLoaded) {
            SearchResult();
            //to ensure the data is loaded only once
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // fragment_tab_list is a generic list layout, so the title and logo are set in code below.
        view = inflater.inflate(R.layout.fragment_tab_list, container, false);

        // no_data holds the empty-list message, the server's error message or the general failure
        // text.
        t = (TextView) view.findViewById(R.id.no_data);

        SharedPreferences user_data = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = user_data.getString("token", "");

        //get search parameter from the hosting activity's intent
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // If the extras lack the "Idno" key, IDno becomes null instead of keeping its empty
            // default.
            IDno = extras.getString("Idno");
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        ImageView logoImage = (ImageView) view.findViewById(R.id.logo_img);


        title.setText("عقود الزواج والطلاق");
        logoImage.setBackgroundResource(R.drawable.marriage_certificate);

        //====================recycleview=================================

        LinearLayoutManager LinearLayout = new LinearLayoutManager(getActivity());
        LinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.rv6);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(LinearLayout);

        //dynamic box for loading and error layouts

        box = new DynamicBox(getContext(), recyclerView);
        // The loading layout stays over the list until a response or failure arrives.
        box.showLoadingLayout();
        //====================recycleview=================================

        MyAdapter = new MarriageContractAdapter(list_items);
        recyclerView.setAdapter(MyAdapter);


        return view;
    }//end method


    public void SearchResult() {

        // Sends the token and ID number; the result is delivered on the callbacks below.
        Call<MarriageContractResponse> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).MarriageContract(Token, IDno);
        call.enqueue(new Callback<MarriageContractResponse>() {
            @Override
            public void onResponse(Call<MarriageContractResponse> call, Response<MarriageContractResponse> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Clearing first means a retry or repeated response replaces the entries
                    // instead of appending duplicates.
                    list_items.clear();
                    MarriageContractResponse searchedName_response = response.body();
                    list_items.addAll(searchedName_response.getResult());
                    MyAdapter.notifyDataSetChanged();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    // A successful but empty result leaves the list blank and fills no_data with a
                    // no-data message.
                    if(list_items.size()==0) {
                        t.setText("لايوجد بيانات");
                    }


                } else {

                    try {
                        // HTTP 401 means the session has expired: a toast, then the login screen,
                        // then the host activity is finished.
                        if (response.code() == 401) {

                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            // The list container is hidden so that only the server's message in
                            // no_data is visible.
                            view.findViewById(R.id.LL).setVisibility(View.GONE);
                            box.hideAll();
                            // The error body is read as a JSON object with a "Message" field. If
                            // parsing fails, the catch hides the box and shows a general message.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            t.setText(jObjError.getString("Message"));
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // Any exception in the error path, including an unparseable error body,
                        // hides the box and shows a general could-not-fetch message.
                        box.hideAll();
                        t.setText("تعذر إحضار البيانات");
                    }
                }
            }

            @Override
            public void onFailure(Call<MarriageContractResponse> call, Throwable t) {

                try {
                    // A network failure shows the box's internet-off layout with an explanatory
                    // title and message.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Tapping retries: the loading layout returns and a new call is made
                            // through the same callbacks.
                            box.showLoadingLayout();
                            SearchResult();
                        }
                    });
                } catch (NullPointerException e) {

                }
            }
        });

    }

    /**
     * Per-instance flag read by setUserVisibleHint so the first load happens once.
     */
    boolean _areLecturesLoaded = false;

}
