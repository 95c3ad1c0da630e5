/*
 * Shows one event, picked by the "seq" extra of the launching intent, and lets the user read, page
 * through and add replies, or switch the same list area to the event's viewers or receiving
 * ministries. onCreate reads the token from preferences and then starts the detail, reply and
 * notification requests. Every request is queued with Retrofit's enqueue and updates views from
 * its callback. Most state is static and shared: one RecyclerView, progress bar, scroll view and
 * empty-state label serve the reply, viewer and receiver lists. The list callbacks compare the
 * view's current adapter with their own and drop answers for a list no longer shown. Sending a
 * reply depends on GetCodeR, because the send button's listener is attached only after the status
 * codes load.
 */
package ps.moi.services.NejemPAL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.ReciverEventAdapter;
import ps.moi.services.Adapter.ReplysAdapter;
import ps.moi.services.Adapter.ViewsEventAdapter;
import ps.moi.services.Models.Nejem.Item_search;
import ps.moi.services.Models.Nejem.Item_search_detials;
import ps.moi.services.Models.Nejem.Item_search_reciver;
import ps.moi.services.Models.Nejem.Replys_list;
import ps.moi.services.Models.Nejem.UserViews_list;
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
 * Static fields let the static helpers and anonymous callbacks reach the views, token and
 * selections without an instance. Each onCreate overwrites them with the newest instance's values.
 */
public class DetailsEventActivity extends AppCompatActivity {
    /**
     * Auth token read from the "moi" preferences in onCreate and passed as the first argument of
     * every API call here; it is an empty string when none is stored.
     */
    public static String Token;
    /**
     * GetCodeR lowercases this string and checks it for a permission substring to decide whether
     * one status code stays among the reply choices.
     */
    public static String Permissions;
    public static SharedPreferences prefs;
    /**
     * Viewer rows; getViews replaces this with a new list on each call, and only getUserViews
     * fills it.
     */
    public List<UserViews_list.Data_list> ListListV;
    public ViewsEventAdapter mAdapterV;
    /**
     * Reply rows backing mAdapterR. getRelpys replaces the list, and getDataR clears it on page 1
     * and appends to it on later pages.
     */
    public static List<reply_search> ListListR;
    public static LinearLayoutManager mLayoutManagerR;
    public static ReplysAdapter mAdapterR;
    public static ReciverEventAdapter mAdapterReciver;
    public static RecyclerView recyclerViewR;
    /**
     * Total reply page count from the last successful page response. It is zero until the first
     * page answers, so the scroll listener requests nothing more before then.
     */
    public static int TotalCountR ;
    /**
     * Next reply page to request. It becomes page + 1 after each successful non-404 page response
     * and is reset to 1 by getRelpys and Refresh.
     */
    public static int current_pageR = 1;
    /**
     * True while a reply page request is running.
     */
    public static boolean isLoadingR = false;
    public static ProgressBar progress_barR;
    public static NestedScrollView nestedSVR;
    public static TextView no_dataR;
    public static EditText edittext_chatboxR;
    public static SmartMaterialSpinner spinner_reciver;
    public static List<Item_search_reciver.MinistryDesc> ListListeciver;
    public static ProgressDialog nDialog;
    /**
     * Header views filled by getData; no_internet_tv is shown only when the detail request fails
     * outright.
     */
    public static  TextView dateMain, timeMain, type_id, jehaz_name, reply_btn, views_btn, reciver_minstry, no_internet_tv;
    public static LinearLayout arrow_b;
    public static TextView signalMain;
    public static TextView sign;
    /**
     * The current activity, used by the static methods as a Context, for findViewById and for
     * finishing the screen.
     */
    public static Activity context;

    public static Button button_transfer_send, wanted_show;
    public static Bundle extras;
    /**
     * ID of the action status chosen in the send dialog, sent as the action type of a reply. It
     * defaults to the first loaded code and is emptied each time the reply list is rebuilt.
     */
    public static String Select_StatusR = "";
    /**
     * Event sequence taken from the intent's "seq" extra. It stays null when the intent has no
     * extras, and the request methods receive it as it is.
     */
    public static String seq;
    /**
     * Seq of the ministry picked in the forward spinner, as a string, and sent with each reply.
     * Empty means none is picked; it is reset when the spinner is reopened, when the reply list is
     * rebuilt and after a successful send.
     */
    public static String select_Reciver = "";
    public static String select_Reciver_name = "";
    /**
     * Set on a send tap and cleared by either SendData callback, so a second tap before the answer
     * only shows a wait toast.
     */
    public static boolean isSending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewPump is set up before setContentView so the views inflated from the layout get the
        // default font; the interceptor works through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_details_event);



