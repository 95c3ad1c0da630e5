/*
 * Shows the signed-in user's notification list and reply list in one paged RecyclerView, with two
 * tabs to switch between them. onCreate builds the views, and each reload path (the first post on
 * the SwipeRefreshLayout, a tab change, pull-to-refresh, and success of the clear_btn request)
 * resets current_page to 1 and calls getData. getData fetches one page with the stored token and
 * fills the shared list from either the notification or the reply array, depending on Type.
 * Scrolling the NestedScrollView to the bottom requests current_page while it does not exceed
 * TotalCount, and isLoading blocks a second scroll request until the first one answers.
 */
package ps.moi.services.NejemPAL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.NejemNotificatinAdapter;
import ps.moi.services.Models.Nejem.NotficationModel;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so that the swipe layout's pull gesture calls onRefresh on this
 * instance.
 */
public class NotificationActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * context, progress_bar, nDialog, Type, Token and Permissions are static but reassigned in
     * each onCreate, so they hold the values of the most recently created instance;
     * UpdateNotification's callbacks use context for toasts and navigation.
     */
    public static Activity context;
    NejemNotificatinAdapter mAdapter ;
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; a page 1 response replaces its contents and later
     * pages append to it.
     */
    List<NotficationModel.Data_list> list;
    public static ProgressBar progress_bar;
    NestedScrollView nestedSV;
    public static ProgressDialog nDialog;
    /**
     * "0" selects the notification array of a response and "1" the reply array; it also picks the
     * title shown after loading and is sent as the last argument of UpdateNotification.
     */
    public static String Type="0";
    SharedPreferences prefs;
    TextView title;
    public static String Token;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Next page to request; a response for page N sets it to N + 1, so after page 1 loads it is 2.
     */
    int current_page = 1;
    TextView no_data,no_internet_tv;
    public  static String Permissions;
    private List<String> navLabels = new ArrayList<>();
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Total page count from the last successful response; with a TotalPage of 3 the scroll
     * listener requests pages 2 and 3, then stops once current_page becomes 4.
     */
    int TotalCount=0;
    /**
     * Set to true only by the scroll listener and cleared in both getData callbacks; tab, refresh
     * and initial loads do not set it.
     */
    boolean isLoading=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Calligraphy interceptor is registered before setContentView so that views inflated
        // from the layout get the default font; attachBaseContext supplies the wrapped context
        // that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_notifcation);

        context = this;
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar=(ProgressBar) findViewById(R.id.idPBLoading);
        nestedSV = (NestedScrollView)findViewById(R.id.idNestedSV);

        // The dialog is shown only by the clear button, but every getData and UpdateNotification
        // callback dismisses it.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        no_data=findViewById(R.id.no_data);
        no_internet_tv=findViewById(R.id.no_internet_tv);
        title=findViewById(R.id.txt_title);
        LinearLayout back_layout  = (LinearLayout) findViewById(R.id.arrow);
        back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs= getSharedPreferences("moi", Context.MODE_PRIVATE);
        // An empty string is used when no token has been stored.
        Token= prefs.getString("token","");

        list=new ArrayList<NotficationModel.Data_list>();
        Permissions= prefs.getString("Permissions","");
        // Type is static, so it can still hold "1" from an earlier instance; resetting it matches
        // tab 0, which is selected first.
        Type="0";
        // Two tabs: notifications and replies
        TabLayout tab_layout = (TabLayout) findViewById(R.id.tabs);
        tab_layout.addTab(tab_layout. newTab());
        navLabels.add("الاشعارات");
        tab_layout.addTab(tab_layout. newTab());
        navLabels.add("الردود");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = (RecyclerView)findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        current_page=1;
        TotalCount=0;
        final Typeface tabTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        final Typeface tabTypefaceregular = Typeface.createFromAsset(context.getAssets(), "fonts/Regular.ttf");
        //****************Design Custum tabs
        mAdapter  = new NejemNotificatinAdapter(NotificationActivity.this,list);
        // Inflates customview for each tab and sets its label from navLabels by index, so
        // navLabels needs one entry per tab in tab order; tab 0 starts with the selected color and
        // bold font.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.customview, null);
            TextView tabTitle = (TextView) relativeLayout.findViewById(R.id.tabTitle);
            ImageView img = (ImageView) relativeLayout.findViewById(R.id.imgTab);
            img.setVisibility(View.GONE);
            tabTitle.setText(navLabels.get(i));

            if(i == 0 ){
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tabTitle. setTypeface(tabTypeface);

            }else if(i == 1){
                tabTitle.setTypeface(tabTypefaceregular);
            }
            tab_layout.getTabAt(i).setCustomView(relativeLayout);
        }


        // Selecting a tab shows the shimmer, resets paging, empties the adapter, sets Type and
        // fetches page 1; Type is set before getData because the response callback reads it to
        // choose the array.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if(tab.getPosition()==0){
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    current_page=1;
                    Type="0";
                    try
                    {
                        mAdapter.clear();
                    }
                    catch (Exception ex)
                    {

                    }
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    getData(current_page);
                }
               else if(tab.getPosition()==1){

                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    current_page=1;
                    mAdapter.clear();
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    Type="1";
                    getData(current_page);
                }


                // Styling for both tabs: the selected tab gets the dark primary color and bold
                // font, and onTabUnselected reverts it to gray and the regular font.
                TextView tabTitle = v.findViewById(R.id.tabTitle);
                ImageView img = (ImageView)v.findViewById(R.id.imgTab);
                img.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                tabTitle.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                tabTitle.setTypeface(tabTypeface);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v1 = tab.getCustomView();
                TextView tabTitle = v1.findViewById(R.id.tabTitle);
                ImageView img = (ImageView)v1.findViewById(R.id.imgTab);

                img.setColorFilter(getResources().getColor(R.color.gray_icon), PorterDuff.Mode.SRC_IN);
                tabTitle.setTextColor(getResources().getColor(R.color.gray_icon));
                tabTitle.setTypeface(tabTypefaceregular);
            }

            // Tapping the tab that is already selected triggers no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Infinite scroll: the bottom is reached when scrollY equals the content height minus the
        // viewport height, e.g. 2400 px of content in a 1600 px view gives 800.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reached the bottom: load the next page if there is one
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    // The shimmer appears on each bottom hit while nothing is loading, and is
                    // hidden again at once when no pages remain.
                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);
                    // current_page is the page still to fetch, so "<=" lets the last page load;
                    // with TotalCount 2, page 2 is requested and page 3 is not.
                    if (current_page <= TotalCount) {

                        isLoading = true;
                        getData(current_page);
                    }else
                    {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                }

            }
        });


        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout) ;
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the swipe layout is attached, so the first fetch
        // runs after onCreate returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                current_page=1;
                list.clear();
                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب البيانات");

                getData(current_page);
            }
        });

        // Shows the blocking dialog before the request; UpdateNotification's callbacks dismiss it.
        findViewById(R.id.clear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nDialog.show();
                UpdateNotification();
            }
        });

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * Fetches one page asynchronously; the request carries the token and page but not Type, so
     * both tabs call the same endpoint and Type only decides which array of the body is shown.
     * Retrofit delivers these callbacks on the main thread, so they update views directly.
     */
    public void getData( int page) {
        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<NotficationModel> call = apiService.ListNotfication(Token, "application/x-www-form-urlencoded",page);
        call.enqueue(new Callback<NotficationModel>() {
            @Override
            public void onResponse(Call<NotficationModel>call, Response<NotficationModel> response) {
                // Cleared first so that any answer, success or error, allows the next
                // scroll-triggered load.
                isLoading = false;

                if (response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);

                    // Refreshed on every successful page, so the scroll limit follows the server's
                    // latest count.
                    TotalCount = response.body().getResult_list().getTotalPage();

                    title.setText(Type.equals("0")?"الاشعارات":"الردود");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
// With a single page, the bottom progress bar is hidden because no further page will load.
if (TotalCount==1)
{
    mShimmerViewContainer.stopShimmer();
    mShimmerViewContainer.setVisibility(View.GONE);
    progress_bar.setVisibility(View.GONE);
}

                    if (Type.equals("0") ){
                        // An empty first page shows no_data; an empty later page falls through to
                        // the else branch, still advances current_page and inserts zero items.
                        if (response.body().getResult_list().getNoftiData().size() == 0 && page == 1) {
                            no_data.setVisibility(View.VISIBLE);
                        }
                        else  {
                            no_data.setVisibility(View.GONE);
                            current_page = page + 1;

                            // Page 1 refills the list and attaches a new adapter, so mAdapter
                            // points at that new instance from now on.
                            if (page == 1) {
                                list.clear();
                                list.addAll(response.body().getResult_list().getNoftiData());

                                mAdapter = new NejemNotificatinAdapter(NotificationActivity.this, list);
                                recyclerView.setAdapter(mAdapter);

                            }
                            else if(page>1)
                            {
                                List<NotficationModel.Data_list> items = response.body().getResult_list().getNoftiData();
                                list.addAll(items);
                                // The insertion start is the old size: 10 items plus 10 new gives
                                // size 20, so the range starts at 20 − 10 = 10 with a count of 10.
                                mAdapter.notifyItemRangeInserted(list.size() - items.size(), items.size());
                            }


                        }}
                    else {


                        // Reply branch; same paging rules as the notification branch, using the
                        // reply array.
                        if (response.body().getResult_list().getReplyData().size() == 0 && page == 1) {
                            no_data.setVisibility(View.VISIBLE);
                        }
                        else  {
                            no_data.setVisibility(View.GONE);
                            current_page = page + 1;

                            if (page == 1) {
                                list.clear();
                                list.addAll(response.body().getResult_list().getReplyData());

                                mAdapter = new NejemNotificatinAdapter(NotificationActivity.this, list);
                                recyclerView.setAdapter(mAdapter);

                            }
                            else if(page>1)
                            {
                                List<NotficationModel.Data_list> items = response.body().getResult_list().getReplyData();
                                list.addAll(items);
                                mAdapter.notifyItemRangeInserted(list.size() - items.size(), items.size());
                            }


                        }
                    }
                }else {
                    // On an error status, the refresh spinner and shimmer stop and the list keeps
                    // its current contents.
                    swipeRefreshLayout.setRefreshing(false);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // On 401, the app shows the session-expired message, opens LoginActivity with
                    // CLEAR_TOP and closes this screen.
                    if (response.code()==401) {
                        nDialog.dismiss();
                        Toast.makeText(NotificationActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(NotificationActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }else if (response.code()==404) {
                        nDialog.dismiss();

                        no_data.setVisibility(View.VISIBLE);
                    }
                    else if(response.code() == 429){
                        nDialog.dismiss();
                        String errorMessage = "";
                        try {
                            errorMessage = response.errorBody().string();
                        } catch (IOException e) {
                        }
                        Toast.makeText(NotificationActivity.this, ""+errorMessage, Toast.LENGTH_LONG).show();

                    }
                    else
                    {
                        nDialog.dismiss();
                        Toast.makeText(NotificationActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        finish();
                    }

                }



            }

            @Override
            public void onFailure(Call<NotficationModel> call, Throwable t) {
                isLoading = false;

                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                try
                {
                    no_internet_tv.setVisibility(View.VISIBLE);

                    title.setText(Type.equals("0")?"الاشعارات":"الردود");
                }
                catch (Exception ex)
                {

                }


            }
        });
    }
    @Override
    public void onRefresh()
    {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        current_page=1;
        try
        {
            mAdapter.clear();
        }
        catch (Exception ex)
        {

        }
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData(current_page);
    }

    /**
     * Sends the token, an empty string and the current Type to the update endpoint. On success it
     * shows the server message and reloads page 1 of the current tab. On 401 it goes to login;
     * other errors and failures only show a toast and keep this screen open, unlike in getData.
     */
    public void UpdateNotification()
    {
        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<ResultModel2> call = apiService.UpdateNotification(Token,"application/x-www-form-urlencoded","", ""+Type);
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {

                if (response.isSuccessful()) {
                    nDialog.dismiss();
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();

                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);

                    current_page = 1;
                    try{
                        mAdapter.clear();
                    }
                    catch (Exception ex)
                    {

                    }
                    no_data.setVisibility(View.GONE);
                    title.setText("جاري جلب البيانات");
                    getData(current_page);

                } else {
                    nDialog.dismiss();
                    if (response.code() == 401) {
                        Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        context.finish();

                    } else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }

                }


            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {

                nDialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }
}
