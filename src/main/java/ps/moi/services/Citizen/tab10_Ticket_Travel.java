/*
 * Fetches the travel ticket for one identity number and shows the first entry's details in header
 * fields, with all entries in a list below. onCreateView reads the identity number from the host
 * activity's intent and the auth token from the "moi" preferences, binds the views, and puts a
 * loading layout over the RecyclerView. The first time the tab becomes visible, SearchResult
 * enqueues a Retrofit call. Its callback fills the header and adapter on success, shows the
 * no-data panel on an empty status or a 404, and sends a 401 to the login screen. A network
 * failure shows an offline layout whose click retries SearchResult. SearchResult reads the token,
 * identity number, views and box that onCreateView sets, so it needs the view to exist first.
 */
package ps.moi.services.Citizen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import mehdi.sakout.dynamicbox.DynamicBox;

import ps.moi.services.Adapter.TicktAdapter;
import ps.moi.services.Models.TicketModel.Travel_InfoModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class tab10_Ticket_Travel extends Fragment {
    TextView category, number_ticket, no_passenger, registration_date, num_passenger,TravelDate;
    /**
     * Last response body, kept so onResponse can read the status, the data list and the count from
     * one object.
     */
    Travel_InfoModel list;
    public Bundle extras;
    RecyclerView recyclerView;
    TicktAdapter mAdapter;
    View view;
    /**
     * Stays "" when the activity has no extras; Bundle.getString returns null when the "Idno" key
     * is absent.
     */
    String IDno="";
    String Token="";
    LinearLayout no_data,lll;
    boolean _areLecturesLoaded = false;
    ProgressBar spinner;
    /**
     * Wraps recyclerView and switches it between the loading, offline and hidden states around
     * each request.
     */
    DynamicBox box;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load the tickets only once, the first time the tab becomes visible
        if(isVisibleToUser && !_areLecturesLoaded ) {
            SearchResult();
            _areLecturesLoaded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a global font interceptor with Regular.ttf as the default font; this runs again
        // each time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view= inflater.inflate(R.layout.fragment_tab10_travel_reg, container, false);
        // The identity number comes from the host activity's intent, not from fragment arguments.
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }
        spinner= view.findViewById(R.id.progress_bar);


        SharedPreferences prefs = getActivity().getSharedPreferences("moi", MODE_PRIVATE);
        // The default "" is used when no token has been stored, so the request still goes out with
        // an empty token.
        Token  = prefs.getString("token", "");

        number_ticket =  view.findViewById(R.id.number_ticket);
        category =  view.findViewById(R.id.catogry);
        no_passenger= view.findViewById(R.id.no_passenger);
        registration_date=view.findViewById(R.id.registration_date);
        TravelDate=view.findViewById(R.id.TravelDate);
        num_passenger=view.findViewById(R.id.num_passenger);
        // The no_data field holds the layout with id cv, not the TextView with id no_data that the
        // error branch looks up later.
        no_data=view.findViewById(R.id.cv);
        lll=view.findViewById(R.id.lll);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        box = new DynamicBox(getContext(), recyclerView);
        // The loading layout stays visible until a response or failure calls hideAll or
        // showInternetOffLayout.
        box.showLoadingLayout();
        return view;
    }

    public void SearchResult(){
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The request sends the token, the identity number and a fixed form-urlencoded
        // content-type value.
        Call<Travel_InfoModel> call = apiService.GetTicket(Token,IDno,"application/x-www-form-urlencoded");
        // Runs asynchronously; on Android, Retrofit delivers the callback on the main thread, so
        // the views can be touched directly.
        call.enqueue(new Callback<Travel_InfoModel>() {
            @Override
            public void onResponse(Call<Travel_InfoModel> call, Response<Travel_InfoModel> response) {
                if (response.isSuccessful()) {
                    box.hideAll();
                    spinner.setVisibility(View.GONE);
                    list = response.body();

                        // A status code of 0 means no ticket: the no-data panel is shown and the
                        // details layout lll is hidden.
                        if (list.getStatusCode() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            lll.setVisibility(View.GONE);
                        } else {
                            lll.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                            // The header fields come from entry 0 of the data list; the "" +
                            // prefix turns each value into text, and a null value prints as
                            // "null".
                            number_ticket.setText("" + list.getResult().getData().get(0).getTicket());
                            category.setText("" + list.getResult().getData().get(0).getCategory());
                            // The passenger count here is the data list's size, e.g. 3 entries
                            // show "3", while num_passenger below shows the count the server
                            // reports.
                            no_passenger.setText("" + list.getResult().getData().size());
                            registration_date.setText("" + list.getResult().getData().get(0).getInsertDate());
                            TravelDate.setText("" + list.getResult().getData().get(0).getTravelDate());
                            num_passenger.setText("" + list.getResult().getCount());
                            // Each successful response gets a fresh adapter over the returned
                            // list.
                            mAdapter = new TicktAdapter(getContext(), response.body().getResult().getData());

                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                        }

                }
                else {
                    // The spinner is hidden on every non-success code, even though the box is
                    // hidden only inside the branches below.
                    spinner.setVisibility(View.GONE);
                    // A 404 shows the no-data panel with the tab's own no-ticket text.
                    if (response.code() == 404) {
                        no_data.setVisibility(View.VISIBLE);
                        lll.setVisibility(View.GONE);
                    }

                    try {


                        // On 401 the user sees a toast and LoginActivity is opened with CLEAR_TOP,
                        // then the host activity is finished.
                        if (response.code() == 401) {


                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(getActivity(), LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            getActivity().finish();

                        } else if (response.code() == 404) {
                            // A 404 has already shown the no-data panel above, so only the loading
                            // box is removed.
                            box.hideAll();
                        } else {

                            // Other error codes write a fixed message into the no_data TextView;
                            // getView() is null once the view is gone, and the catch below then
                            // only hides the box.
                            box.hideAll();
                            TextView txt= getView().findViewById(R.id.no_data);
                            txt.setText("لايوجد منع ترقب");
                            txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));


                        }
                    }catch (Exception e){
                        box.hideAll();
                    }
                }
            }
            @Override
            public void onFailure(Call<Travel_InfoModel> call,final Throwable t) {
                spinner.setVisibility(View.GONE);
                try {
                    // The offline layout replaces the loading state; the catch drops the
                    // NullPointerException the box or views throw if they are not set.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Retry shows the loading layout again and re-runs the same request; each
                    // failure registers a new listener.
                    box.setClickListener(v -> {
                        box.showLoadingLayout();
                        SearchResult();
                    });
                }catch (NullPointerException e){

                }

            }

        });
    }


}
