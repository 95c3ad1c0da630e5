/*
 * Shows the paged results of a prisoner search. onCreate reads the saved token and the search
 * criteria from the launching intent, then SearchResult posts them to the Prisoners endpoint one
 * page at a time. Responses fill one list shared with a PrisonsAdapter: the first page replaces
 * its contents, and later pages are appended when the scroll view reaches bottom. The fields
 * current_page, TotalCount and isLoading carry the paging state between the scroll listener and
 * the Retrofit callbacks, which run later on the main thread. A single first-page match jumps
 * straight to DetailsPrisonResult, and a 401 sends the user to login.
 */
package ps.moi.services.Prisons;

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
import retrofit2.Retrofit;

public class ResultPrisonsActivity extends AppCompatActivity {


    /**
     * Placeholder animation shown while a page loads; onResume and onPause also start and stop it
     * with the screen.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    RecyclerView recyclerView;
    PrisonsAdapter mAdapter;
    List<Item_search_prisons> list;
    TextView no_internet_tv, no_data , title;
    public ProgressBar progress_bar;
    NestedScrollView nestedSV ;
    /**
     * current_page is the next page to request, starting at 1. TotalCount holds the number of
     * pages the server reports, not the number of items, and stays 0 until a response succeeds.
     */
    int current_page =1 , TotalCount =0;
    /**
     * True from the moment a request is queued until either callback runs; the scroll listener
     * checks it so a second bottom hit cannot start a parallel request.
     */
    private boolean isLoading = false;

    /**
     * Token comes from shared preferences; the other fields copy intent extras and are forwarded
     * to every page request.
     */
    String Token , IDNumber , FirstName , SecondName , ThirdName , LastName , Select_CaseType , Select_Center , Select_Status , Select_Reciver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so that the layout inflated there passes through the font
        // interceptor; attachBaseContext supplies the wrapped context that inflation goes through.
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

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        // Falls back to an empty string when no token was saved, and requests are still sent with
        // it.
        Token = prefs.getString("token", "");

        Intent intent = getIntent();
        IDNumber=intent.getStringExtra("IDNumber");
        FirstName=intent.getStringExtra("FirstName");
        SecondName=intent.getStringExtra("SecondName");
        ThirdName=intent.getStringExtra("ThirdName");
        LastName=intent.getStringExtra("LastName");

        Select_Center=intent.getStringExtra("Select_Center");
        Select_Status=intent.getStringExtra("Select_Status");
        Select_CaseType=intent.getStringExtra("Select_CaseType");
        Select_Reciver=intent.getStringExtra("Select_Reciver");

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        current_page =1 ;
        TotalCount =0;

        // Built over the same list but not attached to the RecyclerView here; the first successful
        // page attaches a fresh adapter.
        mAdapter = new PrisonsAdapter(list);
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        // The first request always asks for page 1; later pages come only from the scroll
        // listener.
        SearchResult(current_page);

