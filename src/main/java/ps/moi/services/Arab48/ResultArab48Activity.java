/*
 * Lists paged search results for criteria passed in the intent, fetching one page per request and
 * appending it to a RecyclerView. onCreate reads the token and criteria, starts the shimmer
 * placeholder and asks for page 1. After that, the NestedScrollView listener asks for the next
 * page each time the user reaches the bottom. That listener and the callbacks of SearchResult
 * share current_page, TotalCount and isLoading: the callbacks advance or reset current_page and
 * gate further requests. A 401 response sends the user to LoginActivity and closes this screen.
 */
package ps.moi.services.Arab48;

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

import ps.moi.services.Adapter.Arab48Adapter;
import ps.moi.services.Models.ECitizen48.ECitizen48ResponseNew;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultArab48Activity extends AppCompatActivity {
    /**
     * Backing list shared by reference with the adapter; page 1 replaces its contents and later
     * pages append to it.
     */
    List<ECitizen48ResponseNew.DataItem> list;
    String Token, IDNumber, Name, to_date, from_date;
    Arab48Adapter mAdapter;
    RecyclerView recyclerView;
    public ProgressBar progress_bar;
    TextView no_data,title;
    /**
     * current_page is the next page to ask for. TotalCount holds the total page count from the
     * response, not the item count. For example, after page 1 of 3 returns, current_page is 2 and
     * TotalCount is 3.
     */
    int current_page = 1;
    int TotalCount = 0;
    /**
     * Set while a request is in flight; the scroll listener ignores bottom hits while it is true,
     * so only one page is fetched at a time.
     */
    private boolean isLoading = false;

    NestedScrollView nestedSV;
    TextView no_internet_tv;
    public ProgressDialog nDialog;

    private ShimmerFrameLayout mShimmerViewContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the default font configuration exists when the layout is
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

        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");
        nDialog = new ProgressDialog(ResultArab48Activity.this);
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


        // A missing token yields the empty string, which is still sent with every request.
        SharedPreferences info = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = info.getString("token", "");


        Intent intent = getIntent();
        // Any missing extra is null and is passed to the search request as it is.
        IDNumber = intent.getStringExtra("IDNumber");
        Name = intent.getStringExtra("Name");
        from_date = intent.getStringExtra("from_date");
        to_date = intent.getStringExtra("to_date");


        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        current_page = 1;
        TotalCount = 0;
        // This adapter is not attached to the RecyclerView; the first successful page builds and
        // attaches a new one.
        mAdapter = new Arab48Adapter(list);

        mShimmerViewContainer.setVisibility(View.VISIBLE);

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);


        current_page = 1;
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");


        // Page 1 is requested before the scroll listener is set, so the first load does not depend
        // on scrolling.
        SearchResult(current_page);
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset equals content height minus viewport height,
                // that is, exactly at the bottom, while no page is on its way. The scroll view's
                // first child must be the content holder.
                if (!isLoading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // With TotalCount 3, the first response sets current_page to 2, and bottom
                    // hits then request pages 2 and 3. Once current_page reaches 4, the shimmer is
                    // stopped instead. Before the first response TotalCount is 0, but isLoading
                    // blocks the listener until then.
                    if (current_page <= TotalCount) {

                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);


                        SearchResult(current_page);
                    } else {

                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }


                    // This runs on every bottom hit, whether or not a request was sent. onResponse
                    // and onFailure also set current_page from the page they answered.
                    current_page++;

                }

            }
        });

    }

    public void SearchResult(int page) {
        // Set before enqueueing and cleared at the start of both callbacks. Retrofit delivers the
        // callbacks on the Android main thread, the same thread on which the scroll listener reads
        // the flag.
        isLoading = true;


        ApiInterface php = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<ECitizen48ResponseNew> result;

        // Sends the token, endpoint path, form content type, the four criteria and the page
        // number.
        result = php.ECitizen48(Token, "MobileApp/ECitizen48/Search", "application/x-www-form-urlencoded", IDNumber, Name, from_date, to_date, page);
        result.enqueue(new Callback<ECitizen48ResponseNew>() {
            @Override
            public void onResponse(final Call<ECitizen48ResponseNew> call, Response<ECitizen48ResponseNew> response) {
                isLoading = false;
                if (response.isSuccessful()) {


                    // getTotalPage() sets the page bound used by the scroll listener, while the
                    // title shows getTotalCount(), the number of results.
                    TotalCount = response.body().getResult().getTotalPage();
                    title.setText("عدد نتائج البحث ( " + response.body().getResult().getTotalCount() + " )");
                    nDialog.dismiss();

                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // With a single page no further request is sent, so the bottom progress bar is
                    // hidden as well.
                    if (TotalCount == 1) {

                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }

                    // Only an empty first page counts as no data. An empty later page falls
                    // through, appends nothing and notifies a zero-length range.
                    if (response.body().getResult().getData().size() == 0 && page == 1) {

                        no_data.setVisibility(View.VISIBLE);

                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                    } else {


                        no_data.setVisibility(View.GONE);

                        // Sets the next page from the page that was answered, which undoes the
                        // extra increment made by the scroll listener.
                        current_page = page + 1;
                        // Page 1 replaces the list and attaches a fresh adapter. Later pages keep
                        // the adapter and report only the inserted range: 20 items followed by 20
                        // more gives notifyItemRangeInserted(20, 20).
                        if (page == 1) {
                            list.clear();
                            list.addAll(response.body().getResult().getData());

                            mAdapter = new Arab48Adapter(list);
                            recyclerView.setAdapter(mAdapter);

                        } else if (page > 1) {
                            int start = list.size();
                            list.addAll(response.body().getResult().getData());
                            mAdapter.notifyItemRangeInserted(start, list.size() - start);
                        }
                    }


                } else {
                    // On an error response the failed page becomes the next one asked for, so the
                    // next bottom hit retries it.
                    current_page = page;
                    // A 401 opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
                    // activity.
                    if (response.code() == 401) {

                        nDialog.dismiss();
                        Toast.makeText(ResultArab48Activity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(ResultArab48Activity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();

                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);

                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);


                        try {
                            // The raw error body becomes the toast text. Reading it can throw
                            // IOException, which is ignored.
                            Toast.makeText(ResultArab48Activity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    } else if (response.code() == 404) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);

                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        // For other codes the dialog is closed, the shimmer stopped and the
                        // loading title replaced.
                        nDialog.dismiss();
                        title.setText(" نتائج البحث ");
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);

                        Toast.makeText(ResultArab48Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(final Call<ECitizen48ResponseNew> call, Throwable t) {
                isLoading = false;
                current_page = page;
                // On network failure the offline message is shown and the shimmer stopped; the
                // list stays unchanged.
                nDialog.dismiss();
                title.setText(" نتائج البحث ");

                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and slides it out with the left and right transition animations.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptor installed in onCreate act on the
        // views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The shimmer animates only while the activity is in the foreground; it restarts here even
        // when its container is hidden.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        // Stops the shimmer animation before the activity leaves the foreground.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
