/*
 * Shows a paged list of visitor records for the date range passed in the launching Intent.
 * Paginate calls onLoadMore, which fetches current_page through SearchResult, and it reads
 * isLoading and hasLoadedAllItems to keep to one request at a time and to stop at the end. Rows
 * from each successful page go into citizensList, which the adapter shares, and are announced as
 * an inserted range. A status of -1, a connection failure, or an error before any page has loaded
 * shows a toast and finishes the activity. A 401 reply sends the user to the login screen.
 */
package ps.moi.services.Foreigners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.VisitorsInsideAdapter;
import ps.moi.services.Models.Foreigners.VisitorsInsideModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Result_Visitors_Inside_Activity extends AppCompatActivity implements Paginate.Callbacks {
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayoutManager mLayoutManager;
    VisitorsInsideAdapter MyAdapter;
    TextView title;
    public RecyclerView recycler_view;
    /**
     * The adapter reads this same list instance, so new rows are appended here and then reported
     * with notifyItemRangeInserted.
     */
    public List<VisitorsInsideModelAPI.DataModel> citizensList;
    /**
     * Read from the Intent in onCreate and sent to the API unchanged; each is null if its extra
     * was not supplied.
     */
    public String from_date,to_date;
    private Paginate pager;
    /**
     * Becomes true right before a request is queued and false in every callback outcome; Paginate
     * reads it through isLoading to avoid overlapping requests.
     */
    private boolean loadingInProgress;
    /**
     * Exposed through hasLoadedAllItems; when true, Paginate makes no more onLoadMore calls.
     */
    boolean isPaginationFinished = false;
    /**
     * Next page number to fetch. It moves forward only on a successful reply, so a value of 1
     * means nothing has loaded yet.
     */
    int current_page = 1;
    /**
     * An empty string when no token is stored under "token"; it is passed to the API either way.
     */
    public String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Font interception must be configured before setContentView inflates the layout, together
        // with the wrapped context from attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_recycler_view_visitor);

        citizensList = new ArrayList<>();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        title = findViewById(R.id.txt_title);
        // Temporary title, overwritten with the total result count by the first successful reply.
        title.setText("جاري البحث ...");
        LinearLayout arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result_Visitors_Inside_Activity.this.finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");

            Intent intent = getIntent();
            from_date = intent.getStringExtra("from_date");
            to_date = intent.getStringExtra("to_date");

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);
        // This adapter receives the application context, not the activity.
        MyAdapter = new VisitorsInsideAdapter(citizensList, getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);

        current_page = 1;
        // Loading starts from Paginate, not from this method: when the end of the list is within 3
        // items and nothing is loading, Paginate calls onLoadMore. It also shows a loading row,
        // controlled through setHasMoreDataToLoad.
        pager = Paginate.with(recycler_view, (Paginate.Callbacks) this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();
    }

    /**
     * Fetches one page asynchronously. A successful reply adds its rows and moves current_page
     * forward; any other outcome stops further paging.
     */
    public void SearchResult(final int page) {
        Call<VisitorsInsideModelAPI> citizen_search_result = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).VisitorsInside(
                Token, "application/x-www-form-urlencoded",
                from_date, to_date, page
        );
        // Must be set before enqueue so Paginate sees a load in progress until a callback clears
        // it.
        loadingInProgress = true;
        citizen_search_result.enqueue(new Callback<VisitorsInsideModelAPI>() {
            @Override
            public void onResponse(Call<VisitorsInsideModelAPI> call, Response<VisitorsInsideModelAPI> response) {
                if (response.isSuccessful()) {
                    VisitorsInsideModelAPI MyResult = response.body();
                    // A status code of -1 inside a successful HTTP reply is shown as the server's
                    // message, and the screen closes.
                    if (MyResult.getStatusCode() == -1) {
                        Toast.makeText(Result_Visitors_Inside_Activity.this, "" + MyResult.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {

                        title.setText("عدد نتائج البحث ( " + MyResult.getResultModel().getTotalCount() + " )");

                        // For example, a successful page 1 sets current_page to 2 for the next
                        // scroll-triggered load.
                        current_page = page + 1;
                        if (pager != null){
                            pager.setHasMoreDataToLoad(true);}

                            // For the first page the loading row is turned off and the finished
                            // flag is explicitly cleared.
                            if (page == 1) {
                                pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = false;
                            }
                            // A total page figure below 10 marks the results complete: a value of
                            // 9 stops paging, while a value of 12 allows another request.
                            if(MyResult.getResultModel().getTotalCountPage() <10) {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            }

                        loadingInProgress = false;
                        if (MyResult.getResultModel().getData().size() >= 1) {
                            // The row count is captured before adding. For example, 10 existing
                            // rows plus 10 new ones are reported as 10 items inserted starting at
                            // position 10.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(MyResult.getResultModel().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, MyResult.getResultModel().getData().size());

                        } else {
                            // Zero rows returned means the end of the results, so paging is
                            // closed.
                            try {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            } catch (Exception e) {
                                Toast.makeText(Result_Visitors_Inside_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Stop Shimmer Effect
                        mShimmerViewContainer.stopShimmer();
                        // The shimmer placeholder is removed after any handled reply that was not
                        // a -1 status.
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // An HTTP error status stops pagination before the error body is examined.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    try {
                        // On 401 the server's "Message" is shown and the login activity starts
                        // with CLEAR_TOP, without finishing this one.
                        if (response.code() == 401) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Visitors_Inside_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent activityChangeIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            activityChangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(activityChangeIntent);
                        } else {
                            // Closes the screen only when no page has loaded yet; later page
                            // errors leave the existing rows visible.
                            if (current_page == 1) {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(Result_Visitors_Inside_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(Result_Visitors_Inside_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsInsideModelAPI> call, Throwable t) {
                try {
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    Toast.makeText(Result_Visitors_Inside_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception e) { }
            }

        });
    }

    @Override
    public void onLoadMore() {
        // Continues from the page after the last successful one.
        SearchResult(current_page);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isPaginationFinished;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the exit uses a custom slide animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper is what lets the configured font interceptor run during this
        // activity's inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The placeholder animation restarts when the screen returns and is stopped in onPause.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

}
