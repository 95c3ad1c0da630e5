/*
 * Lists a visitor's moves page by page, using the Paginate library to ask for more rows as the
 * user scrolls near the bottom of the RecyclerView. onCreateView reads the token and the "Idno"
 * extra, binds the adapter to citizensList and attaches Paginate, but sends no request itself.
 * Every page, including the first, is fetched when Paginate calls onLoadMore, which passes
 * current_page to SearchResult. Paginate checks isLoading and hasLoadedAllItems, backed by
 * loadingInProgress and isPaginationFinished, before asking again. SearchResult's callback appends
 * each page, advances current_page, and sets those flags to stop paging after a short total, an
 * empty page or any error.
 */
package ps.moi.services.Foreigners.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.VisitorTravelMoveAdapter;
import ps.moi.services.Models.VisitorModel.AllCrossMovesResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab5VisitorsMovesFragment extends Fragment implements Paginate.Callbacks {

    View view;

    public String from_date, to_date, Token;
    VisitorTravelMoveAdapter MyAdapter;
    /**
     * Rows from every page build up here; the adapter holds this list, so new pages are appended
     * and reported with notifyItemRangeInserted.
     */
    public List<AllCrossMovesResponseAPI.DataModel> citizensList;
    private boolean loadingInProgress;
    private Paginate pager;

    LinearLayoutManager mLayoutManager;
    public RecyclerView recycler_view;

    public Bundle extras;
    String IDno = "";

    /**
     * Once true, hasLoadedAllItems stops Paginate from calling onLoadMore; only a successful page
     * 1 sets it back to false.
     */
    boolean isPaginationFinished = false;

    /**
     * Next page to request, advanced to p + 1 only after a successful reply whose status code is
     * not -1, so it is still 1 while no page has loaded.
     */
    int current_page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_move_view_visitor, container, false);
        citizensList = new ArrayList<>();

        SharedPreferences prefs;

        prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);

        Token = prefs.getString("token", "");

        extras = getActivity().getIntent().getExtras();

        if (extras != null) {
            IDno = extras.getString("Idno");
        }


        mLayoutManager = new LinearLayoutManager(getContext());

        recycler_view = view.findViewById(R.id.rv);
        MyAdapter = new VisitorTravelMoveAdapter(citizensList);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(mLayoutManager);

        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // With a fixed size, RecyclerView assumes adapter changes do not change its own
        // dimensions; up to 50 off-screen rows are kept before views are recycled.
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(50);

        recycler_view.setAdapter(MyAdapter);


        current_page = 1;

        // Asks for more when the last visible row is within 3 rows of the end, and adds a loading
        // row at the bottom while more data is expected.
        pager = Paginate.with(recycler_view, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();


        return view;
    }


    public void SearchResult(int p) {

        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Sends the token, a form-urlencoded content type, the visitor ID and page number p.
        Call<AllCrossMovesResponseAPI> call = apiService.VisitorsMoves(Token, "application/x-www-form-urlencoded", IDno, p);
        // Set before enqueue so isLoading reports true and Paginate does not request the same page
        // twice.
        loadingInProgress = true;
        call.enqueue(new Callback<AllCrossMovesResponseAPI>() {
            @Override
            public void onResponse(Call<AllCrossMovesResponseAPI> call, Response<AllCrossMovesResponseAPI> response) {


                if (response.isSuccessful()) {

                    AllCrossMovesResponseAPI result = response.body();
                    // A status code of -1 in a successful reply hides the list container and shows
                    // the server's message; loadingInProgress is not reset in this branch, so
                    // isLoading keeps returning true.
                    if (result.getStatusCode() == -1) {
                        view.findViewById(R.id.LL).setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "" + result.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        view.findViewById(R.id.LL).setVisibility(View.VISIBLE);
                        // Example: a successful page 1 sets current_page to 2, so the next
                        // onLoadMore asks for page 2.
                        current_page = p + 1;
                        if (pager != null)
                            pager.setHasMoreDataToLoad(true);
                        // For page 1 the pager's loading row is turned off right after being
                        // turned on, and isPaginationFinished is cleared so page 2 can still be
                        // requested.
                        if (p == 1) {
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = false;
                        }


                        // A total below 10 marks the list complete: a total of 7 ends paging after
                        // this page, while 25 leaves onLoadMore free to request page 2.
                        if (result.getResult().getTotalCountPage() < 10) {
                            loadingInProgress = false;
                            if (pager != null)
                                pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                        }


                        loadingInProgress = false;
                        if (result.getResult().getData().size() >= 1) {
                            // New rows go after the current count, so 10 existing rows plus 10 new
                            // ones are reported as inserted at positions 10 to 19.
                            int insertStart = MyAdapter.getItemCount();
                            citizensList.addAll(result.getResult().getData());
                            MyAdapter.notifyItemRangeInserted(insertStart, result.getResult().getData().size());
                        } else {
                            // An empty page also ends paging.
                            try {
                                loadingInProgress = false;
                                if (pager != null)
                                    pager.setHasMoreDataToLoad(false);
                                isPaginationFinished = true;
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();

                            }
                        }
                    }

                } else {

                    // Any HTTP error ends paging, so scrolling does not request the failed page
                    // again.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;

                    try {
                        // On 401 the message is read from the JSON error body and shown before
                        // LoginActivity opens.
                        if (response.code() == 401) {

                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            Intent l = new Intent(getContext(), LoginActivity.class);
                            l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(l);
                        } else {
                            // The server's message goes into no_data only when no page has loaded
                            // yet; errors on later pages leave the loaded rows unchanged and set
                            // no text.
                            if (current_page == 1) {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                TextView myTextView = view.findViewById(R.id.no_data);
                                myTextView.setText(jObjError.getString("Message"));
                                myTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            }
                        }
                    } catch (Exception e) {
                        // Failures while reading the error body show a fixed Arabic error text in
                        // no_data instead.
                        TextView myTextView = view.findViewById(R.id.no_data);
                        myTextView.setText("حدث خطأ أعد المحاولة");


                    }
                }
            }

            @Override
            public void onFailure(Call<AllCrossMovesResponseAPI> call, Throwable t) {

                try {
                    // A network failure ends paging the same way and shows a toast; exceptions
                    // raised here are ignored.
                    loadingInProgress = false;
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;
                    Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onLoadMore() {

        // current_page holds the page after the last successful one, or 1 before any page has
        // loaded.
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


}
