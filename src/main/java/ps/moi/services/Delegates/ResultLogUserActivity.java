/*
 * Displays a paginated log of queries for one user and date range, and loads further pages as the
 * user scrolls to the bottom. onCreate reads the extras Type, start_date, to_date and userId,
 * which are sent with every page request along with the stored token. SearchResult queues a
 * request for one page. Its callback stores the page count in TotalCount, replaces or appends the
 * rows in list, and advances the current_page field. The scroll listener asks for the next page at
 * the bottom only while isLoading is false, so current_page and isLoading are the state shared
 * between the listener and the callbacks.
 */
package ps.moi.services.Delegates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import ps.moi.services.Adapter.UsersQueryLogAdapter;
import ps.moi.services.Models.DelgatesModel.UsersQueryLogModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultLogUserActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    UsersQueryLogAdapter mAdapter;
    /**
     * Shared with the adapter: page 1 replaces its contents and later pages append to it.
     */
    List<UsersQueryLogModel.DataItem> list;
    NestedScrollView nestedSV;
    public ProgressDialog nDialog;
    /**
     * Filter values taken from the launching Intent's extras; any of them may be null.
     */
    String Token, Type, start_date, to_date, userId;
    public ProgressBar progress_bar;
    TextView no_data, no_internet_tv, title,name;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Number of the next page to request, starting at 1.
     */
    int current_page = 1;
    /**
     * Set from the moment SearchResult is called until its callback runs; the scroll listener
     * ignores bottom hits while it is set, so page requests do not overlap.
     */
    private boolean isLoading = false;
    public Bundle extras;

    /**
     * Holds the number of pages reported by the last successful response (getTotalPage), not the
     * item count; it is 0 until then.
     */
    int  TotalCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before setContentView so the default font applies when the layout is
        // inflated.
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
        progress_bar = (ProgressBar) findViewById(R.id.idPBLoading);
        nestedSV = (NestedScrollView) findViewById(R.id.idNestedSV);
        title = findViewById(R.id.txt_title);
        name = findViewById(R.id.name);
        title.setText("جاري البحث ...");
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Token =  getSharedPreferences("moi", MODE_PRIVATE).getString("token", "");
        // The activity must be started with extras, or the getString calls below fail on a null
        // Bundle.
        extras = getIntent().getExtras();
        Type = extras.getString("Type");
        start_date = extras.getString("start_date");
        to_date = extras.getString("to_date");
        userId = extras.getString("userId");
        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getApplicationContext());
        verticalLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(verticalLayoutmanager);
        current_page = 1;
        TotalCount = 0;
        // Placeholder adapter over the empty list, replaced when page 1 arrives.
        mAdapter = new UsersQueryLogAdapter(list,this);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page = 1;
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        SearchResult(current_page);
        // The bottom is reached when scrollY equals the content height minus the viewport height;
        // for example, with a 3000px child in a 1200px view, the bottom is at scrollY 1800.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // we are checking if the nested scroll
                // view has scrolled to the bottom or not.
                if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // at the bottom we load the current page while pages remain.
                    if (current_page <= TotalCount) {
                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        SearchResult(current_page);
                    } else {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                    // Runs whether or not a request was sent. On success the callback later sets
                    // the field to the requested page plus one: with page 2 requested, the field
                    // becomes 3 here and 3 again in the callback.
                    current_page = current_page + 1;
                }
            }
        });

    }

    /**
     * The parameter shadows the field, so inside the callbacks current_page means the page that
     * was requested, and the field is reached through ResultLogUserActivity.this.
     */
    public void SearchResult(int current_page) {
        isLoading = true;
        Call<UsersQueryLogModel> call1 = null;
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Sent as form-urlencoded. The "" + concatenation turns a null extra into the text "null"
        // instead of passing null.
        call1 = apiInterface.UsersQueryLog(Token, "application/x-www-form-urlencoded", "" + start_date, "" + to_date, "" + userId, "" + Type, current_page);
        call1.enqueue(new Callback<UsersQueryLogModel>() {
            @Override
            public void onResponse(Call<UsersQueryLogModel> call, Response<UsersQueryLogModel> response) {
                // Cleared before any branch so that every outcome allows scroll loading again.
                isLoading = false;

                if (response.isSuccessful()) {
                    TotalCount = response.body().getResult().getTotalPage();
                    title.setText("عدد نتائج البحث ( " + response.body().getResult().getTotalCount() + " )");
                    nDialog.dismiss();
                    // The name label takes the NAME of the first row only when the page has rows;
                    // it is made visible either way, and after an empty page it keeps its previous
                    // text.
                    if (response.body().getResult().getData().size() > 0) {
                        name.setText("" + response.body().getResult().getData().get(0).getNAME());
                    }
                    name.setVisibility(View.VISIBLE);
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    // With a single page no more loads will come, so the bottom progress bar is
                    // hidden.
                    if (TotalCount == 1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }

                    // An empty page counts as "no data" only on page 1. An empty later page goes
                    // to the else branch, adds nothing and notifies an empty range.
                    if (response.body().getResult().getData().size() == 0 && current_page == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        // pager keeps the requested page while the field moves on to the next one.
                        int pager = current_page;
                        ResultLogUserActivity.this.current_page = current_page + 1;

                        // Page 1 swaps in a new adapter. Later pages append and notify only the
                        // new range: with 20 rows shown and a page of 10, the list grows to 30 and
                        // rows 20 to 29 are inserted.
                        if (pager == 1) {

                            list.clear();

                            list.addAll(response.body().getResult().getData());
                            mAdapter = new UsersQueryLogAdapter(list, ResultLogUserActivity.this);
                            recyclerView.setAdapter(mAdapter);
                        } else if (pager > 1) {
                            list.addAll(response.body().getResult().getData());
                            mAdapter.notifyItemRangeInserted(list.size() - response.body().getResult().getData().size(), response.body().getResult().getData().size());
                        }

                    }
                } else {
                    // Points the field back at the page that failed.
                    ResultLogUserActivity.this.current_page = current_page;
                    name.setVisibility(View.GONE);
                    title.setText("عرض الاستعلامات");
                    // Session expired: shows a toast, opens LoginActivity with CLEAR_TOP and
                    // finishes this screen.
                    if (response.code() == 401) {
                        nDialog.dismiss();

                        Toast.makeText(ResultLogUserActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ResultLogUserActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        finish();
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        if (current_page == 1) {
                            no_data.setVisibility(View.VISIBLE);

                        }
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        try {
                            String ErrorMsg = response.errorBody().string();
                            Toast.makeText(ResultLogUserActivity.this, "" + ErrorMsg, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    } else if (response.code() == 404) {
                        nDialog.dismiss();
                        if (current_page == 1) {
                            no_data.setVisibility(View.VISIBLE);

                        }
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        nDialog.dismiss();
                        Toast.makeText(ResultLogUserActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<UsersQueryLogModel> call, Throwable t) {
                // Network or parsing failure: scroll loading is allowed again, the field is reset
                // to the failed page, and the no-internet label is shown.
                isLoading = false;
                ResultLogUserActivity.this.current_page = current_page;
                nDialog.dismiss();
                try {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("عرض الاستعلامات");
                }catch (Exception e){

                }
            }
        });

    }

    /**
     * Besides the default back handling, explicitly finishes and plays a slide-out transition.
     */
    @Override
    public void onBackPressed() {


        super.onBackPressed();

        finish();
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Wrapping the base context lets the ViewPump font interceptor act on this activity's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The shimmer is restarted on resume and stopped in onPause, so it animates only while the
     * activity is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();

    }

}
