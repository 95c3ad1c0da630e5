/*
 * Shows a paged list of wanted-person records from "Wanted/MB/Search", with a bottom-sheet dialog
 * for filtering by card id, name and date range. Three actions start again from page 1: the
 * initial post on swipeRefreshLayout, pull-to-refresh and the sheet's search button. Scrolling the
 * NestedScrollView to its bottom asks for current_page with the filters remembered by the last
 * getData call. getData's callbacks keep current_page, TotalCount, the list and adapter, and the
 * shimmer, no-data, no-internet and total views in step. isLoading blocks further scroll-triggered
 * requests while one is pending. A 401 response sends the user back to LoginActivity.
 */
package ps.moi.services.Wanted.Almabahith;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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
import ps.moi.services.Wanted.Almabahith.Adapter.WantedMabahithAdapter;
import ps.moi.services.Wanted.Almabahith.Model.WanterMabahithResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowAllWantedMabahithFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    NestedScrollView nestedSV;

    WantedMabahithAdapter mAdapter;

    /**
     * Static, so each new instance of this fragment overwrites it. Callbacks then act on the
     * instance created last.
     */
    public static ProgressBar progress_bar;
    SwipeRefreshLayout swipeRefreshLayout;
    List<WanterMabahithResponse.DataItem> list;
    RecyclerView recyclerView;
    TextView no_internet_tv,no_data;

    ProgressDialog nDialog;
    View view;
    /**
     * The 1-based number of the next page to request. It is advanced by the scroll listener and by
     * successful responses, and reset on errors.
     */
    int current_page = 1;
    /**
     * Set true when getData starts and false in both callbacks. The scroll listener ignores the
     * bottom edge while it is true.
     */
    private boolean isLoading = false;
    String Token;
    /**
     * Also static and replaced by initializeBottomSheet on every onCreateView.
     */
    public static Dialog bottomSheetBehavior;
    EditText card_id,name;
    EditText from,to;
    // The filters of the last request, which the next pages repeat.
    String searchCardId = "", searchName = "", searchFrom = "", searchTo = "";
    FloatingActionButton search;
    /**
     * Holds the server's page count (getTotalPage), not the number of records. The record count
     * only appears in the total text.
     */
    int  TotalCount = 0;
    private ShimmerFrameLayout mShimmerViewContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view  = inflater.inflate(R.layout.activity_show_all_wanted_mabahith, container, false);

        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Unless the stored permissions string contains permissions.ScreenShoot, FLAG_SECURE is
        // set on the host activity's window, which blocks screenshots. The flag is not cleared in
        // this class.
        if(!prefs.getString("Permissions","").toLowerCase().contains(permissions.ScreenShoot)){
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The sheet must be built first, because the search click listener and onRefresh use
        // card_id, name, from and to.
        initializeBottomSheet();
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        nDialog = new ProgressDialog(getContext());
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        no_internet_tv = view.findViewById(R.id.no_internet_tv);
        no_data = view.findViewById(R.id.no_data);
        progress_bar = view.findViewById(R.id.idPBLoading);


        MainActivity.titleText.setText("المطلوبين");

        Token = prefs.getString("token","");

        list = new ArrayList<>();
        search = view.findViewById(R.id.search);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the fields does not change searchCardId and the other remembered
                // filters. Later scroll pages still use the last request's filters until a new
                // search runs.
                bottomSheetBehavior.show();

                card_id.setText("");
                name.setText("");
                from.setText("");
                to.setText("");
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new WantedMabahithAdapter(getContext(),list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        TotalCount = 0;
        current_page =1;
        no_data.setVisibility(View.GONE);
        nestedSV = view.findViewById(R.id.idNestedSV);
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // reached the bottom of the list: load the next page if any
                if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                    int currentpage = current_page;
                    // Requests continue while current_page is at most the page count. For example,
                    // with TotalCount 3 and current_page 4, the shimmer is hidden and nothing is
                    // requested.
                    if(currentpage <= TotalCount ){
                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        getData(currentpage,searchCardId,searchName,searchFrom,searchTo);
                    }else{
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }

                            // Advanced here whether or not a request was made. A successful
                            // response sets it again to page+1, and a failure sets it back to
                            // page.
                            current_page = currentpage+1;


                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout has been attached. It always starts from
        // page 1 with empty filters.
        swipeRefreshLayout.post(() -> {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            current_page =1;
            mAdapter.clear();
            list.clear();
            no_data.setVisibility(View.GONE);
            view.findViewById(R.id.total_card).setVisibility(View.GONE);
            getData(current_page,"","","","");
           });

        return view;
    }

    /**
     * Builds one date picker per field that opens at today's date and shows it whenever the field
     * is clicked. The chosen date is written as dd/MM/yyyy with Locale.US, so the digits are
     * Western. The field's error is cleared.
     */
    public void getTime(EditText editText) {
        final Calendar cldr = Calendar.getInstance();
        final Calendar timeSelected = Calendar.getInstance();

        DatePickerDialog picker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                timeSelected.set(year,month,dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                editText.setText(sdf.format(timeSelected.getTime()));
                editText.setError(null);
            }
        },cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH));

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                picker.show();
            }
        });

    }


    public void getData(int page,String CardId,String FullName,String FromDate,String ToDate){
        isLoading = true;
        // The filters are remembered before the call, so scroll-triggered pages repeat them even
        // if this request fails.
        searchCardId = CardId; searchName = FullName; searchFrom = FromDate; searchTo = ToDate;

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<WanterMabahithResponse> call = apiInterface.WantedMabahith(Token ,"Wanted/MB/Search",page,CardId,FullName,FromDate,ToDate);
        call.enqueue(new Callback<WanterMabahithResponse>() {
            @Override
            public void onResponse(Call<WanterMabahithResponse> call, Response<WanterMabahithResponse> response) {
                isLoading = false;
                // If the fragment has been detached, the response is dropped; isLoading has
                // already been reset above.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    TextView total = view.findViewById(R.id.total);
                    view.findViewById(R.id.total_card).setVisibility(View.VISIBLE);
                    // Shows the total number of records, whereas TotalCount below stores the
                    // number of pages.
                    total.setText(response.body().getResult().getTotalCount()+" مطلوب");
                    List<WanterMabahithResponse.DataItem> data = response.body().getResult().getData();
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        nDialog.dismiss();
                    }catch (Exception e){

                    }
                    no_internet_tv.setVisibility(View.GONE);
                    // A successful search closes the filter sheet, even when it returns no rows.
                    bottomSheetBehavior.dismiss();
                    TotalCount = response.body().getResult().getTotalPage();
                    if(page == 1){
                        recyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(response.body().getResult().getData().size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    // With a single page there is nothing more to scroll for, so the loading
                    // indicators are hidden.
                    if(TotalCount == 1){
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                    }

                    // Only an empty first page shows "no data". An empty later page falls into the
                    // else branch and appends zero rows.
                    if(response.body().getResult().getData().size() == 0 && page == 1 ){

                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }else{
                        no_data.setVisibility(View.GONE);
                        current_page = page+1;
                        if(page == 1){
                            list.clear();
                            list.addAll(response.body().getResult().getData());
                            // Page 1 replaces the old rows and sets a fresh adapter over the same
                            // list.
                            mAdapter = new WantedMabahithAdapter(getContext(),list);
                            recyclerView.setAdapter(mAdapter);
                        } else if (page > 1) {
                            // The start index is read before the rows are added. For example, with
                            // 20 rows shown and 20 arriving, rows 20 to 39 are announced as
                            // inserted.
                            int insertStart = mAdapter.getItemCount();
                            list.addAll(response.body().getResult().getData());
                            mAdapter.notifyItemRangeInserted(insertStart, response.body().getResult().getData().size());
                        }
                    }
                }else{
                    // Setting current_page back to the failed page means the next scroll to the
                    // bottom asks for it again.
                    current_page = page;
                    if(page == 1){
                        // With TotalCount at 0, the check current_page <= TotalCount in the scroll
                        // listener fails, so no more pages are requested until a new page-1 load.
                        TotalCount = 0;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        nDialog.dismiss();
                    }catch (Exception e){

                    }
                    if(response.code() == 401){
                        Toast.makeText(getContext(),"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        // CLEAR_TOP removes activities above an existing LoginActivity instance in
                        // the task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }else{
                        if(page == 1){
                            JSONObject jObjError = null;
                            try {
                                // The error body is expected to be JSON with a "Message" key. If
                                // the body is missing, unreadable or lacks that key, the exception
                                // is swallowed and no toast appears.
                                jObjError = new JSONObject(response.errorBody().string());

                                Toast.makeText(getContext(),jObjError.getString("Message"),Toast.LENGTH_LONG).show();

                            } catch (Exception e) {

                            }
                        }else{
                            // A failed later page shows the no-data view and hides the loading
                            // indicators, while the rows already loaded stay in place.
                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<WanterMabahithResponse> call, Throwable t) {
                isLoading = false;
                // A network failure sets current_page back to the requested page and shows the
                // no-internet text. The shimmer is not stopped here.
                current_page = page;
                try {
                    nDialog.dismiss();
                }catch (Exception e){

                }
                swipeRefreshLayout.setRefreshing(false);
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1 without filters. Clearing the sheet fields keeps them in line
     * with the empty filters sent.
     */
    @Override
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        view.findViewById(R.id.total_card).setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page =1;
        mAdapter.clear();
        no_data.setVisibility(View.GONE);
        // The refresh drops the filters, so the next pages are asked without them too.
        card_id.setText("");
        name.setText("");
        from.setText("");
        to.setText("");
        getData(current_page,"","","","");
    }



    private void initializeBottomSheet() {

        // A plain Dialog, made full width and pinned to the bottom edge, stands in for a bottom
        // sheet.
        bottomSheetBehavior = new Dialog(getContext(),R.style.MaterialDialogSheet);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_demo_sheet, null);
        bottomSheetBehavior.setContentView(view);
        bottomSheetBehavior.setCancelable(true);
        bottomSheetBehavior.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomSheetBehavior.getWindow().setGravity(Gravity.BOTTOM);

        card_id = view.findViewById(R.id.card_id);
        name = view.findViewById(R.id.name);
        from = view.findViewById(R.id.from);
        to = view.findViewById(R.id.to);
        getTime(from);
        getTime(to);

        // Searching starts again from page 1 with the raw field text. Empty fields are sent as
        // empty strings.
        view.findViewById(R.id.search_btn).setOnClickListener(view1 -> {
            mShimmerViewContainer.startShimmer();
            // Qualified with the outer class, because the local sheet view shadows the fragment's
            // view field.
            ShowAllWantedMabahithFragment.this.view.findViewById(R.id.total_card).setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            current_page =1;
            mAdapter.clear();
            no_data.setVisibility(View.GONE);
            getData(current_page,card_id.getText().toString(),name.getText().toString(),from.getText().toString(),to.getText().toString());
        });


        // Closing the sheet keeps the typed values and does not run a search.
        view.findViewById(R.id.exit_sheet).setOnClickListener(view1 -> bottomSheetBehavior.dismiss());
    }

}
