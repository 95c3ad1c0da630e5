/*
 * Shows a paged list of cross movements for the visitor described by the Intent extras that open
 * this screen. onCreate reads the saved token and the search fields, fills the header and connects
 * a RecyclerView to Paginate. No request is made there, so every page, the first one included, is
 * fetched when Paginate calls onLoadMore, which passes current_page to SearchResult. Each reply
 * appends rows, advances current_page and updates loadingInProgress and isPaginationFinished, the
 * two flags Paginate reads back through isLoading and hasLoadedAllItems. Errors end pagination and
 * close the screen, except a 401, which opens login, and a failed later page, which keeps the rows
 * already shown.
 */
package ps.moi.services.Foreigners;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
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

import ps.moi.services.Adapter.VisitorTravelAdapter;
import ps.moi.services.Models.VisitorModel.AllCrossMovesResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_Cross_Visitors_Activity extends AppCompatActivity implements Paginate.Callbacks {
    /**
     * Rows from each successful page, kept in the order the pages arrived; nothing in this class
     * removes entries.
     */
    public List<AllCrossMovesResponseAPI.DataModel> citizensList;
    public RecyclerView recycler_view;
    VisitorTravelAdapter MyAdapter;
    LinearLayoutManager mLayoutManager;
    TextView name_search, title;
    /**
     * Search criteria copied from the Intent in onCreate and sent unchanged with every page
     * request; Token comes from the moi shared preferences and is an empty string when none is
     * stored.
     */
    public String Token, FirstName, SecondName, ThirdName,
            LastName, fromDT, toDT, value_Cross, Select_Nation,
            VisitorNumber, PassportNumber;
    /**
     * Returned by hasLoadedAllItems; once it is true, Paginate stops calling onLoadMore.
     */
    boolean isPaginationFinished = false;
    /**
     * Next page to request. It moves forward only after a successful reply, so it stays 1 until
     * the first page arrives, and the error branch relies on that to tell a first-page failure
     * from a later one.
     */
    int current_page = 1;
    /**
     * True from the moment a request is enqueued until a callback clears it; isLoading reports it,
     * so Paginate does not start a second request while one is in flight.
     */
    private boolean loadingInProgress;
    private ShimmerFrameLayout mShimmerViewContainer;
    private Paginate pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor is installed before setContentView so the layout inflated next gets
        // the default font; attachBaseContext supplies the wrapped context that applies it.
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
        name_search = findViewById(R.id.name_search);
        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");
        LinearLayout imageback = findViewById(R.id.arrow);
        imageback.setOnClickListener(v -> finish());
        Token = getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        Intent intent = getIntent();
        VisitorNumber = intent.getStringExtra("VisitorNumber");
        FirstName = intent.getStringExtra("FirstName");
        SecondName = intent.getStringExtra("SecondName");
        ThirdName = intent.getStringExtra("ThirdName");
        LastName = intent.getStringExtra("LastName");
        fromDT = intent.getStringExtra("from_date");
        toDT = intent.getStringExtra("to_date");
        value_Cross = intent.getStringExtra("value_Cross");
        Select_Nation = intent.getStringExtra("Select_Nation");
        PassportNumber = intent.getStringExtra("PassportNumber");
        // The header shows the visitor number when one was passed, and otherwise the four name
        // parts joined by " - ".
        try {
            if (!TextUtils.isEmpty(VisitorNumber)) {
                name_search.setText("" + VisitorNumber);
            } else {
                name_search.setText(FirstName + " - " + SecondName + " - " + ThirdName + " - " + LastName);
            }
        } catch (Exception e) {
            name_search.setText(FirstName + " - " + SecondName + " - " + ThirdName + " - " + LastName);
        }
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);
        MyAdapter = new VisitorTravelAdapter(citizensList);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize tells RecyclerView that adapter changes never resize the list itself, so
        // the range inserts below do not force a full relayout.
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);
        current_page = 1;
        // Paginate asks for the next page once the user scrolls within 3 items of the end, and it
        // shows a loading row while hasMoreDataToLoad is set; the instance is kept so the callback
        // can switch that row on and off.
        pager = Paginate.with(recycler_view, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();
    }

    /**
     * Requests one page for the stored criteria, and Retrofit delivers the reply to the callback
     * on the main thread. page_number starts at 1, and the empty string fills a parameter this
     * screen never sets.
     */
    public void SearchResult(int page_number) {
        Call<AllCrossMovesResponseAPI> call =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                        .create(ApiInterface.class)
                        .AllCrossMoves(Token,
                                "application/x-www-form-urlencoded",
                                FirstName,
                                SecondName,
                                ThirdName,
                                LastName,
                                "",
                                fromDT,
                                toDT,
                                VisitorNumber + "",
                                page_number,
                                value_Cross + "",
                                Select_Nation + "",
                                PassportNumber + "");
        // Set after the call is built but before enqueue, so isLoading already returns true the
        // next time Paginate checks.
        loadingInProgress = true;
        call.enqueue(new Callback<AllCrossMovesResponseAPI>() {
            @Override
            public void onResponse(Call<AllCrossMovesResponseAPI> call, Response<AllCrossMovesResponseAPI> response) {
                if (response.isSuccessful()) {
                    AllCrossMovesResponseAPI apiResponse = response.body();
                    // A status code of -1 inside an HTTP success is treated as an error: the
                    // server's message is shown and the screen closes without touching the list.
                    if (apiResponse.getStatusCode() == -1) {
                        Toast.makeText(Result_Cross_Visitors_Activity.this, "" + apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        title.setText("عدد نتائج البحث ( " + apiResponse.getResult().getTotalCount() + " )");
                        // Steps past the page just received; for example, after page 1 arrives,
                        // the next onLoadMore asks for page 2.
                        current_page = page_number + 1;
                        if (pager != null) {
                            // The loading row is turned on while more pages may follow, but for
                            // page 1 it is switched off again so the first page appears without a
                            // trailing loader.
                            pager.setHasMoreDataToLoad(true);
                        }
                        if (page_number == 1) {
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;
                        }
                        // Fewer than 10 pages in total: stop requesting further pages
                        if (apiResponse.getResult().getTotalCountPage() < 10) {
                            loadingInProgress = false;
                            if (pager != null) {
                                pager.setHasMoreDataToLoad(false);
                            }
                            // For example, a reply whose getTotalCountPage() is 4 ends loading
                            // after page 1, while 12 lets requests go on until a page comes back
                            // with no data.
                            isPaginationFinished = true;
                        }
                        // Cleared on every reply that is not -1, whichever branch above ran.
                        loadingInProgress = false;
                        if (apiResponse.getResult().getData().size() >= 1) {
                            // insertStart is read before addAll, so with 20 rows shown and 10
                            // received, the adapter is told about positions 20 to 29.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(apiResponse.getResult().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, apiResponse.getResult().getData().size());
                        } else {
                            // An empty page is the other stop signal: it ends pagination even when
                            // the page count is 10 or more.
                            try {
                                loadingInProgress = false;
                                if (pager != null) {
                                    pager.setHasMoreDataToLoad(false);
                                }
                                isPaginationFinished = true;
                            } catch (Exception e) {
                                Toast.makeText(Result_Cross_Visitors_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }
                        // The shimmer placeholder is hidden after any reply that is not -1,
                        // whether or not it held rows.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Any non-2xx reply ends pagination first, so Paginate makes no further
                    // requests whatever the switch below does.
                    loadingInProgress = false;
                    if (pager != null) {
                        pager.setHasMoreDataToLoad(false);
                    }
                    isPaginationFinished = true;
                    try {
                        switch (response.code()) {
                            // On 401 the server's Message field is shown and LoginActivity is
                            // started with FLAG_ACTIVITY_CLEAR_TOP; this screen is not finished
                            // here.
                            case 401:
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(Result_Cross_Visitors_Activity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            default:
                                // current_page is still 1 only when no page has succeeded, so the
                                // error is shown and the screen closed only when nothing is
                                // listed; a later page that fails leaves the rows in place with no
                                // message.
                                if (current_page == 1) {
                                    JSONObject jObjError2 = new JSONObject(response.errorBody().string());
                                    Toast.makeText(Result_Cross_Visitors_Activity.this, jObjError2.getString("Message"), Toast.LENGTH_LONG).show();
                                    finish();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        Toast.makeText(Result_Cross_Visitors_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<AllCrossMovesResponseAPI> call, Throwable t) {
                // A network or conversion failure stops pagination, shows a connection message and
                // closes the screen; any exception from these steps is ignored.
                try {
                    loadingInProgress = false;
                    if (pager != null) {
                        pager.setHasMoreDataToLoad(false);
                    }
                    isPaginationFinished = true;
                    Toast.makeText(Result_Cross_Visitors_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Paginate calls this near the end of the list; it always requests current_page, which
        // only the success branch advances.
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
        // After finishing, pull_in_left and push_out_right are applied as the transition back to
        // the previous screen.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump interceptor set up in onCreate applies the
        // default font to inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer restarts on each resume and onPause stops it, so it does not animate while
        // the screen is hidden.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
