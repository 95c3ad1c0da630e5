/*
 * Shows a paged, searchable list of wanted persons. onCreateView sets up the list, a bottom-sheet
 * search dialog and, once the layout has been posted, a Paginate instance that calls onLoadMore
 * when the end of the list comes near, which is also how the first page is fetched. getData calls
 * the search endpoint; on success it appends the page to the list shared with
 * WantedPersonsAdapter, advances current_page and sets isPaginationFinished and loadingInProgress,
 * which Paginate reads before asking again. The search button and pull-to-refresh both reset to
 * page 1 and clear the list, and the filters saved by each getData call are what later pages
 * repeat. A 401 reply sends the user to the login screen.
 */
package ps.moi.services.Wanted.Mukafha;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.Wanted.Mukafha.Adapter.WantedPersonsAdapter;
import ps.moi.services.Wanted.Mukafha.Model.WantedPersons;
import ps.moi.services.Wanted.Mukafha.Model.WantedPersonsAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowAllWantedFragment extends Fragment implements Paginate.Callbacks, SwipeRefreshLayout.OnRefreshListener {


    View view;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView no_data, no_internet_tv;
    ProgressDialog nDialog;
    List<WantedPersons> list;
    /**
     * Becomes true once a reply shows there are no more rows; Paginate reads it through
     * hasLoadedAllItems and stops calling onLoadMore.
     */
    boolean isPaginationFinished = false;
    /**
     * The next page to request: set to page_no + 1 after each successful reply and reset to 1 by
     * refresh and search.
     */
    int current_page = 1;
    WantedPersonsAdapter mAdapter;
    private Paginate pager;
    /**
     * True while a request is in flight; Paginate reads it through isLoading so it does not start
     * a second request for the same page.
     */
    private boolean loadingInProgress;
    int Length=10,Start;
    String Token;
    FloatingActionButton search;

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Static, so one dialog is shared by every instance of this fragment, and each onCreateView
     * replaces it through initializeBottomSheet.
     */
    public static Dialog bottomSheetBehavior;
    EditText card_id,name,from,to;
    // The filters of the last request, which the next pages repeat.
    String searchCardId = "", searchName = "", searchFrom = "", searchTo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes Calligraphy's default font apply to views inflated afterwards; this runs again on
        // every view creation.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View rootView = inflater.inflate(R.layout.activity_show_all_wanted, container, false);
        view=rootView;

        // Unless the lowercased stored permissions contain permissions.ScreenShoot, FLAG_SECURE is
        // set on the host activity's window, which blocks screenshots for the whole activity and
        // not just this fragment.
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        String permission = sp.getString("Permissions", "");
        if (!permission.toLowerCase().contains(permissions.ScreenShoot)) {
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Must run before anything touches card_id, name, from, to or bottomSheetBehavior, since
        // the search handler and getData use them.
        initializeBottomSheet();
        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        nDialog = new ProgressDialog(getContext());
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        no_internet_tv = rootView.findViewById(R.id.no_internet_tv);
        no_data = rootView.findViewById(R.id.no_data);

        MainActivity.titleText.setText("المطلوبين");

        Token = sp.getString("token","");
        list = new ArrayList<>();
        search=rootView.findViewById(R.id.search);

        // Opening the sheet empties the inputs, but the saved search filters stay in effect for
        // paging until the next getData call replaces them.
        search.setOnClickListener(view1 -> {

            bottomSheetBehavior.show();
            card_id.setText("");
            name.setText("");
            from.setText("");
            to.setText("");

        });

        RecyclerView mRecyclerView;
        LinearLayoutManager lm;
        lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView = rootView.findViewById(R.id.rv);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setLayoutManager(lm);
        mAdapter = new WantedPersonsAdapter(getContext(), list);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        current_page = 1;

        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the setup until after layout. With a trigger threshold of 2, Paginate
        // calls onLoadMore once the last visible item is within two of the end, and
        // addLoadingListItem shows a loading row while a request runs.
        swipeRefreshLayout.post(() -> {
            mShimmerViewContainer.startShimmer();
            rootView.findViewById(R.id.total_card).setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            current_page=1;
            mAdapter.clear();
            no_data.setVisibility(View.GONE);
            pager = Paginate.with(mRecyclerView, this)
                    .setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .build();

        });

        return  rootView;
    }

    /**
     * Connects a date picker to an EditText. A tap opens a picker that starts at today's date, and
     * the chosen date is written as dd/MM/yyyy. monthOfYear is zero-based and Calendar.set takes
     * it as it is, while the formatter prints the month one-based. Locale.US keeps the digits
     * ASCII, and any earlier error on the field is cleared.
     */
    public void getTime(final EditText editText){

        final Calendar cd = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                date.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                editText.setText(sdf.format(date.getTime()));
                editText.setError(null);

            }

        }, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DATE));
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });
    }

    /**
     * The filters are saved first so onLoadMore repeats the same search. Start is the 1-based
     * index of the page's first row, for example page 3 with Length 10 gives 10 * 2 + 1 = 21.
     */
    public void getData(int page_no,String card_id,String name,String Address,String from,String to) {
        searchCardId = card_id; searchName = name; searchFrom = from; searchTo = to;

        Start = (Length * (page_no - 1)) + 1;
        // A client is built on each call, against the base URL in Config.BASIC_URL_NewECitizen.
        ApiInterface ai = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        loadingInProgress = true;
        Call<WantedPersonsAPI> addToCardA = ai.WantedMu(Token,
                "Wanted/Search",page_no,card_id,name,Address,from,to);
        addToCardA.enqueue(new Callback<WantedPersonsAPI>() {
            @Override
            public void onResponse(Call<WantedPersonsAPI> call, Response<WantedPersonsAPI> response) {
                // A reply that arrives after the fragment has detached is dropped, so no view or
                // toast is touched without an activity.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    TextView total=(TextView) view.findViewById(R.id.total);
                    view.findViewById(R.id.total_card).setVisibility(View.VISIBLE);
                    // Shows the server's total for the whole search, not the number of rows loaded
                    // so far.
                    total.setText(""+response.body().getResult().getTotalCount()+" مطلوب");
                    swipeRefreshLayout.setRefreshing(false);
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    no_data.setVisibility(View.GONE);
                    // Closes the search sheet after every successful reply, including paging
                    // replies when it is already closed.
                    bottomSheetBehavior.dismiss();

                    List<WantedPersons> series;
                    series = response.body().getResult().getData();
                    // An empty page shows the no-data text. The list was cleared on page 1, so an
                    // empty first page leaves only that text.
                    if (series.size() == 0) {
                        no_data.setVisibility(View.VISIBLE);

                    }


                    current_page = page_no + 1;

                    // Loading is switched back on first, and the checks below may switch it off
                    // again for this reply.
                    if (pager!=null)
                        pager.setHasMoreDataToLoad(true);

                    // Page 1 replaces the whole list, so rows from an earlier search or refresh
                    // are dropped before the new rows are added.
                    if (page_no == 1) {
                        isPaginationFinished = false;
                        list.clear();
                    }

                    // A page shorter than 10 rows is taken as the last one, for example 7 rows
                    // ends paging. The literal 10 matches Length.
                    if (series.size() < 10) {
                        loadingInProgress = false;
                        if (pager!=null)
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                    }

                    // put a limit of 6 pages 6*10= 60 items
                    if (page_no == 6) {
                        loadingInProgress = false;
                        if (pager!=null)
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                    }


                    // Cleared on every successful reply, whichever branches ran above.
                    loadingInProgress = false;

                    if (series.size() > 0) {
                        // The insert position is the adapter's count before the append, so with 20
                        // rows and 10 new ones the notification covers positions 20 to 29.
                        int insertStart = mAdapter.getItemCount();
                        list.addAll(series);
                        mAdapter.notifyItemRangeInserted(insertStart, series.size());
                    } else {
                        loadingInProgress = false;
                        if (pager!=null)
                            pager.setHasMoreDataToLoad(false);
                            isPaginationFinished = true;
                    }

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                } else {

                    // On any error reply paging stops, so Paginate does not keep retrying the same
                    // page.
                    swipeRefreshLayout.setRefreshing(false);
                    loadingInProgress = false;
                    if (pager!=null)
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                    nDialog.dismiss();
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login screen in
                    // the back stack instead of stacking a new one on top.
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (page_no == 1) {
                        try {
                            JSONObject jObj = new JSONObject(response.errorBody().string());
                            String error = jObj.getString("Message");
                            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                        } catch (Exception e1) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<WantedPersonsAPI> call, Throwable t) {
                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    loadingInProgress = false;
                    if (pager!=null)
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                    no_internet_tv.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {

        no_data.setVisibility(View.GONE);
        getData(current_page,searchCardId,searchName,"",searchFrom,searchTo);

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
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        view.findViewById(R.id.total_card).setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page=1;
        mAdapter.clear();
        no_data.setVisibility(View.GONE);
        getData(current_page,"","","","","");
    }

    /**
     * Builds the search sheet as a full-width dialog docked to the bottom of the screen, keeps its
     * input fields in the fragment's fields and attaches date pickers to the two date inputs.
     */
    private void initializeBottomSheet() {

        bottomSheetBehavior = new Dialog(getContext(), R.style.MaterialDialogSheet);
        View view = getLayoutInflater().inflate(R.layout.fragment_demo_sheet, null);
        bottomSheetBehavior.setContentView(view);
        bottomSheetBehavior.setCancelable(true);
        bottomSheetBehavior.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetBehavior.getWindow().setGravity(Gravity.BOTTOM);

        card_id=view.findViewById(R.id.card_id);
        name=view.findViewById(R.id.name);
        from=view.findViewById(R.id.from);
        to=view.findViewById(R.id.to);
        getTime(from);
        getTime(to);

        // Clears the list and asks for page 1 with the typed filters. The sheet stays open until a
        // successful reply closes it in getData.
        view.findViewById(R.id.search_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                current_page=1;
                mAdapter.clear();
                no_data.setVisibility(View.GONE);
                ShowAllWantedFragment.this.view.findViewById(R.id.total_card).setVisibility(View.GONE);
                getData(current_page,card_id.getText().toString(),name.getText().toString(),"",from.getText().toString(),to.getText().toString());
            }
        });

        view.findViewById(R.id.exit_sheet).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetBehavior.dismiss();
            }
        });
    }

}
