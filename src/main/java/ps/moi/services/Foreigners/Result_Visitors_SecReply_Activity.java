/*
 * Shows a paged list of search results fetched from a report endpoint, using filter values passed
 * in the launching intent plus a token kept in shared preferences. onCreate builds the list and a
 * Paginate helper but makes no request itself; Paginate asks for pages through onLoadMore, which
 * calls SearchResult with current_page. The response callback appends rows, advances current_page
 * and updates loadingInProgress and isPaginationFinished, which Paginate reads back through
 * isLoading and hasLoadedAllItems to decide whether to ask again. Server errors, failed calls and
 * status -1 stop paging and usually close the screen.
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

import ps.moi.services.Adapter.VisitorsSecReplyAdapter;
import ps.moi.services.Models.Foreigners.SecReplyReportModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_Visitors_SecReply_Activity extends AppCompatActivity implements Paginate.Callbacks {

    LinearLayoutManager mLayoutManager;
    public RecyclerView recycler_view;
    /**
     * Filter values from the intent, sent as form fields on every page request; Token is the
     * stored credential, or empty if none was saved.
     */
    public String VisitorNumber, value_RecipeSponsor, IDNumber, Select_DestCoordinate, SponsorLicense, from_date, to_date, Token;
    /**
     * Accumulates rows across all loaded pages; each response appends to it rather than replacing
     * it.
     */
    public List<SecReplyReportModelAPI.DataModel> citizensList;

    VisitorsSecReplyAdapter MyAdapter;
    TextView title;

    /**
     * Set just before a request is queued and cleared in every callback path, so Paginate does not
     * fire a second onLoadMore while one page is in flight.
     */
    private boolean loadingInProgress;
    boolean isPaginationFinished = false;
    /**
     * Next page to request; starts at 1 and becomes page + 1 after each successful page, so a
     * response for page 2 sets it to 3.
     */
    int current_page = 1;

    private ShimmerFrameLayout mShimmerViewContainer;

    private Paginate pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installs the default font interceptor; it only takes effect because attachBaseContext
        // wraps the context with ViewPumpContextWrapper.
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

        // Placeholder title shown until the first response replaces it with the total result
        // count.
        title.setText("جاري البحث ...");

        LinearLayout arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        SharedPreferences SP = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = SP.getString("token", "");

        Intent intent = getIntent();
        VisitorNumber = intent.getStringExtra("VisitorNumber");
        value_RecipeSponsor = intent.getStringExtra("value_RecipeSponsor");
        IDNumber = intent.getStringExtra("IDNumber");
        Select_DestCoordinate = intent.getStringExtra("Select_DestCoordinate");
        SponsorLicense = intent.getStringExtra("SponsorLicense");
        from_date = intent.getStringExtra("from_date");
        to_date = intent.getStringExtra("to_date");

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);

        MyAdapter = new VisitorsSecReplyAdapter(citizensList, getApplicationContext());

        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler_view.setLayoutManager(mLayoutManager);

        recycler_view.setItemAnimator(new DefaultItemAnimator());

        recycler_view.setHasFixedSize(true);

        recycler_view.setItemViewCacheSize(50);

        recycler_view.setAdapter(MyAdapter);

        current_page = 1;
        // Paginate calls onLoadMore when the list scrolls to within 3 items of its end and neither
        // isLoading nor hasLoadedAllItems is true.
        int LoadingThreshold = 3;
        pager =
                Paginate.with(recycler_view, this)
                        .setLoadingTriggerThreshold(LoadingThreshold)
                        .addLoadingListItem(true)
                        .build();
    }

    public void SearchResult(int page) {

        // Each extra is concatenated with an empty string, so a missing extra is sent as the text
        // "null" instead of a Java null.
        Call<SecReplyReportModelAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class)
                .SecReplyReport(
                        Token,
                        "application/x-www-form-urlencoded",
                        VisitorNumber + "",
                        SponsorLicense + "",
                        from_date + "",
                        to_date + "",
                        page,
                        Select_DestCoordinate + "",
                        value_RecipeSponsor + "",
                        IDNumber + ""
                );
        // Marked before enqueue so the flag is already set when Paginate next checks isLoading.
        loadingInProgress = true;
        call.enqueue(new Callback<SecReplyReportModelAPI>() {
            @Override
            public void onResponse(Call<SecReplyReportModelAPI> call, Response<SecReplyReportModelAPI> response) {

                if (response.isSuccessful()) {

                    SecReplyReportModelAPI model = response.body();

                    // A status code of -1 in a successful HTTP response is treated as a
                    // server-side rejection: its message is shown and the screen closes.
                    if (model.getStatusCode() == -1) {

                        Toast.makeText(Result_Visitors_SecReply_Activity.this, "" + model.getMessage(), Toast.LENGTH_LONG).show();

                        finish();
                    } else {

                        title.setText("عدد نتائج البحث ( " + model.getResultModel().getTotalCount() + " )");
                        // Advanced only on success, so a failed page is never skipped over; paging
                        // instead stops through isPaginationFinished.
                        current_page = page + 1;

                        // Turns the loading row back on for later pages, while the block below
                        // turns it off after page 1 and clears the finished flag for a new search.
                        if (pager != null)
                            pager.setHasMoreDataToLoad(true);
                        if (page == 1) {
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;
                        }

                        // A page-count value below 10 ends paging right after this page, even if
                        // rows are returned and appended below.
                        if (model.getResultModel().getTotalCountPage() < 10) {
                            loadingInProgress = false;
                            if (pager != null)
                                pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                        }

                        loadingInProgress = false;

                        // An empty data list also ends paging, so an extra request after the last
                        // real page adds nothing and stops further loads.
                        if (model.getResultModel().getData().size() >= 1) {

                            // The adapter count is read before appending, so with 20 rows shown
                            // and 10 new ones the call notifies a range starting at 20 of length
                            // 10.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(model.getResultModel().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, model.getResultModel().getData().size());

                        } else {

                            try {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;

                            } catch (Exception e) {

                                Toast.makeText(Result_Visitors_SecReply_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();

                            }
                        }

                        // The shimmer placeholder is hidden only after the first successful page;
                        // error paths leave it running until the screen closes.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);

                    }

                } else {

                    // Any HTTP error stops paging first, so no further pages are requested
                    // whatever happens next.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;

                    try {

                        // A 401 shows the error body's Message field and opens the login screen
                        // with CLEAR_TOP, without finishing this activity here.
                        if (response.code() == 401) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Visitors_SecReply_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // Other errors close the screen only while current_page is still 1,
                            // meaning no page has loaded; after rows are shown they fail silently
                            // and the existing rows remain.
                            if (current_page == 1) {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(Result_Visitors_SecReply_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }

                    } catch (Exception e) {

                        // Reached if the error body is missing, not JSON or lacks a Message field.
                        Toast.makeText(Result_Visitors_SecReply_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();

                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<SecReplyReportModelAPI> call, Throwable t) {

                // Network or parsing failures end paging, show a connection message and close the
                // screen, even when earlier pages were already shown.
                try {
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;

                    Toast.makeText(Result_Visitors_SecReply_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                    finish();

                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * The only caller of SearchResult; Paginate drives it, passing current_page.
     */
    @Override
    public void onLoadMore() {

        // LoadMore List View Items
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
        super.onBackPressed();
        finish();
        // Plays the slide-out animation after the back navigation closes the activity.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer on each resume, including when it was already hidden after the
        // first results.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
