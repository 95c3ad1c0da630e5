/*
 * Shows the user's support orders in a paged list, with buttons to add an order, close the screen,
 * and switch between two order sets sent to the server as the Direction value. State lives in
 * static fields, so the static GetOrderData and Refresh act on the views and list of the latest
 * onCreate. GetOrderData fetches one page with the saved token. Its callback appends rows,
 * advances current_page and sets loadingInProgress and isPaginationFinished, which Paginate reads
 * before calling onLoadMore. Refresh cancels the call in flight and restarts from page 1.
 */
package ps.moi.services.Support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Adapter.OrdersAdapter;
import ps.moi.services.Support.Model.OrderModel;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportMainActivity extends AppCompatActivity implements Paginate.Callbacks {
    public static String Token;
    public static SupportMainActivity activity;
    public static RecyclerView recyclerView;
    public static TextView no_data;
    public static ProgressBar progress_bar;
    public static Paginate pager;
    /**
     * Read by isLoading; true from queuing a request until its callback handles it, so Paginate
     * does not start a second page request meanwhile.
     */
    public static boolean loadingInProgress = false;
    /**
     * Read by hasLoadedAllItems; once true, scrolling no longer triggers onLoadMore until a page 1
     * response resets it.
     */
    public static boolean isPaginationFinished = false;
    /**
     * Next page to request; becomes page + 1 after each successful response that carries a list,
     * even an empty one.
     */
    public static int current_page = 1;
    public static List<OrderModel.DataModel> resultModels;
    public static OrdersAdapter MyAdapter;
    /**
     * Sent to the server unchanged; the two buttons switch it between "2" and "555", and onCreate
     * resets it to "2" because static values outlive the activity.
     */
    public static String Direction = "2";
    public static TextView title;
    public static TextView btn_next2txt;
    /**
     * Kept so Refresh can cancel it, which makes its callbacks return early.
     */
    private static Call<OrderModel> currentCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewPump is set up before setContentView so the views it inflates get Regular.ttf as
        // their default font through the Calligraphy interceptor.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_support_main);
        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");

        activity = this;

        TextView Title = (TextView) findViewById(R.id.Title);
        Title.setTypeface(font);
        // An empty string is used when no token was saved, and it is still sent as is.
        Token = sharedPreferences.getString("token", "");

        title = (TextView) findViewById(R.id.title);
        btn_next2txt = (TextView) findViewById(R.id.btn_next2txt);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        Direction = "2";

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        no_data = (TextView) findViewById(R.id.no_data);

        resultModels = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.reyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(50);

        findViewById(R.id.add_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SupportMainActivity.this, AddSupportActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_next2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an actual change of Direction reloads; tapping the set already shown does
                // nothing.
                if (!Direction.equals("2")) {
                    Direction = "2";
                    title.setText("الطلبات الصادرة");
                    btn_next2txt.setText("الطلبات الصادرة");
                    Refresh();
                }

            }
        });

        findViewById(R.id.btn_nexEnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Direction.equals("555")) {
                    Direction = "555";
                    title.setText("الطلبات المنجزة");

                    Refresh();
                }
            }
        });

        // The list and page are reset here because the static fields may still hold data from an
        // earlier instance of this screen.
        resultModels.clear();
        current_page = 1;
        MyAdapter = new OrdersAdapter(resultModels);
        recyclerView.setAdapter(MyAdapter);

        // Paginate calls onLoadMore when the list is scrolled within 2 items of its end, shows a
        // loading row, and skips the call while isLoading or hasLoadedAllItems returns true.
        pager = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();

        GetOrderData(current_page);
    }

    public static void GetOrderData(final int page) {
        // A client is built for the support base URL on every call, and the type, sub-type and
        // status filters are sent empty.
        ApiInterface apiService = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        Call<OrderModel> call;
        String OrderType = "";
        String SubOrderType = "";
        String OrderStatus = "";

        call = apiService.GetOrderData(Token, "GetOrderData", OrderType, SubOrderType, OrderStatus, Direction, page);
        currentCall = call;
        loadingInProgress = true;
        call.enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                // Only Refresh cancels calls, so a cancelled call's result is dropped to keep
                // stale rows out of the new list.
                if (call.isCanceled())
                    return;
                progress_bar.setVisibility(View.GONE);
                loadingInProgress = false;

                if (response.isSuccessful()) {
                    // A success with no body, result or list ends paging without touching the rows
                    // shown.
                    if (response.body() == null || response.body().getResult() == null || response.body().getResult().getListModels() == null) {
                        if (pager != null)
                            pager.setHasMoreDataToLoad(false);
                        isPaginationFinished = true;
                        return;
                    }
                    int count = response.body().getResult().getListModels().size(); //number of items returned for this page
                    // Advanced even when the page came back empty; paging is stopped for that case
                    // further down.
                    current_page = page + 1;
                    OrderModel resultModel = response.body();
                    recyclerView.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);

                    if (pager != null)
                        pager.setHasMoreDataToLoad(true);

                    //reset pagenation after refresh
                    if (page == 1) {
                        // Page 1 replaces the list, while later pages append to it.
                        isPaginationFinished = false;
                        resultModels.clear();
                    }

                    loadingInProgress = false;
                    resultModels.addAll(resultModel.getResult().getListModels());

                    MyAdapter.notifyDataSetChanged();
                    // Fewer than 10 rows marks the last page. For example, page 3 with 7 rows sets
                    // current_page to 4 and stops paging, while page 3 with 10 rows leaves paging
                    // on, so onLoadMore asks for page 4.
                    if (count < 10 && count != 0) {
                        loadingInProgress = false;
                        if (pager != null)
                            pager.setHasMoreDataToLoad(false);

                        isPaginationFinished = true;
                        no_data.setVisibility(View.GONE);
                    } else {
                        // An empty first page hides the list and shows the no-data text.
                        if (count == 0 && page == 1) {
                            loadingInProgress = false;
                            if (pager != null)
                                pager.setHasMoreDataToLoad(false);

                            isPaginationFinished = true;
                            recyclerView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    // An empty later page only stops paging, and the rows already shown stay.
                    if (count == 0 && page != 1) {
                        loadingInProgress = false;
                        if (pager != null)
                            pager.setHasMoreDataToLoad(false);

                        isPaginationFinished = true;
                        no_data.setVisibility(View.GONE);
                    }
                } else if (response.code() == 404) {
                    // A 404 on the first page is shown as no data; on later pages nothing changes
                    // beyond loadingInProgress, which is already cleared above.
                    if (page == 1) {
                        loadingInProgress = false;
                        if (pager != null)
                            pager.setHasMoreDataToLoad(false);

                        isPaginationFinished = true;
                        no_data.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    // An expired session clears the saved token and opens LoginActivity;
                    // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing login screen in
                    // the task.
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("moi", MODE_PRIVATE);
                    SharedPreferences.Editor editor;
                    editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.apply();
                    Toast.makeText(activity, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);

                } else if (response.code() == 429) {
                    Toast.makeText(activity, "حدث خطأ غير متوقع يرجى المحاولة بعد لحظات", Toast.LENGTH_LONG).show();
                } else {
                    // Other errors show the Message field of a JSON error body, or a general
                    // message when the body is missing or is not valid JSON.
                    try {
                        JSONObject jsonObj = new JSONObject(response.errorBody().string());
                        Toast.makeText(activity, jsonObj.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(activity, "حدث خطأ غير متوقع يرجى المحاولة بعد لحظات", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (call.isCanceled())
                    return;
                loadingInProgress = false;
                // A network failure stops paging, so no more pages are requested until page 1 is
                // loaded again; any exception raised while showing the toast is ignored.
                try {
                    if (pager != null)
                        pager.setHasMoreDataToLoad(false);
                    isPaginationFinished = true;

                    Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Called by Paginate near the end of the list; requests the page after the last one
        // loaded.
        GetOrderData(current_page);
    }

    @Override
    public boolean isLoading() {
        return loadingInProgress;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isPaginationFinished;
    }

    public static void Refresh() {

        // Cancelling makes the old call's callbacks return early, so its rows cannot land in the
        // cleared list.
        if (currentCall != null)
            currentCall.cancel();

        progress_bar.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);

        resultModels.clear();
        current_page = 1;
        // A new adapter and Paginate are bound to the same RecyclerView for the fresh list, and
        // progress_bar stays visible until a response arrives.
        MyAdapter = new OrdersAdapter(resultModels);
        recyclerView.setAdapter(MyAdapter);

        pager = Paginate.with(recyclerView, activity)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();

        GetOrderData(current_page);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump configured in onCreate restyle the views of
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