        // Token and permissions come from the app's private "moi" preferences; missing keys give
        // empty strings.
        prefs    = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        Permissions = prefs.getString("Permissions", "");
        // This blocking progress dialog is dismissed by getData's callbacks. SendData's flow
        // reuses the same dialog with a sending message.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        nDialog.show();

        // Must be set before getRelpys runs below, because that static method finds all its views
        // through context.
        context =  this;
        findViewById(R.id. arrow).setOnClickListener(view -> {finish();});
        arrow_b = (LinearLayout) findViewById(R.id. arrow_b);
        signalMain = (TextView) findViewById(R.id. signalMAin);
        sign = (TextView) findViewById(R.id. sign);
        timeMain = (TextView) findViewById(R.id. timeMain);
        dateMain = (TextView) findViewById(R.id. dateMain);
        type_id = (TextView) findViewById(R.id. type_id);
        jehaz_name = (TextView) findViewById(R.id. jehaz_name);
        reply_btn = (TextView) findViewById(R.id. reply_btn);
        views_btn = (TextView) findViewById(R.id. views_btn);
        wanted_show = (Button) findViewById(R.id. wanted_show);
        reciver_minstry = (TextView) findViewById(R.id.reciver_minstry);
        no_internet_tv = (TextView) findViewById(R.id.no_internet_tv);

        // The event sequence read here drives every request started below.
        extras = getIntent().getExtras();
        if (extras != null) {
            seq = extras.getString("seq");
        }

