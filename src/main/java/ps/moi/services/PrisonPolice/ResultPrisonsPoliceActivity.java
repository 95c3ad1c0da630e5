/*
 * Runs a prisoner search with criteria taken from the launching Intent and a token read from
 * shared preferences, and shows the results as a paged list in a RecyclerView backed by
 * PrisonsAdapter. onCreate wires the views and requests page 1; SearchResult enqueues an
 * asynchronous Retrofit call whose callbacks update the list, title, shimmer and empty or error
 * views. The scroll listener and the callbacks share current_page, TotalCount and isLoading, which
 * decide when the next page may be requested. When the first page holds exactly one prisoner, the
 * screen skips the list, opens DetailsPrisonResult with that record and closes itself.
 */
package ps.moi.services.PrisonPolice;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.PrisonsAdapter;
import ps.moi.services.Models.PrisonsModel.Item_Prisons_search_list;
import ps.moi.services.Models.PrisonsModel.Item_search_prisons;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one search's results and loads further pages as the user scrolls to the bottom of the
 * NestedScrollView that wraps the list.
 */
public class ResultPrisonsPoliceActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    public ProgressDialog nDialog;
    PrisonsAdapter mAdapter;
    /**
     * Backing list shared with the adapter. Page 1 replaces its contents and later pages append to
     * it, so it must stay the same object that mAdapter was built with.
     */
    List<Item_search_prisons> list;
    public ProgressBar progress_bar;
    private ShimmerFrameLayout mShimmerViewContainer;
    TextView no_data, no_internet_tv, title;
    NestedScrollView nestedSV;
    /**
     * current_page is the next page to request, starting at 1. TotalCount holds the server's total
     * page count, not the item count. It stays 0 until the first successful response.
     */
    int current_page = 1, TotalCount = 0;
    /**
     * Set while a request is in flight so the scroll listener cannot start a second request for
     * the same page.
     */
    private boolean isLoading = false;
    /**
     * Search criteria copied from the Intent extras and sent unchanged with every page request.
     * Token is empty when no token has been stored.
     */
    String Token,IDNumber,FirstName,SecondName,ThirdName,LastName,Select_Center,Select_Status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the Calligraphy interceptor so inflated views use the default font. It must run
        // before setContentView; attachBaseContext supplies the wrapped context it relies on.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        setContentView(R.layout.activity_result_prisons);

        // Created before the adapter and the first request so both callbacks and the adapter share
        // one instance.
        list = new ArrayList<>();
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");


        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Token saved under "token" in the private "moi" preferences; the default "" is used when
        // it is absent.
        SharedPreferences share_token = getSharedPreferences("moi", MODE_PRIVATE);
        Token = share_token.getString("token", "");

        Intent intent = getIntent();
        IDNumber = intent.getStringExtra("IDNumber");
        FirstName = intent.getStringExtra("FirstName");
        SecondName = intent.getStringExtra("SecondName");
        ThirdName = intent.getStringExtra("ThirdName");
        LastName = intent.getStringExtra("LastName");
        Select_Center = intent.getStringExtra("Select_Center");
        Select_Status = intent.getStringExtra("Select_Status");

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        current_page = 1 ;
        TotalCount = 0 ;
        // This adapter is not attached to the RecyclerView here. The page-1 response builds and
        // attaches a new one.
        mAdapter = new PrisonsAdapter(list);

        mShimmerViewContainer.setVisibility(VISIBLE);
        current_page = 1;
        no_data.setVisibility(GONE);
        title.setText("جاري جلب البيانات");
        // The first request starts immediately. Until it returns, isLoading is true and TotalCount
        // is 0, so scrolling cannot trigger another load.
        SearchResult(current_page);

        // Loads the next page when the scroll position reaches the bottom, where scrollY equals
        // the content height minus the viewport height.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // in this method we are incrementing page number,
                    // making the shimmer visible and calling get data method.
                    if (current_page <= TotalCount) {
                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(VISIBLE);
                        // Example with TotalCount 3: after page 1, current_page is 2, so reaching
                        // the bottom requests page 2.
                        SearchResult(current_page);
                    }else{
                        // All pages are loaded (current_page > TotalCount), so the loading shimmer
                        // is hidden instead of requesting more.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE);
                    }
                    // Advances right away. A successful response later sets current_page to page +
                    // 1 anyway, and a failure rolls it back to page so the same page is retried on
                    // the next scroll.
                    current_page ++;
                }
            }
        });
    }

    /**
     * Requests one page of results asynchronously. The callbacks update the shared paging state,
     * the list and the status views.
     */
    public void SearchResult(int page) {
        isLoading = true;
        ApiInterface api = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The center and status values are concatenated with "" so they are passed as strings.
        // page selects which result page the server returns.
        Call<Item_Prisons_search_list> last_call = api.PrisonersSearch(Token,"Police/Prisoners","application/x-www-form-urlencoded",IDNumber,FirstName,SecondName,ThirdName,LastName,""+Select_Center,""+Select_Status, page);
        last_call.enqueue(new Callback<Item_Prisons_search_list>() {
            @Override
            public void onResponse(Call<Item_Prisons_search_list> call, Response<Item_Prisons_search_list> response) {
                // Cleared first so any outcome re-enables scroll-triggered loading.
                isLoading = false;
                if (response.isSuccessful()) {
                    // Refreshed on every page, so the scroll listener always compares against the
                    // latest page count. The title shows the total item count instead.
                    TotalCount = response.body().getResult_list().getTotalPage();
                    title.setText("عدد نتائج البحث ( " +   response.body().getResult_list().getTotalCount() + " )");

                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(GONE);
                    if(TotalCount == 1){
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    // An empty first page means the search matched nothing. An empty later page
                    // falls through to the append branch and inserts zero items.
                    if (response.body().getResult_list().getItems().size() == 0 && page == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE); progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        // Example: page 2 succeeds, so current_page becomes 3 and is the page the
                        // next scroll requests.
                        current_page = page + 1;
                        if (page == 1) {
                            list.clear();
                            list.addAll(response.body().getResult_list().getItems());
                            // Page 1 attaches a fresh adapter over the cleared and refilled list.
                            // This also covers a retried first page without duplicating rows.
                            mAdapter = new PrisonsAdapter(list);
                            recyclerView.setAdapter(mAdapter);
                            // A single match skips the list. Every field of the record is passed
                            // as an extra, with keys spelled exactly as DetailsPrisonResult is
                            // assumed to read them.
                            if (list.size() == 1) {
                                Intent newActivity = new Intent(ResultPrisonsPoliceActivity.this, DetailsPrisonResult.class);
                                newActivity.putExtra("PrisinorIdNum", list.get(0).getPrisinorIdNum());
                                newActivity.putExtra("PrisinorCenter", list.get(0).getPrisinorCenter());
                                newActivity.putExtra("Status", list.get(0).getStatus());
                                newActivity.putExtra("PrisonerStatus", list.get(0).getPrisonerStatus());
                                newActivity.putExtra("FullName", list.get(0).getFullName());
                                newActivity.putExtra("DateBirth", list.get(0).getDateBirth());
                                newActivity.putExtra("Image",list.get(0).getImage());
                                newActivity.putExtra("FirstEnterDate", list.get(0).getFirstEnterDate());
                                newActivity.putExtra("PrisonEnterDate", list.get(0).getPrisonEnterDate());
                                newActivity.putExtra("Renerns", list.get(0).getRenerns());
                                newActivity.putExtra("Precedents", list.get(0).getPrecedents());
                                newActivity.putExtra("DangerDesc", list.get(0).getDangerDesc());
                                newActivity.putExtra("Allowvisit", list.get(0).getAllowvisit());
                                newActivity.putExtra("VacationHours", list.get(0).getVacationHours());
                                newActivity.putExtra("VacationLastDate", list.get(0).getVacationLastDate());
                                newActivity.putExtra("VacationNotes", list.get(0).getVacationNotes());
                                newActivity.putExtra("HalfTime", list.get(0).getHalfTime());
                                newActivity.putExtra("ThirdTerm", list.get(0).getThirdTerm());
                                newActivity.putExtra("FinleReleasDate", list.get(0).getFinleReleasDate());
                                newActivity.putExtra("FinleReleasDateWithFine", list.get(0).getFinleReleasDateWithFine());
                                newActivity.putExtra("Note", list.get(0).getNote());
                                newActivity.putExtra("LatestReleaseDate", list.get(0).getLatestReleaseDate());
                                newActivity.putExtra("FirstStopDate", list.get(0).getFirstStopDate());
                                newActivity.putExtra("Age", list.get(0).getAge());
                                newActivity.putExtra("Day", list.get(0).getDay());
                                newActivity.putExtra("Mounth", list.get(0).getMounth());
                                newActivity.putExtra("Year", list.get(0).getYear());
                                startActivity(newActivity);
                                // Finishing removes this screen from the back stack, so going back
                                // from the details screen returns to the screen before the search.
                                finish();
                            }
                        } else if (page > 1) {
                            // The old size is captured before appending, so
                            // notifyItemRangeInserted gets the right start. Example: 10 rows plus
                            // 10 new gives start 10 and count 10.
                            int start = list.size();
                            List<Item_search_prisons> items = response.body().getResult_list().getItems();
                            list.addAll(items);
                            mAdapter.notifyItemRangeInserted(start, items.size());
                        }
                    }
                } else {
                    title.setText("عرض النزلاء");
                    // Keeps the failed page as the next one to request, so the user can retry by
                    // scrolling.
                    current_page = page;
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(ResultPrisonsPoliceActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ResultPrisonsPoliceActivity.this, LoginActivity.class);
                        // CLEAR_TOP finishes activities above an existing LoginActivity instance,
                        // and this screen finishes itself, so the user re-authenticates from a
                        // fresh login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE); progress_bar.setVisibility(View.GONE);

                        try {
                            // Shows the server's error body text. Any exception from reading the
                            // body is swallowed, so the toast is just skipped.
                            Toast.makeText(ResultPrisonsPoliceActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        }catch (Exception e){
                        }

                    }
                    else if (response.code() == 404) {
                        // A 404 is treated as "no results": the empty view is shown with no toast.
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE); progress_bar.setVisibility(View.GONE);

                    } else {
                        // Any other status code only hides the shimmer and shows a generic toast.
                        // The list stays as it was.
                        nDialog.dismiss();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(GONE);
                        Toast.makeText(ResultPrisonsPoliceActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_Prisons_search_list> call, Throwable t) {
                // A network or parse failure clears the loading flag and rolls current_page back
                // to page, so the next scroll to the bottom retries that same page.
                isLoading = false;
                current_page = page;
                nDialog.dismiss();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(GONE);
                try {
                    // The offline message stays visible until a later successful response hides
                    // it.
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("عرض النزلاء");
                }catch (Exception e){

                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the slide-out animation pair for this screen's exit, after finish has been
        // called.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump interceptor set up in onCreate takes effect
        // during inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer animation whenever the screen returns, even if it was hidden
        // earlier. It is paired with the stop in onPause.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        // Stops the shimmer animation while the screen is not visible, before the superclass pause
        // runs.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
