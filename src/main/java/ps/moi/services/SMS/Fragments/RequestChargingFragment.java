/*
 * Shows the user's charge requests in a pull-to-refresh list loaded from the SMS REST service with
 * the saved token. onCreateView builds the views, stores them in static fields and calls
 * AllChargeRequests. The swipe handler and the offline layout's retry click call it again. Those
 * static fields are the state shared with the network callbacks. onDestroyView clears them only
 * while they still belong to this instance, and callbacks return early once view or context is
 * null.
 */
package ps.moi.services.SMS.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.request_charging_adapter;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.charge_request_model;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestChargingFragment extends Fragment {
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static ProgressDialog dialog2;
    /**
     * Static and never reassigned, so it outlives fragment instances; each successful response
     * clears and refills this same list, which lets any adapter bound to it see the new rows.
     */
    public static List<charge_request_model.Data> list_charging = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static request_charging_adapter mAdapter;
    public static String Token;
    public static View view;
    public static Context activitys;
    public static DynamicBox box ;

    public RequestChargingFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ViewPump.init installs the font interceptor process-wide, and it is installed again each
        // time a view is created here.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.request_charging_activity, container, false);
        activitys = getContext();
        // The token comes from the "moi" preferences; when none is stored the empty default is
        // sent to the API as is.
        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = pref.getString("token", "");
        // Writes to a static TextView on SMSHomeActivity, so that activity must have set titleText
        // before this view is created.
        SMSHomeActivity.titleText.setText("طلبات الشحن");
        dialog2 = new ProgressDialog(getActivity());
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الاضافة...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        /*
         * Initialize RecyclerView
         */
        recyclerView = view.findViewById(R.id.rv);
        // The adapter gets the shared list itself rather than a copy, so notifyDataSetChanged
        // after a refill is enough to redraw.
        mAdapter = new request_charging_adapter(getActivity(), list_charging);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // DynamicBox overlays loading and offline states on the RecyclerView; the loading layout
        // stays until a response or failure replaces it.
        box = new DynamicBox(getActivity(), recyclerView);
        box.showLoadingLayout();
        swipeRefreshLayout =  view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }

            private void refreshContent() {

                //Refresh your stuff here
                final Handler handler = new Handler();
                // After 800 ms the list is reloaded and the spinner stopped at once, before that
                // request returns; the null check skips this if the view was destroyed during the
                // delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout == null) return;
                        AllChargeRequests();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 800);

            }
        });
        AllChargeRequests();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a newer instance may already have set the static fields to its own views
        if (view != getView()) return;
        // Clearing these fields is what the callbacks' null checks rely on to notice that the view
        // is gone.
        swipeRefreshLayout = null;
        dialog2 = null;
        recyclerView = null;
        mAdapter = null;
        view = null;
        activitys = null;
        box = null;
    }

    /**
     * Static so the swipe handler and retry listener can call it without an instance; it reads
     * Token and the static views only when the call and its callback run, so it needs onCreateView
     * to have set them first.
     */
    public static void AllChargeRequests() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);

        Call<charge_request_model> callRe = apiService.AllChargeRequests(Token);
        callRe.enqueue(new Callback<charge_request_model>() {
            @Override
            public void onResponse(@NonNull Call<charge_request_model> call, @NonNull Response<charge_request_model> response) {
                // A reply that arrives after the view was destroyed is dropped; box and mAdapter
                // are cleared together with view, so they are not used then.
                if (view == null || activitys == null) return;
                if (response.isSuccessful()) {
                    box.hideAll();
                    view.findViewById(R.id.no_data).setVisibility(View.GONE);
                    list_charging.clear();
                    charge_request_model Result = response.body();
                    // The server's data replaces the whole list; an empty result leaves an empty
                    // list and still hides the no_data text.
                    list_charging.addAll(Result.getResult().getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    try {

                        // On 401 the server's message is shown and LoginActivity opened with
                        // CLEAR_TOP; the loading layout is not hidden in this branch.
                        if (response.code() == 401) {
                            Toast.makeText(activitys, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(activitys, LoginActivity.class);
                            // clear the activities above the login screen
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activitys.startActivity(intent);
                        } else {
                            box.hideAll();
                            // For other statuses the error body is read as a JSON object whose
                            // "Message" string fills the no_data text.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView tv = view.findViewById(R.id.no_data);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(jObjError.getString("Message"));
                            tv.setTextSize(20);
                            tv.setTextColor(activitys.getResources().getColor(R.color.black));
                        }
                    } catch (Exception e) {
                        // If a non-401 error body is not JSON or has no "Message", only the
                        // loading box is hidden and no text is shown.
                        box.hideAll();
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<charge_request_model> call, @NonNull Throwable t) {
                /*
                 * checking internet connection
                 */

                try {
                    // onFailure is Retrofit's path for requests that got no usable response, such
                    // as a lost connection; if box was cleared meanwhile, the NullPointerException
                    // is caught and nothing is shown.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Tapping the offline layout shows loading again and repeats the request,
                    // which installs this listener again if it also fails.
                    box.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            box.showLoadingLayout();
                            AllChargeRequests();
                        }
                    });

                }

                catch (NullPointerException ex) {
                }


            }
        });
    }
}