        // The three requests run in parallel and their callbacks can arrive in any order. Each one
        // updates its own views, except that UpdateNotification also hides the shared progress
        // bar.
        getData(seq);
        getRelpys(seq);
        // Opening the event clears its notifications.
        UpdateNotification(seq);
    }

    /**
     * Fetches the event detail and fills the header. The listeners for the wanted, balloon,
     * replies, views and receiver buttons are attached only when this request succeeds, so those
     * buttons do nothing otherwise.
     */
    public void getData(String eventSeq1){


        // A new Retrofit service is built for each request from the NJM base URL, and the endpoint
        // path with its query string is passed as an argument.
        ApiInterface apiService =
                    ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

            Call<Item_search_detials> call = apiService.GetEventsDetail(Token, "MobileApp/PalStar/GetEventsDetail?EventSeq="+eventSeq1);
            call.enqueue(new Callback<Item_search_detials>() {
                @Override
                public void onResponse(Call<Item_search_detials> call, Response<Item_search_detials> response) {
                    // The dialog is dismissed first, so it closes whatever the response code is.
                    nDialog.dismiss();
                    if (response.isSuccessful()) {

                        no_internet_tv.setVisibility(View.GONE);
                        Item_search item =  response.body().getResult_list();


                        // From API 24 the mode-flag form of Html.fromHtml is used, and older
                        // versions use the single-argument form. An exception in the newer branch
                        // leaves the text unchanged. For seq 12 the text reads "( 12 ) " followed
                        // by the rendered details.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            try {
                                signalMain.setText(Html.fromHtml("( "+item.getEventSeq()+" ) "+item.getDetails(),Html.FROM_HTML_MODE_COMPACT));
                            } catch (Exception e) {

                            }
                        } else {
                            signalMain.setText(Html.fromHtml("( "+item.getEventSeq()+" ) "+item.getDetails()));
                        }
                        try {
                            // The wanted button is shown only for a non-empty wanted seq. A null
                            // value throws in equals, and the catch hides the button in that case
                            // too.
                            if (!(item.getWantedSeq().equals(""))){
                                wanted_show.setVisibility(View.VISIBLE);

                                // The lambda captures this response's item, so the opened screen
                                // receives the wanted seq from this load.
                                wanted_show.setOnClickListener(view -> {
                                    Intent intent4 = new Intent(context, DetailsWantedActivity.class);
                                    intent4.putExtra("seq", item.getWantedSeq());
                                    context.startActivity(intent4);



                                });


                            }else{
                                wanted_show.setVisibility(View.GONE);

                            }

                        }catch (Exception e){
                            wanted_show.setVisibility(View.GONE);

                        }


                        sign.setText(item.getTypeDEsc()+" - "+item.getStatusDesc());
                        // The event date is split on spaces and used in three parts: part 0 goes
                        // to the date view, and parts 1 and 2 are joined with a space for the time
                        // view. For example, "1/2/2020 10:30 AM" gives "1/2/2020" and "10:30 AM".
                        String datetime [] = item.getEventDate().split(" ");
                        jehaz_name.setText(""+item.getMinistryDesc());
                        arrow_b.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // A new balloon is built on each tap from the event-details
                                // layout, with a transparent background and no arrow.
                                Balloon balloon = new Balloon.Builder(context)
                                        .setLayout(R.layout.dialoge_detiales_event)
                                        .setArrowVisible(false)
                                        .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                                        .setBalloonAnimation(BalloonAnimation.OVERSHOOT)

                                        .build();
                                // Anchored to the left of the tapped arrow layout with x offset 0
                                // and y offset 160.
                                balloon.showAlignLeft(view, 0, 160); // view is your custom anchor view

                                LinearLayout ll_detailes = (LinearLayout) balloon.getContentView().findViewById(R.id.ll_detailes);

                                TextView name_calling = (TextView) balloon.getContentView().findViewById(R.id.name_calling);
                                name_calling.setText( item.getCallerName()+" "+item.getCallerPhone());

                                // The caller line is hidden when the name is null or empty, even
                                // if a phone number exists. The address block is hidden when the
                                // address is empty. The address text joins region, city, district
                                // and address with hyphens, and null parts print as "null".
                                if (item.getCallerName() == null || item.getCallerName().equals("")){
                                    name_calling.setVisibility(View.GONE);
                                }
                                if (item.getAddress() == null || item.getAddress().equals("")){
                                ll_detailes.setVisibility(View.GONE);
                            }


                                ((TextView) balloon.getContentView().findViewById(R.id.Address)).setText(""+item.getRegionDesc()+"-"+item.getCityDesc()+"-"+item.getDistrictDesc()+"-"+item.getAddress());
                                ((TextView) balloon.getContentView().findViewById(R.id.category)).setText(""+item.getCategoryDesc());
                                ((TextView) balloon.getContentView().findViewById(R.id.UserFullName)).setText(""+item.getUserFullName());
                                try {
                                    // Any exception from hiding the keyboard is ignored, so the
                                    // balloon stays shown.
                                    hideKeyboard(context);
                                }catch (Exception e){

                                }

                            }
                        });

                        dateMain.setText(datetime[0]);
                        timeMain.setText(datetime[1]+" "+datetime[2]);

                        type_id.setText(item.getEventDesc());
                        // The reply and view counts come from this detail response and are set
                        // only when getData runs.
                        reply_btn.setText("الردود ("+item.getCountMessenger()+")");

                        reply_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switches the shared list back to replies and restarts paging
                                // from page 1. It uses the static seq, not the eventSeq1 argument.
                                getRelpys(seq);
                                try {
                                    hideKeyboard(context);
                                }catch (Exception e){

                                }

                            }
                        });
                        views_btn.setText("المشاهدات ("+item.getCountViews()+")");

                        views_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switches the shared list area to the event's viewers, which
                                // disables reply paging.
                                getViews(seq);
                                try {
                                    hideKeyboard(context);
                                }catch (Exception e){

                                }
                            }

                        });

                        reciver_minstry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Switches the shared list area to the ministries that received
                                // the event.
                                getReciver(seq);
                                try {
                                    hideKeyboard(context);
                                }catch (Exception e){

                                }
                            }
                        });



                    } else if (response.code() == 401) {
                        // On 401 the user is sent to login with the seq and type "7" extras.
                        // CLEAR_TOP removes activities above an existing login entry in the task,
                        // and this screen then finishes.
                        nDialog.dismiss();
                        Toast.makeText(DetailsEventActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(DetailsEventActivity.this, LoginActivity.class);
                        intent.putExtra("seq", seq);
                        intent.putExtra("type", "7");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }else if (response.code() == 404) {
                        // A 404 only dismisses the dialog and leaves the header unfilled.
                        nDialog.dismiss();

                    } else {
                        // Any other error code shows a server-error toast and closes the screen.
                        nDialog.dismiss();
                        Toast.makeText(DetailsEventActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                        finish();

                    }
                }

                @Override
                public void onFailure(Call<Item_search_detials> call, Throwable t) {
                    // A failure shows the no-internet label, and exceptions from the dialog or
                    // label are ignored.
                    try {
                        nDialog.dismiss();
                        no_internet_tv.setVisibility(View.VISIBLE);
                    }catch (Exception e){}

                }
            });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation, so the Calligraphy
        // font set in onCreate is applied.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    /**
     * Rebuilds the reply area from scratch: a new empty list and adapter, reset paging, the chat
     * box shown, the receiver spinner hidden, and the scroll listener attached again. It then
     * loads page 1, the forward receivers and the status codes. Swapping the adapter also makes
     * any viewer or receiver response still in flight fail its adapter check.
     */
    public static  void getRelpys(String id){

        ListListR= new ArrayList<>();

        progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
        nestedSVR = (NestedScrollView) context.findViewById(R.id.idNestedSVR);

        // The chat box is visible only with the reply list; getViews and getReciver hide it.
        context.findViewById(R.id.layout_chatbox).setVisibility(View.VISIBLE);
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.VISIBLE);
        no_dataR = (TextView) context.findViewById(R.id.no_dataR);
        no_dataR.setVisibility(View.GONE);
        no_dataR.setText("لايوجد ردود");


        edittext_chatboxR = (EditText) context.findViewById(R.id.edittext_chatbox);
        // Clears the draft text and the status choice every time the reply list is reopened.
        edittext_chatboxR.setText("");
        Select_StatusR = "";
        Button button_chatbox_send = (Button) context.findViewById(R.id.button_chatbox_send);
         button_transfer_send = (Button) context.findViewById(R.id.button_transfer_send);
        spinner_reciver = (SmartMaterialSpinner) context.findViewById(R.id.spinner_reciver);

        // The spinner starts hidden and the transfer button toggles it. GetReciverSearch may later
        // hide both when there are no receivers.
        spinner_reciver.setVisibility(View.GONE);
        button_transfer_send.setVisibility(View.VISIBLE);
        select_Reciver = "";
        select_Reciver_name ="";

        // Loaded each time the reply list opens, so the spinner reflects the server's current
        // receiver list.
        GetReciverSearch(spinner_reciver, id);

        button_transfer_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hiding the spinner keeps the chosen receiver. Reopening it clears the selection
                // and both receiver fields, so a reply carries a receiver only if one is picked
                // after the last reopen.
                if(spinner_reciver.getVisibility() == View.VISIBLE){
                    spinner_reciver.setVisibility(View.GONE);
                }else {
                    spinner_reciver.setVisibility(View.VISIBLE);
                    spinner_reciver.clearSelection();
                    select_Reciver = "";
                    select_Reciver_name = "";
                }
            }
        });

        // Reset before the new adapter goes in, so the scroll listener cannot request another page
        // until page 1 reports the total.
        TotalCountR = 0;
        current_pageR = 1;
        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewR = (RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);

         // A new adapter each time gives getDataR's adapter check a fresh identity, so answers
         // meant for an older reply adapter are dropped.
         mAdapterR = new ReplysAdapter(context, ListListR, id);
        recyclerViewR.setAdapter(mAdapterR);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);

        // Replaces any listener that getViews or getReciver cleared, restoring bottom-of-scroll
        // paging for this event id.
        nestedSVR.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // making progress bar visible and calling get data method.
                    progress_barR.setVisibility(View.VISIBLE);
                    // With a single page there is nothing more to load, so the bar is hidden again
                    // right away.
                    if (TotalCountR == 1){
                        progress_barR.setVisibility(View.GONE);
                    }

                    // Example: with TotalCountR 3 and current_pageR 2, page 2 is requested. After
                    // page 3 loads, current_pageR becomes 4 and later scrolls only hide the bar.
                    // isLoadingR stops a second request while one is running.
                    if (current_pageR <= TotalCountR){
                        if (!isLoadingR) {
                            getDataR(current_pageR,id);
                        }
                    }else {
                        progress_barR.setVisibility(View.GONE);
                    }
                }
            }
        });
        nestedSVR.setVisibility(View.VISIBLE);
        // Page 1 is requested here, and TotalCountR stays zero until it answers.
        getDataR(current_pageR,id);
        // Loads the child codes of parent "19043" as the status choices; this call is also where
        // the send button gets its listener.
        GetCodeR("19043", id, button_chatbox_send);
    }
    /**
     * Loads the ministries the event can be forwarded to and fills the spinner with their
     * descriptions. Spinner position i matches index i of the local list, and the selection
     * listener relies on that match.
     */
    public static void GetReciverSearch(SmartMaterialSpinner spinner_reciver, String id){
        List<Item_search_reciver.MinistryDesc> CodesModelList = new ArrayList<>();


        ApiInterface apiService =
                    ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

            Call<Item_search_reciver> call = apiService.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryForwardReciver?EventId="+id);
            call.enqueue(new Callback<Item_search_reciver>() {
                @Override
                public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                    if (response.isSuccessful()) {

                        final Item_search_reciver responses = response.body();
                        CodesModelList.clear();
                        CodesModelList.addAll(    responses.getResult_list().getItems());


                        List<String> items = new ArrayList<>();
                        for (int i = 0 ; i < CodesModelList.size() ; i ++){

                            items.add(CodesModelList.get(i).getMinistryDesc());

                        }

                        // An empty result hides the spinner and the transfer button, so no forward
                        // target can be chosen; the spinner still gets the empty item list.
                        if (CodesModelList.size() == 0){

                            // This is the static field, the same spinner as the parameter when
                            // getRelpys is the caller.
                            DetailsEventActivity.spinner_reciver.setVisibility(View.GONE);
                            button_transfer_send.setVisibility(View.GONE);
                        }

                        spinner_reciver.setItem(items);


                        spinner_reciver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View view, int postion, long arg3) {

                                // Shows the picked name in a toast and stores its seq as a string
                                // for SendData to read at send time.
                                String items = CodesModelList.get(postion).getMinistryDesc();
                                Toast.makeText(context, items, Toast.LENGTH_SHORT).show();


                                select_Reciver = ""+CodesModelList.get(postion).getSeq();
                                select_Reciver_name = CodesModelList.get(postion).getMinistryDesc();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {


                            }
                        });

                    }

                    else {

                        try {
                            // On 401 this opens login but, unlike getData, does not finish this
                            // screen.
                            if (response.code() == 401) {
                                Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("seq", seq);
                                intent.putExtra("type", "7");
                                context.startActivity(intent);
                            }   else if (response.code() == 404){
                                // A 404 is treated the same as an empty receiver list.
                                DetailsEventActivity.spinner_reciver.setVisibility(View.GONE);
                                button_transfer_send.setVisibility(View.GONE);
                            } else {
                                // Other errors show the "Message" field of the error body;
                                // exceptions from parsing or reading the body are swallowed.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(context,jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {}}
                }

                @Override
                public void onFailure(Call<Item_search_reciver> call, Throwable t) {
                    Toast.makeText(context,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();

                }
            });

    }


    /**
     * Loads the child codes of the given parent as reply action statuses, then attaches the send
     * button's click listener. The listener captures the parallel name and ID arrays built from
     * this response.
     */
    public static void GetCodeR(String parent, String id, Button button_chatbox_send){

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        ApiInterface apiService =
                    ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

            Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId="+parent);
            call.enqueue(new Callback<RegionModelAPI>() {
                @Override
                public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                    if (response.isSuccessful()) {

                        final RegionModelAPI responses = response.body();
                        CodesModelList.clear();
                        CodesModelList.addAll(responses.getData());
                        // The first code in the response is left out of the choices.
                        CodesModelList.remove(0);

                        // When the lowercased Permissions string lacks the close-permission text,
                        // the code with ID 19046 is removed from the choices.
                        if (!Permissions.toLowerCase().contains(permissions.Nejem_pal_event_close)){
                            for (int i = 0 ; i < CodesModelList.size() ; i ++){
                                if (CodesModelList.get(i).getCodeID() == 19046){
                                    CodesModelList.remove(i);
                                }
                            }
                        }

                        // Parallel arrays: items holds the names shown in the dialog and ids holds
                        // the matching SEQ values, so one choice index maps to both.
                        String[] items = new String[CodesModelList.size()];
                        String[] ids = new String[CodesModelList.size()];
                        for (int i = 0 ; i < CodesModelList.size() ; i ++){
                            RegionModelAPI.RegionModel cod = CodesModelList.get(i);
                            ids[i] = ""+cod.getSEQ();
                            items[i] = cod.getName();

                        }

                        // The first remaining code becomes the default status before any dialog
                        // opens.
                        Select_StatusR = ids[0];

                        button_chatbox_send.setOnClickListener(view -> {
                            // The status dialog opens only when the chat box holds non-whitespace
                            // text; otherwise a toast asks for text first.
                            if (!isEmpty(edittext_chatboxR)){


                                LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
                                alertDialogBuilderUserInput.create();
                                alertDialogBuilderUserInput.setTitle("اختر حالة الإجراء");
                                View mView = layoutInflaterAndroid.inflate(R.layout.reply_l, null);

                                EditText EventSummary = (EditText) mView.findViewById(R.id.EventSummary);
                                Button send_btn = (Button) mView.findViewById(R.id.send_btn);

                                // The shared flag blocks repeat taps on send until SendData gets
                                // a response or a failure.
                                Select_StatusR = ids[0];

                                alertDialogBuilderUserInput.setView(mView);
                                mView.findViewById(R.id.EventSummaryR).setVisibility(View.GONE);

                                // The dialog preselects index 0, matching Select_StatusR being
                                // reset to ids[0] above, so sending without tapping a choice uses
                                // the first status.
                                alertDialogBuilderUserInput.setSingleChoiceItems(items, 0, (dialog, which) -> {

                                    Select_StatusR = ids[which];

                                });


                                AlertDialog alertDialog = alertDialogBuilderUserInput.show();
                                send_btn.setOnClickListener(view1 -> {

                                    if (isSending) {
                                        Toast.makeText(context, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The flag is set before the dialog closes and SendData
                                        // starts. The chat box text is sent with Arabic-Indic
                                        // digits turned into ASCII, along with the chosen status,
                                        // the event id and an empty caller phone.
                                        isSending = true;
                                        alertDialog.dismiss();
                                        nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");
                                        nDialog.show();
                                        SendData(convertToArabic(edittext_chatboxR.getText().toString()), Select_StatusR, id, "");
                                    }


                                });


                            }else {
                                Toast.makeText(context,"يجب ادخال الاجراء قبل الارسال",Toast.LENGTH_LONG).show();

                            }
                        });

                    }

                    else {

                        try {
                            if (response.code() == 401) {
                                Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("seq", seq);
                                intent.putExtra("type", "7");
                                context.startActivity(intent);
                            }  else {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(context,jObjError.getString("Message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {}}

                }

                @Override
                public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                    Toast.makeText(context,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();

                }
            });

    }


    /**
     * Requests one page of replies for the event and replaces or extends ListListR with it.
     * isLoadingR stays true from just before enqueue until either callback runs.
     */
    public static  void getDataR(int page, String eventSeq1){



                ApiInterface apiService =
                        ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<Replys_list> call = apiService.Replys(Token, "application/x-www-form-urlencoded" ,page,""+eventSeq1);
                isLoadingR = true;
                call.enqueue(new Callback<Replys_list>() {
                    @Override
                    public void onResponse(Call<Replys_list> call, Response<Replys_list> response) {
                        isLoadingR = false;
                        // The loading flag is cleared first, then the answer is dropped if the
                        // shared RecyclerView now shows a viewer list, a receiver list or a newer
                        // reply adapter.
                        if (recyclerViewR.getAdapter() != mAdapterR) return;

                        if (response.isSuccessful()) {
                            // The page total is refreshed from every successful page response.
                            TotalCountR = response.body().getResult_list().getTotalPage();
                            no_dataR.setVisibility(View.GONE);
                            progress_barR.setVisibility(View.GONE);
                            // An empty first page shows the no-replies label. An empty later page
                            // keeps the current rows and still moves current_pageR forward.
                            if (response.body().getResult_list().getItems().size() == 0 && page == 1) {

                                no_dataR.setVisibility(View.VISIBLE);
                                nestedSVR.setVisibility(View.GONE);

                            } else {
                                nestedSVR.setVisibility(View.VISIBLE);
                                no_dataR.setVisibility(View.GONE);

                                // Example: a successful answer for page 2 sets current_pageR to 3
                                // for the next bottom scroll.
                                current_pageR = page + 1;


                                    // Page 1 replaces the list and later pages append to it; the
                                    // adapter is set on the view again after each notify.
                                    if (page == 1) {
                                        ListListR.clear();
                                        ListListR.addAll(response.body().getResult_list().getItems());
                                        mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());

                                        recyclerViewR.setAdapter(mAdapterR);

                                    }else if(page > 1){
                                        ListListR.addAll(response.body().getResult_list().getItems());
                                        mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());

                                        recyclerViewR.setAdapter(mAdapterR);

                                    }



                            }

                        } else if (response.code() == 401) {

                        } else if (response.code() == 404) {
                            // A 404 on page 1 means there are no replies; on later pages it only
                            // hides the bar.
                            if (page == 1) {
                                no_dataR.setVisibility(View.VISIBLE);
                                nestedSVR.setVisibility(View.GONE);

                            }
                            progress_barR.setVisibility(View.GONE);

                        } else {
                            // Other error codes close the whole screen.
                            Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                            context.finish();

                        }}

                    @Override
                    public void onFailure(Call<Replys_list> call, Throwable t) {
                        // A failure clears the loading flag but leaves current_pageR as it was, so
                        // the next bottom scroll asks for the same page again.
                        isLoadingR = false;

                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

                    }
                });

            }
    /**
     * Hides the soft keyboard using a window token from the focused view. Every caller here wraps
     * this in a try and ignores exceptions.
     */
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
     * Posts a reply with the event id, text, status and the currently picked receiver. On success
     * it hides the spinner, clears the draft and receiver choice, and reloads the reply list.
     */
    public static void SendData(String comment, String ActionTypeID, String eid, String CallerPhone){

        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        // The receiver comes from the static select_Reciver at send time, not from a parameter,
        // and an empty value means no receiver.
        Call<ResultModel2> call = apiService.AddReply(Token, "application/x-www-form-urlencoded" ,""+eid,""+comment,""+ActionTypeID,""+select_Reciver,"",CallerPhone);
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                // Cleared on any response so the user can send again, whether the send succeeded
                // or not.
                isSending = false;
                if (response.isSuccessful()) {
                    nDialog.dismiss();

                    spinner_reciver.setVisibility(View.GONE);
                    spinner_reciver.clearSelection();
                    edittext_chatboxR.setText("");

                    select_Reciver = "";
                    select_Reciver_name = "";

                    try {
                        // Refresh rebuilds the list and reloads page 1, and the scroll moves to
                        // the top row. Exceptions here are ignored so the success path still
                        // completes.
                        Refresh(eid);
                        recyclerViewR.smoothScrollToPosition(0);
                    }catch (Exception e){

                    }

                } else {
                    nDialog.dismiss();
                try {
                    // On 401 this opens login without finishing this screen.
                    if (response.code() == 401) {
                        Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("seq", seq);
                        intent.putExtra("type", "7");
                        context.startActivity(intent);
                    } else {
                        try {
                            // The error body is parsed for its "Message" field; if that fails, the
                            // exception's own message is shown.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }catch (Exception e){
                            Toast.makeText(context, ""+e.getMessage(), Toast.LENGTH_LONG).show();

                        }
                    }
                }catch (Exception e){}}
            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                isSending = false;
                nDialog.dismiss();
                Toast.makeText(context,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true for text that is empty or only whitespace after trimming; for example, "   "
     * counts as empty.
     */
    static public boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }
    /**
     * Resets reply state and reloads it. getRelpys, run with the static seq, builds a new adapter
     * and requests page 1; the getDataR call below then requests page 1 again for the id argument.
     * Whichever page 1 answer passes the adapter check clears the list before filling it.
     */
    public static void Refresh(String id){
        recyclerViewR.removeAllViews();
        nestedSVR.setVisibility(View.VISIBLE);
        progress_barR.setVisibility(View.VISIBLE);
        current_pageR = 1;
        // The old adapter and list are emptied before getRelpys replaces them.
        mAdapterR.clear();
        ListListR.clear();
        no_dataR.setVisibility(View.GONE);
        getRelpys(seq);
        try {
            hideKeyboard(context);
        }catch (Exception e){

        }
        getDataR(current_pageR,id);
    }



    /**
     * Replaces each Arabic-Indic digit with its ASCII digit and leaves other characters unchanged;
     * for example, "١٢٣" becomes "123".
     */
    public static String convertToArabic(String value)
    {
        // Concatenating with "" turns a null argument into the text "null" rather than throwing.
        String newValue = (value + "");
        newValue = newValue.replaceAll("١","1" );
        newValue = newValue.replaceAll("٢","2" );
        newValue = newValue.replaceAll("٣","3" );
        newValue = newValue.replaceAll("٤", "4");
        newValue = newValue.replaceAll("٥", "5");
        newValue = newValue.replaceAll("٦", "6");
        newValue = newValue.replaceAll("٧","7" );
        newValue = newValue.replaceAll("٨", "8");
        newValue = newValue.replaceAll("٩","9" );
        return newValue.replaceAll("٠", "0");
    }










    /**
     * Switches the shared list area to the event's receiving ministries: it hides the chat box,
     * installs a new adapter over the same RecyclerView and then loads the list.
     */
    public void getReciver(String EventSeq){
        // Reply paging stops while this list is shown; getRelpys arms it again.
        ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        ListListeciver= new ArrayList<>();

        context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);
        // nestedSVR is not looked up here; the callbacks use the instance set by the last
        // getRelpys.
        progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
        no_dataR = (TextView) context.findViewById(R.id.no_dataR);
        no_dataR.setText("لايوجد جهات مستقبلة");
        no_dataR.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);



        // A new layout manager and adapter replace the reply ones.
        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR = (RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        // Installing this adapter makes any reply page still in flight fail getDataR's adapter
        // check.
        mAdapterReciver = new ReciverEventAdapter(context, ListListeciver);
        recyclerViewR.setAdapter(mAdapterReciver);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        progress_barR.setVisibility(View.VISIBLE);

        MinistryEventReciver(EventSeq);

    }
    /**
     * Loads all receivers in a single request, with no paging, and fills the list only if its
     * adapter is still the one shown.
     */
    public void MinistryEventReciver(String EventSeq){



        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<Item_search_reciver> call = apiService.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryEventReciver?EventSeq="+EventSeq);
        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                // The answer is dropped when the user has switched to another list since this call
                // started.
                if (recyclerViewR.getAdapter() != mAdapterReciver) return;

                if (response.isSuccessful()) {

                    progress_barR.setVisibility(View.GONE);
                    // An empty result shows the no-receivers label that getReciver set.
                    if (response.body().getResult_list().getItems().size() == 0) {

                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);

                    } else {
                        no_dataR.setVisibility(View.GONE);
                        nestedSVR.setVisibility(View.VISIBLE);

                        ListListeciver.clear();
                        ListListeciver.addAll(response.body().getResult_list().getItems());
                        mAdapterReciver.notifyItemRangeInserted(mAdapterReciver.getItemCount(), ListListeciver.size());

                        recyclerViewR.setAdapter(mAdapterReciver);

                    }

                } else {
                    progress_barR.setVisibility(View.GONE);
                    // A 401 only hides the bar; there is no login redirect on this path.
                    if (response.code() == 401) {

                    }  else if (response.code() == 404) {
                        // A 404 shows the empty label but leaves the scroll view's visibility as
                        // it was.
                        no_dataR.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        // Other error codes show a toast and close the screen.
                        context.finish();

                    }
                }}

            @Override
            public void onFailure(Call<Item_search_reciver> call, Throwable t) {
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Works like getReciver but for viewers: it detaches reply paging, hides the chat box,
     * installs mAdapterV and then requests the viewer list.
     */
    public void getViews(String EventSeq){
        // Reply paging stops while this list is shown; getRelpys arms it again.
        ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        ListListV= new ArrayList<>();

        context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);
        progress_barR = (ProgressBar) context.findViewById(R.id.idPBLoadingR);
        no_dataR = (TextView) context.findViewById(R.id.no_dataR);
        no_dataR.setText("لايوجد مشاهدات");
        no_dataR.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);



        mLayoutManagerR = new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewR = (RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);
        // Installing this adapter makes reply and receiver answers still in flight fail their
        // adapter checks.
        mAdapterV = new ViewsEventAdapter(context, ListListV);
        recyclerViewR.setAdapter(mAdapterV);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);
        progress_barR.setVisibility(View.VISIBLE);

        getUserViews(EventSeq);


    }

    /**
     * Sends the event seq to the notification update endpoint. Only the shared progress bar and
     * the error toasts depend on the result.
     */
    public void UpdateNotification(String EventSeq){

        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<ResultModel2> call = apiService.UpdateNotification(Token, "application/x-www-form-urlencoded" ,""+EventSeq,"");
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {

                if (response.isSuccessful()) {


                    // onCreate calls getRelpys first, so progress_barR is already set when this
                    // runs; hiding it here can hide the bar while a reply page is still loading.
                    progress_barR.setVisibility(View.GONE);


                } else {
                    progress_barR.setVisibility(View.GONE);
                    if (response.code() == 401) {

                    }  else if (response.code() == 404) {
                        progress_barR.setVisibility(View.GONE);

                    } else {
                        // Other errors show a toast but keep the screen open, unlike the list
                        // loaders.
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                    }
                }}

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Requests the viewer list with page "1" as the only page; the scroll listener is detached
     * while viewers are shown.
     */
    public void getUserViews(String EventSeq){

        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);

        Call<UserViews_list> call = apiService.UserViews(Token, "application/x-www-form-urlencoded" ,""
                ,"1",""+EventSeq);
        call.enqueue(new Callback<UserViews_list>() {
            @Override
            public void onResponse(Call<UserViews_list> call, Response<UserViews_list> response) {
                // The answer is dropped when another list has replaced the viewer adapter since
                // this call started.
                if (recyclerViewR.getAdapter() != mAdapterV) return;

                if (response.isSuccessful()) {

                    progress_barR.setVisibility(View.GONE);
                    if (response.body().getResult_list().getItems().size() == 0) {

                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);

                    } else {
                        nestedSVR.setVisibility(View.VISIBLE);
                        no_dataR.setVisibility(View.GONE);

                        ListListV.clear();
                        ListListV.addAll(response.body().getResult_list().getItems());
                        mAdapterV.notifyItemRangeInserted(mAdapterV.getItemCount(), ListListV.size());

                        recyclerViewR.setAdapter(mAdapterV);

                    }

                } else {
                    progress_barR.setVisibility(View.GONE);
                    // A 401 only hides the bar here.
                    if (response.code() == 401) {

                    }  else if (response.code() == 404) {
                        no_dataR.setVisibility(View.VISIBLE);
                        progress_barR.setVisibility(View.GONE);

                    } else {
                        // Other error codes show a toast and close the screen.
                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();

                    }
                }}

            @Override
            public void onFailure(Call<UserViews_list> call, Throwable t) {
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });

    }



}
