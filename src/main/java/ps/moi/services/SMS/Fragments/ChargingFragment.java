/*
 * Lets a user request more SMS credit and see their earlier requests. onCreateView reads the
 * session token and builds the waiting dialog, the list and its DynamicBox loading cover. It also
 * wires pull-to-refresh and the request button to the two server calls. MyChargeRequests fills
 * chargingList from the SMS server. ChargeRequest sends a validated count; once the server accepts
 * it, the field is cleared and the list reloads so the new request appears. A 401 from either call
 * sends the user to LoginActivity.
 */
package ps.moi.services.SMS.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import ps.moi.services.SMS.Adapter.charging_adapter;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.charging_model;
import ps.moi.services.SMS.models.charginglist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Credit top-up: lists the user's own charge requests (requested and accepted counts) and asks
 * for more messages with a count and the request button.
 */
public class ChargingFragment extends Fragment {

    /**
     * Filled in place by MyChargeRequests; the adapter was built over this same list object.
     */
    private final List<charging_model> chargingList = new ArrayList<>();
    private charging_adapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog dialog2;
    DynamicBox box;
    TextView no_data;
    EditText count;
    String Token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_charging, container, false);
        SMSHomeActivity.titleText.setText("شحن الرصيد");
        // A missing token reads as an empty string and is sent as is.
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");

        // A single dialog, shown by ChargeRequest and dismissed by each of its callbacks; touching
        // outside does not close it.
        dialog2 = new ProgressDialog(getActivity());
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري ارسال الطلب ...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        no_data = view.findViewById(R.id.no_data);
        count = view.findViewById(R.id.count);
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        mAdapter = new charging_adapter(getActivity(), chargingList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Covers the list with a loading layout until the first reply arrives.
        box = new DynamicBox(getContext(), recyclerView);
        box.showLoadingLayout();

        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        // The list reloads after an 800 ms delay; the spinner is turned off as soon as the request
        // is queued, not when its reply comes.
        swipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            MyChargeRequests();
            swipeRefreshLayout.setRefreshing(false);
        }, 800));

        view.findViewById(R.id.btn_request).setOnClickListener(v -> {
            String text = count.getText().toString().trim();
            // Accepts only a positive whole number, with optional leading zeros, after trimming.
            // "5" and "007" pass, the latter sent as "007"; "", "0", "000", "-3" and "1.5" are
            // refused. The text is sent as a string, so no size limit or overflow applies here.
            if (!text.matches("0*[1-9][0-9]*")) {
                count.setError("*");
                Toast.makeText(getActivity(), "يرجى ادخال عدد الرسائل المطلوب", Toast.LENGTH_LONG).show();
            } else {
                ChargeRequest(text);
            }
        });

        MyChargeRequests();
        return view;
    }

    /**
     * Loads the user's requests; none (an empty list or a 404) shows no_data.
     */
    public void MyChargeRequests() {
        // Hidden first, so an earlier empty state does not linger while the list reloads.
        no_data.setVisibility(View.GONE);
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<charginglist> call = apiService.MyChargeRequests(Token);
        call.enqueue(new Callback<charginglist>() {
            @Override
            public void onResponse(Call<charginglist> call, Response<charginglist> response) {
                // Any reply, success or not, removes the loading layout.
                box.hideAll();
                if (response.isSuccessful()) {
                    // Cleared first, so each reload replaces the rows instead of appending them.
                    chargingList.clear();
                    chargingList.addAll(response.body().getChargList());
                    mAdapter.notifyDataSetChanged();
                    if (chargingList.isEmpty()) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        // A 401 shows the server's error text through ErrorBody.message, then
                        // opens LoginActivity with CLEAR_TOP and finishes the host activity.
                        if (response.code() == 401) {
                            Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();
                        } else if (response.code() == 404) {
                            chargingList.clear();
                            mAdapter.notifyDataSetChanged();
                            no_data.setVisibility(View.VISIBLE);
                        } else {
                            // Other statuses show the "Message" of the JSON error body; a body
                            // that fails to parse is silently ignored.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<charginglist> call, Throwable t) {
                try {
                    // A connection failure shows the offline layout; a tap on it shows loading
                    // again and reruns MyChargeRequests.
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    box.setClickListener(v -> {
                        box.showLoadingLayout();
                        MyChargeRequests();
                    });
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    public void ChargeRequest(String Count) {
        // The dialog stays up until one of the callbacks below dismisses it.
        dialog2.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiService.ChargeRequest(Token, Count);
        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {
                dialog2.dismiss();
                // On success the server's Message is shown, the count field is emptied, and the
                // list reloads so the new request is listed.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), response.body().Message, Toast.LENGTH_LONG).show();
                    count.setText("");
                    MyChargeRequests();
                } else {
                    try {
                        // Any error status first shows the server text; only a 401 also leads to
                        // LoginActivity.
                        Toast.makeText(getActivity(), ErrorBody.message(response), Toast.LENGTH_LONG).show();
                        if (response.code() == 401) {
                            Intent a = new Intent(getActivity(), LoginActivity.class);
                            a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(a);
                            getActivity().finish();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                // A network failure only shows a toast; the typed count is kept so the user can
                // press the button again.
                dialog2.dismiss();
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
}
