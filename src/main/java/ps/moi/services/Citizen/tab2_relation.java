/*
 * Lists the relatives of one person, with that person's name above the list, inside a tab. The ID
 * comes from the host activity's intent and the token from the "moi" preferences. onCreateView
 * wires a RecyclerView to an adapter over relationsModelList and covers it with a DynamicBox
 * loading layout. The first time the tab becomes visible, SearchResult fetches the relations. A
 * success refills the list and shows the name, an error shows the server's message, HTTP 401
 * returns to login, and a network failure offers a retry.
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

import androidx.cardview.widget.CardView;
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

import ps.moi.services.Adapter.RelationshipAdapter;
import ps.moi.services.Models.CitizenModel.RelationModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab2_relation extends Fragment {
    View view;
    DynamicBox box;
    RelationshipAdapter MyAdapter;
    CardView cv;
    RecyclerView recyclerView;
    TextView name_search;
    /**
     * Refilled in place on each successful response, because this object is the one passed to the
     * adapter's constructor.
     */
    public List<RelationModelAPI.RelationsModel> relationsModelList = new ArrayList<>();
    String IDno = "";
    String Token = "";
    String Permissions = "";
    public Bundle extras;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !_areLecturesLoaded) {
            // Runs only on the first visible hint for this instance, so returning to the tab does
            // not reload it.
            SearchResult();
            //to ensure the data is loaded only once
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        // The layout holds the cv card, the name_search text, the LL container, the rv3 list and
        // the no_data text used below.
        view = inflater.inflate(R.layout.fragment_tab2_relation, container, false);

        cv = (CardView) view.findViewById(R.id.cv);
        name_search = (TextView) view.findViewById(R.id.name_search);

        //get permissions and token from user_data

        SharedPreferences user_data = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = user_data.getString("Permissions", "");

        Token = user_data.getString("token", "");

//get search parameter from the hosting activity's intent

        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // If the extras lack the "Idno" key, IDno becomes null instead of keeping its empty
            // default.
            IDno = extras.getString("Idno");
        }


        //====================recycleview=================================
        LinearLayoutManager LinearLayout = new LinearLayoutManager(getActivity());
        LinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.rv3);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(LinearLayout);

        //dynamic box for loading and error layouts

        box = new DynamicBox(getContext(), recyclerView);
        // The loading layout covers the list until the request answers or fails.
        box.showLoadingLayout();

        //====================recycleview=================================
        MyAdapter = new RelationshipAdapter(relationsModelList);
        recyclerView.setAdapter(MyAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }


    public void SearchResult() {

        // Sends the token, the literal "Relations", a form content type and the ID number; the
        // result arrives on the callbacks below.
        Call<RelationModelAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).Relations(Token, "Relations", "application/x-www-form-urlencoded", IDno);
        call.enqueue(new Callback<RelationModelAPI>() {
            @Override
            public void onResponse(Call<RelationModelAPI> call, Response<RelationModelAPI> response) {
                // If the fragment is no longer attached to an activity, the response is dropped,
                // so the getActivity() and getView() calls below are not reached.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    box.hideAll();
                    // Clearing before addAll keeps a retry from appending the same relatives
                    // twice.
                    relationsModelList.clear();
                    view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    // The name is the one tab1 stored in this card's intent when its details
                    // arrived.
                    name_search.setText(getActivity().getIntent().getExtras().getString("Name", ""));
                    RelationModelAPI searchedName_response = response.body();
                    relationsModelList.addAll(searchedName_response.getResult());
                    // The adapter is told its data changed after the list is refilled.
                    MyAdapter.notifyDataSetChanged();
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
                            // The box is hidden so the server's message in no_data can be seen;
                            // unlike the success path, LL is left as it is.
                            box.hideAll();
                            // The error body is read as a JSON object with a "Message" field. If
                            // parsing fails, the catch shows the box's exception layout.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            TextView t = (TextView) getView().findViewById(R.id.no_data);
                            t.setText(jObjError.getString("Message"));
                            t.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }
                    } catch (Exception e) {
                        // Any exception here, such as an error body that is not JSON or lacks
                        // "Message", shows the box's exception layout instead.
                        box.showExceptionLayout();
                    }
                }
            }

            @Override
            public void onFailure(Call<RelationModelAPI> call, Throwable t) {

                try {
                    // A network failure shows the internet-off layout, and exceptions there other
                    // than NullPointerException are not caught.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Retrying puts the loading layout back and sends a new call through
                            // the same callbacks.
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
