/*
 * Shows a paged list of visitor records that match a sponsor value, sponsor licence, ID number and
 * date range passed in the launching Intent. Paginate drives the loading: it calls onLoadMore,
 * which sends SearchResult for current_page, and it polls isLoading and hasLoadedAllItems so that
 * only one request runs at a time and loading stops at the end. Each successful page is appended
 * to citizensList, the same list the adapter reads, and the adapter is told which range was
 * inserted. A status code of -1, a network failure, or an error on the first page shows a toast
 * and closes the screen. A 401 response opens the login screen.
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

import ps.moi.services.Adapter.VisitorsAppDoneAdapter;
import ps.moi.services.Models.Foreigners.VisitorAppDoneModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Result_Visitors_AppDone_Activity extends AppCompatActivity implements Paginate.Callbacks {
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayoutManager mLayoutManager;
    VisitorsAppDoneAdapter MyAdapter;
    TextView title;
    public RecyclerView recycler_view;
    /**
     * The adapter holds this same list object, so rows are added here and then announced with
     * notifyItemRangeInserted rather than by giving the adapter a new list.
     */
    public List<VisitorAppDoneModelAPI.DataModel> citizensList;
    public String from_date,to_date;
    /**
     * These are read once from the Intent in onCreate; getStringExtra leaves a field null when the
     * extra is missing.
     */
    public String value_RecipeSponsor,IDNumber,SponsorLicense;
    private Paginate pager;
    /**
     * Set to true just before a request is queued and cleared in every callback path; isLoading
     * returns it so Paginate does not start a second request while one is running.
     */
    private boolean loadingInProgress;
    /**
     * Returned by hasLoadedAllItems; once it is true, Paginate stops calling onLoadMore for the
     * rest of this screen's life.
     */
    boolean isPaginationFinished = false;
    /**
     * This is the next page to request. It advances only after a successful response, so it stays
     * 1 until the first page has loaded.
     */
    int current_page = 1;
    /**
     * Sent as-is to the API; it is an empty string when no token has been saved under "token".
     */
    public String Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is set up before setContentView so the default font interceptor applies to the
        // views that layout inflates; attachBaseContext supplies the matching context wrapper.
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
        // Placeholder title, replaced with the result count once the first successful response
        // arrives.
        title.setText("جاري البحث ...");
        LinearLayout arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Result_Visitors_AppDone_Activity.this.finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");

            Intent intent = getIntent();
            value_RecipeSponsor = intent.getStringExtra("value_RecipeSponsor");
            IDNumber = intent.getStringExtra("IDNumber");
            SponsorLicense = intent.getStringExtra("SponsorLicense");
            from_date = intent.getStringExtra("from_date");
            to_date = intent.getStringExtra("to_date");

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);
        // The adapter is given the activity itself as its context.
        MyAdapter = new VisitorsAppDoneAdapter(citizensList, this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);

        current_page = 1;
        // This method never calls SearchResult directly; pages are requested through onLoadMore
        // when Paginate sees the list end within 3 items and no load is in progress. The appended
        // loading row is switched on and off with setHasMoreDataToLoad.
        pager = Paginate.with(recycler_view, (Paginate.Callbacks) this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();
    }

    /**
     * Requests one page of results and handles the reply on Retrofit's callback. Success appends
     * rows and advances current_page; every other outcome clears loadingInProgress and ends
     * pagination.
     */
    public void SearchResult(final int page) {
        // Concatenating with "" turns a null extra into the text "null", while from_date and
        // to_date are passed unchanged and may be null.
        Call<VisitorAppDoneModelAPI> citizen_search_result = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).VisitorAppDone(
                Token, "application/x-www-form-urlencoded",
                ""+value_RecipeSponsor,""+SponsorLicense,
                ""+IDNumber, from_date, to_date, page
        );
        loadingInProgress = true;
        citizen_search_result.enqueue(new Callback<VisitorAppDoneModelAPI>() {
            @Override
            public void onResponse(Call<VisitorAppDoneModelAPI> call, Response<VisitorAppDoneModelAPI> response) {
                if (response.isSuccessful()) {
                    VisitorAppDoneModelAPI MyResult = response.body();
                    // The server can report a failure inside an HTTP success; a status code of -1
                    // shows its message and closes the screen without loading rows.
                    if (MyResult.getStatusCode() == -1) {
                        Toast.makeText(Result_Visitors_AppDone_Activity.this, "" + MyResult.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {

                        title.setText("عدد نتائج البحث ( " + MyResult.getResultModel().getTotalCount() + " )");

                        // For example, a successful reply for page 2 makes the next onLoadMore ask
                        // for page 3.
                        current_page = page + 1;
                        if (pager != null){
                            pager.setHasMoreDataToLoad(true);}

                            // After the first page the loading row is hidden, and the finished
                            // flag is reset so that later scrolling can still request more.
                            if (page == 1) {
                                pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = false;
                            }
                            // A total page figure under 10 ends pagination after this page: 7
                            // stops further loads, while 10 or more leaves scrolling able to fetch
                            // the next page.
                            if(MyResult.getResultModel().getTotalCountPage() <10) {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            }

                        loadingInProgress = false;
                        if (MyResult.getResultModel().getData().size() >= 1) {
                            // The count is taken before adding rows. With 20 rows shown and 10
                            // returned, the notification covers positions 20 to 29.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(MyResult.getResultModel().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, MyResult.getResultModel().getData().size());

                        } else {
                            // An empty page is treated as the end of the results, so no further
                            // requests are made.
                            try {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            } catch (Exception e) {
                                Toast.makeText(Result_Visitors_AppDone_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Stop Shimmer Effect
                        mShimmerViewContainer.stopShimmer();
                        // The skeleton placeholder is hidden once any non-failing reply has been
                        // handled, whether or not it held rows.
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // A non-2xx reply first stops paging so that no more loads are triggered.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    try {
                        // On 401 the server's "Message" is shown and the login screen is opened
                        // with CLEAR_TOP; this activity is not finished here.
                        if (response.code() == 401) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Visitors_AppDone_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent activityChangeIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            activityChangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(activityChangeIntent);
                        } else {
                            // current_page is still 1 only if no page has loaded, so an error at
                            // that point closes the empty screen. Errors on later pages keep the
                            // rows already shown.
                            if (current_page == 1) {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(Result_Visitors_AppDone_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(Result_Visitors_AppDone_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorAppDoneModelAPI> call, Throwable t) {
                // A transport failure ends paging and closes the screen, even when earlier pages
                // were already shown.
                try {
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    Toast.makeText(Result_Visitors_AppDone_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception e) { }
            }

        });
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one that loaded successfully.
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
        // After the default back handling, the exit uses a slide animation in place of the default
        // transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation when the screen returns, and onPause stops it while
        // the screen is hidden.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

}
