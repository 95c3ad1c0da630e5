/*
 * Shows the user's outgoing messages for a chosen month and year as a paged list, treating any
 * server page shorter than 10 items as the last. Pages are appended to a list that the row adapter
 * also displays. Paginate asks for more through onLoadMore and reads isLoading and
 * hasLoadedAllItems to decide when to ask; all_sms keeps those flags and current_page up to date.
 * Changing the month or year, pulling to refresh and the search button each clear the list and
 * restart from page 1. requestSeq numbers every request so only the newest reply is applied, and a
 * 401 reply sends the user to the login screen.
 */
package ps.moi.services.SMS.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.sender_sms_Adapter;
import ps.moi.services.SMS.SMSHomeActivity;
import ps.moi.services.SMS.models.sms_search_model;
import ps.moi.services.SMS.models.sms_searchlist;
import ps.moi.services.SMS.models.sms_searchlistModel;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllSmsSenderFragment extends Fragment implements Paginate.Callbacks {
      View view;
      DynamicBox box;
      FloatingActionButton send_sms_btn;
    RecyclerView recyclerView;
    sender_sms_Adapter mAdapter;
    /**
     * True from the start of all_sms until the newest request is answered; isLoading reports it so
     * Paginate does not ask for another page in the meantime.
     */
    private boolean loadingInProgress;
    private Paginate pager;
    /**
     * Set after a short or empty page, an error reply or a network failure, and reported by
     * hasLoadedAllItems to stop further loads; only a successful page 1 sets it back to false.
     */
    boolean isPaginationFinished =false;
    /**
     * Next page to request; it becomes page+1 after each successful reply and is reset to 1 before
     * every fresh search.
     */
    int current_page = 1;
    /**
     * Incremented by every all_sms call; each callback compares its captured value with this one
     * to tell whether it is still the newest.
     */
    private int requestSeq = 0;
    /**
     * The same list object the adapter displays, so clearing or appending here changes the rows
     * once notifyDataSetChanged runs.
     */
    List<sms_search_model> smsList = new ArrayList<>();
    String Token ="";
    Spinner spinMonths ,spinYear;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<String> yearsList , monthsList;
    /**
     * Month and year strings sent to the server; they start as the current month (1 to 12, no
     * leading zero) and the current year.
     */
    public String selectedMonth="",selectedYear="";
    /**
     * Each flag turns false after its spinner's first selection callback, which is ignored.
     */
    Boolean IsFirstYear = true, IsFirstMounth = true;
    ImageButton btnSearch;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a default font for views inflated afterwards; this runs on every view creation.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        view = inflater.inflate(R.layout.sender_sms_actvity, container, false);
        SMSHomeActivity.titleText.setText("الرسائل الصادرة");
        // Read once per view creation; every request from this fragment sends this value, or an
        // empty string if nothing is stored.
        Token = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        send_sms_btn = view.findViewById(R.id.send_sms_btn);
        btnSearch = view.findViewById(R.id.search);


        recyclerView = view.findViewById(R.id.rv);
        mAdapter = new sender_sms_Adapter(smsList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        box = new DynamicBox(getContext(), recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);

        // hide the send button while scrolling down, show it again when scrolling up
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && send_sms_btn.getVisibility() == View.VISIBLE) {
                    send_sms_btn.hide();
                } else if (dy < 0 && send_sms_btn.getVisibility() != View.VISIBLE) {
                    send_sms_btn.show();
                }
            }
        });

        send_sms_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Fragment fragment = new SendSmsFragment();
                // Keeps the drawer highlight in step with the fragment that replaces this one in
                // the frame container.
                SMSHomeActivity.nvDrawer.setCheckedItem(R.id.send_msg);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment);
                fragmentTransaction.commit();
            }
        });

        monthsList = new ArrayList<>();
        yearsList = new ArrayList<>();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to match the labels 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH)+1;

        // Years run from 2010 through the current year, so the current year is always present and
        // getPosition below finds it.
        for (int i = 2010; i <= year; i++) {
            yearsList.add(Integer.toString(i));
        }
        for (int i = 1; i <= 12; i++) {
            monthsList.add(Integer.toString(i));
        }
        ArrayAdapter<String> yearsAdapter =
                new ArrayAdapter<String>( getContext(),
                        R.layout.spinner_item_year, yearsList);
        ArrayAdapter<String> monthsAdapter =
                new ArrayAdapter<String>( getContext(),
                        R.layout.spinner_item_month, monthsList);

        spinYear = (Spinner) view.findViewById(R.id.year);
        spinYear.setAdapter(yearsAdapter);
        int spinnerPosition = yearsAdapter.getPosition(""+year);
        // The search values are set here directly because the first selection callback of each
        // spinner is skipped.
        selectedYear=""+year;
        spinYear.setSelection(spinnerPosition);

        spinMonths = (Spinner) view.findViewById(R.id.month);
        spinMonths.setAdapter(monthsAdapter);
        int spinnerPosition2 = monthsAdapter.getPosition(""+month);
        selectedMonth=""+month;
        spinMonths.setSelection(spinnerPosition2);

        // the first selection event comes from the initial setup and is skipped
        spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if  (IsFirstYear) {
                    IsFirstYear = false;
                }
                else {
                    // Only the year changes; the month already in selectedMonth is reused and the
                    // list restarts from page 1.
                    selectedYear = arg0.getItemAtPosition(arg2).toString();
                    smsList.clear();
                    mAdapter.notifyDataSetChanged();
                    current_page = 1;
                    all_sms(selectedMonth, selectedYear, current_page);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinMonths.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if  (IsFirstMounth) {
                    IsFirstMounth = false;
                }
                else {
                    // Only the month changes; the stored year is reused and paging restarts from
                    // page 1.
                    selectedMonth = arg0.getItemAtPosition(arg2).toString();
                    smsList.clear();
                    mAdapter.notifyDataSetChanged();
                    current_page = 1;
                    all_sms(selectedMonth, selectedYear, current_page);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshContent();
            }
            private void refreshContent() {
                // After 800 ms the list is reset and page 1 requested; the refresh indicator is
                // cleared as soon as the request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        current_page =1;
                        smsList.clear();
                        mAdapter.notifyDataSetChanged();
                        all_sms(selectedMonth, selectedYear, current_page);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 800);
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over without waiting for any request already in flight; that older reply
                // is then dropped by the sequence check.
                smsList.clear();
                mAdapter.notifyDataSetChanged();
                current_page =1;
                all_sms(selectedMonth, selectedYear, current_page);
            }
        });
        current_page =1;
         // Nothing in this method requests a page itself; loading is left to Paginate, which calls
         // onLoadMore when the end of the list comes within 3 items and neither isLoading nor
         // hasLoadedAllItems returns true.
         pager = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(true)
                .build();
      return view;
    }
    /**
     * Requests one page for month sp_mm and year sp_yy and appends its items to smsList. Callers
     * clear smsList and set current_page to 1 first when they start a new search.
     */
    public void all_sms (String sp_mm,String sp_yy , int page) {

        box.showLoadingLayout();
        loadingInProgress = true;
        // Captured so the callbacks can ignore a reply once a newer call has been made, such as
        // page 2 of the old month arriving after the month spinner changed.
        final int seq = ++requestSeq;

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<sms_searchlistModel> call = apiInterface.SMS_SEARCH(Token, sp_mm, sp_yy, page);
        call.enqueue(new Callback<sms_searchlistModel>() {
            @Override
            public void onResponse(Call<sms_searchlistModel> call, Response<sms_searchlistModel> response) {
                // a reply to a request that a newer one has replaced is dropped
                if (seq != requestSeq) return;

                if (response.isSuccessful()) {
                    box.hideAll();
                    sms_searchlistModel smsO =  response.body();
                    sms_searchlist smsSenderList = smsO.getSmslist();
                    // Derived from the page this call asked for: a reply to page 2 sets
                    // current_page to 3 for the next onLoadMore.
                    current_page = page+1;
                    if (pager!= null)
                        pager.setHasMoreDataToLoad(true);
                    // On the first page the loading row is hidden again, and pagination is
                    // reopened even if an earlier search had marked it finished.
                    if (page == 1)
                    {
                        pager.setHasMoreDataToLoad(false);
                        isPaginationFinished=false;
                    }
                    // a page with fewer than 10 items is the last one
                    if(smsSenderList.getSmslist().size() <10)
                    {
                        // For example, a page of 10 items leaves paging open, while a page of 7 is
                        // appended and sets isPaginationFinished, so Paginate stops asking.
                        loadingInProgress = false;
                        if (pager!= null)
                            pager.setHasMoreDataToLoad(false);
                        isPaginationFinished=true;
                    }
                    loadingInProgress = false;
                    // An empty page adds nothing and, like a short page, ends pagination.
                    if (smsSenderList.getSmslist().size()>= 1) {
                        smsList.addAll(smsSenderList.getSmslist());
                        mAdapter.notifyDataSetChanged();

                    } else {
                        try {
                            loadingInProgress = false;
                            if (pager!= null)
                               pager.setHasMoreDataToLoad(false);
                            isPaginationFinished=true;
                        } catch (Exception ex) {
                            Toast.makeText(getContext(), "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    loadingInProgress = false;
                    if (pager!= null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished=true;
                     try {
                        // 401 is handled as an ended session: the server's Message is shown when
                        // the error body is JSON with that key, otherwise a generic retry toast
                        // appears; then the login screen opens and this activity finishes.
                        if (response.code() == 401) {
                    try {
                        JSONObject responseBody = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), responseBody.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        Toast.makeText(getContext(), "حدث خطأ أعد المحاولة", Toast.LENGTH_LONG).show();
                    }
                    Intent app = new Intent(getContext(), LoginActivity.class);
                    app.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(app);
                    getActivity().finish();
                }
                else if (current_page ==1) {
                    box.hideAll();
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("لا يوجد رسائل مرسلة هذا الشهر ");
                    box.setInternetOffMessage("");
                    box.setClickListener(v -> {
                        v.setVisibility(View.GONE);
                    });
                }
            } catch (Exception ex) {
                box.hideAll();
            }
            }
        }

            @Override
            public void onFailure(Call<sms_searchlistModel> call, Throwable t) {
                // Stale failures are ignored the same way as stale replies.
                if (seq != requestSeq) return;
                try {
                    loadingInProgress = false;
                    if (pager!= null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished=true;
                    box.showInternetOffLayout();
                    box.setInternetOffTitle("تعذر إحضار البيانات بسبب");
                    box.setInternetOffMessage("خطأ في الإتصال بالانترنت");
                    // Retry repeats the same month, year and page through all_sms, so the retry
                    // gets a new sequence number.
                    box.setClickListener(v1 -> {
                        box.showLoadingLayout();
                        all_sms(sp_mm,sp_yy,page);
                    });
                } catch (NullPointerException ex) {
                    box.hideAll();
                }

            }
        });

    }

    @Override
    public void onLoadMore() {
        // Fetches current_page for the month and year chosen in the spinners.
        all_sms(selectedMonth, selectedYear, current_page);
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
