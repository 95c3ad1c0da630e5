/*
 * Shows the paged replies for one record, identified by the "ID" intent extra, and lets the user
 * post a new reply with a chosen status. onCreate stores views and settings in static fields, then
 * a queued runnable loads page 1 through getData. Scrolling the NestedScrollView to its bottom
 * fetches the next page while current_page is within TotalCount. GetCode loads the status choices
 * and only then wires the send button, which opens a single-choice dialog and calls SendData. A
 * successful send calls Refresh to reload from page 1. All state is static and shared by these
 * methods and their callbacks, so each new instance overwrites the references of the one before.
 */
package ps.moi.services.NejemPAL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.ReplysAdapter;
import ps.moi.services.Models.Nejem.Replys_list;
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
 * Implements SwipeRefreshLayout.OnRefreshListener so a pull gesture calls onRefresh, which
 * restarts loading from page 1.
 */
public class ReplysActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The "moi" preferences, read once in onCreate for the token and permissions.
     */
    public static SharedPreferences prefs;
    /**
     * Token is passed as the first argument of every API call here; ID is the record whose replies
     * are listed, sent with each page request and each new reply.
     */
    public static String Token, ID;
    public static NestedScrollView nestedSV;
    /**
     * Next page to request: getData sets it to page_no + 1 after a successful response, and every
     * refresh path resets it to 1.
     */
    public static int current_page = 1;
    public static ProgressBar progress_bar;
    public static RecyclerView recyclerView;
    public static LinearLayoutManager mLayoutManager;
    public static ReplysAdapter mAdapter;
    public static SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to ReplysAdapter in onCreate; later loads clear and refill this same
     * instance rather than assigning a new list.
     */
    public static List<reply_search> ListList;
    /**
     * Total page count from the last successful response. It starts at 0, so before the first page
     * arrives a scroll to the bottom only flashes the progress bar.
     */
    public static int TotalCount;
    public static Activity activity;
    public static TextView no_data, title;
    public static EditText edittext_chatbox;
    /**
     * Shown before a send and dismissed on every response and failure path of getData and
     * SendData.
     */
    public static ProgressDialog nDialog;
    /**
     * SEQ value of the chosen status, sent as the Status argument of SendData; reset to the first
     * option each time the dialog opens.
     */
    public static String Select_Status = "";
    /**
     * Checked in GetCode, after lowercasing, for permissions.Nejem_pal_event_close.
     */
    public static String Permissions;
    /**
     * Set just before SendData runs and cleared in both of its callbacks; while it is true the
     * dialog's send button refuses a second send.
     */
    public static boolean isSending;
    // True while a page request is running.
    public static boolean isLoading;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the Calligraphy interceptor with a default font; attachBaseContext wraps the
        // context with ViewPump so views inflated afterwards get that font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_replys_list);

        activity = this;
        ListList = new ArrayList<>();

        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);

        nDialog = new ProgressDialog(activity);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        no_data = findViewById(R.id.no_data);
        title = findViewById(R.id.txt_title);
        LinearLayout arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReplysActivity.this.finish();
                }
            });
        edittext_chatbox = findViewById(R.id.edittext_chatbox);
        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", ""); //"token" is the key
        Select_Status = "";
        Permissions = prefs.getString("Permissions", ""); //"Permissions" is the key
        // The record ID comes from the launching intent's extras under the key "ID".
        ID = getIntent().getExtras().getString("ID");
        // The counters are reset because static fields keep their values from any earlier instance
        // of this screen.
        TotalCount = 0;
        current_page = 1;

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.reyclerview_message_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ReplysAdapter(activity, ListList,ID);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen item views before they are recycled.
        recyclerView.setItemViewCacheSize(50);

        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position equals content height minus viewport height,
                // that is at the very bottom. For example, with 3000 px of content in a 1200 px
                // viewport it fires at scrollY 1800. The isLoading guard stops a second request
                // for the same page while one is running.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading) {
                    progress_bar.setVisibility(View.VISIBLE);

                    // For example, with TotalCount 3, pages 1 to 3 load; after page 3 current_page
                    // is 4 and the bar is hidden without a request.
                    if (current_page <= TotalCount)
                        getData(current_page);
                    else
                        progress_bar.setVisibility(View.GONE);

                }
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posting queues the first load of page 1 on the view's message queue instead of running
        // it inside onCreate.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        progress_bar.setVisibility(View.VISIBLE);
                        current_page = 1;
                        ListList.clear();
                        no_data.setVisibility(View.GONE);
                        title.setText("جاري جلب الردود");
                        getData(current_page);
                    }
                }
        );

        // The send button gets no click handler until this request succeeds.
        GetCode("19043");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Requests one page of replies for ID. On success it stores the total page count and advances
     * current_page. Page 1 replaces the list contents and later pages are appended.
     */
    public static void getData(int page_no) {
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<Replys_list> call = apiInterface.Replys(
                Token,
                "application/x-www-form-urlencoded",
                page_no,
                "" + ID);
        // Set before enqueueing; both callbacks clear it first, so a failed page can be requested
        // again.
        isLoading = true;
        call.enqueue(new Callback<Replys_list>() {
            @Override
            public void onResponse(Call<Replys_list> call, Response<Replys_list> response) {
                isLoading = false;
                if (response.isSuccessful()) {

                    swipeRefreshLayout.setRefreshing(false);
                    title.setText("الردود");
                    nDialog.dismiss();
                    TotalCount = response.body().getResult_list().getTotalPage();
                    current_page = page_no + 1;
                    progress_bar.setVisibility(View.GONE);

                    // An empty first page shows the no-data view; an empty later page leaves the
                    // list as it is.
                    if (response.body().getResult_list().getItems().size() == 0 && page_no == 1) {
                        no_data.setVisibility(View.VISIBLE);
                    } else {
                        no_data.setVisibility(View.GONE);

                        if (page_no == 1) {
                            ListList.clear();
                            ListList.addAll(response.body().getResult_list().getItems());
                            mAdapter.notifyItemRangeInserted(mAdapter.getItemCount(), ListList.size());
                            recyclerView.setAdapter(mAdapter);
                        } else if (page_no > 1) {
                            ListList.addAll(response.body().getResult_list().getItems());
                            mAdapter.notifyItemRangeInserted(mAdapter.getItemCount(), ListList.size());
                            recyclerView.setAdapter(mAdapter);
                        }
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    // A 401 sends the user to LoginActivity with CLEAR_TOP and closes this screen.
                    // A 404 shows the no-data view. Any other error code shows a toast and closes
                    // the screen.
                    if (response.code() == 401) {//Check for the HTTP Status response
                        nDialog.dismiss();
                        Toast.makeText(activity, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (response.code() == 404) {//Check for the HTTP Status response
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                    } else {
                        nDialog.dismiss();
                        Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Replys_list> call, Throwable t) {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                nDialog.dismiss();
                Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posts the reply text, status SEQ and base64 file for ID, with two empty fields between them.
     * Callers set isSending and show nDialog first. On success it clears the input, hides the
     * keyboard and reloads the list.
     */
    public static void SendData(String reply, String Status, String file_base64)//إضافة رد
    {
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<ResultModel2> call = apiInterface.AddReply(Token,
                "application/x-www-form-urlencoded",
                ""+ID,
                ""+reply,
                ""+Status,
                "",
                "",
                ""+file_base64
                );

        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                isSending = false;
                if (response.isSuccessful()) {//Check for the HTTP Status response
                    nDialog.dismiss();
                    edittext_chatbox.setText("");
                    hideKeyboard(activity);
                    // The list is reloaded from page 1.
                    Refresh();
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    nDialog.dismiss();
                    try {
                        if (response.code() == 401) {//Check for the HTTP Status response
                            Toast.makeText(activity, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            try {
                                // Other errors are expected to carry a JSON body with a "Message"
                                // field. If parsing fails, the exception's own message is shown,
                                // and the outer catch drops anything else.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(activity, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(activity, e.getMessage() + "", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {

                    }


                }
            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                // Clearing isSending lets the user try the send again.
                isSending = false;
                nDialog.dismiss();
                Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Text made only of whitespace counts as empty, for example "   " trims to "" of length 0, so
     * this returns true.
     */
    private static boolean isEmpty(EditText myeditText) {
        return myeditText.getText().toString().trim().length() == 0;
    }

    /**
     * Replaces each Arabic-Indic digit with its ASCII digit and leaves other characters unchanged,
     * for example "رقم ١٢٣" becomes "رقم 123". Because of the + "", a null value becomes the
     * string "null".
     */
    public static String convertToArabic(String value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1");
        newValue = newValue.replaceAll("٢", "2");
        newValue = newValue.replaceAll("٣", "3");
        newValue = newValue.replaceAll("٤", "4");
        newValue = newValue.replaceAll("٥", "5");
        newValue = newValue.replaceAll("٦", "6");
        newValue = newValue.replaceAll("٧", "7");
        newValue = newValue.replaceAll("٨", "8");
        newValue = newValue.replaceAll("٩", "9");
        newValue = newValue.replaceAll("٠", "0");
        return newValue;
    }


    /**
     * Pull-to-refresh handler: it does the same reset as the startup runnable and also clears the
     * adapter before loading page 1.
     */
    @Override
    public void onRefresh() {
        progress_bar.setVisibility(View.VISIBLE);
        current_page = 1;
        mAdapter.clear();
        ListList.clear();
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب الردود");
        getData(current_page);
    }

    /**
     * Static so the SendData callback can call it; it also removes the RecyclerView's child views
     * before reloading page 1.
     */
    public static void Refresh() {
        recyclerView.removeAllViews();
        progress_bar.setVisibility(View.VISIBLE);
        current_page = 1;
        mAdapter.clear();
        ListList.clear();
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب الردود");
        getData(current_page);
    }
    /**
     * Fetches the status codes under the given parent ID through a full relative URL, builds
     * parallel name and SEQ arrays, and then installs the send button's handler that uses them.
     */
    public static void GetCode(String CodeId) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<RegionModelAPI> call = apiInterface.PalStarGetCode(
                Token,
                "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + CodeId);

        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {//Check for the HTTP Status response

                    RegionModelAPI result_model = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(result_model.getData());

                    // The first returned entry is always dropped before the options are built.
                    CodesModelList.remove(0);

                    // Without the close permission, the entry whose code ID is 19046 is removed
                    // from the options.
                    if(!Permissions.toLowerCase().contains(permissions.Nejem_pal_event_close))
                    {
                        for (int i = 0; i < CodesModelList.size(); i++) {
                            if(CodesModelList.get(i).getCodeID() == 19046)
                            {
                                CodesModelList.remove(i);
                            }
                        }
                    }

                    // The arrays are parallel: myResArray holds the names shown in the dialog and
                    // myResArray2 holds the SEQ values sent to the server. For example, choosing
                    // row 2 sets Select_Status to the SEQ of entry 2.
                    String[] myResArray = new String[CodesModelList.size()];
                    String[] myResArray2 = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel myRegionModel = CodesModelList.get(i);
                        myResArray2[i] = myRegionModel.getSEQ() + "";
                        myResArray[i] = myRegionModel.getName();

                    }


                    // Each successful response sets a new listener, replacing any earlier one on
                    // the button.
                    Button button_chatbox_send = activity.findViewById(R.id.button_chatbox_send);

                    button_chatbox_send.setOnClickListener(view -> {
                        if (isEmpty(edittext_chatbox) == false) {

                            LayoutInflater factory = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                            alert.create();
                            alert.setTitle("اختر حالة الإجراء");
                            final View view2 = factory.inflate(R.layout.reply_l, null);
                            EditText EventSummary = view2.findViewById(R.id.EventSummary);
                            Button send_btn = view2.findViewById(R.id.send_btn);
                            alert.setView(view2);
                            view2.findViewById(R.id.EventSummaryR).setVisibility(View.GONE);
                            // Matches the preselected row 0, so sending without tapping a row
                            // still sends the first status; with no options it is empty.
                            Select_Status = myResArray2.length > 0 ? myResArray2[0] : "";
                            alert.setSingleChoiceItems(myResArray, 0, (dialog1, which) -> {
                                Select_Status = myResArray2[which];
                            });
                            AlertDialog alert2 = alert.show();

                            // The status dialog is closed in both branches. While a send is in
                            // flight the tap only shows a toast and nothing is sent.
                            send_btn.setOnClickListener(view1 -> {
                                alert2.dismiss();
                                if(isSending)
                                {
                                    Toast.makeText(activity,"يرجى الانتظار",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    alert2.dismiss();
                                    nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");

                                    EventsActivity.closeKeyboard();
                                    isSending = true;
                                    nDialog.show();
                                    // The typed text has its Arabic-Indic digits converted first,
                                    // and an empty string is sent as the file.
                                    SendData(convertToArabic(edittext_chatbox.getText().toString()), Select_Status,"");
                                }
                            });
                        } else {
                            Toast.makeText(activity, "يجب ادخال الاجراء قبل الارسال", Toast.LENGTH_LONG).show();

                        }

                    });
                } else {
                    // A 401 here opens login but keeps this screen open. Any other failure expects
                    // a JSON "Message" field, and parse errors show a general error message.
                    try {
                        if (response.code() == 401) {//Check for the HTTP Status response
                            Toast.makeText(activity, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(activity, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(activity, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

}
