/*
 * Shows server-paged person records in one of three modes, each a tab added only when the stored
 * permission string contains its key. getData sends the token, page, search-dialog filters and the
 * three mode flags, replacing the list on page 1 and appending after it; tab changes,
 * pull-to-refresh, search and reaching the bottom of the scroll view all call it. Server lookups
 * fill the filter dialog's cascading governorate, city and region spinners. Static methods drive a
 * reply panel for one event: getRelpys wires it and pages through getDataR, GetCodeR arms sending,
 * SendData posts, Refresh reloads and getReciver reuses the list for receivers. These read
 * context, Token, Permissions and nDialog, which onCreate sets, so it must run first.
 */
package ps.moi.services.NejemPAL;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Adapter.NejemWantedAdapter;
import ps.moi.services.Adapter.ReciverEventAdapter;
import ps.moi.services.Adapter.ReplysAdapter;
import ps.moi.services.Models.Nejem.Item_search_reciver;
import ps.moi.services.Models.Nejem.Replys_list;
import ps.moi.services.Models.Nejem.Wanted_Model;
import ps.moi.services.Models.Nejem.reply_search;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the swipe layout found in onCreate can call onRefresh on this
 * activity directly.
 */
public class WantedActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static so the static reply methods can show it while sending; getData dismisses it on every
     * response and failure path, and SendData does the same for replies.
     */
    public static ProgressDialog nDialog;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * progress_bar is hidden when a main-list load ends with no further pages or no data;
     * progress_barR is looked up again by getRelpys and getReciver from the reply panel layout
     * before they use it.
     */
    public static ProgressBar progress_bar, progress_barR;

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    NestedScrollView nestedSV;
    /**
     * Backing list shared with NejemWantedAdapter: a page-1 response clears and refills it and
     * then builds a new adapter on it, while later pages append to it in place.
     */
    List<Wanted_Model.Data_list> list;
    TextView no_data, no_internet_tv, title;
    View alertLayout;
    Spinner city_sp;
    SearchableSpinner region_sp;

    EditText editTextStartDate, editTextEndDate, IDNumber, name, father_name, grandfather_name, family_name;
    /**
     * Next page to request; getData sets it to page + 1 after each successful response that is not
     * an empty first page, so the scroll listener asks for the page after the last one loaded.
     */
    int current_page = 1;
    /**
     * Set just before a scroll-triggered request and cleared first in both callbacks, so reaching
     * the bottom again while a page is in flight starts no second request for it.
     */
    boolean isLoading = false;
    /**
     * Page count from the last reply response; scroll paging of replies stops once current_pageR
     * passes it, and getRelpys resets it to 0.
     */
    public static int TotalCountR;
    /**
     * True while a reply page request is running.
     */
    public static boolean isLoadingR = false;
    /**
     * Parallel lists with one entry per tab added, in the order added, so index i holds the label
     * and icon of tab position i.
     */
    private List<Integer> navIcons = new ArrayList<Integer>();
    private List<String> navLabels = new ArrayList<String>();
    /**
     * Page count reported by the last successful main-list response; while it is 0, before any
     * response, current_page 1 is above it and the scroll listener only hides the shimmer.
     */
    int TotalCount = 0;
    SharedPreferences prefs;
    /**
     * Read from the "moi" preferences in onCreate; static so the static reply methods can send the
     * token and test permission keys, with an empty string used when nothing is stored.
     */
    public static String Token, Permissions;
    /**
     * Current search filters sent by getData; empty means no filter for that field. The search
     * dialog copies its fields in here and onRefresh empties them all.
     */
    String FromDate = "", ToDate = "", fName = "", faName = "", gName = "", lName = "", IDNum = "";
    NejemWantedAdapter mAdapter;
    /**
     * Backing list for ReplysAdapter; each getRelpys call replaces it with a new list that the new
     * adapter is built on, so getDataR fills the list the shown adapter reads.
     */
    public static List<reply_search> ListListR;
    /**
     * Backing list for ReciverEventAdapter; getReciver creates a new one for each call and
     * MinistryEventReciver fills it.
     */
    public static List<Item_search_reciver.MinistryDesc> ListListeciver;

    public static LinearLayoutManager mLayoutManagerR;
    public static RecyclerView recyclerViewR;
    public static TextView no_dataR;
    public static ReciverEventAdapter mAdapterReciver;
    public static ReplysAdapter mAdapterR;
    /**
     * True from the moment a reply is submitted until SendData gets a response or a failure; while
     * set, the submit button only shows a wait toast.
     */
    public static boolean isSending;

    public static NestedScrollView nestedSVR;
    /**
     * This activity, set in onCreate; every static reply method finds its views, shows toasts and
     * starts activities through it.
     */
    public static Activity context;
    public static EditText edittext_chatboxR;
    public static Button button_transfer_send;
    /**
     * SEQ and name of the receiver picked in spinner_reciver, empty when none is picked; SendData
     * sends select_Reciver with each reply and clears both after a successful send.
     */
    public static String select_Reciver = "", select_Reciver_name = "";
    public static SmartMaterialSpinner spinner_reciver;
    /**
     * Next reply page to request; getDataR sets it to page + 1 after each successful response, and
     * getRelpys and Refresh reset it to 1.
     */
    public static int current_pageR = 1;
    /**
     * Status code SEQ sent with a reply; GetCodeR sets it to the first remaining option and the
     * status dialog overwrites it on each choice.
     */
    public static String Select_StatusR = "";
    /**
     * "0" means no location chosen; getData sends an empty string in place of "0", and onRefresh
     * and the search dialog put "0" back.
     */
    String Select_governorate = "0", Select_City = "0";

    int status = 0;
    /**
     * Set by the GetCode spinner listener according to the parent id it was loaded for; getData
     * sends Select_Status and Select_precedence, turning "0" into an empty string.
     */
    String Select_Status = "", Select_classification = "", Select_precedence = "";

    /////////////////// BottomSheet //////////////////
    public static BottomSheetBehavior bottomSheetBehavior;
    /**
     * The bottom sheet view; initializeBottomSheet hides it at start and onBackPressed reads its
     * state.
     */
    public static LinearLayout mBottomSheet;
    /**
     * Mode flags for getData: every tab selection sets exactly one of them to "1" and the other
     * two to empty, and getData picks its title and total wording from the first one equal to "1",
     * in the order wanted, arrested, terminator.
     */
    public static String IsWanted ="", IsArrested ="", IsTerminator ="";
    ///////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up fonts, views, the tabs allowed by the stored permissions, paging by scroll and
        // pull-to-refresh, then queues the first page-1 load.
        super.onCreate(savedInstanceState);
        // Installs the Calligraphy interceptor with a default font before setContentView, so the
        // views of this layout are inflated through it; attachBaseContext supplies the matching
        // ViewPump wrapper.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_wanted);
        // Must be set before any static reply method runs, since they all reach views and toasts
        // through this field.
        context = WantedActivity.this;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        // The same dialog is reused by the reply sender, which changes its message before showing
        // it.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        mBottomSheet = findViewById(R.id.bottom_sheet);
        initializeBottomSheet();

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        title = findViewById(R.id.txt_title);

        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap builds a fresh filter dialog through SearchdisplayAlertDialog.
        findViewById(R.id.filter_ico).setOnClickListener(v -> {
            SearchdisplayAlertDialog();
        });
        // Token and Permissions come from the private "moi" preferences; a missing token is sent
        // to the server as an empty string.
        prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        list = new ArrayList<Wanted_Model.Data_list>();


        Permissions = prefs.getString("Permissions", "");
        TabLayout tabLayout = findViewById(R.id.tabs);

        // Start in wanted mode, unless the first tab added below is another one.
        IsWanted ="1";
        IsArrested ="";
        IsTerminator ="";
        // Each check lowercases the stored permission string and tests whether it contains a key;
        // the order of these three checks fixes the tab order, so a user holding only the second
        // and third keys gets two tabs with the IsArrested one at position 0.
        if (Permissions.toLowerCase().contains(permissions.Nejem_pal_Show_wanteds1)) {
            tabLayout.addTab(tabLayout.newTab());
            navLabels.add("المطلوبين");
            navIcons.add(R.drawable.wanted1);
        }
        if (Permissions.toLowerCase().contains(permissions.Nejem_pal_Show_wanteds2)) {
            tabLayout.addTab(tabLayout.newTab());
            navIcons.add(R.drawable.prisoner1);
            navLabels.add("الموقوفين");
        }
        if (Permissions.toLowerCase().contains(permissions.Nejem_pal_Show_wanteds3)) {
            tabLayout.addTab(tabLayout.newTab());
            navIcons.add(R.drawable.prisoner1);
            navLabels.add("منتهية");
        }

        // A vertical list whose content grows inside nestedSV, which is why paging below listens
        // to the scroll view rather than the RecyclerView.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        current_page = 1;
        TotalCount = 0;
        // An adapter exists before the first response so the clear() calls in the tab, refresh and
        // search handlers have one to work on; each page-1 response replaces it.
        mAdapter = new NejemWantedAdapter(WantedActivity.this, list);
        // Builds one custom view per tab from the label and icon at the same index; position 0
        // starts tinted with the selected colour and any other with the gray icon colour, covering
        // the at most three tabs the checks above can add.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.customview, null);
            TextView txt = (TextView) view.findViewById(R.id.tabTitle);
            ImageView img = (ImageView) view.findViewById(R.id.imgTab);
            txt.setText(navLabels.get(i));
            if (i == 0) {
                txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                img.setImageResource(navIcons.get(i));
                img.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            } else if (i == 1) {
                img.setImageResource(navIcons.get(i));
                img.setColorFilter(getResources().getColor(R.color.gray_icon), PorterDuff.Mode.SRC_IN);
            } else if (i == 2) {
                img.setImageResource(navIcons.get(i));
                img.setColorFilter(getResources().getColor(R.color.gray_icon), PorterDuff.Mode.SRC_IN);
            }
            // onTabSelected and onTabUnselected read their views through getCustomView, so every
            // tab needs this view set.
            tabLayout.getTabAt(i).setCustomView(view);
        }
        // The first tab starts selected, so the first load follows its label.
        if (!navLabels.isEmpty() && !navLabels.get(0).equals("المطلوبين")) {
            IsWanted = "";
            // With the IsArrested label at position 0, IsArrested becomes "1" and IsTerminator
            // stays empty; with the IsTerminator label there it is the other way round.
            IsArrested = navLabels.get(0).equals("الموقوفين") ? "1" : "";
            IsTerminator = navLabels.get(0).equals("منتهية") ? "1" : "";
        }

        // Every branch below restarts the list for its mode: shimmer on, total hidden, page back
        // to 1, adapter cleared, flags set, then getData(1); the selected tab is then recoloured.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Tabs are added by permission, so a position is known by its tab's label.
                String label = navLabels.get(tab.getPosition());
                if (label.equals("المطلوبين")) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.total_card).setVisibility(View.GONE);
                    current_page = 1;
                    IsWanted ="1";
                    IsArrested ="";
                    IsTerminator ="";
                    try {
                        mAdapter.clear();
                    } catch (Exception ex) {
                    }
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    getData(current_page);
                } else if (label.equals("الموقوفين")) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.total_card).setVisibility(View.GONE);
                    current_page = 1;
                    mAdapter.clear();
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    IsWanted ="";
                    IsArrested ="1";
                    IsTerminator ="";
                    getData(current_page);
                } else if (label.equals("منتهية")) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.total_card).setVisibility(View.GONE);
                    current_page = 1;
                    mAdapter.clear();
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    IsWanted ="";
                    IsArrested ="";
                    IsTerminator ="1";
                    getData(current_page);
                }
                // Recolours the newly selected tab; the previously selected one is greyed out in
                // onTabUnselected.
                TextView txt = (TextView) view.findViewById(R.id.tabTitle);
                ImageView img = (ImageView) view.findViewById(R.id.imgTab);

                img.setImageResource(navIcons.get(tab.getPosition()));
                img.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                txt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the gray look of a tab that loses selection, using the icon at the same
                // position.
                View view = tab.getCustomView();
                TextView txt = (TextView) view.findViewById(R.id.tabTitle);
                ImageView img = (ImageView) view.findViewById(R.id.imgTab);
                img.setColorFilter(getResources().getColor(R.color.gray_icon), PorterDuff.Mode.SRC_IN);
                txt.setTextColor(getResources().getColor(R.color.gray_icon));
                img.setImageResource(navIcons.get(tab.getPosition()));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Fires when scrollY equals the content height minus the viewport height, that is at the
        // very bottom: with a 3000 px child in a 1200 px view it triggers at 1800. A page is only
        // requested while current_page is at most TotalCount, so with TotalCount 3 and page 3
        // loaded, current_page is 4 and the shimmer is just hidden.
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && !isLoading) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                if (current_page <= TotalCount) {
                    isLoading = true;
                    getData(current_page);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }
        });

        // The posted runnable runs after onCreate returns and the view is queued for layout, and
        // does the first page-1 load for the mode chosen above.
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mShimmerViewContainer.startShimmer();
                                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                                        current_page = 1;
                                        list.clear();
                                        no_data.setVisibility(View.GONE);
                                        title.setText("جاري جلب البيانات");
                                        findViewById(R.id.total_card).setVisibility(View.GONE);
                                        getData(current_page);
                                    }
                                }
        );
    }

    /**
     * Wraps the base context with ViewPump so inflation in this activity goes through the
     * interceptor installed in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * Requests one page of records with the current filters and mode flags; governorate, city,
     * status and precedence equal to "0" are sent as empty strings so the server gets no filter
     * for them. The call is asynchronous and its callbacks run on the main thread, where they
     * update the views and paging state.
     */
    public void getData(int page) {
        ApiInterface api = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Wanted_Model> call;
        call = api.Wanted(Token, "application/x-www-form-urlencoded", page, "" + FromDate, "" + ToDate, "" + IDNum, "" + fName, "" + faName, "" + gName, "" + lName, ""+(Select_governorate.equals("0")?"":Select_governorate), ""+(Select_City.equals("0")?"":Select_City), Select_Status.equals("0")?"":Select_Status, Select_precedence.equals("0")?"":Select_precedence, IsWanted, IsArrested, IsTerminator);

        call.enqueue(new Callback<Wanted_Model>() {
            // On success sets TotalCount, the total card and the title, then replaces the list for
            // page 1 or appends for later pages; on error codes shows no data, sends the user to
            // login on 401 or shows a toast.
            @Override
            public void onResponse(Call<Wanted_Model> call, Response<Wanted_Model> response) {
                // Cleared before any other handling so every outcome lets the scroll listener
                // request again.
                isLoading = false;
                if (response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    TotalCount = response.body().getResult_list().getTotalPage();
                    TextView total = findViewById(R.id.total);
                    findViewById(R.id.total_card).setVisibility(View.VISIBLE);
                    // Shows the total item count followed by the wording of the active mode,
                    // chosen by the first flag equal to "1".
                    total.setText(response.body().getResult_list().getTotalCount() + (IsWanted.equals("1")?"مطلوب":IsArrested.equals("1")?"معتقل":IsTerminator.equals("1")?"المنهية قضيتهم":""));
                    title.setText(IsWanted.equals("1")?"المطلوبين":IsArrested.equals("1")?"المعتقليين":IsTerminator.equals("1")?"المنهي قضيتهم":"");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // With a single page there is nothing further to load, so the loading
                    // indicators are hidden.
                    if (TotalCount == 1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    // An empty first page shows the no-data text; an empty later page falls into
                    // the else branch, advancing current_page and appending nothing.
                    if (response.body().getResult_list().getItems().size() == 0 && page == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        current_page = page + 1;
                        // Page 1 rebinds a new adapter on the refilled list; later pages append
                        // and announce only the new range, e.g. 20 items plus a page of 10 gives
                        // 30 and an insert of 10 starting at position 20.
                        if (page == 1) {
                            list.clear();
                            list.addAll(response.body().getResult_list().getItems());
                            mAdapter = new NejemWantedAdapter(WantedActivity.this, list);
                            recyclerView.setAdapter(mAdapter);
                        } else if (page > 1) {
                            List<Wanted_Model.Data_list> items = response.body().getResult_list().getItems();
                            list.addAll(items);
                            mAdapter.notifyItemRangeInserted(list.size() - items.size(), items.size());
                        }
                    }
                } else {
                    title.setText(IsWanted.equals("1")?"المطلوبين":IsArrested.equals("1")?"المعتقليين":IsTerminator.equals("1")?"المنهي قضيتهم":"");
                    swipeRefreshLayout.setRefreshing(false);
                    // A 401 ends the session: the login screen is started with
                    // FLAG_ACTIVITY_CLEAR_TOP and this activity finishes.
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(WantedActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(WantedActivity.this, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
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
                        Toast.makeText(WantedActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Wanted_Model> call, Throwable t) {
                // A network failure shows the no-internet text and restores the mode title; the
                // list keeps what it had.
                isLoading = false;
                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText(IsWanted.equals("1")?"المطلوبين":IsArrested.equals("1")?"المعتقليين":IsTerminator.equals("1")?"المنهي قضيتهم":"");
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Resets paging and every search filter, then reloads page 1; the mode flags are left
     * unchanged, so the reload stays on the selected tab.
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh drops every filter and reloads page 1 of the selected tab.
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        findViewById(R.id.total_card).setVisibility(View.GONE);
        current_page = 1;
        try {
            mAdapter.clear();
        } catch (Exception ignored) {
        }
        status = 0;
        Select_Status = "";
        Select_classification = "";
        Select_precedence = "";
        fName = "";
        faName = "";
        gName = "";
        lName = "";
        FromDate = "";
        ToDate = "";
        IDNum = "";
        // "0" is the no-location value that getData turns into an empty parameter.
        Select_governorate = "0";
        Select_City = "0";
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData(current_page);
    }

    /**
     * Inflates a new filter dialog on each call and points the shared field references at its
     * views; submitting by button or by the keyboard search action copies every text field into
     * the filter fields, resets to page 1, reloads and closes the dialog.
     */
    public void SearchdisplayAlertDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        alertLayout = inflater.inflate(R.layout.dialoge_filter_wanted, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        name = alertLayout.findViewById(R.id.name);
        father_name = alertLayout.findViewById(R.id.father_name);
        grandfather_name = alertLayout.findViewById(R.id.grandfather_name);
        family_name = alertLayout.findViewById(R.id.family_name);
        IDNumber = alertLayout.findViewById(R.id.IDNumber);
        editTextStartDate = alertLayout.findViewById(R.id.et_start_date);
        editTextEndDate = alertLayout.findViewById(R.id.et_to_date);
        // Each date field gets its own date dialog that writes the chosen date back into it.
        DatePicker(editTextStartDate);
        DatePicker(editTextEndDate);
        region_sp = alertLayout.findViewById(R.id.region_sp);
        Spinner governorate = alertLayout.findViewById(R.id.governorate_sp);
        city_sp = alertLayout.findViewById(R.id.city_sp);
        // The city row starts hidden, so an earlier city choice is cleared.
        Select_City = "0";

        // Loads the top-level location list under parent id "820"; picking an entry there cascades
        // into the city spinner and then the region spinner through GetLocationCode.
        GetLocationCode(governorate, "820");

        Button submit = alertLayout.findViewById(R.id.btn_Search);
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        // The window background is made transparent so only the dialog layout's own background
        // shows; this needs the dialog created first.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Select_governorate and Select_City are not read here; the location spinner listeners
        // have already stored them as the user picked.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                findViewById(R.id.total_card).setVisibility(View.GONE);
                FromDate = editTextStartDate.getText().toString();
                ToDate = editTextEndDate.getText().toString();
                fName = name.getText().toString();
                faName = father_name.getText().toString();
                gName = grandfather_name.getText().toString();
                lName = family_name.getText().toString();
                IDNum = IDNumber.getText().toString();
                current_page = 1;
                mAdapter.clear();
                status = 1;
                no_data.setVisibility(View.GONE);
                title.setText("جاري البحث");
                getData(current_page);
                dialog.cancel();

            }
        });

        // The dialog is shown before the keyboard listeners are attached; both fields' views
        // already exist, so the order makes no difference to them.
        dialog.show();

        // Runs the same search as the button when the keyboard's search action is used on the
        // family-name field; it returns true only for IME_ACTION_SEARCH, so other actions keep
        // their default handling.
        family_name.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.total_card).setVisibility(View.GONE);
                    FromDate = editTextStartDate.getText().toString();
                    ToDate = editTextEndDate.getText().toString();
                    fName = name.getText().toString();
                    faName = father_name.getText().toString();
                    gName = grandfather_name.getText().toString();
                    lName = family_name.getText().toString();
                    IDNum = IDNumber.getText().toString();
                    handled = true;
                    current_page = 1;
                    mAdapter.clear();
                    status = 1;
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري البحث");
                    getData(current_page);
                    dialog.cancel();
                }
                return handled;
            }
        });

        // Same search on the keyboard search action of the ID number field.
        IDNumber.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.total_card).setVisibility(View.GONE);
                    FromDate = editTextStartDate.getText().toString();
                    ToDate = editTextEndDate.getText().toString();
                    fName = name.getText().toString();
                    faName = father_name.getText().toString();
                    gName = grandfather_name.getText().toString();
                    lName = family_name.getText().toString();
                    IDNum = IDNumber.getText().toString();
                    handled = true;
                    current_page = 1;
                    mAdapter.clear();
                    status = 1;
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري البحث");
                    getData(current_page);
                    dialog.cancel();
                }
                return handled;
            }
        });
    }

    /**
     * Fetches the code list under ParentId, fills the spinner with the names and keeps the SEQ
     * values in a parallel array; a selection stores the SEQ into the field matching ParentId. The
     * SEQ is found by comparing name text, so with duplicate names the last match wins: names A,
     * B, A and a pick of the first A store the SEQ at index 2.
     */
    public void GetCode(Spinner sp, String ParentId) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call;
        // ParentId is appended as the last query value of the relative path passed to the service.
        call = dataService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI resource = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(resource.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel clsObj = CodesModelList.get(i);
                        itemsIDCar_Type[i] = clsObj.getSEQ() + "";
                        itemsCar_Type[i] = clsObj.getName();
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(WantedActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                            String selectedItemText = adapter1.getItem(position);
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (selectedItemText.equals(itemsCar_Type[i])) {

                                    if (ParentId.equals("19043"))
                                        Select_Status = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("19050"))
                                        Select_classification = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("19051"))
                                        Select_precedence = itemsIDCar_Type[i] + "";
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                } else {
                    // 401 opens the login screen without finishing this activity; other codes show
                    // the "Message" field of the JSON error body, and any parsing or missing-key
                    // exception is dropped without feedback.
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(WantedActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(WantedActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(WantedActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(WantedActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same fill-and-match pattern as GetCode over the location endpoint; what a selection does
     * depends on ParentId, with "820" marking the governorate spinner and any other parent a city
     * spinner.
     */
    public void GetLocationCode(Spinner sp, String ParentId) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call;
        call = dataService.PalStarGetCode(Token, "MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI resource = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(resource.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel clsObj = CodesModelList.get(i);
                        itemsIDCar_Type[i] = clsObj.getSEQ() + "";
                        itemsCar_Type[i] = clsObj.getName();
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(WantedActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                            String selectedItemText = adapter1.getItem(position);
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (selectedItemText.equals(itemsCar_Type[i])) {
                                    // For the governorate list, "0" chooses nothing; "9736" clears
                                    // the city and hides the city and region rows, and any other
                                    // SEQ loads its cities into city_sp with that SEQ as parent
                                    // and shows the city row.
                                    if (ParentId.equals("820")) {
                                        Select_governorate = itemsIDCar_Type[i] + "";
                                        if (!Select_governorate.equals("0")) {
                                            if (Select_governorate.equals("9736")) {
                                                Select_City = "0";
                                                try {
                                                    alertLayout.findViewById(R.id.L_city).setVisibility(View.GONE);
                                                    alertLayout.findViewById(R.id.L_region).setVisibility(View.GONE);
                                                } catch (Exception ignored) {
                                                }
                                            } else {
                                                // This recursive call gives city_sp a listener whose
                                                // ParentId is the governorate SEQ, so its selections
                                                // take the city branch below.
                                                GetLocationCode(city_sp, Select_governorate);
                                                try {
                                                    alertLayout.findViewById(R.id.L_city).setVisibility(View.VISIBLE);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                    } else {
                                        // For the city list, a non-"0" SEQ is stored as the city
                                        // and its regions are loaded into the searchable region
                                        // spinner, whose row is then shown.
                                        Select_City = itemsIDCar_Type[i] + "";
                                        if (!Select_City.equals("0")) {
                                            GetLocationCodeSearch(region_sp, Select_City);
                                           try {
                                               alertLayout.findViewById(R.id.L_region).setVisibility(View.VISIBLE);
                                           }catch (Exception ignored){}
                                        }
                                    }
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(WantedActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(WantedActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(WantedActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(WantedActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills the searchable region spinner with the location names under ParentId and sets the
     * texts of its search dialog's button and title; errors are handled as in GetCode.
     */
    public void GetLocationCodeSearch(SearchableSpinner sp, String ParentId) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call;
        call = dataService.PalStarGetCode(Token, "MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI resource = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(resource.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel clsObj = CodesModelList.get(i);
                        itemsIDCar_Type[i] = clsObj.getSEQ() + "";
                        itemsCar_Type[i] = clsObj.getName();
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(WantedActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                            String selectedItemText = adapter1.getItem(position);
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (selectedItemText.equals(itemsCar_Type[i])) {
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(WantedActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(WantedActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(WantedActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(WantedActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds one date dialog for the given field, opened at the date current when the filter
     * dialog was built; the pick is written as dd/MM/yyyy with Locale.US so the digits are ASCII.
     * monthOfYear is zero-based, as Calendar.set expects, so it is passed on unchanged.
     */
    public void DatePicker(EditText ed) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                ed.setText(formatter.format(newDate.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Tapping the field opens this same dialog instance each time.
        ed.setOnClickListener(view -> datePickerDialog.show());
    }

    ///////////////////////////// BottomSheet //////////////////////
    private void initializeBottomSheet() {
        // The sheet starts hidden; onBackPressed only collapses it when it is in a state other
        // than collapsed or hidden.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        // change the state of the bottom sheet
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        // set callback for changes
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The arrested mode read by DetailsWantedActivity ends with this screen.
        IsArrested = "";
    }

    @Override
    public void onBackPressed() {
        // An open sheet is collapsed first; with the sheet collapsed or hidden the screen finishes.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
    }

    /**
     * Resets and wires the reply panel for one event: shows the chat box, clears the input,
     * receiver choice and status, starts the receiver lookup, builds a new list and ReplysAdapter,
     * arms scroll paging, loads page 1 and then fetches the status codes that arm the send button.
     * It reads context, so onCreate must have run.
     */
    public static void getRelpys(String EventSeq) {
        // A new list each call; the adapter built below holds it, so getDataR's writes to
        // ListListR reach the adapter on screen.
        ListListR = new ArrayList<reply_search>();
        progress_barR = context.findViewById(R.id.idPBLoadingR);
        nestedSVR = context.findViewById(R.id.idNestedSVR);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.VISIBLE);
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.VISIBLE);
        no_dataR = context.findViewById(R.id.no_dataR);
        no_dataR.setVisibility(View.GONE);
        no_dataR.setText("لايوجد ردود");
        edittext_chatboxR = context.findViewById(R.id.edittext_chatbox);
        edittext_chatboxR.setText("");
        Select_StatusR = "";
        Button button_chatbox = context.findViewById(R.id.button_chatbox_send);
        button_transfer_send = context.findViewById(R.id.button_transfer_send);
        spinner_reciver = context.findViewById(R.id.spinner_reciver);
        spinner_reciver.setVisibility(View.GONE);
        button_transfer_send.setVisibility(View.VISIBLE);
        select_Reciver = "";
        select_Reciver_name = "";
        // Fills the receiver spinner; when the event has no receivers the lookup hides both the
        // spinner and the transfer button shown just below.
        GetReciverSearch(spinner_reciver, EventSeq);
        // Toggles the receiver spinner; opening it clears any earlier choice, while closing it
        // keeps select_Reciver, which SendData still sends.
        button_transfer_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (spinner_reciver.getVisibility() == View.VISIBLE) {
                    spinner_reciver.setVisibility(View.GONE);
                } else {
                    spinner_reciver.setVisibility(View.VISIBLE);
                    spinner_reciver.clearSelection();
                    select_Reciver = "";
                    select_Reciver_name = "";
                }

            }
        });
        // Paging state is reset before the first reply request so scroll paging starts from page
        // 1.
        TotalCountR = 0;
        current_pageR = 1;

        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(RecyclerView.VERTICAL);
        recyclerViewR = context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        mAdapterR = new ReplysAdapter(context, ListListR, EventSeq);
        recyclerViewR.setAdapter(mAdapterR);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);

        // Same bottom-of-scroll test as the main list; a new page is requested only while
        // current_pageR is at most TotalCountR and no reply request is running, and with a single
        // page the bar is hidden at once.
        nestedSVR.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                progress_barR.setVisibility(View.VISIBLE);
                if (TotalCountR == 1) {
                    progress_barR.setVisibility(View.GONE);
                }
                if (current_pageR <= TotalCountR) {
                    if (!isLoadingR) getDataR(current_pageR, EventSeq);
                } else {
                    progress_barR.setVisibility(View.GONE);
                }
            }
        });
        nestedSVR.setVisibility(View.VISIBLE);
        getDataR(current_pageR, EventSeq);

        // The status choices for a reply are loaded under parent id "19043", the same id GetCode
        // uses to fill Select_Status.
        GetCodeR("19043", EventSeq, button_chatbox);
    }

    /**
     * Blank after trimming counts as empty, so a box holding only spaces is treated as having no
     * text.
     */
    private static boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    /**
     * Requests one page of replies for the event; isLoadingR is set before the call and cleared
     * first in both callbacks, which lets the scroll listener skip duplicate requests.
     */
    public static void getDataR(int page, String EventSeq) {
        ApiInterface api = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Replys_list> call;
        call = api.Replys(Token, "application/x-www-form-urlencoded", page, "" + EventSeq);
        isLoadingR = true;
        call.enqueue(new Callback<Replys_list>() {
            @Override
            public void onResponse(Call<Replys_list> call, Response<Replys_list> response) {
                isLoadingR = false;
                // If getReciver has put the receiver adapter on the list view while this request
                // ran, the reply page is dropped instead of being shown over the receivers.
                if (recyclerViewR.getAdapter() != mAdapterR) return;
                if (response.isSuccessful()) {
                    TotalCountR = response.body().getResult_list().getTotalPage();

                    no_dataR.setVisibility(View.GONE);
                    current_pageR = page + 1;
                    progress_barR.setVisibility(View.GONE);
                    // An empty first page hides the scroll view and shows the no-replies text.
                    if (response.body().getResult_list().getItems().size() == 0 && page == 1) {
                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    } else {

                        nestedSVR.setVisibility(View.VISIBLE);
                        no_dataR.setVisibility(View.GONE);

                        // Page 1 replaces the list content and later pages append; setting the
                        // adapter again makes the list view bind to the full current list.
                        if (page == 1) {
                            ListListR.clear();
                            ListListR.addAll(response.body().getResult_list().getItems());

                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());
                            recyclerViewR.setAdapter(mAdapterR);
                        } else if (page > 1) {
                            ListListR.addAll(response.body().getResult_list().getItems());
                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());
                            recyclerViewR.setAdapter(mAdapterR);
                        }
                    }

                } else if (response.code() == 401) {
                    Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(context, LoginActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    context.finish();
                } else if (response.code() == 404) {
                    if (page == 1) {
                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    }
                    progress_barR.setVisibility(View.GONE);
                } else if (response.code() == 400) {
                    if (page == 1) {
                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    }
                    progress_barR.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    context.finish();
                }
            }

            @Override
            public void onFailure(Call<Replys_list> call, Throwable t) {
                isLoadingR = false;
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the reply status codes, builds the choice names and their SEQ values, and sets the
     * send button to open a status dialog that sends the typed reply for event ID through
     * SendData.
     */
    public static void GetCodeR(String ParentId, String ID, Button button_chatbox_send) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call2;
        call2 = dataService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + ParentId);
        call2.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call2, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI resource = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(resource.getData());
                    // The first entry returned is left out of the choices.
                    CodesModelList.remove(0);
                    // Without the event-close permission key, entries whose code id is 19046 are
                    // taken out of the choices.
                    if (!Permissions.toLowerCase().contains(permissions.Nejem_pal_event_close)) {
                        for (int i =0;i<CodesModelList.size();i++){
                            if (CodesModelList.get(i).getCodeID() == 19046){
                               CodesModelList.remove(i);
                            }
                        }
                    }

                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel clsObj = CodesModelList.get(i);
                        itemsIDCar_Type[i] = clsObj.getSEQ() + "";
                        itemsCar_Type[i] = clsObj.getName();
                    }
                    // The default status is the first remaining option, matching the item
                    // preselected at index 0 in the dialog.
                    Select_StatusR = itemsIDCar_Type[0];
                    // Sending needs non-blank text in the chat box; otherwise only a toast is
                    // shown.
                    button_chatbox_send.setOnClickListener(v -> {

                        if (!isEmpty(edittext_chatboxR)) {
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            // isSending is left as it is here, so a reply still in flight keeps
                            // the new dialog from sending again.
                            Select_StatusR = itemsIDCar_Type[0];
                            alert.setTitle("اختر حالة الإجراء");
                            View alertLayout = inflater.inflate(R.layout.reply_l, null);
                            EditText eventSummary = alertLayout.findViewById(R.id.EventSummary);
                            Button submit = alertLayout.findViewById(R.id.send_btn);
                            alert.setView(alertLayout);

                            alertLayout.findViewById(R.id.EventSummaryR).setVisibility(View.GONE);
                            alert.setSingleChoiceItems(itemsCar_Type, 0, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int item) {
                                    Select_StatusR = itemsIDCar_Type[item];
                                }
                            });

                            // show() returns the dialog so the submit handler can dismiss it.
                            final AlertDialog adddd = alert.show();

                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // While an earlier reply is in flight, submitting only shows a
                                    // wait toast.
                                    if (isSending) {
                                        Toast.makeText(context, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
                                    } else {
                                        adddd.dismiss();

                                        nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");
                                        closeKeyboard();
                                        isSending = true;
                                        nDialog.show();
                                        // Arabic-Indic digits in the text are turned into ASCII
                                        // digits before sending; the empty note argument is passed
                                        // through to the request.
                                        String ModeDescription = convertToArabic(edittext_chatboxR.getText().toString()) ;
                                        SendData(ModeDescription, Select_StatusR, ID, "");
                                    }
                                }
                            });

                        } else {
                            Toast.makeText(context, "يجب ادخال الاجراء قبل الارسال", Toast.LENGTH_LONG).show();
                        }


                    });
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call2, Throwable t) {
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Replaces each Arabic-Indic digit with the matching ASCII digit and leaves every other
     * character as is: "رقم ٤٢" becomes "رقم 42". A null value becomes the text "null" through the
     * string concatenation.
     */
    public static String convertToArabic(String value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1").replaceAll("٢", "2")
                .replaceAll("٣", "3").replaceAll("٤", "4")
                .replaceAll("٥", "5").replaceAll("٦", "6")
                .replaceAll("٧", "7").replaceAll("٨", "8")
                .replaceAll("٩", "9").replaceAll("٠", "0")
        ;
        return newValue;
    }

    /**
     * Uses the static context, so it hides the keyboard of whichever view has focus in this
     * activity.
     */
    public static void closeKeyboard() {
        // this will give us the view
        // which is currently focus
        // in this layout
        View view = context.getCurrentFocus();

        // if nothing is currently
        // focus then this will protect
        // the app from crash
        if (view != null) {
            // now assign the system
            // service to InputMethodManager
            InputMethodManager manager
                    = (InputMethodManager)
                    context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            manager
                    .hideSoftInputFromWindow(
                            view.getWindowToken(), 0);
        }
    }

    /**
     * Posts one reply with the event ID, text, status, the chosen receiver and note; on success it
     * resets the receiver choice and input, hides the keyboard and reloads the replies through
     * Refresh, and on failure shows the reason.
     */
    public static void SendData(String ModeDescription, String Select_StatusR, String ID, String note) {
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<ResultModel2> call2;
        call2 = dataService.AddReply(Token, "application/x-www-form-urlencoded", "" + ID, "" + ModeDescription, "" + Select_StatusR, "" + select_Reciver, "", "" + note);
        call2.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call2, Response<ResultModel2> response) {
                // Cleared before any other handling, so sending is unblocked whatever the response
                // turns out to be.
                isSending = false;
                if (response.isSuccessful()) {
                    nDialog.dismiss();
                    spinner_reciver.setVisibility(View.GONE);
                    spinner_reciver.clearSelection();
                    edittext_chatboxR.setText("");
                    select_Reciver = "";
                    select_Reciver_name = "";
                    closeKeyboard();
                    // Refresh rebuilds the reply panel; any exception while doing so or while
                    // scrolling to the top is dropped.
                    try {
                        Refresh(ID);
                        recyclerViewR.smoothScrollToPosition(0);
                    } catch (Exception ex) {
                    }

                } else {
                    // 401 sends the user to login and finishes the activity; other codes show the
                    // server's "Message" field, or the exception message when the error body
                    // cannot be read as JSON.
                    nDialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                            context.finish();
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                Toast.makeText(context, "" + ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel2> call2, Throwable t) {
                nDialog.dismiss();
                isSending = false;
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Clears the reply views, adapter and list and resets paging, then rebuilds the panel for the
     * event through getRelpys, which makes a new list and adapter and requests page 1.
     */
    public static void Refresh(String ID) {
        recyclerViewR.removeAllViews();
        nestedSVR.setVisibility(View.VISIBLE);
        progress_barR.setVisibility(View.VISIBLE);
        no_dataR.setVisibility(View.GONE);
        current_pageR = 1;
        mAdapterR.clear();
        ListListR.clear();
        getRelpys(ID);
        getDataR(current_pageR, ID);


    }

    /**
     * Loads the receivers the event can be forwarded to and shows their descriptions in the
     * spinner; positions in the spinner match CodesModelList because the names are added in list
     * order, so a selection stores the SEQ and name at the same index.
     */
    public static void GetReciverSearch(SmartMaterialSpinner sp, String EventID) {
        List<Item_search_reciver.MinistryDesc> CodesModelList = new ArrayList<>();
        ApiInterface dataService;
        dataService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call;
        call = dataService.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryForwardReciver?EventId=" + EventID);
        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                if (response.isSuccessful()) {
                    Item_search_reciver resource = response.body();
                    CodesModelList.clear();

                    CodesModelList.addAll(resource.getResult_list().getItems());
                    List<String> combined = new ArrayList<>();

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        combined.add(CodesModelList.get(i).getMinistryDesc() );
                    }
                    // With no receivers, or on a 404, the receiver spinner and transfer button are
                    // hidden.
                    if (CodesModelList.size() == 0) {
                        spinner_reciver.setVisibility(View.GONE);
                        button_transfer_send.setVisibility(View.GONE);
                    }
                    sp.setItem(combined);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Toast.makeText(context, CodesModelList.get(position).getMinistryDesc(), Toast.LENGTH_SHORT).show();
                            select_Reciver = CodesModelList.get(position).getSeq() + "";
                            select_Reciver_name = CodesModelList.get(position).getMinistryDesc() ;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else if (response.code() == 404) {
                            spinner_reciver.setVisibility(View.GONE);
                            button_transfer_send.setVisibility(View.GONE);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_search_reciver> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void getReciver(String EventSeq) {
        // Reply paging stops while this list is shown; getRelpys arms it again.
        ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        // The list view is switched to the receiver adapter and the chat box hidden; getDataR and
        // MinistryEventReciver each check which adapter is attached, so a late response of the
        // other kind is dropped.
        ListListeciver = new ArrayList<Item_search_reciver.MinistryDesc>();
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);

        progress_barR = context.findViewById(R.id.idPBLoadingR);
        no_dataR = context.findViewById(R.id.no_dataR);
        no_dataR.setText("لايوجد بيانات ");
        no_dataR.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);

        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(RecyclerView.VERTICAL);
        recyclerViewR = context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        mAdapterReciver = new ReciverEventAdapter(context, ListListeciver);
        recyclerViewR.setAdapter(mAdapterReciver);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        // The receivers are then loaded for the given sequence through MinistryEventReciver.
        MinistryEventReciver(EventSeq);
    }

    /**
     * Loads the receivers for a wanted record into ListListeciver; an empty result or a 404 shows
     * the no-data text, 401 sends the user to login, and any other error shows a toast and
     * finishes the activity.
     */
    public static void MinistryEventReciver(String EventSeq) {
        ApiInterface api = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call;
        call = api.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryWantedReciver?WantedSeq=" + EventSeq);

        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                // Dropped when getRelpys has put the reply adapter back on the list view while
                // this request ran.
                if (recyclerViewR.getAdapter() != mAdapterReciver) return;
                if (response.isSuccessful()) {
                    progress_barR.setVisibility(View.GONE);
                    if (response.body().getResult_list().getItems().size() == 0) {
                        no_dataR.setVisibility(View.VISIBLE);
                    } else {
                        no_dataR.setVisibility(View.GONE);
                        // The list is cleared before the new items are added, so a repeated load
                        // replaces the receivers rather than adding duplicates.
                        ListListeciver.clear();
                        ListListeciver.addAll(response.body().getResult_list().getItems());
                        mAdapterReciver.notifyItemRangeInserted(mAdapterReciver.getItemCount(), ListListeciver.size());
                        recyclerViewR.setAdapter(mAdapterReciver);
                    }
                } else {
                    progress_barR.setVisibility(View.GONE);
                    if (response.code() == 401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent i = new Intent(context, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        context.finish();
                    } else if (response.code() == 404) {

                        no_dataR.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);
                    } else {

                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_search_reciver> call, Throwable t) {
               // A failure hides the bar and keeps whatever the list already shows.
               progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }
}
