/*
 * Shows the worker-permit history for the ID number passed in the "IdNum" extra. onCreate sets up
 * the views and the shimmer placeholder, reads the token from the "moi" preferences and then calls
 * SearchResult, which starts one Retrofit request and keeps it in histCall. The callback switches
 * the screen by HTTP status: success fills the shared list and attaches a new adapter, 401 sends
 * the user to login, 400 and 404 show the no-data text, and other statuses or failures end the
 * loading views. onDestroy cancels histCall, and onFailure returns early for a canceled call so no
 * views are touched after the screen is gone.
 */
package ps.moi.services.WorkerPermits;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.WorkerpermitsHisAdapter;
import ps.moi.services.Citizen.ResultListSearchCitizen;
import ps.moi.services.Models.WorkerPermits.WorkerPermitsHistResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultWorkerpermitsHistActivity extends AppCompatActivity {

    /**
     * Token defaults to an empty string when the preference is missing; IDNumber is null if the
     * extra is absent, and either is sent to the server as it stands.
     */
    String Token,IDNumber;

    public ProgressDialog nDialog;
    TextView no_data,name,  title,no_internet_tv;

    WorkerpermitsHisAdapter mAdapter;
    /**
     * A single list instance is shared with every adapter this screen creates, so clearing or
     * refilling it changes what the adapter shows.
     */
    List<WorkerPermitsHistResponse.DataItem> list;
    public ProgressBar progress_bar;
    private ShimmerFrameLayout mShimmerViewContainer;

    NestedScrollView nestedSV;
    RecyclerView recyclerView;
    /**
     * Held so onDestroy can cancel a request that is still pending.
     */
    private Call<WorkerPermitsHistResponse> histCall;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font configuration must be installed before setContentView so that the layout's text
        // views get the default font when inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());

        setContentView(R.layout.activity_result_work_premits_hits);

        list = new ArrayList<>();

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        name = findViewById(R.id.name);
        title = findViewById(R.id.txt_title);
        // The title shows an interim status text until a response arrives and replaces it.
        title.setText("\u062c\u0627\u0631\u064a \u0627\u0644\u0628\u062d\u062b ...");

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("\u064a\u0631\u062c\u0649 \u0627\u0644\u0625\u0646\u062a\u0638\u0627\u0631 ...\u062c\u0627\u0631\u064a \u0627\u0644\u062a\u062d\u0645\u064a\u0644 ...");
        nDialog.setCancelable(true);

        // The toolbar arrow finishes without the slide animation that the back button uses.
        findViewById(R.id.arrow).setOnClickListener(v -> finish());

        SharedPreferences sp = getSharedPreferences("moi", Activity.MODE_PRIVATE);
        Token = sp.getString("token", "");

        IDNumber = getIntent().getStringExtra("IdNum");

        // Opens the citizen search for the same ID, forwarded as "Idno"; this row is made visible
        // only after a non-empty result.
        findViewById(R.id.details_information).setOnClickListener(v -> {


            // The keyboard is hidden only when some view has focus, which avoids a needless call
            // when nothing is being edited.
            View view1 = getCurrentFocus();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            Intent intent = new Intent(ResultWorkerpermitsHistActivity.this, ResultListSearchCitizen.class);
            intent.putExtra("Idno", IDNumber);
            startActivity(intent);

        });


        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);


        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());

        // Set the layout manager to the
        // recycler view
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The RecyclerView gets an adapter only in onResponse, after data has arrived.
        mAdapter = new WorkerpermitsHisAdapter(list);

        mShimmerViewContainer.setVisibility(View.VISIBLE);

        no_data.setVisibility(View.GONE);
        title.setText("\u062c\u0627\u0631\u064a \u062c\u0644\u0628 \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a");
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // The request starts last so that every view the callback touches has already been found.
        SearchResult();
    }

    /**
     * Builds the client for the citizen service base URL and enqueues the history request; the
     * result is handled on the callback, not returned.
     */
    public void SearchResult() {

        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        // The token, an action name, the form content type and the ID number are passed as the
        // request's arguments.
        Call<WorkerPermitsHistResponse> call = apiService.WorkerpermitsHist(Token, "workerpermitsHist", "application/x-www-form-urlencoded", IDNumber);
        histCall = call;

        // With Retrofit on Android, enqueue runs the call in the background and delivers both
        // callbacks on the main thread, so they may update views directly.
        call.enqueue(new Callback<WorkerPermitsHistResponse>() {
            @Override
            public void onResponse(Call<WorkerPermitsHistResponse> call, Response<WorkerPermitsHistResponse> response) {
                if (response.isSuccessful()) {
                    title.setText(" \u0633\u062c\u0644 \u0627\u0644\u062a\u0635\u0627\u0631\u064a\u062d ");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    // An empty data list counts as "no records" even though the status was
                    // successful.
                    if (response.body().getResult().getData().size() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                    } else {
                        no_data.setVisibility(View.GONE);

                        // The citizen-details row is revealed only when at least one record
                        // exists.
                        findViewById(R.id.details_information).setVisibility(View.VISIBLE);


                        // Clearing first makes the list hold exactly this response's records, with
                        // no leftovers from an earlier fill.
                        list.clear();
                        list.addAll(response.body().getResult().getData());

                        // The header is taken from the first record only, for example full name
                        // "Sami" and ID "123" give "Sami (123)".
                        name.setText(list.get(0).getFullName()
                                + " (" + list.get(0).getIdNum() + ")");

                        // A fresh adapter over the refilled list is attached, which also covers
                        // the first fill when none was attached yet.
                        mAdapter = new WorkerpermitsHisAdapter(list);
                        recyclerView.setAdapter(mAdapter);

                    }

                } else if (response.code() == 401) {
                    // 401 means the session is no longer valid: the user sees a toast,
                    // LoginActivity is started with CLEAR_TOP, and this screen finishes so back
                    // does not return to it.
                    nDialog.dismiss();
                    Toast.makeText(ResultWorkerpermitsHistActivity.this, "\u0627\u0646\u062a\u0647\u062a \u0627\u0644\u062c\u0644\u0633\u0629 \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0643 \u0627\u0644\u0631\u062c\u0627\u0621 \u0645\u0639\u0627\u0648\u062f\u0629 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ResultWorkerpermitsHistActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ResultWorkerpermitsHistActivity.this.finish();
                } else if (response.code() == 400) {
                    // 400 is shown as "no data" together with the server's error text as a toast.
                    nDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    try {
                        // The error body is read into a string; if reading it throws, the
                        // exception is swallowed and no toast appears.
                        Toast.makeText(ResultWorkerpermitsHistActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {

                    }
                }
                else if (response.code() == 404) {
                    // 404 is treated as an empty result, with no message shown.
                    nDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                }
                else {
                    // Any other status dismisses the dialog, ends the loading views and shows a
                    // toast.
                    nDialog.dismiss();
                    title.setText(" \u0633\u062c\u0644 \u0627\u0644\u062a\u0635\u0627\u0631\u064a\u062d ");
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    Toast.makeText(ResultWorkerpermitsHistActivity.this, "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0625\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0633\u064a\u0631\u0641\u0631", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<WorkerPermitsHistResponse> call, Throwable t) {
                // A call canceled in onDestroy also ends here; returning avoids touching the views
                // of a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }
                // On a network failure the loading views end and the no-internet text appears.
                nDialog.dismiss();
                title.setText(" \u0633\u062c\u0644 \u0627\u0644\u062a\u0635\u0627\u0631\u064a\u062d ");
                try {

                    no_internet_tv.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer is restarted each time the screen comes back to the foreground.
        mShimmerViewContainer.startShimmer();
    }
    @Override
    protected void onPause() {
        // Stopping the shimmer on pause keeps it from animating while the screen is not visible.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Canceling makes Retrofit report the call through onFailure, where isCanceled returns
        // early.
        if (histCall != null) {
            histCall.cancel();
        }
        super.onDestroy();
    }

}
