/*
 * Shows a paged list of citizen search results for the criteria passed in the launching intent,
 * calling the citizen search endpoint with a token from shared preferences. The Paginate library
 * drives loading: it queries isLoading and hasLoadedAllItems, and calls onLoadMore, which calls
 * SearchResult with current_page. Each response callback updates the shared fields
 * loadingInProgress, isPaginationFinished and current_page, appends rows to citizensList, which
 * the adapter reads directly, and notifies the adapter of the inserted range. When the list holds
 * exactly one row after a response, the citizen card screen opens instead, and server, auth and
 * network errors show a toast and usually close the screen.
 */
package ps.moi.services.Citizen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import ps.moi.services.Adapter.CitizenAdapter;
import ps.moi.services.Models.CitizenModel.CitizenSearchResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Paginate.Callbacks so the pager can ask for loading state and request the next page.
 */
public class ResultListSearchCitizen extends AppCompatActivity implements Paginate.Callbacks {
    public RecyclerView recycler_view;
    public String TelNumber, Idno, FirstName, SecondName, ThirdName, LastName,PrevFamily,MobileNumber;
    public int region;
    public String Token;
    /**
     * The same list object is handed to CitizenAdapter, and rows are only ever appended, so
     * inserted ranges can be computed from its size.
     */
    public List<CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel> citizensList;
    CitizenAdapter MyAdapter;
    /**
     * Returned by hasLoadedAllItems; once true the pager stops asking for more pages.
     */
    boolean isPaginationFinished = false;
    LinearLayoutManager mLayoutManager;
    private ShimmerFrameLayout mShimmerViewContainer;
    CardView cv;
    TextView name_search, title;
    /**
     * Next page to request, set to one past the last page that succeeded, so it stays 1 until a
     * first page arrives, which the error path relies on.
     */
    int current_page = 1;
    private Paginate pager;
    /**
     * True while a request is in flight and reported by isLoading, so the pager does not start a
     * second request for the same page.
     */
    private boolean loadingInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font interceptor is installed before setContentView so views inflated from the
        // layout get the default font; attachBaseContext supplies the wrapped context it works
        // through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_recycler_view_citizen);

        citizensList = new ArrayList<>();

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        name_search = findViewById(R.id.name_search);

        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");
        LinearLayout arrow= findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // token from shared preferences, search criteria from the intent
        SharedPreferences preferences = getSharedPreferences("moi", MODE_PRIVATE);
        Token = preferences.getString("token", "");
        Intent intent = getIntent();

        Idno = intent.getStringExtra("Idno");
        FirstName = intent.getStringExtra("FirstName");
        SecondName = intent.getStringExtra("SecondName");
        ThirdName = intent.getStringExtra("ThirdName");
        LastName = intent.getStringExtra("LastName");
        PrevFamily = intent.getStringExtra("PrevFamily");
        // A missing region extra yields 0, which SearchResult sends as null.
        region = intent.getIntExtra("region", 0);
        MobileNumber =  intent.getStringExtra("MobileNumber");
        TelNumber =  intent.getStringExtra("TelNumber");
        try {
            // The header shows the first criterion present, in the order Idno, MobileNumber,
            // TelNumber, and falls back to the five name parts joined by dashes.
            if (Idno!= null)
                name_search.setText(Idno + "" );
            else if (MobileNumber!=null)
                    name_search.setText(MobileNumber + "");

                else if (TelNumber!= null)
                name_search.setText(TelNumber + "");
            else
            name_search.setText(FirstName + " - "+ SecondName + " - "+ThirdName + " - "+LastName + " - "+PrevFamily);
        }
        catch (Exception e){
            name_search.setText(FirstName + " - "+ SecondName + " - "+ThirdName + " - "+LastName + " - "+PrevFamily);
        }

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view = findViewById(R.id.rv);
        cv = findViewById(R.id.cv);
        // The adapter holds citizensList itself, so appending to the list and notifying a range is
        // how new rows appear.
        MyAdapter = new CitizenAdapter(citizensList, getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);

