/*
 * Shows a paged list of events fetched from a remote service with Retrofit, plus a bottom sheet
 * that shows one event's replies, viewers or receiving ministries. Tabs set Direction and
 * is_starT, the filter dialog fills the Select_* and text fields, and every reload resets
 * current_page to 1 before getData sends all of them. Scrolling to the bottom requests the next
 * page until current_page passes TotalCount. The sheet logic is static and works through the
 * activity saved in context during onCreate, so it can run only after onCreate. Each sheet loader
 * installs its own adapter and drops responses once recyclerViewR shows a different one.
 */
package ps.moi.services.NejemPAL;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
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

import ps.moi.services.Adapter.ColorAdapter;
import ps.moi.services.Adapter.EventsAdapter;
import ps.moi.services.Adapter.ReciverEventAdapter;
import ps.moi.services.Adapter.ReplysAdapter;
import ps.moi.services.Adapter.ViewsEventAdapter;
import ps.moi.services.Models.CodesModel;
import ps.moi.services.Models.CodesModelAPIList;
import ps.moi.services.Models.Nejem.Item_search;
import ps.moi.services.Models.Nejem.Item_search_list;
import ps.moi.services.Models.Nejem.Item_search_reciver;
import ps.moi.services.Models.Nejem.Item_search_users_list;
import ps.moi.services.Models.Nejem.Replys_list;
import ps.moi.services.Models.Nejem.UserViews_list;
import ps.moi.services.Models.Nejem.colors_list;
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

import static ps.moi.services.Rest.Config.B_URL_NJM;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so the pull-down gesture on swipe_refresh_layout
 * lands in onRefresh, which clears every filter and reloads page 1 of the current tab.
 */
