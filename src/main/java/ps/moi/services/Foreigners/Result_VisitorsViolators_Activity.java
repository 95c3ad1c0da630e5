/*
 * Shows the violators list as a paged RecyclerView inside a fragment, using the same
 * Paginate-driven loop as the cross-moves screen but with no search criteria. onCreateView reads
 * the token, sets the host's title and connects the list. Pages are fetched only when Paginate
 * calls onLoadMore, which passes current_page to SearchResult. Each reply appends rows, advances
 * current_page and updates loadingInProgress and isPaginationFinished, which Paginate reads
 * through isLoading and hasLoadedAllItems. Errors are reported with toasts and the fragment stays
 * on screen; a 401 opens the login screen.
 */
package ps.moi.services.Foreigners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.VisitorsViolatorsAdapter;
import ps.moi.services.MainActivity;
import ps.moi.services.Models.VisitorModel.VisitorsViolatorsResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_VisitorsViolators_Activity extends Fragment implements Paginate.Callbacks {
    /**
     * Rows from every successful page in arrival order; nothing here removes them, and a new list
     * is created each time the view is created.
     */
    public List<VisitorsViolatorsResponseAPI.DataModel> citizensList;
    public RecyclerView recycler_view;
    VisitorsViolatorsAdapter MyAdapter;
    LinearLayoutManager mLayoutManager;
    TextView title;
    /**
     * Root view inflated in onCreateView and returned from it; the other views are looked up
     * through it.
     */
    View view;
    public String Token;
    /**
     * Once true, hasLoadedAllItems tells Paginate to stop calling onLoadMore.
     */
    boolean isPaginationFinished = false;
    /**
     * Next page to request; it moves only on success, so it is still 1 until the first page
     * arrives.
     */
    int current_page = 1;
    private boolean loadingInProgress;
    private ShimmerFrameLayout mShimmerViewContainer;
    private Paginate pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The font interceptor is installed before the layout below is inflated; this fragment
        // wraps no context for it itself.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_result_recycler_view_visitor, container, false);
        citizensList = new ArrayList<>();
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        // MainActivity.titleText is a static field, so it must already hold a view when this runs,
        // or this line throws.
        MainActivity.titleText.setText("المخالفين");
        title = view.findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");
        // The token is read from the host activity's moi preferences and defaults to an empty
        // string.
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view = view.findViewById(R.id.rv);
        MyAdapter = new VisitorsViolatorsAdapter(citizensList, getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);
        recycler_view.setAdapter(MyAdapter);
        current_page = 1;
        // Paginate requests the next page when scrolling comes within 3 items of the end; nothing
        // is requested here, so the first page also comes from onLoadMore.
        pager = Paginate.with(recycler_view, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();
        return view;
    }

    /**
     * Sends the token and page number with all five filter strings left empty, so only the page
     * number changes between calls.
     */
    public void SearchResult(int page_number) {
        Call<VisitorsViolatorsResponseAPI> call =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen)
                        .create(ApiInterface.class)
                        .VisitorsViolators(Token,
                                "application/x-www-form-urlencoded",
                                "",
                                "",
                                "",
                                "",
                                "",
                                page_number);
        // Set before enqueue so isLoading blocks a duplicate onLoadMore while this page is in
        // flight.
        loadingInProgress = true;
        call.enqueue(new Callback<VisitorsViolatorsResponseAPI>() {
            @Override
            public void onResponse(Call<VisitorsViolatorsResponseAPI> call, Response<VisitorsViolatorsResponseAPI> response) {
                if (response.isSuccessful()) {
                    VisitorsViolatorsResponseAPI apiResponse = response.body();
                    // A -1 status inside an HTTP success only shows the server's message; the
                    // fragment is not closed.
                    if (apiResponse.getStatusCode() == -1) {
                        Toast.makeText(getContext(), "" + apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        title.setText(" عدد نتائج البحث ( " + apiResponse.getResult().getTotalCount() + " )");
                        // For example, after page 3 arrives, current_page becomes 4 for the next
                        // onLoadMore.
                        current_page = page_number + 1;
                        if (pager != null) {
                            pager.setHasMoreDataToLoad(true);
                        }
                        if (page_number == 1) {
                            // On page 1 the loading row is switched off again, so the first page
                            // shows without a trailing loader.
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;
                        }
                        // Fewer than 10 pages in total: stop requesting further pages
                        if (apiResponse.getResult().getTotalCountPage() < 10) {
                            loadingInProgress = false;
                            if (pager != null) {
                                pager.setHasMoreDataToLoad(false);
                            }
                            // With a getTotalCountPage() of 9, loading stops after page 1; at 10
                            // or more it continues until an empty page arrives.
                            isPaginationFinished = true;
                        }
                        loadingInProgress = false;
                        if (apiResponse.getResult().getData().size() >= 1) {
                            // Read before addAll so the notified range starts at the old end: 10
                            // rows shown plus 10 new ones reports positions 10 to 19.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(apiResponse.getResult().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, apiResponse.getResult().getData().size());
                        } else {
                            try {
                                loadingInProgress = false;
                                if (pager != null) {
                                    pager.setHasMoreDataToLoad(false);
                                }
                                // An empty page ends pagination whatever the page count said.
                                isPaginationFinished = true;
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Hidden after any reply that is not -1, whether or not it held rows.
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Non-2xx replies end pagination before the status code is examined.
                    loadingInProgress = false;
                    if (pager != null) {
                        pager.setHasMoreDataToLoad(false);
                    }
                    isPaginationFinished = true;
                    try {
                        switch (response.code()) {
                            // On 401 the server's Message is shown and LoginActivity is opened
                            // with FLAG_ACTIVITY_CLEAR_TOP.
                            case 401:
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            default:
                                // The server's Message is shown only when no page has succeeded
                                // yet; a later page that fails ends loading silently.
                                if (current_page == 1) {
                                    JSONObject jObjError2 = new JSONObject(response.errorBody().string());
                                    Toast.makeText(getContext(), jObjError2.getString("Message"), Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitorsViolatorsResponseAPI> call, Throwable t) {
                // A transport failure stops pagination and shows a connection message; the
                // fragment stays open and any exception here is dropped.
                try {
                    loadingInProgress = false;
                    if (pager != null) {
                        pager.setHasMoreDataToLoad(false);
                    }
                    isPaginationFinished = true;
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Paginate's load request; SearchResult always receives current_page.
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
    public void onResume() {
        super.onResume();
        // The shimmer runs while the fragment is resumed and stops on pause; after the first
        // results it is also hidden.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }
}