        current_page = 1;
        // onCreate never calls SearchResult, so the first request comes from the pager calling
        // onLoadMore; the loading row is shown while isLoading is true.
        pager = Paginate.with(recycler_view, this).setLoadingTriggerThreshold(3).addLoadingListItem(true).build();
    }

    /**
     * Requests one page of results; current is the page number, and region is sent as text, e.g. 7
     * becomes "7", or null when it is 0.
     */
    public void SearchResult(final int current) {
        Call<CitizenSearchResponseAPI> call = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class)
                .CitizenSearchNew(Token,"CitizenSearch","application/x-www-form-urlencoded",
                        Idno, FirstName, SecondName, ThirdName, LastName, PrevFamily,MobileNumber,region==0?null:""+region,TelNumber,current);

        // Set before the asynchronous call so isLoading reports true until a callback clears it.
        loadingInProgress = true;

        call.enqueue(new Callback<CitizenSearchResponseAPI>() {
            @Override
            public void onResponse(Call<CitizenSearchResponseAPI> call, Response<CitizenSearchResponseAPI> response) {
                if (response.isSuccessful()){

                    CitizenSearchResponseAPI searchData = response.body();

                    // A status code of -1 inside a successful HTTP response is handled as a
                    // refusal: the server message is shown and the screen closes.
                    if (searchData.getStatusCode()== -1){
                        Toast.makeText( ResultListSearchCitizen.this,"" + searchData.getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else {
                        title.setText("عدد نتائج البحث ( "+searchData.getResult().getTotalCount() + " )");
                        // Advances the page for the next onLoadMore; e.g. a response to page 2
                        // sets current_page to 3.
                        current_page = current + 1;
                        if (pager != null) pager.setHasMoreDataToLoad(true);

                        // For page 1 this overrides the line above, leaving setHasMoreDataToLoad
                        // false while isPaginationFinished is reset to false.
                        if (current == 1) {
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;

                        }
                        // A total page count under 10 marks paging finished, so hasLoadedAllItems
                        // returns true from then on.
                        if (searchData.getResult().getTotalCountPage()  <10){
                            loadingInProgress = false;
                            if (pager != null) pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                        }

                        loadingInProgress = false;

                        if (searchData.getResult().SearchResults.size() >= 1) {

                            citizensList.addAll(searchData.getResult().SearchResults);

                            // a single match opens the citizen card directly
                            if (citizensList.size() == 1) {
                                Intent intent = new Intent(ResultListSearchCitizen.this, result_search_card.class);
                                intent.putExtra("Idno", citizensList.get(0).getID_NUM());
                                startActivity(intent);
                                finish();
                            } else {
                                // Notifies only the appended block: with 20 rows shown and 10 new
                                // ones, the list has 30 and the range starts at 20 with a count of
                                // 10.
                                MyAdapter.notifyItemRangeInserted(citizensList.size() - searchData.getResult().SearchResults.size(), searchData.getResult().SearchResults.size());

                            }

                        } else {
                            // An empty page ends pagination without adding rows.
                            try {
                                loadingInProgress = false;
                                if (pager != null) pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;

                            } catch (Exception e) {
                                Toast.makeText( ResultListSearchCitizen.this,"حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }

                        // The shimmer placeholder is hidden only after a successful, non-refused
                        // response; the error paths finish the screen or leave it running.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }

                }
                else {
                    // Any HTTP error stops further paging before the error body is inspected.
                    loadingInProgress = false;
                    if (pager != null) pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;

                    try {
                        // On 401 the server's Message is read from the error body and the user is
                        // sent to LoginActivity; CLEAR_TOP removes activities above an existing
                        // login screen.
                        if (response.code() == 401) {
                            JSONObject errorObj = new JSONObject(response.errorBody().string());
                            Toast.makeText(ResultListSearchCitizen.this, errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        }
                        else {
                            // Other errors close the screen only when no page has succeeded yet,
                            // since a success sets current_page to at least 2; a failure on a
                            // later page leaves the loaded rows on screen.
                            if (current_page==1) {
                                JSONObject errorObj = new JSONObject(response.errorBody().string());
                                Toast.makeText(ResultListSearchCitizen.this, errorObj.getString("Message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    }
                    catch (Exception e){
                        // An unparseable error body or a missing Message key lands here, giving a
                        // generic toast and closing the screen.
                        Toast.makeText(ResultListSearchCitizen.this, "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<CitizenSearchResponseAPI> call, Throwable t) {
                // A network failure or an unreadable response ends pagination and closes the
                // screen.
                try {
                    loadingInProgress = false;
                    if (pager != null) pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    Toast.makeText(ResultListSearchCitizen.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Requests the page stored by the last successful response, or page 1 before any.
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
        // Called after finish so the close uses these pull and push animations.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation stopped in onPause, including after it has been
        // hidden.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
