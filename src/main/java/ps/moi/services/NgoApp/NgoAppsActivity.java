/*
 * Shows a paged list from a remote service in a RecyclerView, with a shimmer placeholder while
 * loading and swipe-to-refresh. onCreate sets up the views, reads the token from shared
 * preferences and posts a request for page 1. Scrolling the NestedScrollView to its bottom asks
 * getData for the next page while current_page does not exceed the total page count from the last
 * successful response. getData enqueues a Retrofit call whose callback either replaces the list
 * (page 1) or appends to it. On an error response or failure, current_page is set back to the page
 * that failed. isLoading, set by getData and cleared by both callbacks, keeps the scroll listener
 * from starting a second request while one is pending.
 */
package ps.moi.services.NgoApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.ngo.NgoAppAdapter;
import ps.moi.services.Models.NgoApp.NogAppResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NgoAppsActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    NgoAppAdapter mAdapter;
    /**
     * Set to this activity in onCreate; being static, it holds the most recently created instance.
     */
    public static Activity context;
    /**
     * The adapter is built on this same list object, so adding to it and then notifying the
     * adapter is enough to show new rows.
     */
    List<NogAppResponse.DataItem> list;
    private ShimmerFrameLayout mShimmerViewContainer;
    SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferences prefs;
    public static ProgressBar progress_bar;
    NestedScrollView nestedSV;
    public static ProgressDialog nDialog;
    /**
     * Token is read from the "moi" preferences in onCreate and sent with every page request; an
     * empty string is used when none is stored.
     */
    public static String Token, Permissions;
    /**
     * current_page is the next page to request and starts at 1. TotalCount is the server's page
     * count and stays 0 until the first success, so a bottom scroll before then fetches nothing.
     */
    int current_page = 1, TotalCount = 0;
    /**
     * True from the start of getData until onResponse or onFailure runs.
     */
    boolean isLoading = false;
    TextView no_data, no_internet_tv, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the font interceptor before setContentView, so the views inflated from the
        // layout get the default font; attachBaseContext wraps the context that uses it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_ngo_app);

        context = this;

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);

        // Never shown here, but every callback path dismisses it.
        nDialog = new ProgressDialog(NgoAppsActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        title = findViewById(R.id.txt_title);

        findViewById(R.id.arrow).setOnClickListener(v -> finish());
        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");

        list = new ArrayList<>();
        Permissions = prefs.getString("Permissions", "");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Stays hidden until a response with at least one item makes it visible.
        recyclerView.setVisibility(View.GONE);
        current_page = 1;
        TotalCount = 0;

        // Built here but only attached in onResponse, when page 1 arrives.
        mAdapter = new NgoAppAdapter(NgoAppsActivity.this, list);
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        try {
            mAdapter.clear();
        } catch (Exception e) {
        }

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        // Bottom is reached when scrollY equals the child's height minus the viewport height. For
        // example, with 3000 px of content in a 1200 px view, that is scrollY 1800. current_page
        // is incremented whether or not a request was made.
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (current_page <= TotalCount) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    getData(current_page);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
                current_page++;
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting runs the first load after the layout is attached. It clears the list and asks
        // for page 1, the same steps as a swipe refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                current_page = 1;
                list.clear();
                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب البيانات");
                getData(current_page);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump font interceptor applies to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Requests one page asynchronously. page 1 replaces the list, and a higher page is appended
     * after the existing rows.
     */
    public void getData(final int page) {
        isLoading = true;

        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Sends the token, a form content-type value and the page number.
        Call<NogAppResponse> call = apiService.Ngoapp(Token, "application/x-www-form-urlencoded", page);
        call.enqueue(new Callback<NogAppResponse>() {
            @Override
            public void onResponse(Call<NogAppResponse> call, Response<NogAppResponse> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A successful response is expected to carry a body and a result. The total
                    // page count from it gates later scroll requests.
                    TotalCount = response.body().getResult().getTotalPage();
                    title.setText("طلبات استقدام الاجانب");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // With a single page there is nothing further to load, so the bottom progress
                    // bar is hidden as well.
                    if (TotalCount == 1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }

                    // Only an empty first page shows the no-data text. An empty later page goes to
                    // the else branch and appends zero rows.
                    if (response.body().getResult().getData().size() == 0 && page == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        // Moves past the page just loaded. For example, after page 2 with
                        // TotalCount 3, the next bottom scroll fetches page 3, and after that 4 >
                        // 3 stops further requests.
                        current_page = page + 1;
                        recyclerView.setVisibility(View.VISIBLE);
                        switch (page) {
                            case 1:
                                list.clear();
                                list.addAll(response.body().getResult().getData());
                                // A new adapter on the refilled list makes a refresh start from a
                                // fresh set of rows.
                                mAdapter = new NgoAppAdapter(NgoAppsActivity.this, list);
                                recyclerView.setAdapter(mAdapter);
                                break;
                            default:
                                // The default branch covers page values other than 1, and this
                                // check appends only for pages above 1.
                                if (page > 1) {
                                    // The count is taken before addAll so the range starts at the
                                    // first new row. With 20 rows and 10 new items, rows 20 to 29
                                    // are reported as inserted.
                                    int insertStart = mAdapter.getItemCount();
                                    list.addAll(response.body().getResult().getData());
                                    mAdapter.notifyItemRangeInserted(insertStart, response.body().getResult().getData().size());
                                }
                                break;
                        }
                    }
                } else {
                    title.setText("طلبات استقدام الاجانب");
                    swipeRefreshLayout.setRefreshing(false);
                    // Puts current_page back to the page that failed, so the next bottom scroll
                    // requests that same page again.
                    current_page = page;
                    // 401 ends the session here: a message is shown, LoginActivity is opened with
                    // CLEAR_TOP and this activity finishes.
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(NgoAppsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent logout = new Intent(NgoAppsActivity.this, LoginActivity.class);
                        logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(logout);
                        finish();

                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        try {
                            // Shows the raw error body text. An exception while reading it is
                            // caught and nothing is shown.
                            Toast.makeText(NgoAppsActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();

                        } catch (Exception e) {

                        }
                    } else if (response.code() == 404) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        nDialog.dismiss();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        Toast.makeText(NgoAppsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NogAppResponse> call, Throwable t) {
                // Network or parsing failure: stops the dialog, the refresh spinner and the
                // shimmer, and shows the no-connection text.
                isLoading = false;
                // As with error responses, the page that failed becomes current_page, so the next
                // bottom scroll retries it.
                current_page = page;
                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("طلبات استقدام الاجانب");
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called on a swipe. It restarts paging at page 1, and the page-1 response clears and
        // refills the list and sets a new adapter.
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page = 1;
        try {
            mAdapter.clear();
        } catch (Exception e) {

        }
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب الطلبات");
        getData(current_page);
    }
}
