/*
 * Runs the insurance lookup for the ID number and name passed in by InsuranceInfoActivity and
 * shows the matches in a RecyclerView. onCreate reads the stored token and the intent extras,
 * prepares the list, shimmer placeholder and status views, then calls SearchResult(), which sends
 * one asynchronous Retrofit request. Its callback moves the screen from the loading state to one
 * outcome chosen by HTTP status: a result list, an empty-result message, a redirect to login, an
 * error toast, or a no-connection message.
 */
package ps.moi.services.InsuranceInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import ps.moi.services.Adapter.InsuranceInfoAdapter;
import ps.moi.services.Models.InsuranceInfo.InsuranceInfoModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultInsuranceInfoActivity extends AppCompatActivity {

    /**
     * Token comes from preferences, IDNumber and Name from the launching intent; all three are
     * sent with the request.
     */
    String Token, IDNumber,Name;
    /**
     * Backing list shared with InsuranceInfoAdapter; it is cleared and refilled on each successful
     * non-empty response.
     */
    List<InsuranceInfoModel.DataItem> list;
    RecyclerView recyclerView;
    InsuranceInfoAdapter mAdapter;
    TextView title,no_internet_tv,no_data;
    public ProgressDialog nDialog;
    public ProgressBar progress_bar;
    NestedScrollView nestedSV;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_result_prisons);
        list = new ArrayList<>();

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        title=findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        LinearLayout arrow=findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences pref = this.getSharedPreferences("moi", MODE_PRIVATE);
        Token = pref.getString("token", "");

        Intent intent = getIntent();
        // getStringExtra returns null if an extra is absent; InsuranceInfoActivity puts both,
        // possibly as empty strings.
        IDNumber = intent.getStringExtra("IDNumber");
        Name = intent.getStringExtra("Name");

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // This adapter is not attached here; the RecyclerView gets an adapter only in onResponse,
        // once data has arrived.
        mAdapter = new InsuranceInfoAdapter(list);

        // Loading state: shimmer visible and animating, no-data text hidden, until the callback
        // replaces it.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        SearchResult();
    }

    public void SearchResult() {

        // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
        // onFailure back on the main thread, so the callbacks can touch views directly. The token
        // goes first, then the literal "InsuranceInfo" and a form-encoded content type string,
        // then IDNumber and Name.
        ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class)
                .InsuranceInfo(Token,"InsuranceInfo", "application/x-www-form-urlencoded", IDNumber, Name)
                .enqueue(new Callback<InsuranceInfoModel>() {
                    @Override
                    public void onResponse(Call<InsuranceInfoModel> call, Response<InsuranceInfoModel> response) {
                        // A 2xx status ends the loading state; an empty data list shows the
                        // no-data text instead of rows. For example, three returned items give
                        // three rows, zero gives only the message.
                        if (response.isSuccessful()) {
                            title.setText("  نتائج البحث ");
                            nDialog.dismiss();
                            no_internet_tv.setVisibility(View.GONE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                            if (response.body().getResult().getData().size() == 0) {
                                no_data.setVisibility(View.VISIBLE);
                            } else {
                                no_data.setVisibility(View.GONE);
                                // Clearing before addAll keeps a repeated response from appending
                                // duplicates; a new adapter is then set over the same list.
                                list.clear();
                                list.addAll(response.body().getResult().getData());
                                mAdapter = new InsuranceInfoAdapter(list);
                                recyclerView.setAdapter(mAdapter);

                            }
                        }else if (response.code() == 401) {
                            // A 401 means the token was rejected. The user is sent to
                            // LoginActivity, CLEAR_TOP removes activities above an existing
                            // LoginActivity in the task, and this screen finishes.
                            nDialog.dismiss();
                            Toast.makeText(ResultInsuranceInfoActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(ResultInsuranceInfoActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }else if (response.code() == 400) {
                            // On 400 the server's error body is shown verbatim in a toast; reading
                            // it can throw IOException, which is swallowed so the no-data state
                            // still stands.
                            nDialog.dismiss();
                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                            try {
                                Toast.makeText(ResultInsuranceInfoActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                            }


                        }else if (response.code() == 404) {
                            // 404 is treated as no results: the same empty state as 400, without a
                            // toast.
                            nDialog.dismiss();
                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }else {
                            // Any other status stops the shimmer and shows a generic
                            // server-connection toast; the no-data and no-internet texts keep
                            // their current visibility.
                            nDialog.dismiss();
                            title.setText("  نتائج البحث ");
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            Toast.makeText(ResultInsuranceInfoActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<InsuranceInfoModel> call, Throwable t) {
                        // onFailure covers transport errors, such as no network or a body that
                        // fails to parse, and shows the no-internet text.
                        nDialog.dismiss();
                        title.setText("  نتائج البحث ");
                        try {
                            no_internet_tv.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * super.onBackPressed already finishes the activity; overridePendingTransition right after
     * finish sets the slide animation for leaving this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation so the Calligraphy font is
     * applied.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

    /**
     * The shimmer stops while paused and onResume restarts it, so the animation does not run in
     * the background. onResume restarts it even when results have already hidden the container.
     */
    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();

    }
}
