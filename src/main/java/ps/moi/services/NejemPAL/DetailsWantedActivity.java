/*
 * Shows one wanted-person record fetched by its seq and, in a bottom sheet, either the replies
 * thread for its event or the list of receiving ministries. onCreate reads the token, permissions
 * and ministry value from the "moi" preferences and the seq extra, then GetWantedDetail fills the
 * views and wires the tap handlers once the record arrives. The bottom-sheet code is static and
 * shares its state through static fields, with context pointing at the running activity, so
 * getRelpys must run before getDataR, GetCodeR, SendData or Refresh touch recyclerViewR,
 * mAdapterR, no_dataR or edittext_chatboxR. Both sheet modes reuse one RecyclerView, and the reply
 * and receiver list handlers drop their result when the view's adapter is no longer the one they
 * load.
 */
package ps.moi.services.NejemPAL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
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
import ps.moi.services.Models.Nejem.Det_Wanted_Model;
import ps.moi.services.Models.Nejem.Item_search_reciver;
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
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsWantedActivity extends AppCompatActivity {

    public Bundle extras;
    /**
     * Static, so it keeps the last opened record's seq; onCreate overwrites it only when the
     * launching intent carries extras, and the 401 path hands it to LoginActivity.
     */
    public static String seq;


    /**
     * Read once in onCreate from preferences; Token is the first argument of every API call here,
     * and GetCodeR searches Permissions in lower case.
     */
    public static String Token,Permissions;
    SharedPreferences prefs;

    /**
     * Set in onCreate and used by the static methods for view lookups, toasts, dialogs and
     * starting activities; it points at the most recently created instance.
     */
    public static Activity context;
    String MinistrySeq;



    TextView Name_wanted;
    TextView id_num,jehaz_name;
    TextView type_id;
    TextView sign;
    TextView dateMain;
    TextView timeMain;
    TextView InsertMinistry;
    TextView InsertDate;
    ImageView img;
    LinearLayout arrow_b;
    TextView Case_data;
    LinearLayout top;
    LinearLayout top_hawajez;
    TextView reply_btn,reciver_minstry;
    public static LinearLayout mBottomSheet;
    public static BottomSheetBehavior bottomSheetBehavior;
    public static NestedScrollView nestedSVR;
    public static EditText edittext_chatboxR;
    public static ReplysAdapter mAdapterR;
    public static ReciverEventAdapter mAdapterReciver;
    public static ProgressBar progress_barR;
    public static TextView no_dataR;
    /**
     * Paging state for the replies list: current_pageR is the next page to request and TotalCountR
     * the server's page count; getRelpys resets them to 1 and 0, and getDataR updates both on
     * success.
     */
    public static int current_pageR = 1 , TotalCountR;
    /**
     * True while a reply page request is running.
     */
    public static boolean isLoadingR = false;
    /**
     * Backing lists handed to ReplysAdapter and ReciverEventAdapter; each is replaced with a new
     * list whenever its mode is opened.
     */
    public static List<reply_search> ListListR;
    public static List<Item_search_reciver.MinistryDesc> ListListeciver;
    public static RecyclerView recyclerViewR;

    /**
     * Id of the status picked in the send dialog; GetCodeR sets it to the first status id and
     * SendData sends it as the reply type.
     */
    public static String Select_StatusR="";
    public static  SmartMaterialSpinner spinner_reciver;
    public static ProgressDialog nDialog;
    public static LinearLayoutManager mLayoutManagerR;
    /**
     * Set just before SendData enqueues and cleared in both of its callbacks; both send buttons
     * check it to refuse a second send.
     */
    public static boolean isSending=false;
    public static Button button_transfer_send;
    /**
     * Seq and name of the ministry picked in the receiver spinner; SendData sends select_Reciver,
     * and both are cleared when the spinner is opened, when getRelpys runs and after a successful
     * send.
     */
    public static String select_Reciver="",select_Reciver_name="";
    TextView labale;
    /**
     * True when the stored ministry value equals "14"; it swaps the header layout and hides three
     * rows in the details balloon.
     */
    boolean minstry_hawjez;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is set up before setContentView so the font interceptor applies to views
        // inflated from the layout; attachBaseContext wraps the base context for the same reason.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_details_wanted);



        top=findViewById(R.id.top);
        top_hawajez=findViewById(R.id.top_hawajez);

        // Must be set before anything static runs, since the bottom-sheet methods and response
        // callbacks reach views only through it.
        context = this;
        // Missing keys read as "" rather than null, so the equals and toLowerCase calls on these
        // values cannot hit null.
        prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        Permissions  = prefs.getString("Permissions",  "");
        MinistrySeq  = prefs.getString("PalStarMinistry",  "");

         minstry_hawjez=MinistrySeq.equals("14");





        // Stays up until GetWantedDetail's callback dismisses it; being cancelable, the user can
        // close it with back while the request keeps running.
        nDialog = new ProgressDialog(DetailsWantedActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        nDialog.show();



        findViewById(R.id.arrow).setOnClickListener(view -> {


           finish();

        });


        arrow_b=findViewById(R.id.arrow_b);

          labale=findViewById(R.id.labale);

        arrow_b=findViewById(R.id.arrow_b);

         Name_wanted=findViewById(R.id.Name_wanted);
         id_num=findViewById(R.id.id_num);
        sign=findViewById(R.id.sign);
        InsertMinistry=findViewById(R.id.InsertMinistry);
        InsertDate=findViewById(R.id.InsertDate);
        timeMain=findViewById(R.id.timeMain);
        dateMain=findViewById(R.id.dateMain);
         type_id=findViewById(R.id.type_id);
         jehaz_name=findViewById(R.id.jehaz_name);
         Case_data=findViewById(R.id.Case_data);
         reply_btn=findViewById(R.id.reply_btn);
         reciver_minstry=findViewById(R.id.reciver_minstry);
         img=findViewById(R.id.img);
        // Must be assigned before initializeBottomSheet, which builds the BottomSheetBehavior from
        // this view.
        mBottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);

        initializeBottomSheet();
        // A missing extras bundle leaves seq at its previous static value, which is null on first
        // launch; string concatenation in GetWantedDetail then sends "Seq=null".
        try {
            extras = getIntent().getExtras();
            if (extras != null) {
                seq = extras.getString("seq");
            }
        }catch (Exception e){}

        // Called once; because it also wires the tap handlers, the arrow, image, case, reply and
        // receiver taps do nothing until the record has loaded.
        GetWantedDetail();




    }

    /**
     * Loads one record by seq from the relative path on the B_URL_NJM client and, on success,
     * fills the labels, picks the header layout and sets click handlers that close over this
     * response's model. On a 401 it opens LoginActivity, on other HTTP errors it shows the body's
     * Message, and on a network failure it shows an error and finishes.
     */
    public void  GetWantedDetail(){

        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Det_Wanted_Model> call = apiInterface.GetWantedDetail(Token,  "MobileApp/PalStar/GetWantedDetail?Seq="+seq);
        call.enqueue(new Callback<Det_Wanted_Model>() {
            @Override
            public void onResponse(Call<Det_Wanted_Model> call, Response<Det_Wanted_Model> response) {

                // Dismissed first so the loading dialog closes on every HTTP status, success or
                // not.
                nDialog.dismiss();
                if (response.isSuccessful()) {
                     Det_Wanted_Model mWantedModel= response.body();

                    // The ""+ prefix turns a null field into the text "null" instead of passing
                    // null to setText.
                    jehaz_name.setText(""+mWantedModel.getItems().getMinistryDesc());
                    InsertMinistry.setText(""+mWantedModel.getItems().getInsertMinistry());
                    InsertDate.setText(""+mWantedModel.getItems().getInsertDate());


                    // top and top_hawajez are alternative headers; exactly one is shown.
                    if (minstry_hawjez) {
                        top.setVisibility(View.GONE);
                        top_hawajez.setVisibility(View.VISIBLE);
                    } else {
                        top.setVisibility(View.VISIBLE);
                        top_hawajez.setVisibility(View.GONE);

                    }

                    // The status row is shown unless WantedActivity.IsArrested is "1" (the arrested tab).
                    if (!WantedActivity.IsArrested.equals("1")) {
                        sign.setText("" + mWantedModel.getItems().getStatusDesc());
                        sign.setVisibility(View.VISIBLE);
                        labale.setVisibility(View.VISIBLE);

                    }else {
                        sign.setVisibility(View.GONE);
                        labale.setVisibility(View.GONE);


                    }
                    Name_wanted.setText(""+ mWantedModel.getItems().getFullName());
                    id_num.setText(""+ mWantedModel.getItems().getId_Num());
                    // A missing or malformed Base64 string lands in the empty catch and leaves img
                    // as it was; bytes that are not a decodable image make decodeByteArray return
                    // null, which clears the view.
                    try {
                        byte[] decodedImg = Base64.decode(mWantedModel.getItems().getImage(), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedImg, 0, decodedImg.length);
                        img.setImageBitmap(decodedByte);

                    }catch (Exception e){}

                    // Opens a TouchImageView dialog that shares img's current drawable, so it
                    // shows whatever was decoded, or nothing if decoding failed.
                    img.setOnClickListener(view -> {




                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.imge_dialog, null);

                        AlertDialog dialog = new AlertDialog.Builder(context).create();

                        TouchImageView img_card=dialogView.findViewById(R.id.img_card1);
                        img_card.setImageDrawable(img.getDrawable());

                        ImageView close=dialogView.findViewById(R.id.close);
                        close.setOnClickListener(view1 -> dialog.cancel());

                        dialog.setView(dialogView);


                        // The window animation is set before show() so it applies when the dialog
                        // opens.
                        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                        dialog.show();


                    });

                    // Builds a new Balloon on each tap from the model captured at load time; it is
                    // shown before its child views are looked up, and the text is set on the shown
                    // content.
                    arrow_b.setOnClickListener(view -> {

                        final Balloon balloon = new Balloon.Builder(context)
                                .setLayout(R.layout.dialoge_detiales_wanted)
                                .setArrowVisible(false)
                                .setBackgroundColor(ContextCompat.getColor(context,R.color.colorTransparent))
                                .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                                .build();


                        balloon.showAlignLeft(view , 0,160);




                        TextView Signs = (TextView) balloon.getContentView().findViewById(R.id.Signs);
                        TextView LastAddress = (TextView) balloon.getContentView().findViewById(R.id.LastAddress);
                        TextView Notes = (TextView) balloon.getContentView().findViewById(R.id.Notes);
                        TextView Address = (TextView) balloon.getContentView().findViewById(R.id.Address);
                        TextView status = (TextView) balloon.getContentView().findViewById(R.id.status);
                        TextView Type = (TextView) balloon.getContentView().findViewById(R.id.Type);
                        TextView Priority=(TextView) balloon.getContentView().findViewById(R.id.Priority);

                         Signs.setText(""+ mWantedModel.getItems().getSigns());

                        // Region, city and district are joined with "-" without the ""+ guard, so
                        // a null part appears as "null", e.g. "R-null-D".
                        Address.setText(mWantedModel.getItems().getRegionDesc()+"-"+mWantedModel.getItems().getCityDesc()+"-"+mWantedModel.getItems().getDistrictDesc());

                        status.setText(""+ mWantedModel.getItems().getStatusDesc());

                        Priority.setText(""+ mWantedModel.getItems().getPriority());


                        // With minstry_hawjez set, the note, type and last-address rows are hidden
                        // and their TextViews are left unfilled; otherwise all three are filled.
                        if (minstry_hawjez) {
                            balloon.getContentView().findViewById(R.id.NoteL).setVisibility(View.GONE);

                            balloon.getContentView().findViewById(R.id.TypeL).setVisibility(View.GONE);

                            balloon.getContentView().findViewById(R.id.LastAddressL).setVisibility(View.GONE);


                        } else {

                            Type.setText(""+ mWantedModel.getItems().getType());


                            Notes.setText(""+ mWantedModel.getItems().getNotes());

                            LastAddress.setText(""+ mWantedModel.getItems().getLastAddress());

                        }
                    });

                    // Opens the linked event, passing its EventSeq under the same "seq" key this
                    // activity reads.
                    Case_data.setOnClickListener(view -> {

                        Intent intent1 = new Intent(context, DetailsEventActivity.class);
                        intent1.putExtra("seq",mWantedModel.getItems().getEventSeq());
                        context.startActivity(intent1);

                    });

                    // Loads the replies for the record's event and then expands the sheet;
                    // getRelpys puts a new adapter on the view right away, so a receiver response
                    // still in flight is discarded by its adapter check.
                    reply_btn.setOnClickListener(view -> {

                         getRelpys(mWantedModel.getItems().getEventSeq());


                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                    });

                    // Passes the record's own Seq, not its EventSeq; MinistryEventReciver puts it
                    // in the WantedSeq query parameter.
                    reciver_minstry.setOnClickListener(view -> {

                        getReciver(mWantedModel.getItems().getSeq());


                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                    });

                } else {
                    // Any exception here, such as an error body that is not JSON or lacks Message,
                    // is swallowed and no toast appears.
                    try {


                    // The login screen gets the seq and a "8" type extra; the return skips the
                    // error-body parse, and this activity is not finished.
                    if (response.code() == 401) {

                        Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.putExtra("seq",seq);
                        mainIntent.putExtra("type","8");

                        context.startActivity(mainIntent);
                        return;

                    }else {


                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<Det_Wanted_Model> call, Throwable t) {
                // Without the record there is nothing to show, so a network failure closes the
                // screen.
                nDialog.dismiss();

                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }


    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context lets ViewPump's interceptors, including the Calligraphy font
        // set in onCreate, run when views are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts the sheet hidden; reply_btn and reciver_minstry expand it. The callback bodies are
     * empty, so no sheet state change triggers anything.
     */
    private void initializeBottomSheet() {


        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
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


    /**
     * Switches the sheet to receiver mode: hides the chat box, puts a fresh ReciverEventAdapter on
     * the shared RecyclerView and loads the list. Swapping the adapter is what makes a late
     * getDataR response see a different adapter and return early.
     */
    public static void getReciver(String EventSeq){
        // Reply paging stops while this list is shown; getRelpys arms it again.
        ((NestedScrollView) context.findViewById(R.id.idNestedSVR)).setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);

        ListListeciver = new ArrayList<Item_search_reciver.MinistryDesc>();

        // Hidden here and shown again a few lines below, since progress_barR refers to this same
        // view.
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.GONE);
        context.findViewById(R.id.layout_chatbox).setVisibility(View.GONE);





        progress_barR = context.findViewById(R.id.idPBLoadingR);

        no_dataR = context.findViewById(R.id.no_dataR);
        // The no-data label is shared with reply mode, so its text is reset each time this mode is
        // entered.
        no_dataR.setText("لايوجد بيانات ");

        no_dataR.setVisibility(View.GONE);
        progress_barR.setVisibility(View.VISIBLE);

        mLayoutManagerR= new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewR = (RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);

        mAdapterReciver = new ReciverEventAdapter(context, ListListeciver );
        recyclerViewR.setAdapter(mAdapterReciver);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);

        MinistryEventReciver(EventSeq);

    }


    /**
     * Fetches the ministries linked to the given seq, sent as WantedSeq, and fills ListListeciver.
     */
    public static void MinistryEventReciver(String EventId){
        ApiInterface mAPIService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call = mAPIService.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryWantedReciver?WantedSeq="+EventId);

        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                // Drops the response if getRelpys has since put the replies adapter on the view,
                // so receiver rows never land in the reply list.
                if (recyclerViewR.getAdapter() != mAdapterReciver) return;
                if (response.isSuccessful()) {
                    progress_barR.setVisibility(View.GONE);
                    // An empty items list shows the no-data label and leaves the adapter empty.
                    if (response.body().getResult_list().getItems().size() == 0) {
                        no_dataR.setVisibility(View.VISIBLE);
                    } else {

                        no_dataR.setVisibility(View.GONE);
                        // Clear then addAll replaces the contents; setting the adapter again makes
                        // the view rebind all rows.
                        ListListeciver.clear();
                        ListListeciver.addAll(response.body().getResult_list().getItems());
                        mAdapterReciver.notifyItemRangeInserted(mAdapterReciver.getItemCount(), ListListeciver.size());
                        recyclerViewR.setAdapter(mAdapterReciver);

                    }


                } else {
                    progress_barR.setVisibility(View.GONE);


                    // A 401 opens login and finishes this activity; a 404 means no receivers and
                    // only shows the label; any other status toasts and finishes.
                    if (response.code() == 401) {
                        Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(mainIntent);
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


                // On a network failure the activity stays open and only the progress bar is
                // hidden; the no-data label stays hidden.
                progress_barR.setVisibility(View.GONE);
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Switches the sheet to reply mode and resets what it shares: text box, chosen status, chosen
     * receiver, paging counters, list and adapter. It then starts three requests: receivers for
     * the transfer spinner, page 1 of replies, and the status codes that arm the send button.
     * Refresh calls it again after a successful send.
     */
    public static void getRelpys(String EventId){
        ListListR = new ArrayList<reply_search>();

        progress_barR = context.findViewById(R.id.idPBLoadingR);


        nestedSVR = context.findViewById(R.id.idNestedSVR);

        context.findViewById(R.id.layout_chatbox).setVisibility(View.VISIBLE);
        context.findViewById(R.id.idPBLoadingR).setVisibility(View.VISIBLE);



        no_dataR = context.findViewById(R.id.no_dataR);
        no_dataR.setVisibility(View.GONE);
        no_dataR.setText("لايوجد ردود");

        Button button_chatbox_send = context.findViewById(R.id.button_chatbox_send);


        // Cleared on every entry so text typed for another event is not sent with this one.
        edittext_chatboxR = context.findViewById(R.id.edittext_chatbox);
        edittext_chatboxR.setText("");
        Select_StatusR = "";
        button_transfer_send = context.findViewById(R.id.button_transfer_send);
        spinner_reciver = context.findViewById(R.id.spinner_reciver);

        // The spinner starts hidden and the transfer button reveals it; GetReciverSearch may hide
        // the button again when there are no receivers.
        spinner_reciver.setVisibility(View.GONE);
        button_transfer_send.setVisibility(View.VISIBLE);

        select_Reciver = "";
        select_Reciver_name = "";
        GetReciverSearch(spinner_reciver, EventId);



        // Toggles the receiver spinner. Opening it clears the selection and select_Reciver, so a
        // receiver counts only if picked after opening; closing keeps any pick, which SendData
        // still sends.
        button_transfer_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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


        // With TotalCountR at 0, current_pageR 1 exceeds it, so scrolling to the bottom requests
        // nothing until the first page's response sets the page count.
        TotalCountR = 0;
        current_pageR = 1;
        mLayoutManagerR= new LinearLayoutManager(context);
        mLayoutManagerR.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewR = (RecyclerView) context.findViewById(R.id.reyclerview_message_list);
        recyclerViewR.setItemAnimator(new DefaultItemAnimator());
        recyclerViewR.setLayoutManager(mLayoutManagerR);

        mAdapterR = new ReplysAdapter(context, ListListR,EventId );
        recyclerViewR.setAdapter(mAdapterR);
        recyclerViewR.setHasFixedSize(true);
        recyclerViewR.setItemViewCacheSize(50);




        // load the next page when the scroll reaches the bottom
        nestedSVR.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. content 2400 px in a 1600 px view gives 800; only that exact value
                // triggers.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    progress_barR.setVisibility(View.VISIBLE);
                    // A single page means nothing more to load, so the progress bar just shown is
                    // hidden again.
                    if (TotalCountR == 1) {
                        progress_barR.setVisibility(View.GONE);
                    }
                    // Example with 3 total pages: after page 1 current_pageR is 2, pages 2 and 3
                    // load on later bottom scrolls, and after page 3 it is 4, so the else branch
                    // hides the bar. isLoadingR stops a repeated bottom scroll from requesting the
                    // same page while one is running.
                    if (current_pageR <= TotalCountR) {
                        if (!isLoadingR) {
                            getDataR(current_pageR,EventId);
                        }
                    } else {
                        progress_barR.setVisibility(View.GONE);

                    }
                }
            }
        });






        // Made visible up front because an empty first page hides it in getDataR.
        nestedSVR.setVisibility(View.VISIBLE);


            // The first page is loaded directly, without the isLoadingR check the scroll listener
            // makes.
            getDataR(current_pageR, EventId);

        // "19043" is passed as ParentId; its child codes become the status choices in the send
        // dialog.
        GetCodeR("19043",EventId,button_chatbox_send);
    }


    /**
     * Whitespace-only text counts as empty, so the send button refuses it.
     */
    private static boolean isEmpty(EditText editText) {
        String text = editText.getText().toString().trim();
        return (text.length() == 0);
    }


    /**
     * Requests one page of replies for EventId as a form-encoded call. On success it records the
     * page count and sets current_pageR to Page + 1; page 1 replaces ListListR and later pages
     * append to it.
     */
    public static void getDataR(int Page,String EventId){
        ApiInterface mAPIService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Replys_list> call = mAPIService.Replys(Token,"application/x-www-form-urlencoded", Page, ""+EventId);
        // Set before enqueue so the scroll listener sees the request as running right away; both
        // callbacks clear it.
        isLoadingR = true;
        call.enqueue(new Callback<Replys_list>() {
            @Override
            public void onResponse(Call<Replys_list> call, Response<Replys_list> response) {
                isLoadingR = false;
                // The flag is cleared before this check, so a stale response from the other mode
                // still frees it.
                if (recyclerViewR.getAdapter() != mAdapterR) return;

                if (response.isSuccessful()) {

                    TotalCountR = response.body().getResult_list().getTotalPage();
                    no_dataR.setVisibility(View.GONE);
                    current_pageR = Page + 1;
                    progress_barR.setVisibility(View.GONE);


                    // Only an empty first page shows the no-data label and hides the list; an
                    // empty later page keeps what is shown.
                    if (response.body().getResult_list().getItems().size() == 0 && Page == 1) {

                        no_dataR.setVisibility(View.VISIBLE);
                        nestedSVR.setVisibility(View.GONE);
                    } else {
                        nestedSVR.setVisibility(View.VISIBLE);
                        no_dataR.setVisibility(View.GONE);

                        // Page 1 clears first, so a second page-1 load into the same list, as
                        // Refresh triggers, does not double the rows.
                        if (Page == 1) {
                            ListListR.clear();
                            ListListR.addAll(response.body().getResult_list().getItems());
                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());
                            recyclerViewR.setAdapter(mAdapterR);

                        } else if (Page > 1) {
                            ListListR.addAll(response.body().getResult_list().getItems());
                            mAdapterR.notifyItemRangeInserted(mAdapterR.getItemCount(), ListListR.size());
                            recyclerViewR.setAdapter(mAdapterR);
                        }

                    }

                } else {
                    // A 401 opens login and finishes; 404 and 400 mean no data on page 1 and the
                    // end of the list on later pages; other statuses toast and finish.
                    if (response.code() == 401) {

                        Toast.makeText(context,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent mainIntent = new Intent(context, LoginActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(mainIntent);
                        context.finish();
                    } else if (response.code() == 404) {
                        if (Page == 1) {
                            no_dataR.setVisibility(View.VISIBLE);
                            nestedSVR.setVisibility(View.GONE);
                        }
                        progress_barR.setVisibility(View.GONE);
                    } else if (response.code() == 400) {
                        if (Page == 1) {
                            no_dataR.setVisibility(View.VISIBLE);
                            nestedSVR.setVisibility(View.GONE);
                        }
                        progress_barR.setVisibility(View.GONE);
                    } else {

                        Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        context.finish();


                    }

                }
            }

            @Override
            public void onFailure(Call<Replys_list> call, Throwable t) {
                // Only the flag is cleared; current_pageR was not advanced, so a later bottom
                // scroll retries the same page.
                isLoadingR = false;


                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Loads the children of the given parent code as reply statuses, turns them into parallel
     * arrays of ids and names, and sets the chat box send button to open a single-choice dialog
     * over them. ID is the event id the reply is sent for.
     */
    public static void GetCodeR(String Code,String ID, Button button_chatbox_send){

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<RegionModelAPI.RegionModel>();
        ApiInterface mAPIService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = mAPIService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId="+Code);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI mRegionModelAPI = response.body();
                    CodesModelList.clear();


                    CodesModelList.addAll(mRegionModelAPI.getData());
                    // The first returned entry is dropped before the statuses are shown.
                    CodesModelList.remove(0);



                    // Without the event-close permission, code id 19046 is taken out of the
                    // choices, so such users cannot pick that status.
                    if (!Permissions.toLowerCase().contains(permissions.Nejem_pal_event_close)) {
                        for (int i = 0; i<CodesModelList.size();i++){
                            if (CodesModelList.get(i).getCodeID() == 19046) {
                                CodesModelList.remove(i);
                            }

                        }

                    }



                    // The two arrays share indexes: dialog position i maps to the SEQ stored at
                    // itemsIDCar_Type[i].
                    String[] itemsItem = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel mRegionModel = CodesModelList.get(i);

                        itemsIDCar_Type[i] = mRegionModel.getSEQ() + "";
                        itemsItem[i] = mRegionModel.getName();
                    }

                    // Defaults to the first status, which matches the radio item preselected at
                    // index 0 in the dialog.
                    Select_StatusR=itemsIDCar_Type[0];
                    // btn click code
                    button_chatbox_send.setOnClickListener(view -> {
                        if (isSending) {
                            Toast.makeText(context, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The dialog opens only when the chat box holds non-blank text; otherwise
                        // a toast asks for text.
                        if (!isEmpty(edittext_chatboxR)) {

                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                            // The dialog opens only while no send is running. isSending is set
                            // true just before sending and cleared in both SendData callbacks, so
                            // a second tap while a send is running only shows a wait message.
                            Select_StatusR=itemsIDCar_Type[0];
                            builder.setTitle("اختر حالة الإجراء");
                            View dialogView = inflater.inflate(R.layout.reply_l, null);

                            EditText EventSummary = dialogView.findViewById(R.id.EventSummary);
                            Button send_btn = dialogView.findViewById(R.id.send_btn);

                            builder.setView(dialogView);

                            View view1 = dialogView.findViewById(R.id.EventSummaryR);
                            view1.setVisibility(View.GONE);

                            // Each radio pick overwrites Select_StatusR with the matching id;
                            // sending without a pick keeps the index-0 default.
                            builder.setSingleChoiceItems(itemsItem, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Select_StatusR = itemsIDCar_Type[which];
                                }
                            });

                            final AlertDialog adddd = builder.show();

                            send_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isSending) {
                                        Toast.makeText(context, "يرجى الانتظار", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The dialog closes, the progress dialog gets the sending
                                        // message, the keyboard closes and isSending is set before
                                        // SendData enqueues, so a fast second tap sees the flag.
                                        adddd.dismiss();
                                        nDialog.setMessage("يرجى الإنتظار ...جاري الإرسال ...");

                                        closeKeyboard();
                                        isSending=true;
                                        nDialog.show();
                                        // The chat box text goes through convertToArabic, so
                                        // Arabic-Indic digits reach the server as ASCII digits;
                                        // the decision argument is sent as "".
                                        SendData(convertToArabic(edittext_chatboxR.getText().toString()), Select_StatusR,ID,"");
                                    }
                                }
                            });



                        } else {
                            Toast.makeText(context, "يجب ادخال الاجراء قبل الارسال", Toast.LENGTH_LONG).show();
                        }

                    });




                } else {
                    try {
                        // A 401 opens login without finishing this activity; other errors show the
                        // body's Message, and a parse failure is swallowed.
                        if (response.code() == 401) {

                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(context, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(mainIntent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                    }
                }


            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                // On failure the send button keeps whatever listener it had before this call.
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Replaces each Arabic-Indic digit with its ASCII digit and leaves other characters alone,
     * e.g. "٠٧٥" becomes "075"; value+"" makes a null input come back as "null".
     */
    public static String   convertToArabic(String value)
    {
        String newValue = (value+"").replaceAll("١","1")
                .replaceAll("٢","2")
                .replaceAll("٣","3")
                .replaceAll("٤","4")
                .replaceAll("٥","5")
                .replaceAll("٦","6")
                .replaceAll("٧","7")
                .replaceAll("٨","8")
                .replaceAll("٩","9")
                .replaceAll("٠","0");
        return newValue;
    }


    /**
     * Hides the soft keyboard only if a view in context holds focus, since the window token comes
     * from that view.
     */
    public static void closeKeyboard() {
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts one reply form-encoded: the text, the status id, select_Reciver as the receiver and
     * Descion, with the field after the receiver sent as "". On success it clears the chat box and
     * receiver choice and reloads the replies through Refresh.
     */
    public static void SendData(String EventSummary, String Replay_Type,String EventId,String Descion) {

        ApiInterface mAPIService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<ResultModel2> call = mAPIService.AddReply(Token,"application/x-www-form-urlencoded", EventId+"", EventSummary + "", Replay_Type + "",select_Reciver+"","",Descion+"");
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                // Cleared first, on every response, so a rejected send does not lock the send
                // buttons.
                isSending = false;


                if (response.isSuccessful()) {
                    nDialog.dismiss();
                    spinner_reciver.setVisibility(View.GONE);
                    spinner_reciver.clearSelection();
                    edittext_chatboxR.setText("");
                    select_Reciver = "";
                    select_Reciver_name="";
                    closeKeyboard();

                    // Refresh runs inside try so an exception while rebuilding the list does not
                    // escape the callback; smoothScrollToPosition(0) then moves to the first row.
                    try {



                        Refresh(EventId);
                        recyclerViewR.smoothScrollToPosition(0);

                    } catch (Exception e) {

                    }



                } else {
                    nDialog.dismiss();

                    try {
                        // A 401 opens login and finishes; other errors show the body's Message, or
                        // the exception text if the body is not JSON or lacks that key.
                        if (response.code() == 401) {
                            Toast toast =  Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG);
                            toast.show();

                            Intent mainIntent = new Intent(context, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(mainIntent);
                            context.finish();
                        } else {
                            try{

                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            }catch (Exception e){


                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }

                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                nDialog.dismiss();

                // Both callbacks clear isSending, so the user can retry after a network error.
                isSending = false;


                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });



    }
    /**
     * Clears the reply list and resets paging to page 1, then calls getRelpys, which builds a new
     * list, adapter and listeners and already requests page 1. The following getDataR asks for
     * page 1 again into that new list; its page-1 handler clears the list first, so rows are not
     * doubled.
     */
    public static void Refresh(String EventId){
        recyclerViewR.removeAllViews();
        nestedSVR.setVisibility(View.VISIBLE);
        progress_barR.setVisibility(View.VISIBLE);
        no_dataR.setVisibility(View.GONE);
        current_pageR = 1;


        // These clears act on the old adapter and list, which getRelpys replaces right after.
        mAdapterR.clear();
        ListListR.clear();
        getRelpys(EventId);

        getDataR(current_pageR, EventId);


    }

    /**
     * Loads the ministries a reply for EventId can be forwarded to, fills sp with their names, and
     * stores the picked ministry's seq and name in select_Reciver and select_Reciver_name. An
     * empty list or a 404 hides both the spinner and the transfer button.
     */
    public static void GetReciverSearch(SmartMaterialSpinner sp, String EventId) {

        List<Item_search_reciver.MinistryDesc> CodesModelList = new ArrayList<Item_search_reciver.MinistryDesc>();
        ApiInterface mAPIService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_reciver> call = mAPIService.MinistryEventReciver(Token, "MobileApp/PalStar/MinistryForwardReciver?EventId="+EventId);
        call.enqueue(new Callback<Item_search_reciver>() {
            @Override
            public void onResponse(Call<Item_search_reciver> call, Response<Item_search_reciver> response) {
                if (response.isSuccessful()) {
                    Item_search_reciver mRegionModelAPI = response.body();
                    CodesModelList.clear();

                    CodesModelList.addAll(mRegionModelAPI.getResult_list().getItems());


                    List<String> items = new ArrayList<>();

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        Item_search_reciver.MinistryDesc mRegionModel = CodesModelList.get(i);
                        items.add(mRegionModel.getMinistryDesc());
                    }
                    if(CodesModelList.size() ==0){
                        spinner_reciver.setVisibility(View.GONE);
                        button_transfer_send.setVisibility(View.GONE);
                    }

                    sp.setItem(items);

                    // Spinner positions match CodesModelList indexes because items was built from
                    // it in order.
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Toast.makeText(context, CodesModelList.get(position).getMinistryDesc(), Toast.LENGTH_SHORT).show();

                            select_Reciver = "" + CodesModelList.get(position).getSeq();
                            select_Reciver_name = CodesModelList.get(position).getMinistryDesc();

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                } else {
                    try {
                        // A 401 opens login without finishing; statuses other than 404 toast the
                        // body's Message, and a parse failure is swallowed.
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();


                            Intent mainIntent = new Intent(context, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(mainIntent);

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

                // On failure the transfer button stays visible and select_Reciver keeps its
                // cleared value.
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

}