        // Load the next page when the scroll view reaches its bottom
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position exactly equals the content height minus the
                // viewport height, that is, at the very bottom, and no page request is in flight.
                if (!isLoading && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Requests a page only while it is within the page count. For example, with
                    // TotalCount 3, pages 2 and 3 are fetched, and a bottom hit at page 4 only
                    // hides the shimmer.
                    if(current_page <=TotalCount)
                    {
                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        SearchResult(current_page);
                    }
                    else {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                    // Advances whether or not a request was made. A success then sets it to the
                    // requested page plus one, which is the same value. A failure sets it back to
                    // the requested page, so the next bottom hit retries that page. For example,
                    // from 2: page 2 is requested and the field becomes 3, and a failure returns
                    // it to 2.
                    current_page =current_page+1;
                }
            }
        });
    }


    /**
     * The parameter shadows the field. Inside the callbacks, current_page is the page this call
     * asked for, while ResultPrisonsActivity.this.current_page is the shared paging field.
     */
    public void SearchResult(int current_page) {
        isLoading = true;

        Retrofit retrofit = ApiClient.getClient(Config.BASIC_URL_NewECitizen);

        ApiInterface apiService = retrofit.create(ApiInterface.class);
        // A null case type or receiver is sent as an empty string; the name and ID fields are
        // passed as received from the intent.
        Call<Item_Prisons_search_list> caller = apiService.PrisonersSearch(Token, "Prisoners" , "application/x-www-form-urlencoded"
                ,IDNumber , FirstName , SecondName , ThirdName , LastName, ""+Select_Center,   ""+Select_Status,  (Select_CaseType==null?"":Select_CaseType),  (Select_Reciver==null?"":Select_Reciver), current_page);
        caller.enqueue(new Callback<Item_Prisons_search_list>() {
            @Override
            public void onResponse(Call<Item_Prisons_search_list> call, Response<Item_Prisons_search_list> response) {
                // Cleared before any branch, so every outcome lets the scroll listener request
                // again.
                isLoading = false;
                if (response.isSuccessful()) {

                    // Stores the page count for the scroll listener, while the title shows the
                    // total number of matching items.
                    TotalCount = response.body().getResult_list().getTotalPage();
                    title.setText("عدد نتائج البحث ( "+response.body().getResult_list().getTotalCount()+" )");

                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    if (TotalCount ==1){
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }

                    // Only an empty first page shows the no-data view. An empty later page reaches
                    // the else branch and appends nothing.
                    if ((response.body().getResult_list().getItems().size() == 0) && (current_page == 1)) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                    } else {
                        no_data.setVisibility(View.GONE);

                        // Moves the shared field to the page after the one just received.
                        ResultPrisonsActivity.this.current_page = current_page+1;
                        if (current_page == 1) {
                            // Page 1 replaces the contents and attaches a new adapter over the
                            // same list, so later pages appended to list are what mAdapter
                            // displays.
                            list.clear();
                            list.addAll(response.body().getResult_list().getItems());
                            mAdapter = new PrisonsAdapter(list);
                            recyclerView.setAdapter(mAdapter);

                            // A single match opens its details directly
                            if (list.size()==1){
                                // Copies every field of the only result into extras. finish then
                                // drops this screen, so Back from the details skips the one-row
                                // list.
                                Intent intent = new Intent(ResultPrisonsActivity.this, DetailsPrisonResult.class);
                                intent.putExtra("PrisinorIdNum", list.get(0).getPrisinorIdNum());
                                intent.putExtra("PrisinorCenter", list.get(0).getPrisinorCenter());
                                intent.putExtra("Status", list.get(0).getStatus());
                                intent.putExtra("PrisonerStatus", list.get(0).getPrisonerStatus());
                                intent.putExtra("FullName", list.get(0).getFullName());
                                intent.putExtra("DateBirth", list.get(0).getDateBirth());
                                intent.putExtra("Image", list.get(0).getImage());
                                intent.putExtra("FirstEnterDate", list.get(0).getFirstEnterDate());
                                intent.putExtra("PrisonEnterDate", list.get(0).getPrisonEnterDate());
                                intent.putExtra("Renerns", list.get(0).getRenerns());
                                intent.putExtra("Precedents", list.get(0).getPrecedents());
                                intent.putExtra("DangerDesc", list.get(0).getDangerDesc());
                                intent.putExtra("Allowvisit", list.get(0).getAllowvisit());
                                intent.putExtra("VacationHours", list.get(0).getVacationHours());
                                intent.putExtra("VacationLastDate", list.get(0).getVacationLastDate());
                                intent.putExtra("VacationNotes", list.get(0).getVacationNotes());
                                intent.putExtra("HalfTime", list.get(0).getHalfTime());
                                intent.putExtra("ThirdTerm", list.get(0).getThirdTerm());
                                intent.putExtra("FinleReleasDate", list.get(0).getFinleReleasDate());
                                intent.putExtra("FinleReleasDateWithFine", list.get(0).getFinleReleasDateWithFine());
                                intent.putExtra("Note", list.get(0).getNote());
                                intent.putExtra("LatestReleaseDate", list.get(0).getLatestReleaseDate());
                                intent.putExtra("FirstStopDate", list.get(0).getFirstStopDate());
                                intent.putExtra("Age", list.get(0).getAge());
                                intent.putExtra("Day", list.get(0).getDay());
                                intent.putExtra("Mounth", list.get(0).getMounth());
                                intent.putExtra("Year", list.get(0).getYear());
                                startActivity(intent);
                                finish();
                            }
                        } else if (current_page > 1) {
                            // Inserts at the old size: with 20 rows shown and 10 arriving,
                            // positions 20 to 29 are announced to the adapter.
                            int start = list.size();
                            List<Item_search_prisons> items = response.body().getResult_list().getItems();
                            list.addAll(items);
                            mAdapter.notifyItemRangeInserted(start, items.size());
                        }
                    }

                } else {
                    title.setText("عرض النزلاء");
                    // Resets the paging field to the failed page so the next bottom scroll asks
                    // for it again.
                    ResultPrisonsActivity.this.current_page = current_page;
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(ResultPrisonsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(ResultPrisonsActivity.this, LoginActivity.class);
                        // With CLEAR_TOP, an existing LoginActivity in the task is brought forward
                        // and the activities above it are removed; finish also closes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        try {
                            // Shows the server's error body as a toast; any exception while
                            // reading it is ignored, leaving only the no-data view.
                            Toast.makeText(ResultPrisonsActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (Exception unused) {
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
                        Toast.makeText(ResultPrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_Prisons_search_list> call, Throwable th) {

                isLoading = false;
                // As in the error branch, restores the requested page so a later bottom scroll
                // retries it, and shows the no-connection message.
                ResultPrisonsActivity.this.current_page = current_page;
                nDialog.dismiss();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("عرض النزلاء");
                } catch (Exception unused) {
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Closes the screen with a slide transition instead of the default animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation goes through ViewPump and the configured
        // default font applies to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation whenever the screen returns to the foreground.
        mShimmerViewContainer.startShimmer();
    }


    @Override
    protected void onPause() {
        // Stops the animation before the activity pauses so it does not run while the screen is
        // not in the foreground.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    /**
     * Created in onCreate; every response and failure path dismisses it.
     */
    public ProgressDialog nDialog;

}
