/*
 * Shows a paged, filterable list of users fetched from a remote service through Retrofit. onCreate
 * wires the views and then starts the first load: if the stored permissions contain the
 * multi-sided flag, it first loads a category list whose spinner selection calls getData;
 * otherwise it posts a getData call directly. getData requests one page using the shared filter
 * fields (query, category, login type, status), stores the page count in TotalCount, and either
 * replaces the list (page 1) or appends to it. The bottom-of-scroll listener, swipe refresh, the
 * search dialog, the retry text and onResume (when isUpdateUsers is set) all reset or advance
 * current_page before calling getData.
 */
package ps.moi.services.Delegates;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.UsersAdapter;
import ps.moi.services.Models.DelgatesModel.UsersModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Static handle to the current instance, assigned in onCreate; the add-user click uses it to
     * start the next activity.
     */
    public static Activity context;
    public static Bundle extras;
    public static ProgressDialog nDialog;
    public static ProgressBar progress_bar;
    public static TextView no_data;
    public static TextView no_internet_tv;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nestedSV;

    /**
     * Read from the "moi" preferences in onCreate; Token is the first argument of both API calls,
     * and Permissions decides whether the category filter is shown.
     */
    public static String Permissions;
    public static String Token;
    SharedPreferences prefs;

    UsersAdapter mAdapter;
    List<UsersModel.DataItem> list;
    RecyclerView recyclerView;
    /**
     * Next page to request, 1-based. A successful non-empty page sets it to that page plus one,
     * and the scroll listener also increments it after every bottom hit.
     */
    int current_page = 1;
    /**
     * Name search text sent with each page request; empty means no name filter.
     */
    String query = "";
    /**
     * SEQ of the chosen category as a string; the "0" of the prepended all-categories entry is
     * sent as empty by getData.
     */
    String Select_UserCategory = "";
    /**
     * Total number of pages reported by the server (getTotalPage), not the number of users; the
     * scroll listener compares it with current_page.
     */
    int TotalCount = 0;
    Spinner UserCategory_sp;
    Spinner UserLoginType_sp;
    /**
     * Filled by the login-type spinner; empty means no filter. Select_StatusType below works the
     * same way with the status spinner.
     */
    String Select_UserLoginType = "";
    Spinner StatusType_sp;
    String Select_StatusType = "";
    public static TextView title;
    View alertLayout;
    /**
     * When true, onResume reloads from page 1 and clears the flag; onRefresh and the search button
     * also clear it.
     */
    public static boolean isUpdateUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the default font interceptor before setContentView so the inflated views pick
        // it up; attachBaseContext supplies the wrapping context it needs.
        ViewPump.init(ViewPump.builder().
                addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_users);
        context = this;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = findViewById(R.id.idPBLoading);
        // Shown when a category is picked and dismissed by the getData and GetUserCategory
        // callbacks.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        // Builds the filter dialog, which resets query to empty, so it must run before the extras
        // are read or a passed-in query would be wiped.
        SearchDisplayAlertDialog();
        extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras lack "query", getString returns null and the concatenation gives the
            // four-character text "null", which is then sent as the search text.
            query = extras.getString("query") + "";
        }
        View add_user = findViewById(R.id.add_user);
        // Opens AddUserActivity in add mode: is_Edit false and an empty seq.
        add_user.setOnClickListener(v -> {
            Intent intent=new Intent(context,AddUserActivity.class);
            intent.putExtra("is_Edit", false);
            intent.putExtra("seq", "");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        });
        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        title = findViewById(R.id.txt_title);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(v -> {
            finish();
        });
        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");
        list = new ArrayList<UsersModel.DataItem>();
        Permissions = prefs.getString("Permissions", "");
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        mLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager1);
        // Created here but not attached; getData attaches a fresh adapter when page 1 arrives.
        mAdapter = new UsersAdapter(UsersActivity.this, list);
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        TotalCount = 0;
        current_page = 1;
        no_data.setVisibility(View.GONE);
        nestedSV = (NestedScrollView) findViewById(R.id.idNestedSV);
        // Load the next page once the list is scrolled to the bottom
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True only when scrolled exactly to the bottom: with a 3000 px child and a 1200 px
            // viewport it fires at scrollY 1800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Example: TotalCount 3 and page 1 loaded, so current_page is 2; the bottom hit
                // requests page 2 and the increment below makes it 3, matching what the response
                // then sets.
                if (current_page <= TotalCount) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    getData(current_page);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
                current_page++;
            }
        });
        // Retry after a failure restarts from page 1; the list itself is cleared when the page-1
        // response arrives.
        no_internet_tv.setOnClickListener(v -> {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            TotalCount = 0;
            current_page = 1;
            no_data.setVisibility(View.GONE);
            getData(current_page);
        });
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Substring check on the lowercased stored permissions. When it matches, the first load
        // waits for the category spinner's selection instead of being posted here.
        if (Permissions.toLowerCase().contains(permissions.MultiSidedApp)) {
            findViewById(R.id.UserCategoryL).setVisibility(View.VISIBLE);
            UserCategory_sp = findViewById(R.id.UserCategory_sp);
            GetUserCategory();
        } else {
            // Posted to the view queue so the first request starts after the layout pass.
            swipeRefreshLayout.post(() -> {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                current_page = 1;
                list.clear();
                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب المستخدمين");
                getData(current_page);
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Loads user categories from Config.B_URL, prepends an all-categories entry and binds them to
     * UserCategory_sp, whose selection clears the list and reloads page 1 with that category. On
     * error it falls back to loading users without a category where possible.
     */
    public void GetUserCategory() {
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> filterByTypeCall = apiInterface.GeneralCodeProperty(Token, "MobileApp/ECitizen/UserCategory");
        filterByTypeCall.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                nDialog.dismiss();
                if (response.isSuccessful()) {
                    RegionModelAPI dataAPI = response.body();
                    CodesModelList.clear();
                    // Entry with SEQ 0 means all categories; getData turns "0" into an empty
                    // filter value.
                    CodesModelList.add(new RegionModelAPI.RegionModel(0, "الكل"));
                    CodesModelList.addAll(dataAPI.getData());
                    // Parallel arrays: items[i] is the shown label, itemsID[i] the SEQ sent for
                    // position i.
                    final String[] items = new String[CodesModelList.size()];
                    final String[] itemsID = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel item = CodesModelList.get(i);
                        itemsID[i] = item.getSEQ()+"";
                        items[i] = item.getName();
                    }
                    ArrayAdapter<String> MessageTypeAdapter = new ArrayAdapter<String>(UsersActivity.this, R.layout.tv, items);
                    UserCategory_sp.setAdapter(MessageTypeAdapter);
                    // A spinner reports its initial position-0 selection after an adapter is set,
                    // so this listener performs the first user load with the all-categories entry.
                    UserCategory_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            Select_UserCategory = itemsID[pos] + "";
                            nDialog.show();
                            mShimmerViewContainer.startShimmer();
                            mShimmerViewContainer.setVisibility(View.VISIBLE);
                            current_page = 1;
                            list.clear();
                            mAdapter.notifyDataSetChanged();
                            no_data.setVisibility(View.GONE);
                            title.setText("جاري جلب المستخدمين");
                            getData(current_page);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } else {
                    try {
                        // A 401 opens the login screen, then still reaches the else branch below:
                        // getData is skipped for it, but its error body is parsed for a message.
                        if (response.code() == 401) {
                            Toast.makeText(UsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent gotomain = new Intent(UsersActivity.this, LoginActivity.class);
                            gotomain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(gotomain);
                        }
                        // 404 hides the sub_type_R row, drops the category filter and loads users
                        // unfiltered.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserCategory = "";
                            getData(current_page);
                        } else {
                            if (response.code() != 401) {
                                getData(current_page);
                            }
                            // Expects a JSON error body with a Message key; a missing body or key
                            // throws and lands in the catch with the generic server-error toast.
                            JSONObject jObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersActivity.this, jObject.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(UsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Network failure shows the retry text, which reloads users from page 1 when
                // tapped.
                nDialog.dismiss();
                Toast.makeText(UsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                no_internet_tv.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests one page of users from Config.BASIC_URL_NewECitizen with the current query and
     * filter fields, then updates TotalCount, the title, loading indicators and the list. Page 1
     * replaces the list and attaches a new adapter; later pages append and notify only the
     * inserted range. Error codes choose between the login screen, the empty view and a toast.
     */
    public void getData(int currentPage) {
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<UsersModel> call = apiInterface.GetUsersDelgates(Token, "Users", "application/x-www-form-urlencoded", currentPage, query,
                Select_UserCategory.equals("0")?"":Select_UserCategory, Select_UserLoginType+"", Select_StatusType+"", "");
        call.enqueue(new Callback<UsersModel>() {
            @Override
            public void onResponse(Call<UsersModel> call, Response<UsersModel> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // Page count used by the scroll listener to stop asking for more.
                    TotalCount = response.body().getResult().getTotalPage();
                    if (currentPage == 1) {
                       recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The title shows the total number of users reported by the server.
                    title.setText("المستخدمين (" + response.body().getResult().getTotalCount() + ")");
                    // Dismiss is guarded because the dialog is often not showing, e.g. on scroll
                    // loads.
                    try {
                        nDialog.dismiss();
                    } catch (Exception ex) {
                    }
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    if (TotalCount==1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    // An empty page counts as no data only on page 1; an empty later page goes to
                    // the else branch, appends nothing and still advances current_page.
                    if (response.body().getResult().getData().size() == 0&&currentPage==1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        current_page = (currentPage + 1);
                        if (currentPage == 1) {
                            list.clear();
                            list.addAll(response.body().getResult().getData());
                            // A new adapter per page-1 load means mAdapter always refers to the
                            // adapter that list changes are reported to.
                            mAdapter = new UsersAdapter(UsersActivity.this, list);
                            recyclerView.setAdapter(mAdapter);
                        } else if (currentPage > 1) {
                            list.addAll(response.body().getResult().getData());
                            // Start index is the size before the append: a list of 20 gaining 10
                            // items gives size 30, so the range is start 20, count 10.
                            mAdapter.notifyItemRangeInserted(list.size() - response.body().getResult().getData().size(), response.body().getResult().getData().size());
                        }
                    }
                } else {
                    // Only a page-1 failure zeroes TotalCount, which stops further scroll loads; a
                    // failed later page keeps the known page count.
                    if (currentPage == 1) {
                        TotalCount = 0;
                    }
                    title.setText("المستخدمين (" + TotalCount + ")");
                    try {
                        nDialog.dismiss();
                    } catch (Exception ex) {
                    }
                    if (response.code() == 401) {
                        Toast.makeText(UsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent gotomain = new Intent(UsersActivity.this, LoginActivity.class);
                        gotomain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(gotomain);
                        // Finishes this screen so the login screen replaces it.
                        finish();
                    } else if (response.code() == 400) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else if (response.code() == 404) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(UsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<UsersModel> call, Throwable t) {
                // Guarded because the callback may run after the views are gone.
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    title.setText("المستخدمين (" + TotalCount + ")");
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Swipe refresh clears the list and the login-type and status filters, rebuilds the filter
     * dialog with blank spinners, drops the name search and reloads page 1; the category filter is
     * kept.
     */
    @Override
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        try {
            // Errors from the adapter's clear are ignored so the reload still runs.
            mAdapter.clear();
        } catch (Exception ignored) {
        }
        no_data.setVisibility(View.GONE);
        Select_UserLoginType = "";
        Select_StatusType = "";
        // Rebuilding gives fresh spinners at their placeholder entries, matching the filter fields
        // just reset.
        SearchDisplayAlertDialog();
        title.setText("جاري جلب البيانات");
        current_page = 1;
        query = "";
        getData(1);
        isUpdateUsers = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload happens only when isUpdateUsers is set; a normal return to this screen keeps the
        // loaded list.
        if (isUpdateUsers) {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            try {
                mAdapter.clear();
            } catch (Exception ignored) {
            }

            Select_UserLoginType = "";
            Select_StatusType = "";
            SearchDisplayAlertDialog();
            no_data.setVisibility(View.GONE);
            title.setText("جاري جلب البيانات");
            current_page = 1;
            query="";
            getData(1);
            isUpdateUsers = false;
        }
    }
    /**
     * Builds a new filter dialog with a name field, login-type and status spinners and a search
     * button, and binds the filter icon to show it. Each call replaces the dialog and the icon's
     * click listener, so only the latest dialog is used.
     */
    public void SearchDisplayAlertDialog() {
        LayoutInflater inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        alertLayout=inflater.inflate(R.layout.dialoge_filter_search,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // Every rebuild drops the name search, so callers that want a query must set it after this
        // call.
        query = "";
        StatusType_sp = alertLayout.findViewById(R.id.StatusType_sp);
        UserLoginType_sp = alertLayout.findViewById(R.id.UserLoginType_sp);
        // These spinners write Select_UserLoginType and Select_StatusType as soon as a choice
        // changes; the choice reaches the server only on the next getData.
        GetUserLoginType();
        GetStatusType();
        EditText et_user_name = alertLayout.findViewById(R.id.et_user_name);
        Button btn_Search = alertLayout.findViewById(R.id.btn_Search);
        builder.setView(alertLayout);
        final AlertDialog dialog = builder.create();
        // Transparent window background so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Search uses the typed name plus whatever the spinners already stored, and restarts from
        // page 1.
        btn_Search.setOnClickListener(v -> {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            try {
                mAdapter.clear();
            } catch (Exception e) {}
            query = et_user_name.getText().toString();
            no_data.setVisibility(View.GONE);
            title.setText("جاري البحث");
            current_page = 1;
            getData(1);
            isUpdateUsers = false;
            dialog.cancel();
        });
        findViewById(R.id.filter_ico).setOnClickListener(v -> {
            dialog.show();
        });
        // The keyboard search action runs the same search as the button but leaves isUpdateUsers
        // unchanged; returning true consumes the action.
        et_user_name.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                try {
                    mAdapter.clear();
                } catch (Exception e) {}
                query = et_user_name.getText().toString();
                no_data.setVisibility(View.GONE);
                title.setText("جاري البحث");
                current_page = 1;
                getData(1);
                dialog.cancel();
                return true;
            }
            return false;
        });
    }
    /**
     * Fixed login-type options; itemsID[i] is the value sent for items[i], and the first,
     * placeholder entry maps to empty, meaning no filter.
     */
    public void GetUserLoginType() {
        final String[] items = new String[]{"اختر","ويب","تطبيق","ويب+تطبيق"};
        final String[] itemsID = new String[]{"","1","2","3"};
        ArrayAdapter<String> MessageTypeAdapter = new ArrayAdapter<String>(UsersActivity.this, R.layout.tv, items);
        UserLoginType_sp.setAdapter(MessageTypeAdapter);
        UserLoginType_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Select_UserLoginType = itemsID[pos];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fixed status options mapped to "1", "0" and "-1"; the first, placeholder entry maps to
     * empty, meaning no status filter.
     */
    public void GetStatusType() {
        final String[] items = new String[]{"اختر","فعال","غير فعال","محظور"};
        final String[] itemsID = new String[]{"","1","0","-1"};
        ArrayAdapter<String> MessageTypeAdapter = new ArrayAdapter<String>(UsersActivity.this, R.layout.tv, items);
        StatusType_sp.setAdapter(MessageTypeAdapter);
        StatusType_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Select_StatusType = itemsID[pos];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
