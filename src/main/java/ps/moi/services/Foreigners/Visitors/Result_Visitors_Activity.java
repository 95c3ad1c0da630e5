/*
 * Shows a paged list of visitor search results, requested from a remote search service with
 * criteria passed in the launching Intent. onCreate reads the criteria and the stored token and
 * sets up a RecyclerView whose adapter is backed by citizensList. It then hands the list to
 * Paginate, which pulls pages through the three callback methods at the bottom. SearchResult sends
 * one page request, appends the returned rows to the shared list and updates the loadingInProgress
 * and isPaginationFinished flags that Paginate polls. Error and failure responses stop pagination
 * and usually close the screen.
 */
package ps.moi.services.Foreigners.Visitors;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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

import ps.moi.services.Adapter.VisitorsAdapter;
import ps.moi.services.Models.VisitorModel.VisitorsSearchResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_Visitors_Activity extends AppCompatActivity implements Paginate.Callbacks {

    LinearLayoutManager mLayoutManager;
    VisitorsAdapter MyAdapter;

    public RecyclerView recycler_view;
    CardView cv;
    TextView name_search, title;

    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Backing list handed to VisitorsAdapter in onCreate; SearchResult appends to this same
     * instance, so the adapter shows new rows once it is notified.
     */
    public List<VisitorsSearchResponseAPI.VisitorsSearchResponse.VisitorsSearchModel> citizensList;

    /**
     * Returned by isLoading so Paginate does not ask for another page while a request is
     * outstanding; set just before enqueue and cleared on every response path.
     */
    private boolean loadingInProgress;

    /**
     * Returned by hasLoadedAllItems; once true, Paginate stops calling onLoadMore.
     */
    boolean isPaginationFinished = false;

    /**
     * Page number the next onLoadMore will request; it advances only after a successful response,
     * so it stays 1 until the first page arrives, and the error branch relies on that.
     */
    int current_page = 1;
    private Paginate pager;
    public String VisitorNumber, Token;
    public String FirstName, SecondName, ThirdName, LastName;

    String PassportNumber, SponsorLicense, Select_Nation;

    String FirstNameEn, SecondNameEn, ThirdNameEn, LastNameEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor is registered before setContentView so that views inflated from the
        // layout pick up the default font through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build())).build());
        setContentView(R.layout.result_recycler_view_visitor);

        // Add Default Data List
        citizensList = new ArrayList<>();
        //Shimmer Loader
        mShimmerViewContainer = this.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        name_search = (TextView) findViewById(R.id.name_search);
        title = (TextView) findViewById(R.id.txt_title);
        // Placeholder title; the first successful response replaces it with the total result
        // count.
        title.setText("جاري البحث ...");
        LinearLayout Lback = (LinearLayout) findViewById(R.id.arrow);
        Lback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Session token saved under the "moi" preferences; an empty string is sent if none is
        // stored.
        Token = getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");

        final Intent intent = getIntent();
        VisitorNumber = intent.getStringExtra("VisitorNumber");
        FirstName = intent.getStringExtra("FirstName");
        SecondName = intent.getStringExtra("SecondName");
        ThirdName = intent.getStringExtra("ThirdName");
        LastName = intent.getStringExtra("LastName");
        FirstNameEn = intent.getStringExtra("FirstNameEN");
        SecondNameEn = intent.getStringExtra("SecondNameEN");
        ThirdNameEn = intent.getStringExtra("ThirdNameEN");
        LastNameEn = intent.getStringExtra("LastNameEN");
        PassportNumber = intent.getStringExtra("PassportNumber");
        SponsorLicense = intent.getStringExtra("SponsorLicense");
        Select_Nation = intent.getStringExtra("Select_Nation");

        // Picks the search summary to show: visitor number first, then sponsor licence, otherwise
        // the Arabic and English name parts joined with " - ".
        try {
            if (!TextUtils.isEmpty(VisitorNumber)) {
                name_search.setText(VisitorNumber+"");
            } else if (!TextUtils.isEmpty(SponsorLicense)) {
                name_search.setText(SponsorLicense+"");
            }
            else {
                // Missing extras are null and appear as the text "null" through string
                // concatenation.
                name_search.setText(FirstName + " - " + SecondName + " - " + ThirdName + " - " + LastName + " - " +
                        FirstNameEn + " - " + SecondNameEn + " - " + ThirdNameEn + " - " + LastNameEn + " - ");
            }
        } catch (Exception ex) {
            name_search.setText(FirstName + " - " + SecondName + " - " + ThirdName + " - " + LastName + " - " +
                    FirstNameEn + " - " + SecondNameEn+ " - " + ThirdNameEn + " - " + LastNameEn + " - ");

        }
        //  init Layout Manager
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);
        cv = findViewById(R.id.cv);
        MyAdapter = new VisitorsAdapter(citizensList, getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);
        current_page = 1;
        // Paginate asks for more when the user scrolls within 3 items of the end and shows a
        // loading row meanwhile; in this file SearchResult is called only from onLoadMore.
        pager = Paginate.with(recycler_view, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();

    }

    public void SearchResult(final int page_number) {
        // Builds one search request with all criteria, some possibly null, plus the page number;
        // the call runs asynchronously through enqueue below.
        Call<VisitorsSearchResponseAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).VisitorsSearch(Token, "VisitorsNew", "application/x-www-form-urlencoded", VisitorNumber, FirstName, SecondName, ThirdName, LastName,FirstNameEn, SecondNameEn, ThirdNameEn, LastNameEn, PassportNumber, Select_Nation, SponsorLicense, page_number);

        loadingInProgress = true;
        call.enqueue(new Callback<VisitorsSearchResponseAPI>() {
            @Override
            public void onResponse(Call<VisitorsSearchResponseAPI> call, final Response<VisitorsSearchResponseAPI> response) {
                if (response.isSuccessful()) {
                    final VisitorsSearchResponseAPI resData = response.body();
                    // A status code of -1 in a successful HTTP response is treated as a rejected
                    // search: its message is shown and the screen closes.
                    if (resData.getStatusCode() == -1) {
                        Toast.makeText(Result_Visitors_Activity.this, resData.getMessage() + "", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        title.setText("عدد نتائج البحث ( " + resData.getResult().getTotalCount() + " )");
                        // For example, after page 2 arrives current_page becomes 3, which the next
                        // onLoadMore requests.
                        current_page = (page_number + 1);

                        if (pager != null)
                            pager.setHasMoreDataToLoad(true);
                        // On the first page, more loading is switched off again and the finished
                        // flag is reset before the page-count check below decides it.
                        if (page_number == 1) {
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;
                        }
                        // Whenever getTotalCountPage is below 10, pagination is marked finished
                        // and no further page is requested.
                        if (resData.getResult().getTotalCountPage() < 10) {
                            loadingInProgress = false;
                            if (pager != null)
                                pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                        }
                        loadingInProgress = false;
                        if (resData.getResult().SearchResults.size() >= 1) {
                            // Appends after the rows already shown: with 10 rows present and 10
                            // returned, insertStart is 10 and positions 10 to 19 are announced as
                            // inserted.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(resData.getResult().SearchResults);
                            MyAdapter.notifyItemRangeInserted(insertStart, resData.getResult().SearchResults.size());

                        } else {
                            try {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            }catch (Exception ex){
                                Toast.makeText(Result_Visitors_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }

                        // The shimmer placeholder is hidden only here, after a successful non -1
                        // response.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Any HTTP error ends pagination before the error is reported.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;


                    try {
                        // The Token is Expire
                        if (response.code() == 401) {
                            JSONObject jObjErrorEnd = new JSONObject(response.errorBody().string());
                            Toast.makeText(Result_Visitors_Activity.this, jObjErrorEnd.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Other errors close the screen only when no page has loaded yet; on
                            // later pages the rows already shown stay and loading simply stops.
                            if (current_page == 1) {
                                JSONObject jObjErrorEnd = new JSONObject(response.errorBody().string());
                                Toast.makeText(Result_Visitors_Activity.this, jObjErrorEnd.getString("Message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(Result_Visitors_Activity.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsSearchResponseAPI> call, Throwable t) {
                // Network failure ends pagination, reports a server connection error and closes
                // the screen.
                try {
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    Toast.makeText(Result_Visitors_Activity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                }catch (Exception ex){}
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Requests the page after the last one received.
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
        // Slide animation applied to the closing transition.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the interceptor set up in onCreate can apply fonts to inflated
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer on each resume; after results arrive its container is already GONE,
        // so nothing new becomes visible.
        mShimmerViewContainer.startShimmer();
    }


    @Override
    protected void onPause() {
        // Stops the animation before the activity is paused.
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

}