public class EventsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list shared with mAdapter. A page-1 response clears and refills it and installs a
     * new adapter. A later page appends to it and notifies only the inserted range.
     */
    List<Item_search> list;
    RecyclerView recyclerView;
    EventsAdapter mAdapter;
    /**
     * Next page to request. A successful response sets it to the answered page plus one. Every tab
     * switch, retry, refresh and search puts it back to 1 before calling getData.
     */
    int current_page =1;
    /**
     * Set true only by the scroll listener before it requests a page, and cleared at the start of
     * both Retrofit callbacks. Calls to getData from tabs, refresh, retry or search leave it
     * untouched.
     */
    boolean isLoading=false;
    private ShimmerFrameLayout mShimmerViewContainer;
    public static ProgressBar progress_bar;
    NestedScrollView nestedSV;
    /**
     * One progress dialog shared by the list and the static reply code. The send flow shows it,
     * and getData and SendData dismiss it on every outcome, so a dismiss here can close a dialog
     * the sheet opened.
     */
    public static ProgressDialog nDialog;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Direction value sent with each list request. Tab 0 sets 4, tab 1 and the starred tab set 1,
     * the private tab sets 3 and the outgoing tab sets 2. onRefresh keeps it, so a refresh stays
     * on the current tab.
     */
    int Direction=4;
    SharedPreferences prefs ;
    /**
     * Sent as the star filter. It is "1" only while the starred tab is selected, and every other
     * tab sets it back to an empty string.
     */
    String is_starT="";
    View alertLayout;
   RelativeLayout MinistryUsersR;
    ////////////////////////////////
    TextView no_data,no_internet_tv;
    /////////////////////////search
    EditText editTextStartDate,editTextEndDate;
    EditText et_sec ,et_reply,et_Details;
    Spinner  ministry_sp,MinistryUsers_sp,city_sp;

    SearchableSpinner sub_event_sp,region_sp;
    ////////////////////
    /////////////////////for filter
    private final List<Integer> navIcons = new ArrayList<>();
    private final List<String> navLabels = new ArrayList<>();

    TextView title;
    /**
     * Total page count from the last successful list response. It starts at 0, so scrolling to the
     * bottom requests nothing until a first response has arrived.
     */
    int TotalCount=0;
    //////////////////////////////////////////////////////////
    String sec_n="";
    String FromDate="";
    String ToDate="";
    String reply="";
    String Details="";
    int status=0;
    /**
     * Code ids chosen in the dialog spinners. getData sends "0" and "" alike as an empty
     * parameter, so the placeholder entry and the cleared state both mean no filter on that field.
     */
    String Select_Status="";
    String Select_classification="";
    String Select_precedence="";
    String Select_event="";
    String Select_Sub_event="";
    String Select_ministry="";
    String Select_ministryUsers="";
    //
    String Select_governorate="0";
    String Select_City="0";
    String Select_region="0";
    //
    CardView key_color_btn;
    //////for event//////
    public static String Select_StatusR="";
    /**
     * True from the moment a reply send starts until SendData's callback runs. The send button and
     * the dialog's send_btn check it and show a wait toast instead of sending again.
     */
    public static boolean isSending=false;
    /**
     * The running EventsActivity, stored in onCreate. Every static method uses it to find views,
     * show toasts and start LoginActivity. Those methods therefore need onCreate to have run, and
     * they act on the most recently created instance.
     */
    public static Activity context ;
    /**
     * Session token read from the "moi" preferences in onCreate and passed as the first argument
     * of every request in this class. It defaults to an empty string when nothing is stored.
     */
    public static String Token;
    /**
     * Permission list read in onCreate. Every check lowercases it and tests it with contains
     * against a constant from permissions, so a match anywhere inside the string counts.
     */
    public static String Permissions;
    ///////////////////////////////
    public static SmartMaterialSpinner spinner_reciver;
    public static EditText edittext_chatboxR;
    ///////////////////////////////
    public static ProgressBar progress_barR;
    /**
     * Scroll container of the sheet. getRelpys installs the reply paging listener on it, and
     * getViews and getReciver remove that listener. Callbacks hide it when a list is empty and
     * show it again when items arrive.
     */
    public static NestedScrollView nestedSVR;
    /**
     * These three fields all point at the same no_dataR view. Each sheet loader rewrites its text
     * before use, so the last loader called decides the message.
     */
    public static TextView no_dataR,no_dataV,no_dataRe;
    // to track the current page to request the next with this variable
    public static int current_pageR =1;
    // to track total pages to compare current page with this variable
    public static int TotalCountR =0;
    // true while a reply page request is running
    public static boolean isLoadingR=false;
    ///////////////for reply/////////
    public static LinearLayoutManager mLayoutManagerR;
    /**
     * Reply items behind mAdapterR. getRelpys replaces it with a new list on every call, so an
     * adapter built earlier keeps its old list.
     */
    public static List<reply_search> ListListR;
    public static RecyclerView recyclerViewR;
    public static ReplysAdapter mAdapterR;
    //////////////////////for sheet//////////
    public static LinearLayout mBottomSheet;
    public static BottomSheetBehavior bottomSheetBehavior;
    ////////views
    public static List<UserViews_list.Data_list> ListListV;
    public static ViewsEventAdapter mAdapterV;

    ///////
    public static List<Item_search_reciver.MinistryDesc> ListListeciver;
    public static ReciverEventAdapter mAdapterReciver;
    /**
     * Seq of the ministry picked for forwarding, with its name stored next to it. SendData sends
     * the seq with every reply, so an empty value sends the reply without a forward. Opening the
     * picker, a new sheet and a successful send all clear both fields.
     */
    public static String select_Reciver="";
    public static String select_Reciver_name="";
    /**
     * Toggles the receiver picker. GetReciverSearch hides it when the event has no forward
     * receivers or the server answers 404.
     */
    public static  Button button_transfer_send;
    /**
     * Sets up the screen in a fixed order. The font and layout come first, then preferences, the
     * static context, dialogs and the sheet. Tabs are built according to the user's permissions,
     * then the scroll and refresh listeners are attached, and finally a posted task requests the
     * first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a global ViewPump interceptor that gives inflated text views the Regular.ttf
        // font by default. It runs before setContentView so this layout is inflated with it, and
        // attachBaseContext supplies the wrapped context it works through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_events);
        // Token and Permissions come from the private "moi" preference file. Other parts of the
        // app are expected to write them, and here they only fall back to empty strings.
        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token=prefs.getString("token", "");
        list = new ArrayList<>();
        Permissions=prefs.getString("Permissions","");
        // Must be set before anything calls the static sheet methods, because they find views
        // through this field and would otherwise work on a stale or null activity.
        context=EventsActivity.this;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = (ProgressBar) findViewById(R.id.idPBLoading);
        nestedSV = (NestedScrollView) findViewById(R.id.idNestedSV);
        // Shared progress dialog. Because it is cancelable, the user can dismiss it with back
        // while a reply is being sent. isSending stays true until SendData's callback clears it.
        nDialog = new ProgressDialog(EventsActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        /////////////////////////////////////////for event
        mBottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        // The sheet must be bound and hidden before the list loads, because onBackPressed reads
        // bottomSheetBehavior unconditionally.
        initializeBottomSheet();
        /////////////////////////////////////
        no_data=(TextView) findViewById(R.id.no_data);
        no_internet_tv=(TextView) findViewById(R.id.no_internet_tv);
        // The retry reloads page 1 of the selected tab.
        no_internet_tv.setOnClickListener(v -> {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            current_page =1;
            // Any exception from clearing the adapter is swallowed so that the retry still
            // requests page 1.
            try{ mAdapter.clear();}catch (Exception e){ }
            no_data.setVisibility(View.GONE);
            // title is assigned a few lines below this lambda. That is harmless because the lambda
            // reads the field only when the retry text is clicked, after onCreate has finished.
            title.setText("جاري جلب الاحداث");
            getData(current_page);
        });
        ////////////////////////for exit
        title=findViewById(R.id.txt_title);
        LinearLayout arrow =findViewById(R.id.arrow) ;
        arrow.setOnClickListener(v -> finish());
        ///////////
        key_color_btn=findViewById(R.id.key_color_btn);
        // Requested once per screen. The colour-key dialog is built in the callback and reused on
        // each button tap rather than rebuilt.
        GetColor();
        View filter_ico=findViewById(R.id.filter_ico) ;
        filter_ico.setOnClickListener(v -> SearchDisplayAlertDialog());
        ///////////////////////////////////////////////////
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(getApplicationContext() );
        mLayoutManagers.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManagers);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        current_page=1;
        TotalCount=0;
        // Tabs, navLabels and navIcons are appended in lockstep, so index i of both lists
        // describes tab position i. The tab listener and the custom-view loop index the lists by
        // tab position and depend on this order.
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab());
        navLabels.add("الكل");
        navIcons.add(R.drawable.list);
        ////
        tabLayout.addTab(tabLayout.newTab());
        navLabels.add("وارد");
        navIcons.add(R.drawable.received);
        ////////
        boolean IsPrivate=NejemFragment.isPrivate;
        if(IsPrivate){
            tabLayout.addTab(tabLayout.newTab());
            navLabels.add("خاصة");
            navIcons.add(R.drawable.received);
        }
        ///////
        if(Permissions.toLowerCase().contains(permissions.Nejem_pal_Outgoing_events)){
            tabLayout.addTab(tabLayout.newTab());
            navIcons.add(R.drawable.sent);
            navLabels.add("صادر");
        }
        ///////
        if(Permissions.toLowerCase().contains(permissions.Nejem_pal_event_start)){
            tabLayout.addTab(tabLayout.newTab());
            navIcons.add(R.drawable.star);
            navLabels.add("المميزة");
        }
        ///////////////
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //inflating custom layout for each item in tablayout
            @SuppressLint("InflateParams") RelativeLayout tab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.customview, null);
            //assign values to tablayout item
            TextView tabTitle = (TextView) tab.findViewById(R.id.tabTitle);
            ImageView tabImage = (ImageView) tab.findViewById(R.id.imgTab);
            tabTitle.setText(navLabels.get(i));
            if (i == 0) {
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tabImage.setImageResource(this.navIcons.get(i));
                tabImage.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);

            } else {
                tabImage.setImageResource(this.navIcons.get(i));
                tabImage.setColorFilter(getResources().getColor(R.color.gray_icon), android.graphics.PorterDuff.Mode.SRC_IN);

            }
            tabLayout.getTabAt(i).setCustomView(tab);
        }
        //adding click listener to each item of tablayout

        mAdapter= new EventsAdapter(EventsActivity.this, list);

        //////////////////

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Tab positions follow the order tabs were added in onCreate. 0 is the first tab
                // and 1 the second. The private, outgoing and starred tabs come next, each only
                // if its condition held, so from position 2 on a tab is known by its label.
                String label = navLabels.get(tab.getPosition());
                // First tab: Direction 4 and no star filter.
                if (tab.getPosition() == 0) {
                    Direction =4;
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    current_page =1;
                    try{ mAdapter.clear();}catch (Exception e){ }
                    is_starT="";
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب الاحداث");
                    getData(current_page);
                }
                else if (tab.getPosition() == 1) {
                    Direction =1;
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    current_page=1;
                    try{ mAdapter.clear();}catch (Exception e){ }
                    is_starT="";
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب الاحداث");
                    getData(current_page);
                }
                else if (label.equals("خاصة") || label.equals("صادر")) {
                    if(label.equals("خاصة")){
                        Direction =3;
                    }
                    else {
                        Direction =2;
                    }
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    current_page =1;
                      mAdapter.clear();
                    is_starT="";
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب الاحداث");
                    getData(current_page);
                }
                else {
                                 Direction =1;
                                 is_starT="1";
                                 mShimmerViewContainer.startShimmer();
                                 mShimmerViewContainer.setVisibility(View.VISIBLE);
                                 current_page =1;
                                   mAdapter.clear();
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب الاحداث");
                    getData(current_page);
                }
                // Tints the newly selected tab with the primary dark colour. onTabUnselected turns
                // the previous tab gray, so only the selected tab is highlighted.
                TextView tabTitle = (TextView) view.findViewById(R.id.tabTitle);
                ImageView imgTab = (ImageView) view.findViewById(R.id.imgTab);
                imgTab.setImageResource(navIcons.get(tab.getPosition()));
                imgTab.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabTitle = (TextView) view.findViewById(R.id.tabTitle);
                ImageView imgTab = (ImageView) view.findViewById(R.id.imgTab);
                imgTab.setColorFilter(getResources().getColor(R.color.gray_icon), android.graphics.PorterDuff.Mode.SRC_IN);
                tabTitle.setTextColor(getResources().getColor(R.color.gray_icon));
                imgTab.setImageResource(navIcons.get(tab.getPosition()));
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload. The
            // retry text or the swipe refresh reload instead.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fires when the scroll position equals the maximum scroll, that is the content height
        // minus the viewport height. For example, content 3000 px tall in an 1800 px viewport
        // triggers only at scrollY 1200, and an offset one pixel short does not count.
        nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int scrollViewHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            if (scrollY == scrollViewHeight && !isLoading) {
                // A further page is requested while current_page has not passed TotalCount. With
                // TotalCount 3, once page 3 has loaded current_page is 4, so the listener only
                // hides the shimmer.
                if (current_page <=TotalCount) {
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    isLoading=true;
                    getData(current_page);
                } else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

        });

        // Pull-to-refresh calls onRefresh, which also clears the filters, unlike a tab switch.
        swipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load is posted to the layout's message queue, so it runs after onCreate
        // returns and every field used by the callback is assigned. It clears the list directly,
        // while the adapter at that point is the one created over the same list.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                current_page =1;
                list.clear();
                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب الاحداث");
                getData(current_page);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Requests one page of events using every current filter, the tab's Direction and star flag,
     * and the automatic-event preference. The response sets TotalCount and current_page. Page 1
     * replaces the list and its adapter, and later pages append. 401 leads to login, 404 shows the
     * empty text, and other error codes close the screen.
     */
    public void getData(int page) {
        SharedPreferences settings1 =getSharedPreferences("moi", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings1.edit();
        boolean ShowAutomaticEvent;
        // A stored ShowAutomaticEvent value that is not a boolean makes getBoolean throw
        // ClassCastException. The catch then overwrites it with true and reads it again. settings1
        // and prefs name the same "moi" file, so the write is visible through prefs.
        try {
            ShowAutomaticEvent=prefs.getBoolean("ShowAutomaticEvent",true);
        }
        catch (Exception e){
            editor.putBoolean("ShowAutomaticEvent",true);
            editor.apply();
            ShowAutomaticEvent=prefs.getBoolean("ShowAutomaticEvent",true);
        }
        // A client and service proxy are obtained for every call against the B_URL_NJM base.
        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        // Each selection maps "0" to an empty string before sending. For example, Select_Status
        // "0" is sent as "" and "17" as "17". Select_ministryUsers uses the inverted form of the
        // same test. The blank literals fill parameters this screen never sets, and the last
        // argument turns the boolean into "1" or "0".
        Call<Item_search_list> call = apiService.PalStarEvents
                (Token,"application/x-www-form-urlencoded",page,""+sec_n,""+Details,""+reply,
                        "","","","",Select_ministry.equals("0")?"":Select_ministry,"",
                        Select_Status.equals("0")?"":Select_Status,Select_event.equals("0")?"":Select_event,
                        Select_Sub_event.equals("0")?"":Select_Sub_event,Select_classification.equals("0")?"":Select_classification,Select_precedence.equals("0")?"":Select_precedence,Select_governorate.equals("0")?"":Select_governorate,
                        Select_City.equals("0")?"":Select_City,Select_region.equals("0")?"":Select_region,""+FromDate,""+ToDate,"",""+is_starT,"",""+Direction,!Select_ministryUsers.equals("0")?Select_ministryUsers:"",ShowAutomaticEvent?"1":"0");
        call.enqueue(new Callback<Item_search_list>() {
            @Override
            public void onResponse(Call<Item_search_list> call, Response<Item_search_list> response) {
                // Cleared before anything else, so that an error response also lets the next
                // scroll to the bottom request again.
                isLoading=false;
                if(response.isSuccessful()){
                    swipeRefreshLayout.setRefreshing(false);
                        // The body is read without a null check, and its total page count drives
                        // the scroll listener.
                        TotalCount=response.body().getResult_list().getTotalPage();
                        title.setText("الاحداث");
                        nDialog.dismiss();
                        no_internet_tv.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    // Advances even when the page came back empty. After page 2, for example, the
                    // next request asks for page 3.
                    current_page =page+1;
                    // When the server reports a single page there is nothing more to scroll for,
                    // so the loading views are hidden.
                    if(TotalCount==1){
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    // An empty first page shows the empty text. An empty later page falls through
                    // to the append branch and adds nothing.
                    if (response.body().getResult_list().getItems().size()==0 &&page==1 ) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                    else {
                        no_data.setVisibility(View.GONE);
                        // Page 1 installs a new adapter over the refilled list instead of
                        // notifying the old one, so rows left over from a previous tab or filter
                        // disappear.
                        if (page == 1) {
                            list.clear();
                            list.addAll(response.body().getResult_list().getItems());
                            mAdapter= new EventsAdapter(EventsActivity.this, list);
                            recyclerView.setAdapter(mAdapter);

                        } else if (page > 1) {
                            // The insert range starts at the old size. For example, 20 rows plus
                            // 10 new items gives size 30, so positions 20 to 29 are inserted.
                            List<Item_search> items = response.body().getResult_list().getItems();
                            list.addAll(items);
                            mAdapter.notifyItemRangeInserted(list.size() - items.size(), items.size());

                        }
                    }
                }
                else {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // An expired session opens LoginActivity with CLEAR_TOP and closes this
                    // screen, so back does not return to the event list.
                    if(response.code()==401) {
                        nDialog.dismiss();
                        Toast.makeText(EventsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    else if(response.code()==404) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                    }
                    else {
                        nDialog.dismiss();
                        Toast.makeText(EventsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<Item_search_list> call, Throwable t) {
                isLoading=false;
                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                try {
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("الاحداث");
                }catch (Exception e){}
            }
        });
    }
    @Override
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page =1;
        mAdapter.clear();
        status=0;
        Select_Status="";
        Select_classification="";
        Select_precedence="";
        Select_event="";
        Select_Sub_event="";
        Select_ministry="";
        Select_ministryUsers="";
        sec_n="";
        Details="";
        reply="";
        FromDate="";
        ToDate="";
        Select_governorate="0";
        Select_City="0";
        Select_region="0";
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب الاحداث");
        getData(current_page);
    }
   /**
    * Builds a new filter dialog on every open, inflating dialoge_filter_events again and replacing
    * alertLayout, which the location callbacks use to show and hide rows. Spinners are filled by
    * asynchronous requests whose listeners write the Select_* fields directly. The text fields are
    * copied only when a search starts, and then page 1 is reloaded.
    */
   public void SearchDisplayAlertDialog(){
        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        alertLayout = inflater.inflate(R.layout.dialoge_filter_events, null);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
       // The switch writes the preference the moment it changes, so the next getData call uses it
       // even if the dialog is closed without searching.
       SwitchCompat ShowAutomaticEvent= alertLayout.findViewById(R.id.ShowAutomaticEvent_SC);
       ShowAutomaticEvent.setChecked(prefs.getBoolean("ShowAutomaticEvent", true));
       ShowAutomaticEvent.setOnCheckedChangeListener((buttonView, isChecked) -> {
           SharedPreferences settings =getSharedPreferences("moi", MODE_PRIVATE);
           SharedPreferences.Editor editor = settings.edit();
           editor.putBoolean("ShowAutomaticEvent",isChecked);
           editor.apply();
       });
       MinistryUsersR = (RelativeLayout) alertLayout.findViewById(R.id.MinistryUsersR);
       ministry_sp = (Spinner) alertLayout.findViewById(R.id.ministry_sp);
        // ministry_sp is assigned before the request starts, so the callback fills the spinner of
        // this dialog instance. When the request fails the spinner stays empty and nothing is
        // reported.
        GetAllMinistry();
        // Assigned before the ministries response can arrive. Its callback selects the
        // placeholder, which calls GetMinistryUsers, and that callback needs this field to be set.
        MinistryUsers_sp = (Spinner) alertLayout.findViewById(R.id.MinistryUsers_sp);
        // Select_ministryUsers and the hidden location and sub-event choices are cleared on every
        // open, whether the user-list row is shown or not.
        Select_City="0";
        Select_region="0";
        Select_Sub_event="";
        // Both branches clear the user choice, and only the row's visibility depends on the
        // permission. GetMinistryUsers may hide the row again later.
        if(Permissions.toLowerCase().contains(permissions.Nejem_pal_MinistryUsers)){
            Select_ministryUsers="";
            MinistryUsersR.setVisibility(View.VISIBLE);
        }
        else {
            Select_ministryUsers="";
            MinistryUsersR.setVisibility(View.GONE);
        }
        // The parent id decides both which code list is fetched and which field a selection writes
        // to: 19043 to Select_Status, 19050 to Select_classification and 19051 to
        // Select_precedence.
        GetCode((Spinner) alertLayout.findViewById(R.id.status_sp),"19043");
        GetCode((Spinner) alertLayout.findViewById(R.id.classification_sp),"19050");
        GetCode((Spinner)alertLayout.findViewById(R.id.precedence_sp),"19051");
        SearchableSpinner event_sp=alertLayout.findViewById(R.id.event_sp);
        sub_event_sp=alertLayout.findViewById(R.id.sub_event_sp);
        // The event spinner loads sub-events into sub_event_sp when an event other than id "0" is
        // chosen. Sub-events have no request until then.
        GetCodeSearch(event_sp,"19048");
        ////////////////
        et_sec=(EditText)alertLayout.findViewById(R.id.et_sec);
        editTextStartDate = (EditText) alertLayout.findViewById(R.id.et_start_date);
        editTextEndDate = (EditText) alertLayout.findViewById(R.id.et_to_date);
        // Both date fields open a picker on tap and are filled with dd/MM/yyyy text, which is sent
        // to the server as typed.
        DatePicker(editTextStartDate);
        DatePicker(editTextEndDate);
        et_reply=(EditText)alertLayout.findViewById(R.id.et_reply);
        et_Details=(EditText)alertLayout.findViewById(R.id.et_Details);
        ////////////////////////////////////////
        Spinner governorate_sp=alertLayout.findViewById(R.id.governorate_sp);
        city_sp=alertLayout.findViewById(R.id.city_sp);
        region_sp=alertLayout.findViewById(R.id.region_sp);
        // Starts the location chain. A governorate choice loads its cities, and a city choice
        // loads its regions into the searchable region spinner.
        GetLocationCode(governorate_sp,"820");
        //////
        Button btn_Search = (Button) alertLayout.findViewById(R.id.btn_Search);
        dialog.setView(alertLayout);

        // Made transparent so that the rounded background of the inflated layout shows instead of
        // the default dialog frame.
        final AlertDialog alertDialog1 = dialog.create();
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        ///////////////////////
        btn_Search.setOnClickListener(v -> {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            sec_n=et_sec.getText().toString();
            FromDate=editTextStartDate.getText().toString();
            ToDate=editTextEndDate.getText().toString();
            reply=et_reply.getText().toString();
            Details=et_Details.getText().toString();
            current_page =1;
            mAdapter.clear();
            status=1;
            no_data.setVisibility(View.GONE);
            title.setText("جاري البحث");
            getData(current_page);
            alertDialog1.cancel();
        });
        ////////////////////////
       alertDialog1.show();
       // The keyboard search action on any of the three text fields runs the same steps as the
       // search button. The three copies have to be changed together to stay consistent.
       et_reply.setOnEditorActionListener((v1, actionId, event) -> {
           if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               mShimmerViewContainer.startShimmer();
               mShimmerViewContainer.setVisibility(View.VISIBLE);
               sec_n=et_sec.getText().toString();
               FromDate=editTextStartDate.getText().toString();
               ToDate=editTextEndDate.getText().toString();
               reply=et_reply.getText().toString();
               Details=et_Details.getText().toString();
               current_page =1;
               mAdapter.clear();
               status=1;
               no_data.setVisibility(View.GONE);
               title.setText("جاري البحث");
               getData(current_page);
               alertDialog1.cancel();
               return true;
           }
           return false;
       });
       ///////////
       et_Details.setOnEditorActionListener((v1, actionId, event) -> {
           if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               mShimmerViewContainer.startShimmer();
               mShimmerViewContainer.setVisibility(View.VISIBLE);
               sec_n=et_sec.getText().toString();
               FromDate=editTextStartDate.getText().toString();
               ToDate=editTextEndDate.getText().toString();
               reply=et_reply.getText().toString();
               Details=et_Details.getText().toString();
               current_page =1;
               mAdapter.clear();
               status=1;
               no_data.setVisibility(View.GONE);
               title.setText("جاري البحث");
               getData(current_page);
               alertDialog1.cancel();
               return true;
           }
           return false;
       });
       // Keyboard search from the sequence field, identical to the button handler.
       et_sec.setOnEditorActionListener((v1, actionId, event) -> {
           if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               mShimmerViewContainer.startShimmer();
               mShimmerViewContainer.setVisibility(View.VISIBLE);
               sec_n=et_sec.getText().toString();
               FromDate=editTextStartDate.getText().toString();
               ToDate=editTextEndDate.getText().toString();
               reply=et_reply.getText().toString();
               Details=et_Details.getText().toString();
               current_page =1;
               mAdapter.clear();
               status=1;
               no_data.setVisibility(View.GONE);
               title.setText("جاري البحث");
               getData(current_page);
               alertDialog1.cancel();
               return true;
           }
           return false;
       });
    }
    /**
     * Fills a plain spinner with the codes under ParentId. Names and ids are copied into two
     * parallel arrays, and a selection finds its id by matching the chosen name. The result is
     * stored in the field that belongs to ParentId, and selecting programmatically on first attach
     * stores the first entry.
     */
    public void GetCode(Spinner sp,String ParentId){
        List<RegionModelAPI.RegionModel> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        // The parent id is written into the relative URL string passed to the service, with CodeId
        // and ShowHasParent sent without values.
        Call<RegionModelAPI> call = apiService.PalStarGetCode (Token,"MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId="+ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if(response.isSuccessful()){
                    RegionModelAPI CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getData());
                    // Index i of both arrays describes the same code, and the spinner shows the
                    // names in server order.
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getSEQ();
                        itemsCar_Type[i] = CodesModelList.get(i).getName();
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The loop checks every name, so if two codes share a name the last
                            // matching id is stored. For example, names A, B, A with ids 1, 2, 3
                            // give "3" when either A is picked.
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    // A parent id outside these three fetches and shows codes but
                                    // stores no selection.
                                    if(ParentId.equals("19043")){
                                    Select_Status = "" + itemsIDCar_Type[i];
                                    }
                                    else if(ParentId.equals("19050")){
                                    Select_classification= "" + itemsIDCar_Type[i];
                                    }
                                    else if(ParentId.equals("19051")){
                                    Select_precedence= "" + itemsIDCar_Type[i];
                                    }
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    // 401 opens login without closing this screen. Other codes read "Message" from
                    // the JSON error body, and any parsing exception is swallowed without a toast.
                    try {
                        if(response.code()==401) {
                            Toast.makeText(EventsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(EventsActivity.this, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(EventsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Same loading as GetCode, for a searchable spinner. Parent 19048 fills the event list, and
     * picking an event calls this method again with the event's id as parent so that sub_event_sp
     * is filled. Any other parent stores Select_Sub_event.
     */
    public void GetCodeSearch(SearchableSpinner sp, String ParentId){
        List<RegionModelAPI.RegionModel> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode (Token,"MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId="+ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if(response.isSuccessful()){
                    RegionModelAPI CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getSEQ();
                        itemsCar_Type[i] = CodesModelList.get(i).getName();
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    // Sets the label of the searchable spinner's confirm button and the title of
                    // its search dialog.
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    if(ParentId.equals("19048")){
                                    Select_event = "" + itemsIDCar_Type[i];
                                    // The placeholder id "0" loads no sub-events. The sub-event
                                    // spinner then keeps whatever list it had, and
                                    // Select_Sub_event is left unchanged.
                                    if(!Select_event.equals("0")) {
                                    GetCodeSearch(sub_event_sp, Select_event);
                                    }
                                    }
                                    else{
                                    Select_Sub_event= "" + itemsIDCar_Type[i];
                                    }
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    try {
                        if(response.code()==401) {
                            Toast.makeText(EventsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(EventsActivity.this, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(EventsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads location codes for one level. Parent 820 fills the governorate spinner, and any other
     * parent is taken as a governorate id whose cities fill city_sp. Choices lower down the chain
     * fill the region spinner through GetLocationCodeSearch.
     */
    public void GetLocationCode(Spinner sp,String ParentId){
        List<RegionModelAPI.RegionModel> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call;
        call = apiService.PalStarGetCode (Token,"MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId="+ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if(response.isSuccessful()){
                    RegionModelAPI CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getSEQ();
                        itemsCar_Type[i] = CodesModelList.get(i).getName();
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    // The governorate level is known only by the literal parent
                                    // id, so a city request comes back into this method and takes
                                    // the else branch.
                                    if(ParentId.equals("820")){
                                    Select_governorate= "" + itemsIDCar_Type[i];
                                    if(!Select_governorate.equals("0")) {
                                        // This one governorate id hides the city and region rows
                                        // and resets both values to "0", so no city or region
                                        // filter is sent with it.
                                        if(Select_governorate.equals("9736")){
                                            alertLayout.findViewById(R.id.L_city).setVisibility(View.GONE);
                                            alertLayout.findViewById(R.id.L_region).setVisibility(View.GONE);
                                            Select_City="0";
                                            Select_region="0";
                                        }
                                        else {
                                            // Cities are requested with the governorate id as
                                            // parent, and their row is shown before the response
                                            // arrives.
                                            GetLocationCode(city_sp, Select_governorate);
                                            alertLayout.findViewById(R.id.L_city).setVisibility(View.VISIBLE);
                                        }
                                    }
                                    }
                                    else {
                                    // City level: a city other than "0" loads its regions and
                                    // shows the region row. Choosing "0" leaves the region row and
                                    // Select_region as they were.
                                    Select_City= "" + itemsIDCar_Type[i];
                                    if(!Select_City.equals("0")) {
                                        GetLocationCodeSearch(region_sp, Select_City);
                                        alertLayout.findViewById(R.id.L_region).setVisibility(View.VISIBLE);
                                    }
                                    }
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    try {
                        if(response.code()==401) {
                            Toast.makeText(EventsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(EventsActivity.this, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(EventsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Fills the searchable region spinner with the children of a city. Only Select_region is
     * written, with the same last-match-by-name lookup as the other loaders.
     */
    public void GetLocationCodeSearch(SearchableSpinner sp, String ParentId){
        List<RegionModelAPI.RegionModel> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call;
        call = apiService.PalStarGetCode (Token,"MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId="+ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if(response.isSuccessful()){
                    RegionModelAPI CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getData());
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getSEQ();
                        itemsCar_Type[i] = CodesModelList.get(i).getName();
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    Select_region= "" + itemsIDCar_Type[i];
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    try {
                        if(response.code()==401) {
                            Toast.makeText(EventsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(EventsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(EventsActivity.this, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(EventsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Makes a text field open a date picker on tap and writes the picked date as dd/MM/yyyy.
     */
    public void DatePicker(EditText editText){
        // Each field gets its own calendar, starting today. The picker opens on today's date and,
        // once a date is set, the calendar keeps it.
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits ASCII whatever the device locale, so the server
                // receives text like 07/11/… rather than Arabic-Indic digits.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                editText.setText(sdf.format(myCalendar.getTime()));
            }
        };
        // Built once per field when the dialog opens and reused on each tap, so reopening it shows
        // the picker's last position.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
    }

    //////////////for event///
    private void initializeBottomSheet() {
        bottomSheetBehavior =BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
    ///////////////////////
    public static void getRelpys(String EventId){
        ListListR=new ArrayList<>();
        progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
        nestedSVR = (NestedScrollView) context.findViewById(R.id.idNestedSVR);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.VISIBLE);
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.VISIBLE);
        no_dataR=context.findViewById(R.id.no_dataR) ;
        no_dataR.setVisibility(View.GONE);
        no_dataR.setText("لايوجد ردود");
        EditText edittext_chatboxRT= context.findViewById(R.id.edittext_chatbox);
        edittext_chatboxR = edittext_chatboxRT;
        edittext_chatboxR.setText("");
        // Cleared so a reply cannot be sent with a status from a previous event before GetCodeR
        // supplies the new default.
        Select_StatusR="";
        Button button_chatbox_send= context.findViewById(R.id.button_chatbox_send);
        Button button_transfer_sendT= context.findViewById(R.id.button_transfer_send);
        button_transfer_send=button_transfer_sendT;
       ////forward
        SmartMaterialSpinner spinner_reciverT=context.findViewById(R.id.spinner_reciver);
        spinner_reciver=spinner_reciverT;
        spinner_reciver.setVisibility(View.GONE);
        button_transfer_send.setVisibility(View.VISIBLE);
        select_Reciver="";
        select_Reciver_name="";
        // The forward receivers for this event arrive asynchronously, and when there are none the
        // transfer button is hidden.
        GetReciverSearch(spinner_reciver,EventId);
        // Opening the picker clears any earlier choice, so a forward has to be picked again each
        // time. Closing it keeps select_Reciver, which SendData will still send.
        button_transfer_send.setOnClickListener(v -> {
            if(spinner_reciver.getVisibility()==View.VISIBLE){
                spinner_reciver.setVisibility(View.GONE);
            }
            else{
                spinner_reciver.setVisibility(View.VISIBLE);
                spinner_reciver.clearSelection();
                select_Reciver="";
                select_Reciver_name="";
            }
        });

        ///
        TotalCountR=0;
        current_pageR =1;
        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR=(RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        // A new adapter instance for each call. getDataR compares the recycler's current adapter
        // with mAdapterR and drops responses that belong to an adapter no longer shown.
        mAdapterR = new ReplysAdapter(context, ListListR,EventId);
        recyclerViewR.setAdapter(mAdapterR);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        // Same bottom test as the event list. isLoadingR is checked here only after the bar is
        // shown, so the bar can appear while a page is already loading.
        nestedSVR.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int scrollViewHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            if (scrollY == scrollViewHeight) {
                progress_barR.setVisibility(View.VISIBLE);
                // Only one page exists, so the bar is hidden again at once.
                if(TotalCountR ==1){
                    progress_barR.setVisibility(View.GONE);
                }
                if (current_pageR <=TotalCountR) {
                    if (!isLoadingR) getDataR(current_pageR,EventId);
                } else {
                    progress_barR.setVisibility(View.GONE);
                }
            }
        });
        nestedSVR.setVisibility(View.VISIBLE);
        // Requests replies page 1 and the status codes in parallel. The send button gets its click
        // listener only after the status codes have arrived.
        getDataR(current_pageR,EventId);
        GetCodeR("19043",EventId,button_chatbox_send);
    }
    ////////////////////
    public static void GetReciverSearch(SmartMaterialSpinner sp,String EventId){
        List<Item_search_reciver.MinistryDesc> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call = apiService.MinistryEventReciver (Token,"MobileApp/PalStar/MinistryForwardReciver?EventId="+EventId);
        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                if(response.isSuccessful()){
                    Item_search_reciver CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getResult_list().getItems());
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        list.add(CodesModelList.get(i).getMinistryDesc());
                    }
                    if(CodesModelList.size()==0){
                        spinner_reciver.setVisibility(View.GONE);
                        button_transfer_send.setVisibility(View.GONE);
                    }
                    sp.setItem(list);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // A toast confirms the chosen ministry, and its seq and name are
                            // stored for SendData.
                            Toast.makeText(context, CodesModelList.get(position).getMinistryDesc(), Toast.LENGTH_SHORT).show();
                            select_Reciver = "" + CodesModelList.get(position).getSeq();
                            select_Reciver_name = CodesModelList.get(position).getMinistryDesc();
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    try {
                        if(response.code()==401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                        else if(response.code()==404) {
                            spinner_reciver.setVisibility(View.GONE);
                            button_transfer_send.setVisibility(View.GONE);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<Item_search_reciver> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    //////////////////////////
    @SuppressLint("NonConstantResourceId")
    public static void GetCodeR(String ParentId, String Eventid,Button button_chatbox_send){
        List<RegionModelAPI.RegionModel> CodesModelList=new ArrayList<>();
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode (Token,"MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId="+ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if(response.isSuccessful()){
                    RegionModelAPI CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(CarType.getData());
                    // The first entry of the server list is dropped, so it never appears among the
                    // reply statuses.
                    CodesModelList.remove(0);
                    ///////
                    boolean privilege= Permissions.toLowerCase().contains(permissions.Nejem_pal_event_close);
                    if(!privilege) {
                        for (int i = 0; i < CodesModelList.size(); i++) {
                            if(CodesModelList.get(i).getCodeID()==19046){
                                CodesModelList.remove(i);
                            }
                        }
                    }
                    /////
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getSEQ();
                        itemsCar_Type[i] = CodesModelList.get(i).getName();
                    }
                    // Default status is the first remaining entry, which matches the preselected
                    // index 0 in the dialog.
                    Select_StatusR=itemsIDCar_Type[0];

                    // A tap while a send is running shows a wait toast. A tap with only whitespace
                    // in the box shows the empty-text toast, and any other tap opens the status
                    // dialog.
                    button_chatbox_send.setOnClickListener(v -> {
                        if (isSending) {
                            Toast.makeText(context,"يرجى الانتظار",Toast.LENGTH_SHORT).show();
                        } else if (!isEmpty(edittext_chatboxR)) {
                            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            View alertLayout1;
                            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                            // A new dialog opens only while no send is in flight, and isSending is
                            // set once a send starts.
                            // Repeated taps on send_btn therefore start only one request, and
                            // SendData clears the flag when that request ends, whatever the
                            // outcome.
                            isSending=false;
                            Select_StatusR=itemsIDCar_Type[0];
                            dialogBuilder.setTitle("اختر حالة الإجراء");
                            final AlertDialog alertDialog1;
                            alertLayout1 = inflater1.inflate(R.layout.reply_l, null);
                            EditText EventSummary=alertLayout1.findViewById(R.id.EventSummary);
                            Button send_btn=alertLayout1.findViewById(R.id.send_btn);
                            dialogBuilder.setView(alertLayout1);
                            alertLayout1.findViewById(R.id.EventSummaryR).setVisibility(View.GONE);
                            // Picking an item stores its id straight away, and the dialog itself
                            // sends nothing.
                            dialogBuilder.setSingleChoiceItems(itemsCar_Type, 0, (dialog, item) -> {
                                Select_StatusR =itemsIDCar_Type[item];
                            });
                            ////////////
                            alertDialog1 = dialogBuilder.show();
                            send_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is set before the request is made, so further taps
                                    // on send_btn show the wait toast until SendData's callback
                                    // clears it.
                                    if(!isSending) {
                                        alertDialog1.dismiss();
                                        nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");
                                        closeKeyboard();
                                        isSending = true;
                                        nDialog.show();
                                        // Arabic-Indic digits in the reply are turned into ASCII
                                        // first, and SendData is given an empty value for its last
                                        // parameter.
                                        SendData(convertToArabic(edittext_chatboxR
                                                        .getText()
                                                        .toString()),
                                                Select_StatusR,
                                                Eventid,
                                                "");
                                    }
                                    else {
                                        Toast.makeText(context,"يرجى الانتظار",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            /////////////////
                        } else {
                            Toast.makeText(context, "يجب ادخال الاجراء قبل الارسال", Toast.LENGTH_LONG).show();
                        }
                    });
///////////
                }
                else {
                    try {
                        if(response.code()==401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                        else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Hides the soft keyboard for the view that has focus. With nothing focused it does nothing,
     * unlike hideKeyboard, which borrows a temporary view.
     */
    public static void closeKeyboard()
    {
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
    ///////////
    public static void getDataR(int page,String EventId) {
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<Replys_list> call =  apiService.Replys(Token,"application/x-www-form-urlencoded",page,""+EventId);
        isLoadingR=true;
        call.enqueue(new Callback<Replys_list>() {
            @Override
            public void onResponse(Call<Replys_list> call, Response<Replys_list> response) {
                isLoadingR=false;
                // Once getViews or getReciver, or a newer getRelpys, has installed another
                // adapter, this response belongs to a view no longer shown and is dropped.
                if (recyclerViewR.getAdapter() != mAdapterR) return;
                if(response.isSuccessful()){
                    TotalCountR=response.body().getResult_list().getTotalPage();
                    no_dataR.setVisibility(View.GONE);
                    // Advances past the answered page, so the scroll listener asks for page 2
                    // after page 1, and so on until TotalCountR.
                    current_pageR =page+1;
                    progress_barR.setVisibility(View.GONE);
                    // An empty first page shows the sheet's empty text and hides the list. An
                    // empty later page appends nothing.
                    if (response.body().getResult_list().getItems().size()==0 &&page==1 ) {
                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    }
                    else {
                        nestedSVR.setVisibility(View.VISIBLE);
                        no_dataR.setVisibility(View.GONE);
                        if (page == 1) {
                            ListListR.clear();
                            ListListR.addAll(response.body().getResult_list().getItems());
                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(),ListListR.size());
                            // Setting the same adapter again makes the RecyclerView rebind every
                            // row from ListListR.
                            recyclerViewR.setAdapter(mAdapterR);
                        } else if (page > 1) {
                            ListListR.addAll(response.body().getResult_list().getItems());
                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(),ListListR.size());
                            recyclerViewR.setAdapter(mAdapterR);
                        }
                    }

                }
                else {
                    if(response.code()==401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        context.finish();
                    }
                    else if(response.code()==404) {
                         if (page == 1) {
                             no_dataR.setVisibility(View.VISIBLE);
                             nestedSVR.setVisibility(View.GONE);
                         }
                         progress_barR.setVisibility(View.GONE);

                    }
                    else if(response.code()==400) {
                        if (page == 1) {
                            no_dataR.setVisibility(View.VISIBLE);
                            nestedSVR.setVisibility(View.GONE);
                        }
                        progress_barR.setVisibility(View.GONE);
                    }
                    else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Replys_list> call, Throwable t) {
                // The page counter is not advanced, so the next scroll to the bottom asks for the
                // same page again.
                isLoadingR=false;
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Hides the keyboard whether or not a view has focus, creating a temporary view only to obtain
     * a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /////////////////////////
    public static void SendData(String AddReply,String Select_Status,String Eventid,String back){
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<ResultModel2> call = apiService.AddReply(Token,"application/x-www-form-urlencoded",""+Eventid,""+AddReply,""+Select_Status,""+select_Reciver,"",""+back);
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                isSending=false;
                if(response.isSuccessful()){
                    nDialog.dismiss();
                    spinner_reciver.setVisibility(View.GONE);
                    spinner_reciver.clearSelection();
                    edittext_chatboxR.setText("");
                    select_Reciver="";
                    select_Reciver_name="";
                    hideKeyboard(context);
                    try {
                        // Refresh or the scroll call may throw while the sheet views are being
                        // rebuilt. Any such exception is swallowed so the send still counts as
                        // done.
                        Refresh(Eventid);
                        recyclerViewR.smoothScrollToPosition(0);
                    }catch (Exception e){}
                }
                else {
                    nDialog.dismiss();
                    try {
                        if(response.code()==401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            context.finish();
                        }
                        else {
                            // When the error body is not JSON or has no "Message", the exception
                            // text is shown instead.
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            }catch (Exception e){
                                Toast.makeText(context,""+e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }catch (Exception e){}
                }
            }
            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                nDialog.dismiss();
                isSending=false;
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    //////////////////////////////////////////////////////
    private static boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }
    /////////////////////
    public static void Refresh(String Eventid){
        recyclerViewR.removeAllViews();
        nestedSVR.setVisibility(View.VISIBLE);
        progress_barR.setVisibility(View.VISIBLE);
        no_dataR.setVisibility(View.GONE);
        current_pageR =1;
        mAdapterR.clear();
        ListListR.clear();
        getRelpys(Eventid);
        getDataR(current_pageR,Eventid);
    }
    /////////////
    ///////////////
    public static String convertToArabic(String value){
        String  newValue = (value + "").replaceAll("١", "1" ) ;
        newValue= newValue.replaceAll("٢", "2");
        newValue= newValue.replaceAll("٣", "3");
        newValue= newValue.replaceAll("٤", "4");
        newValue= newValue.replaceAll("٥", "5");
        newValue= newValue.replaceAll("٦", "6");
        newValue= newValue.replaceAll("٧", "7");
        newValue= newValue.replaceAll("٨", "8");
        newValue= newValue.replaceAll("٩", "9");
        newValue= newValue.replaceAll("٠", "0");
        return newValue;
    }
    /////////////////////////
    @Override
    public void onBackPressed() {
        // An open sheet is collapsed first; with the sheet collapsed or hidden the screen finishes.
        if(bottomSheetBehavior.getState()!=bottomSheetBehavior.STATE_COLLAPSED && bottomSheetBehavior.getState()!=bottomSheetBehavior.STATE_HIDDEN){
            bottomSheetBehavior.setState(bottomSheetBehavior.STATE_COLLAPSED);
        }
        else {
            finish();
        }
    }
///////////////////////////////////////////views
public static void getViews(String eventId){
    // Reply paging stops while this list is shown; getRelpys arms it again.
    ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    // Switches the sheet to the viewers list. It hides the chat box and bar and points no_dataV at
    // the shared empty-text view with its own message. A new adapter replaces the replies adapter,
    // which makes pending reply responses drop out.
    ListListV=new ArrayList<>();
    context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
    context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);
    progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
    nestedSVR = (NestedScrollView) context.findViewById(R.id.idNestedSVR);
    no_dataV=context.findViewById(R.id.no_dataR) ;
    no_dataV.setText("لايوجد مشاهدات");
    no_dataV.setVisibility(View.GONE);
    progress_barR.setVisibility(View.VISIBLE);

    mLayoutManagerR = new LinearLayoutManager(context);
    mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerViewR=(RecyclerView) context.findViewById(R.id.reyclerview_message_list);
    recyclerViewR.setItemAnimator(new DefaultItemAnimator());
    recyclerViewR.setLayoutManager(mLayoutManagerR);
    // getUserViews checks that this exact instance is still installed before it touches the views.
    mAdapterV = new ViewsEventAdapter(context, ListListV);
    recyclerViewR.setAdapter(mAdapterV);
    recyclerViewR.setHasFixedSize(true);
    recyclerViewR.setItemViewCacheSize(50);
    getUserViews(eventId);
}
    /**
     * Fetches the viewers of an event in a single request with no paging. The response is dropped
     * when another adapter has replaced mAdapterV. An empty result, 404 or 400 shows the empty
     * text, 401 leads to login, and other errors close the screen.
     */
    public static void getUserViews(String eventId) {
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<UserViews_list> call =  apiService.UserViews(Token,"application/x-www-form-urlencoded","","1",""+eventId);
        call.enqueue(new Callback<UserViews_list>() {
            @Override
            public void onResponse(Call<UserViews_list> call, Response<UserViews_list> response) {
                if (recyclerViewR.getAdapter() != mAdapterV) return;
                if(response.isSuccessful()){
                    progress_barR.setVisibility(View.GONE);
                    // An empty list hides the scroll container as well, so only the empty text is
                    // visible.
                    if (response.body().getResult_list().getItems().size()==0) {
                        no_dataV.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    }
                    else {
                        nestedSVR.setVisibility(View.VISIBLE);
                        no_dataV.setVisibility(View.GONE);

                            ListListV.clear();
                            ListListV.addAll(response.body().getResult_list().getItems());
                            mAdapterV.notifyItemRangeInserted(mAdapterV.getItemCount(),ListListV.size());
                            recyclerViewR.setAdapter(mAdapterV);


                    }

                }
                else {
                    progress_barR.setVisibility(View.GONE);
                    if(response.code()==401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        context.finish();
                    }
                    else if(response.code()==404) {
                            no_dataV.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);

                    }
                    else if(response.code()==400) {
                        no_dataV.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);
                    }
                    else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserViews_list> call, Throwable t) {
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /////////////
    //////////////////////////////////////////////// getReciver
    public static void getReciver(String eventId){
        // Reply paging stops while this list is shown; getRelpys arms it again.
        ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        // Switches the sheet to the receiving ministries, following the same steps as getViews,
        // with its own list, adapter and empty-text message.
        ListListeciver=new ArrayList<>();
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);
        progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
        nestedSVR = (NestedScrollView) context.findViewById(R.id.idNestedSVR);
        no_dataRe=context.findViewById(R.id.no_dataR) ;
        no_dataRe.setText("لايوجد جهات مستقبلة");
        no_dataRe.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);

        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR=(RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        mAdapterReciver = new ReciverEventAdapter(context, ListListeciver);
        recyclerViewR.setAdapter(mAdapterReciver);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        // Shown a second time with no effect, since it is already visible from the earlier call.
        progress_barR.setVisibility(View.VISIBLE);
        MinistryEventReciver(eventId);
    }
    ////////////
    public static void MinistryEventReciver(String EventSeq) {
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call =  apiService.MinistryEventReciver(Token,"MobileApp/PalStar/MinistryEventReciver?EventSeq="+EventSeq);
        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                // Dropped when the sheet has switched to replies or viewers while this request was
                // running.
                if (recyclerViewR.getAdapter() != mAdapterReciver) return;
                if(response.isSuccessful()){
                    progress_barR.setVisibility(View.GONE);
                    if (response.body().getResult_list().getItems().size()==0) {
                        no_dataRe.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    }
                    else {
                        no_dataRe.setVisibility(View.GONE);
                        nestedSVR.setVisibility(View.VISIBLE);
                        ListListeciver.clear();
                        ListListeciver.addAll(response.body().getResult_list().getItems());
                        mAdapterReciver.notifyItemRangeInserted(mAdapterReciver.getItemCount(),ListListeciver.size());
                        recyclerViewR.setAdapter(mAdapterReciver);
                    }
                }
                else {
                    progress_barR.setVisibility(View.GONE);
                    if(response.code()==401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        context.finish();
                    }
                    else if(response.code()==404) {
                        no_dataRe.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);

                    }
                    else if(response.code()==400) {
                        no_dataRe.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);
                    }
                    else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_search_reciver> call, Throwable t) {
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }
    //////////////end reciver
    public void GetAllMinistry(){
    // Fills the ministry spinner with a placeholder entry of id "0" followed by the server list.
    // Every selection, the placeholder included, stores the id and requests that ministry's users.
    // A non-success or failed request leaves the spinner empty without a message.
    ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
    Call<CodesModelAPIList> call = apiService.GetAllMinistry (Token,"MobileApp/PalStar/AllMinistry?seq");
    call.enqueue(new Callback<CodesModelAPIList>() {
        @Override
        public void onResponse(Call<CodesModelAPIList> call, Response<CodesModelAPIList> response) {
            if(response.isSuccessful()){
                List<CodesModel> CodesModelList=new ArrayList<>();
                CodesModelAPIList CarType = response.body();
                CodesModelList.clear();
                // Because the placeholder is first, the spinner's automatic first selection stores
                // "0", which getData sends as no ministry filter.
                CodesModelList.add(new CodesModel("0","اختر"));
                CodesModelList.addAll(CarType.getData());
                String[] itemsCar_Type = new String[CodesModelList.size()];
                String[] itemsIDCar_Type = new String[CodesModelList.size()];
                for (int i = 0; i < CodesModelList.size(); i++) {
                    itemsIDCar_Type[i] = ""+CodesModelList.get(i).getCodeID();
                    itemsCar_Type[i] = CodesModelList.get(i).getDescAR();
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                ministry_sp.setAdapter(adapter);
                ministry_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < itemsIDCar_Type.length; i++) {
                            if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                Select_ministry = "" + itemsIDCar_Type[i];
                                // Runs for each match, the placeholder included, so picking it
                                // requests users for ministry "0".
                                GetMinistryUsers(Select_ministry);
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }
        }
        @Override
        public void onFailure(Call<CodesModelAPIList> call, Throwable t) {
        }
    });
    }

    /**
     * Fills the user spinner for a ministry, again with a placeholder of id "0" first. The row is
     * shown only with the MinistryUsers permission. When the server returns no users, or on any
     * error or failure, the row is hidden and the user choice cleared.
     */
    public void GetMinistryUsers(String ministryId){
        ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_users_list> call =  apiService.MinistryUsers(Token,"application/x-www-form-urlencoded",ministryId);
        call.enqueue(new Callback<Item_search_users_list>() {
            @Override
            public void onResponse(Call<Item_search_users_list> call, Response<Item_search_users_list> response) {
                if(response.isSuccessful()){
                   if(Permissions.toLowerCase().contains(permissions.Nejem_pal_MinistryUsers)) MinistryUsersR.setVisibility(View.VISIBLE);
                    List<Item_search_users_list.Item_search> CodesModelList=new ArrayList<>();
                    Item_search_users_list CarType = response.body();
                    CodesModelList.clear();
                    CodesModelList.add(new Item_search_users_list.Item_search("0","اختر"));
                    CodesModelList.addAll(CarType.getResult_list().getItems());
                    // A size of 1 means only the placeholder is present, so the row is hidden and
                    // no user filter is sent.
                    if(CodesModelList.size()==1){Select_ministryUsers=""; MinistryUsersR.setVisibility(View.GONE);}
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        itemsIDCar_Type[i] = ""+CodesModelList.get(i).getCodeID();
                        itemsCar_Type[i] = CodesModelList.get(i).getDescAR();
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.tv, itemsCar_Type);
                    MinistryUsers_sp.setAdapter(adapter);
                    MinistryUsers_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    // The placeholder stores "0", which getData's inverted test
                                    // also sends as an empty value.
                                    Select_ministryUsers = "" + itemsIDCar_Type[i];
                                }
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    Select_ministryUsers="";
                    MinistryUsersR.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Item_search_users_list> call, Throwable t) {
                Select_ministryUsers="";
                MinistryUsersR.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Fetches the colour key list. On success it builds one transparent dialog with a list of the
     * colours and an exit control, and the button only shows that dialog. On an error or failure
     * the button is hidden.
     */
    public void GetColor(){
    ApiInterface apiService = ApiClient.getClient(B_URL_NJM).create(ApiInterface.class);
    Call<colors_list> call=apiService.getColor(Token,"MobileApp/PalStar/ListColor");
    call.enqueue(new Callback<colors_list>() {
        @Override
        public void onResponse(Call<colors_list> call, Response<colors_list> response) {
            if(response.isSuccessful()){
                key_color_btn.setVisibility(View.VISIBLE);
                colors_list colorsList=response.body();
                @SuppressLint("InflateParams") View alertLayout2 = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.list_colors, null);
                AlertDialog dialog2 = new AlertDialog.Builder(EventsActivity.this).create();
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LinearLayoutManager mLayoutManagers = new LinearLayoutManager(EventsActivity.this);
                mLayoutManagers.setOrientation(RecyclerView.VERTICAL);
                RecyclerView recyclerView1 = alertLayout2.findViewById(R.id.reyclerview_message_list);
                recyclerView1.setItemAnimator(new DefaultItemAnimator());
                recyclerView1.setLayoutManager(mLayoutManagers);
                ColorAdapter mAdapterC= new ColorAdapter(colorsList.getItems());
                recyclerView1.setHasFixedSize(true);
                recyclerView1.setItemViewCacheSize(50);
                recyclerView1.setAdapter(mAdapterC);
                ((LinearLayout)alertLayout2.findViewById(R.id.exit)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setView(alertLayout2);
                key_color_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.show();
                    }
                });
            }else {
                key_color_btn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Call<colors_list> call, Throwable t) {
            key_color_btn.setVisibility(View.GONE);
        }
    });

    }

}
