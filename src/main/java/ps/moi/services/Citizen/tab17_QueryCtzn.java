/*
 * Searches a citizen's query log between two chosen dates and shows the results a page at a time.
 * Each date field opens a date picker. The search button checks that both fields are filled,
 * resets the list and the page counter, and requests page 1. Reaching the bottom of the scroll
 * view requests the next page until TotalCount, the server's page count, is passed, and new rows
 * are added to the same list. pendingCall and isLoading keep one request in flight: starting a new
 * request cancels the old one, and callbacks of a cancelled call do nothing.
 */
package ps.moi.services.Citizen;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ps.moi.services.Adapter.CtznQueryLogAdapter;
import ps.moi.services.Models.DelgatesModel.QueryCtznLogModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class tab17_QueryCtzn extends Fragment {
    RecyclerView recyclerView;
    CtznQueryLogAdapter mAdapter;
    View view;
    public ProgressDialog nDialog;
    public Bundle extras;
    /**
     * One list is shared by every adapter made here. Page 1 replaces its contents and attaches a
     * new adapter, and later pages add to it and notify only the inserted range.
     */
    List<QueryCtznLogModel.DataItem> list;
    /**
     * The next page to request. A successful response sets it to page_no + 1, a failure sets it
     * back to page_no, and each bottom-of-scroll event adds one.
     */
    int current_page = 1;
    /**
     * start_date and to_date are copied from the fields only when Search is pressed. Later pages
     * therefore use the dates of the last search, even if the fields were changed since.
     */
    String IDno = "", start_date, to_date;
    String Token = "";
    TextView no_data;
    boolean _areLecturesLoaded = false;
    /**
     * Holds the number of pages (getTotalPage), not the number of rows. The title shows the row
     * count, getTotalCount.
     */
    int TotalCount = 0;
    private ShimmerFrameLayout mShimmerViewContainer;
    TextView titleTV;
    public ProgressBar progress_bar;
    NestedScrollView nestedSV;
    /**
     * The most recent request. SearchResult cancels it before sending a new one.
     */
    Call<QueryCtznLogModel> pendingCall;
    /**
     * True from enqueue until the current call's callback runs. While true, the scroll listener
     * sends no request.
     */
    boolean isLoading = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!_areLecturesLoaded) {
                _areLecturesLoaded = true;
            }
        }
    }


    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Installs the font interceptor globally with the default font each time the view is
        // created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab_log_ctzq_query, container, false);
        SharedPreferences sp = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = sp.getString("token", "");
        extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            // Without intent extras IDno stays "". With extras but no "Idno" key, getString
            // returns null.
            IDno = extras.getString("Idno");
        }
        titleTV = view.findViewById(R.id.title);
        ImageView logo_img = view.findViewById(R.id.logo_img);

        logo_img.setBackgroundResource(R.drawable.query_icon);

        EditText start_date_et = view.findViewById(R.id.et_start_date);
        EditText to_date_et = view.findViewById(R.id.et_to_date);
        // Each field gets its own date dialog, which fills in the text when a date is picked.
        DatePicker(start_date_et);
        DatePicker(to_date_et);

        list = new ArrayList<>();
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        progress_bar = view.findViewById(R.id.idPBLoading);
        nestedSV = view.findViewById(R.id.idNestedSV);

        titleTV.setText("جاري البحث ...");

        // The dialog can be cancelled by the user. The request still runs, and every response path
        // dismisses it again.
        nDialog = new ProgressDialog(getContext());
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        no_data = view.findViewById(R.id.no_data);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // Paging state is reset each time the view is created, so a recreated view starts from
        // page 1 with no page count.
        current_page = 1;
        TotalCount = 0;

        // This adapter is not attached yet. The search button and the page-1 response each attach
        // a fresh one.
        mAdapter = new CtznQueryLogAdapter(list, getContext());

        view.findViewById(R.id.btn_Search).setOnClickListener(view -> {
            // An empty field gets an error mark and no request is sent. Tapping the field clears
            // the mark (see DatePicker).
            if (start_date_et.getText().toString().equals("")) {
                start_date_et.setError("مطلوب *");
            } else if (to_date_et.getText().toString().equals("")) {
                to_date_et.setError("مطلوب *");
            } else {
                start_date = start_date_et.getText().toString();
                to_date = to_date_et.getText().toString();

                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmer();
                // Clearing the list and attaching a new adapter before sending removes the old
                // results from the screen at once.
                list.clear();

                mAdapter = new CtznQueryLogAdapter(list, getContext());
                recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                current_page = 1;
                no_data.setVisibility(View.GONE);
                titleTV.setText("جاري جلب البيانات");
                nDialog.show();
                // Always starts from page 1. The cancel inside SearchResult drops any page request
                // still in flight from an earlier search.
                SearchResult(current_page);
            }
        });

        // Load the next page once the scroll view reaches its bottom
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Fires only when scrolled exactly to the bottom and no page request is pending.
            // current_page is incremented even when no request is sent, and a response then resets
            // it to page_no + 1. With 3 pages, it is 2 after page 1 loads; reaching the bottom
            // requests page 2 and makes it 3.
            // Before any search TotalCount is 0, so no request is made.
            if (!isLoading && scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()))
            {
                int page_no = current_page;
                // Once every page has loaded, reaching the bottom only hides the shimmer. With
                // TotalCount 3, after page 3 loads current_page is 4, so the shimmer is hidden and
                // current_page becomes 5.
                if (page_no <= TotalCount) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    SearchResult(page_no);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
                current_page++;
            }

        });
        return view;
    }


    /**
     * Builds one dialog per field, opened at the date current when DatePicker runs. A click clears
     * any error mark on the field and shows the dialog.
     */
    public void DatePicker(EditText et_date) {
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            // DatePicker months start at 0, like Calendar's, so they are passed straight through.
            // Month index 2 is written as 03.
            newDate.set(year, monthOfYear, dayOfMonth);

            // Locale.US keeps the digits in the text ASCII, whatever the device's locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            et_date.setText(sdf.format(newDate.getTime()));
        };
        DatePickerDialog dialog = new DatePickerDialog(getContext(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
        );
        et_date.setOnClickListener(view -> {
            et_date.setError(null);
            dialog.show();
        });
    }

    /**
     * Sends the request for one page of log entries for IDno between start_date and to_date. The
     * form content type is passed as a header argument. It records the call as pending, and the
     * callback updates the page count, list, adapter and loading views.
     */
    public void SearchResult(int page_no) {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<QueryCtznLogModel> call = apiService.QueryCtznLog(Token, "application/x-www-form-urlencoded", start_date + "", to_date + "", IDno + "", page_no);
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = call;
        isLoading = true;
        call.enqueue(new Callback<QueryCtznLogModel>() {
            @Override
            public void onResponse(Call<QueryCtznLogModel> call, Response<QueryCtznLogModel> response) {
                // A cancelled call returns before touching isLoading, because a newer call now
                // owns that flag.
                if (call.isCanceled()) return;
                isLoading = false;
                if (response.isSuccessful()) {
                    // Overwritten by each successful response, so the scroll limit follows the
                    // latest page count the server reports.
                    TotalCount = response.body().getResult().getTotalPage();
                    titleTV.setText("عدد نتائج البحث (" + " " + response.body().getResult().getTotalCount() + " )");
                    nDialog.dismiss();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // With a single page no further loading is possible, so the bottom progress
                    // bar is hidden too.
                    if (TotalCount == 1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    // Only an empty first page counts as no results. An empty later page goes to
                    // the else branch and adds no rows.
                    if (response.body().getResult().getData().size() == 0 && page_no == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        // Sets the next page from the page actually loaded. This undoes any extra
                        // increments the scroll listener made while the request was pending.
                        current_page = page_no + 1;
                        if (page_no == 1) {
                            list.clear();

                            list.addAll(response.body().getResult().getData());
                            mAdapter = new CtznQueryLogAdapter(list, getContext());
                            recyclerView.setAdapter(mAdapter);
                        } else if (page_no > 1) {
                            // The inserted range is computed before and after the add. With 20
                            // rows and a page of 10, this notifies 10 rows from position 20.
                            int start = list.size();
                            list.addAll(response.body().getResult().getData());
                            mAdapter.notifyItemRangeInserted(start, list.size() - start);
                        }
                    }

                } else {
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        // The fragment may be detached when the response arrives. Without a
                        // context no toast or login intent is made, though the dialog has already
                        // been dismissed.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        try {
                            Toast.makeText(getContext(), response.errorBody().string() + "", Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {

                        }
                    } else if (response.code() == 404) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        nDialog.dismiss();
                        Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<QueryCtznLogModel> call, Throwable t) {
                // The dialog and shimmer are dismissed and the failed page can be requested again.
                if (call.isCanceled()) return;
                isLoading = false;
                nDialog.dismiss();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                current_page = page_no;
                if (getContext() != null) {
                    Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

}
