/*
 * Runs a five-step form for reporting an event to the PalStar endpoints at Config.B_URL_NJM,
 * moving between card_id_1 and card_id_5 and validating each forward step. Dropdowns are filled
 * asynchronously from code lookups. Picking an item stores its id in a Select_* field, and in the
 * cascading lists (event to sub-event, and governorate to city to region to landmark type to
 * landmark) it also starts the next lookup. When started with the active extra, getData loads an
 * existing event, parks its codes in pending fields and reloads the lists, so each response
 * selects its matching code and then clears it. GetAllJehaz and GetJehazByID share
 * modelListAllJehaz and ChechData to build the ministry chips, and PalStarAddEvents posts every
 * value as a form with the checked ministry ids joined by commas.
 */
package ps.moi.services.NejemPAL;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import ps.moi.services.Models.CodesModel;
import ps.moi.services.Models.CodesModelAPIList;
import ps.moi.services.Models.IDModel;
import ps.moi.services.Models.IDModelAPIList;
import ps.moi.services.Models.Nejem.Item_search;
import ps.moi.services.Models.Nejem.Item_search_detials;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.ChipView;
import ps.moi.services.helper.SimpleChipAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every form value lives in fields that both the view listeners and the Retrofit callbacks read
 * and write. On Android, Retrofit delivers enqueue callbacks on the main thread, so all of these
 * touches run on one thread and the fields carry no locking.
 */
public class AddEventActivity extends AppCompatActivity {

    /**
     * Read once in onCreate from the moi preferences and passed as the first argument of every
     * ApiInterface call. It is an empty string when no token is stored.
     */
    String Token;
    /**
     * One spinner dialog is shared by the load-existing-event path and the send path. Each path
     * dismisses it in its own response and failure callbacks.
     */
    ProgressDialog dialog;
    EditText et_name_caller, et_num_caller, et_time_caller, et_address;


    /**
     * Holds the full ministry list from GetAllJehaz and stays null until that call succeeds.
     * getData and GetJehazByID read it inside try blocks, so a null list makes them skip the chip
     * rebuild instead of crashing.
     */
    List<CodesModel> modelListAllJehaz;
    /**
     * The chip view shows the ministries. It is rebuilt each time a new SimpleChipAdapter is set
     * on it.
     */
    ChipView cvTag;
    SimpleChipAdapter adapter;
    /**
     * Holds the ministries to show as checked. GetJehazByID replaces it wholesale, and it is
     * passed together with the list to every new SimpleChipAdapter.
     */
    List<IDModel> ChechData;
    /**
     * Set from the intent extra when the screen opens an existing event. While it is true, picking
     * a sub-event does not fetch that sub-event's default ministries.
     */
    boolean active = false;
    EditText topic;
    /**
     * Pending codes filled by getData; an empty string means nothing is pending. Each code is
     * compared with the ids of the next list loaded for its spinner. On a match the spinner is set
     * to that row and the field is reset to "", so the code applies only once.
     */
    String RegionDesc = "";
    String CityCd = "";
    String DistrictCd = "";
    String MarckTypeCd = "";
    String MarckCd = "";
    String Type_event = "";
    String StatusCd = "";
    String CategoryCd = "";
    String ProprityCd = "";
    String EventNumber = "";
    String EventTypeCd = "";
    /**
     * Plain spinners hold the short fixed code lists. city_sp also uses GetLocationCode, whose
     * callback branches on ParentId.
     */
    Spinner type_event_sp, status_sp, classification_sp, precedence_sp, city_sp;
    /**
     * Searchable spinners hold the longer lists. Each fill also gives them a dialog title and a
     * confirm button.
     */
    SearchableSpinner event_sp, sub_event_sp, region_sp, type_landmark_sp, landmark_sp;
    DatePickerDialog datePickerDialog;
    /**
     * Holds the chosen call time. It starts at the moment getTime runs and the date picker, then
     * the time picker, change it.
     */
    Calendar date;
    /**
     * Selected ids, one per dropdown, where "0" means nothing chosen. The validation methods test
     * against "0", and PalStarAddEvents sends empty strings for location levels still at "0".
     */
    String Select_Type_event = "0", Select_Status = "0", Select_classification = "0", Select_precedence = "0", Select_event = "0", Select_Sub_event = "0", Select_governorate = "0", Select_City = "0", Select_region = "0", Select_type_landmark = "0", Select_landmark = "0";
    private SpeechRecognizer speechRecognizer;
    private MediaPlayer soundPlayer;
    /**
     * Two image buttons shown one at a time: button_off starts listening and button_on stops it.
     */
    private ImageView button_off, button_on;
    /**
     * True while an add request is in flight, so another tap on send only shows a wait toast. Both
     * Retrofit callbacks of PalStarAddEvents clear it.
     */
    boolean isSending = false;

    /**
     * Request code for the RECORD_AUDIO prompt. onRequestPermissionsResult checks it to recognise
     * the answer.
     */
    public static final Integer RecordAudioRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts are applied while views are inflated, so ViewPump must be set up before
        // setContentView. The wrapped context from attachBaseContext is what routes inflation
        // through this interceptor.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_add_event);


        // The dialog cannot be dismissed by tapping outside it, so the user waits for the callback
        // that closes it.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        // The token stays fixed for the life of the screen. After a 401 the user is sent to login
        // rather than having it refreshed here.
        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");

        findViewById(R.id.arrow).setOnClickListener(view -> {
            finish();
        });

        et_name_caller = findViewById(R.id.et_name_caller);
        et_num_caller = findViewById(R.id.et_num_caller);
        et_time_caller = findViewById(R.id.et_time_caller);
        et_address = findViewById(R.id.et_address);
        topic = findViewById(R.id.topic);
        // Sets up the mic buttons and speechRecognizer early. onDestroy calls destroy on the
        // recognizer without a null check, so it must exist by then.
        sound_txt();


        // Puts the current time into et_time_caller and connects the field to the date and time
        // pickers.
        getTime();
        type_event_sp = findViewById(R.id.type_event_sp);
        // Every lookup is asynchronous, so the order of these calls does not fix the order in
        // which the lists arrive. Each response only fills the spinner it was given.
        GetCode(type_event_sp, "25739");

        governorate_sp = findViewById(R.id.governorate_sp);
        // Only the governorate list loads at start. The city, region, landmark-type and landmark
        // spinners stay empty until a parent selection triggers their lookup and shows their row.
        GetLocationCode(governorate_sp, "820");

        city_sp = findViewById(R.id.city_sp);

        region_sp = findViewById(R.id.region_sp);

        type_landmark_sp = findViewById(R.id.type_landmark_sp);

        landmark_sp = findViewById(R.id.landmark_sp);

        status_sp = findViewById(R.id.status_sp);
        GetCode(status_sp, "19043");

        classification_sp = findViewById(R.id.classification_sp);
        GetCode(classification_sp, "19050");

        precedence_sp = findViewById(R.id.precedence_sp);
        GetCode(precedence_sp, "19051");


        event_sp = findViewById(R.id.event_sp);
        // Only the top-level event list loads now. sub_event_sp is filled when an event is picked,
        // through the listener GetCodeSearch installs.
        GetCodeSearch(event_sp, "19048");

        sub_event_sp = findViewById(R.id.sub_event_sp);


        cvTag = findViewById(R.id.cvTag);
        // Starts empty so that the first chip build from GetAllJehaz has nothing checked.
        ChechData = new ArrayList<>();
        GetAllJehaz();


        // Step 1 requires only the event type. The caller name, number and time are not checked
        // before moving on.
        findViewById(R.id.next1).setOnClickListener(view -> {
            if (Select_Type_event.equals("0")) {
                Toast.makeText(AddEventActivity.this, "الرجاء اختيار نوع الحدث", Toast.LENGTH_SHORT).show();

            } else {
                findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_1).setVisibility(View.GONE);
                closeKeyboard();
            }
        });

        // The back buttons only swap the visible card. Every selection and every typed value is
        // kept.
        findViewById(R.id.back2).setOnClickListener(view -> {
            findViewById(R.id.card_id_1).setVisibility(View.VISIBLE);
            findViewById(R.id.card_id_2).setVisibility(View.GONE);
        });
        findViewById(R.id.next2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 2 moves forward only when validationPlace accepts the location chain. On
                // failure that method shows its own toast.
                if (validationPlace()) {
                    findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_2).setVisibility(View.GONE);
                    closeKeyboard();
                }
            }
        });

        findViewById(R.id.back3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_3).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.next3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 3 requires status, classification, priority, event and sub-event, checked
                // in that order by validationEvent.
                if (validationEvent()) {
                    findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_3).setVisibility(View.GONE);
                    closeKeyboard();
                }
            }
        });

        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_4).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.next4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 4 needs a non-blank topic. The send button on card 5 is the only remaining
                // step.
                if (validationEventTopic()) {
                    findViewById(R.id.card_id_5).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_4).setVisibility(View.GONE);
                    closeKeyboard();
                }
            }
        });

        findViewById(R.id.back5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_5).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a request is pending shows a wait toast and starts nothing
                // new.
                if (isSending){
                    Toast.makeText(AddEventActivity.this, "يرجى الانتظار", Toast.LENGTH_SHORT).show();

                }else {
                    // The dialog stays up until the add request answers. isSending is set before
                    // the call, so the guard above applies from this tap onward.
                    dialog.show();
                    closeKeyboard();
                    isSending = true;
                    PalStarAddEvents();
                }
            }
        });

        // The active flag switches the screen into edit-prefill mode. It also changes how
        // sub-event picks behave in GetCodeSearch.
        active = getIntent().getBooleanExtra("active", false);
        if (active) {
            dialog.show();
            // EventSeq is appended as-is to the detail query string. getData's callbacks dismiss
            // the dialog shown above on every path.
            String ID = getIntent().getStringExtra("EventSeq");
            getData(ID);
        }


    }

    /**
     * Fetches one event by sequence and pre-fills the form. Text fields are set directly, while
     * code fields are parked in the pending fields and their lists requested again, so selection
     * happens when those responses arrive. On 401 the user goes to login with the sequence and
     * type "7" and this screen closes. A 404 only dismisses the dialog, any other error closes the
     * screen, and a network failure only dismisses the dialog.
     */
    public void getData(String ID) {

        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<Item_search_detials> call = apiService.GetEventsDetail(Token, "MobileApp/PalStar/GetEventsDetail?EventSeq=" + ID);
        call.enqueue(new Callback<Item_search_detials>() {
            @Override
            public void onResponse(Call<Item_search_detials> call, Response<Item_search_detials> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    Item_search result_list = response.body().getResult_list();

                    // Concatenating with "" turns a null getter result into the text "null"
                    // instead of throwing inside setText.
                    et_name_caller.setText("" + result_list.getCallerName());
                    et_num_caller.setText("" + result_list.getCallerPhone());
                    topic.setText("" + result_list.getSummery());
                    et_address.setText("" + result_list.getAddress());

                    // RegionDesc is matched against the governorate list reloaded below. CityCd
                    // waits for the city list that the resulting governorate selection requests,
                    // and DistrictCd, MarckTypeCd and MarckCd follow the same way down the chain.
                    RegionDesc = result_list.getRegionCd();
                    CityCd = result_list.getCityCd();
                    DistrictCd = result_list.getDistrictCd();
                    MarckTypeCd = result_list.getMarckTypeCd();
                    MarckCd = result_list.getMarckCd();
                    // Reloads the governorate list so its response can select RegionDesc. The list
                    // from onCreate may already have arrived before these codes were known.
                    GetLocationCode(governorate_sp, "820");


                    Type_event = result_list.getTypeCd();
                    StatusCd = result_list.getStatusCd();
                    CategoryCd = result_list.getCategoryCd();
                    ProprityCd = result_list.getProprityCd();
                    // Each code list is requested again so its response sees the pending code it
                    // matches. For example, a StatusCd equal to one of the status SEQ ids selects
                    // that row in status_sp.
                    GetCode(type_event_sp, "25739");
                    GetCode(status_sp, "19043");
                    GetCode(classification_sp, "19050");
                    GetCode(precedence_sp, "19051");

                    EventNumber = result_list.getEventCD();
                    EventTypeCd = result_list.getEventTypeCd();
                    // Only the event list is reloaded here. EventTypeCd is matched later, when
                    // selecting EventNumber makes GetCodeSearch load the sub-event list.
                    GetCodeSearch(event_sp, "19048");

                    // Keeps only the ministries whose group type is "0" when the event's private
                    // flag is "1", and "1" otherwise. If the full list has not arrived or the flag
                    // is null, the exception is swallowed and the chips stay as GetAllJehaz built
                    // them.
                    try {
                        List<CodesModel> items = new ArrayList<>();
                        for (int i = 0; i < modelListAllJehaz.size(); i++) {

                            if (modelListAllJehaz.get(i).getGroupTypeCd().equals((result_list.getIsPrivetEvent().equals("1") ? "0" : "1"))) {
                                items.add(modelListAllJehaz.get(i));

                            }
                        }
                        // ChechData is kept when it already has entries. A null list throws on
                        // size() and is replaced by an empty one in the catch.
                        try {
                            if (ChechData.size() == 0)
                                ChechData = new ArrayList<>();
                        } catch (Exception ignored) {
                            ChechData = new ArrayList<>();
                        }
                        adapter = new SimpleChipAdapter(items, ChechData);
                        cvTag.setAdapter(adapter);
                        adapter.refresh();
                    } catch (Exception ignored) {
                    }

                } else {
                    // An expired session sends the user to login with the event sequence and type
                    // "7" in the intent. CLEAR_TOP removes any copy of LoginActivity sitting above
                    // it in the task, and this screen closes.
                    if (response.code() == 401) {
                        dialog.dismiss();
                        Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                        intent.putExtra("seq", ID);
                        intent.putExtra("type", "7");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (response.code() == 404) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Item_search_detials> call, Throwable t) {
                // dismiss is wrapped because the failure can arrive after the screen is gone.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /*
     * سجل الاحداث
     * */

    public void getTime() {
        // calendar is read once here and seeds the initial values of both pickers. The time picker
        // therefore always opens at the hour and minute captured now, not at the last chosen time.
        final Calendar calendar = Calendar.getInstance();
        date = Calendar.getInstance();
        // Locale.US keeps the digits ASCII. The pattern gives a two-digit day and month, a
        // four-digit year and a 24-hour time; for example, hour 9 and minute 5 print as 09:05. The
        // same text is sent as the call time.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        et_time_caller.setText(sdf.format(date.getTime()));

        // One date dialog is built here and reused on every tap of the field.
        datePickerDialog = new DatePickerDialog(AddEventActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

                // monthOfYear is zero-based like Calendar's month field, so it passes straight
                // through. Only the day changes here; hour and minute wait for the time picker.
                date.set(year, monthOfYear, dayOfMonth);
                // The final false opens a 12-hour picker, but onTimeSet still receives hourOfDay
                // from 0 to 23, which the HH pattern prints unchanged.
                TimePickerDialog timePickerDialog = new TimePickerDialog(AddEventActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, final int hourOfDay, final int minute) {

                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);
                        // The field text is rewritten only here. If the time picker is cancelled,
                        // date already holds the new day while the field keeps the old text.
                        et_time_caller.setText(sdf.format(date.getTime()));


                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

                timePickerDialog.show();

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A tap opens the date dialog, and a chosen date then opens the time dialog.
        et_time_caller.setOnClickListener(view -> {

            datePickerDialog.show();

        });

    }

    /**
     * Loads one code group into a plain spinner. ParentId picks the group on the server and also
     * decides which Select_* field a pick writes and which pending code is preselected. The
     * handled ids are 25739, 19043, 19050 and 19051; any other id fills the spinner but stores
     * nothing.
     */
    public void GetCode(Spinner sp, String ParentId) {

        // Each call has its own list, so loads running at the same time for different spinners do
        // not share data.
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();


        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        // ParentId is concatenated into the query without encoding. The other two parameters are
        // sent with no value.
        Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI data = response.body();

                    // On success body() is used without a null check. Its list fills two parallel
                    // arrays: display names and SEQ ids as strings, at the same index.
                    CodesModelList.clear();
                    CodesModelList.addAll(data.getData());


                    String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    // R.layout.tv serves as the row layout for both the closed spinner and its
                    // dropdown.
                    ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);

                    // Setting a new adapter makes the spinner report a selection of position 0, so
                    // the first row's id is stored without a user tap. If that id is "0", the
                    // field stays unset and validation keeps asking for a pick.
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // The id is found by comparing the chosen row's name with every name.
                            // With duplicate names, the id of the last match is the one stored.
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(pos).equals(itemsCar_Type[i])) {
                                    if (ParentId.equals("25739"))
                                        Select_Type_event = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("19043"))
                                        Select_Status = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("19050"))
                                        Select_classification = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("19051"))
                                        Select_precedence = itemsIDCar_Type[i] + "";
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });
                    // Preselection applies only when the matching pending code is non-empty.
                    // setSelection then triggers the listener above, which stores the id just as a
                    // user pick would.
                    if (ParentId.equals("25739")) {
                        if (!Type_event.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (Type_event.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    // Clearing the pending code makes it apply once, so a later
                                    // reload of this list does not jump back to it.
                                    Type_event = "";
                                }
                            }
                    } else if (ParentId.equals("19043")) {
                        if (!StatusCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (StatusCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    StatusCd = "";

                                }
                            }
                    } else if (ParentId.equals("19050")) {
                        if (!CategoryCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (CategoryCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    CategoryCd = "";

                                }
                            }
                    } else if (ParentId.equals("19051")) {
                        if (!ProprityCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (ProprityCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    ProprityCd = "";

                                }
                            }
                    }


                } else {
                    // A 401 opens login and leaves this screen in the back stack. Other codes show
                    // the Message field of the JSON error body. A body that is not JSON, or that
                    // lacks Message, throws, and the exception is dropped without any toast.
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ignore) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // A network failure only shows a toast, and the spinner keeps whatever it held
                // before.
                Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same lookup as GetCode, for searchable spinners. With ParentId 19048 it fills the event
     * list, and each pick loads that event's children into sub_event_sp by calling this method
     * again with the event id. Any other ParentId is treated as the sub-event list, whose picks
     * set Select_Sub_event and, outside active mode, load the ministries preselected for that
     * sub-event.
     */
    public void GetCodeSearch(SearchableSpinner sp, String ParentId) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/GetCode?CodeId&ShowHasParent&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI data = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(data.getData());


                    String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    // The title and confirm button apply to the search dialog the spinner opens.
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(pos).equals(itemsCar_Type[i])) {
                                    // For example, picking an event whose id is 120 calls
                                    // GetCodeSearch(sub_event_sp, "120"). That call lands in the
                                    // sub-event branch because its parent is not 19048.
                                    if (ParentId.equals("19048")) {
                                        Select_event = itemsIDCar_Type[i] + "";
                                        if (!Select_event.equals("0"))
                                            GetCodeSearch(sub_event_sp, Select_event);
                                    } else {
                                        Select_Sub_event = itemsIDCar_Type[i] + "";
                                        // In active mode getData has already chosen the chips, so
                                        // the sub-event's default ministries are not fetched over
                                        // them.
                                        if (!active) {
                                            if (!Select_Sub_event.equals("0"))
                                                GetJehazByID(Select_Sub_event);
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });
                    // The event list tries EventNumber. Every other list reaching this method is a
                    // sub-event list and tries EventTypeCd.
                    if (ParentId.equals("19048")) {
                        if (!EventNumber.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (EventNumber.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    EventNumber = "";
                                }
                            }
                    } else {
                        // EventTypeCd is the sub-event code from getData. It can only match after
                        // the event selection has requested this list.
                        if (!EventTypeCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (EventTypeCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    EventTypeCd = "";

                                }
                            }
                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ignore) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }
/*
 * مكان الحدث
 * */

    Spinner governorate_sp;

    /**
     * Fills a plain location spinner from GetLocationCode, for the governorate list (ParentId 820)
     * and for the city list (ParentId is the chosen governorate id). A governorate pick either
     * hides and resets every lower level when its id is 9736, or loads that governorate's cities
     * and shows their row. A city pick loads regions into region_sp through GetLocationCodeSearch
     * and shows the region row.
     */
    public void GetLocationCode(Spinner sp, String ParentId) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();


        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI data = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(data.getData());


                    String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(pos).equals(itemsCar_Type[i])) {
                                    // Only the list loaded with 820 is the governorate list. Every
                                    // other list through this method is treated as a city list.
                                    if (ParentId.equals("820")) {
                                        Select_governorate = itemsIDCar_Type[i] + "";
                                        if (!Select_governorate.equals("0"))
                                            if (Select_governorate.equals("9736")) {
                                                // With governorate 9736 the lower rows are hidden
                                                // and reset to "0". validationPlace then accepts the
                                                // governorate alone, and the request sends empty
                                                // strings for those levels.
                                                findViewById(R.id.L_city).setVisibility(View.GONE);
                                                findViewById(R.id.L_region).setVisibility(View.GONE);
                                                findViewById(R.id.L_type_landmark).setVisibility(View.GONE);
                                                findViewById(R.id.L_landmark).setVisibility(View.GONE);

                                                Select_City = "0";
                                                Select_region = "0";
                                                Select_type_landmark = "0";
                                                Select_landmark = "0";
                                            } else {
                                                // The chosen governorate id becomes the parent of
                                                // the city lookup. The region and lower rows are
                                                // shown again by the picks that follow.
                                                GetLocationCode(city_sp, Select_governorate + "");
                                                findViewById(R.id.L_city).setVisibility(View.VISIBLE);

                                            }
                                    } else {
                                        Select_City = itemsIDCar_Type[i] + "";
                                        if (!Select_City.equals("0")) {
                                            // The city id becomes the parent of the region lookup.
                                            // GetLocationCodeSearch recognises the region list by
                                            // comparing its parent with Select_City.
                                            GetLocationCodeSearch(region_sp, Select_City + "");
                                            findViewById(R.id.L_region).setVisibility(View.VISIBLE);

                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });

                    // RegionDesc is tried first against whatever list loads while it is pending,
                    // which in getData is the governorate list. Only after it is cleared does a
                    // list whose parent equals the chosen governorate try CityCd. The else pairs
                    // with the outer if, not with the for loop.
                    if (!RegionDesc.equals(""))
                        for (int i = 0; i < itemsIDCar_Type.length; i++) {

                            if (RegionDesc.equals(itemsIDCar_Type[i])) {
                                sp.setSelection(i);
                                RegionDesc = "";
                            }
                        }
                    else if (ParentId.equals(Select_governorate)) {
                        if (!CityCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (CityCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    CityCd = "";
                                }
                            }
                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ignore) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Fills region_sp and type_landmark_sp from the same endpoint. The branch depends on whether
     * ParentId equals the current Select_City: if it does, this is the region list, whose pick
     * loads landmark types; otherwise it is the type list, whose pick loads landmarks through
     * GetNearestPlaceSearch. For example, with Select_City "44", a call with ParentId "44" fills
     * regions, and the later call with the picked region id fills types.
     */
    public void GetLocationCodeSearch(SearchableSpinner sp, String ParentId) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();


        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/GetLocationCode?CodeId&ShowHasParent=True&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI data = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(data.getData());


                    String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(pos).equals(itemsCar_Type[i])) {
                                    // Select_City is read when the row is picked, not when the
                                    // list was loaded.
                                    if (ParentId.equals(Select_City)) {
                                        Select_region = itemsIDCar_Type[i] + "";
                                        if (!Select_region.equals("0")) {
                                            GetLocationCodeSearch(type_landmark_sp, Select_region + "");
                                            // The type row becomes visible at once, before its
                                            // list arrives.
                                            findViewById(R.id.L_type_landmark).setVisibility(View.VISIBLE);

                                        }
                                    } else {
                                        Select_type_landmark = itemsIDCar_Type[i] + "";
                                        if (!Select_type_landmark.equals("0")) {
                                            GetNearestPlaceSearch(landmark_sp, Select_type_landmark + "");
                                            findViewById(R.id.L_landmark).setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });


                    // The region list tries DistrictCd and the type list tries MarckTypeCd. Each
                    // pending code is cleared after its match, like the other pending codes.
                    if (ParentId.equals(Select_City)) {
                        if (!DistrictCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (DistrictCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    DistrictCd = "";

                                }
                            }
                    } else if (ParentId.equals(Select_region)) {
                        try {
                            if (!MarckTypeCd.equals(""))
                                for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                    if (MarckTypeCd.equals(itemsIDCar_Type[i])) {
                                        sp.setSelection(i);
                                        MarckTypeCd = "";

                                    }
                                }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Loads the landmarks of one landmark type from NearestPlace into landmark_sp. A pick only
     * stores Select_landmark, which ends the location chain.
     */
    public void GetNearestPlaceSearch(SearchableSpinner sp, String ParentId) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();


        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PalStarGetCode(Token, "MobileApp/PalStar/NearestPlace?CodeId&ShowHasParent=false&ParentId=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI data = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(data.getData());


                    String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(pos).equals(itemsCar_Type[i])) {
                                    // Nothing is requested after a landmark pick; this id is sent
                                    // as-is unless it is "0".
                                    Select_landmark = itemsIDCar_Type[i] + "";

                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });
                    // MarckCd is the last pending location code from getData. It matches only
                    // after the type selection has requested this list.
                    try {
                        if (!MarckCd.equals(""))
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {

                                if (MarckCd.equals(itemsIDCar_Type[i])) {
                                    sp.setSelection(i);
                                    MarckCd = "";

                                }
                            }
                    } catch (Exception e) {

                    }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (response.code() == 404) {
                            // A 404 counts as no landmarks for this type. The spinner gets an
                            // empty adapter and Select_landmark returns to "0", so validationPlace
                            // stops step 2 until a type with landmarks is chosen.
                            CodesModelList.clear();

                            String[] yourArray = new String[CodesModelList.size()];
                            ArrayAdapter adapter = new ArrayAdapter<>(AddEventActivity.this, R.layout.tv, yourArray);
                            sp.setAdapter(adapter);
                            Select_landmark = "0";

                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception ignore) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(AddEventActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }


    /*
     * الجهات لارساله
     * */

    public void GetJehazByID(String eventCd) {

        // Fetches the ministries preselected for a sub-event code and shows them checked in the
        // chips. Error responses and failures change nothing.
        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<IDModelAPIList> call = apiService.SelectedMinistryReception(Token, "MobileApp/PalStar/SelectedMinistryReception?seq&MinistrySeq=&EventCd=" + eventCd + "&ShowAlwaysSend=&ShowAlwaysSendOnly=false&ShowSend=&ShowAlwaysSend");
        call.enqueue(new Callback<IDModelAPIList>() {
            @Override
            public void onResponse(Call<IDModelAPIList> call, Response<IDModelAPIList> response) {
                if (response.isSuccessful()) {
                    // The response list replaces ChechData; the empty list created on the line
                    // before is overwritten at once.
                    ChechData = new ArrayList<>();
                    ChechData = response.body().getData();

                    try {
                        // The chips need the full list as well. If it is loaded they are rebuilt
                        // now; if it is empty, GetAllJehaz is requested and builds them with this
                        // ChechData. A null full list throws on size() and the catch leaves the
                        // chips unchanged.
                        if (modelListAllJehaz.size() > 0) {
                            adapter = new SimpleChipAdapter(modelListAllJehaz, ChechData);
                            cvTag.setAdapter(adapter);
                            adapter.refresh();
                        } else {

                            GetAllJehaz();

                        }
                    } catch (Exception ignored) {
                    }

                }
            }

            @Override
            public void onFailure(Call<IDModelAPIList> call, Throwable t) {
            }
        });
    }

    /**
     * Loads every ministry and rebuilds the chip view, using the current ChechData as the checked
     * set. On an error or failure the chips and modelListAllJehaz are left as they were.
     */
    public void GetAllJehaz() {

        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        Call<CodesModelAPIList> call = apiService.GetAllMinistry(Token, "MobileApp/PalStar/AllMinistry?seq");
        call.enqueue(new Callback<CodesModelAPIList>() {
            @Override
            public void onResponse(Call<CodesModelAPIList> call, Response<CodesModelAPIList> response) {
                if (response.isSuccessful()) {

                    // Stored for getData and GetJehazByID, which rebuild the chips from it later.
                    modelListAllJehaz = response.body().getData();
                    try {
                        if (ChechData.size() == 0)
                            ChechData = new ArrayList<>();
                    } catch (Exception ignored) {
                        ChechData = new ArrayList<>();
                    }
                    // A fresh adapter is created on every load rather than updated, so the checked
                    // set is whatever ChechData held at this moment.
                    adapter = new SimpleChipAdapter(modelListAllJehaz, ChechData);
                    cvTag.setAdapter(adapter);
                    adapter.refresh();

                }
            }

            @Override
            public void onFailure(Call<CodesModelAPIList> call, Throwable t) {
            }
        });
    }

    /**
     * Checks step 2 from the top level down and stops at the first unset level, showing a toast.
     * Governorate 9736 needs no lower levels. Any other governorate needs city, region, landmark
     * type and landmark; for example, a chosen city with Select_region "0" fails on the region
     * message.
     */
    public boolean validationPlace() {
        if (Select_governorate.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار المحافظة", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Select_governorate.equals("9736")) {
            if (Select_City.equals("0")) {
                Toast.makeText(this, "الرجاء اختيار المدينة", Toast.LENGTH_SHORT).show();
                return false;
            } else if (Select_region.equals("0")) {
                Toast.makeText(this, "الرجاء اختيار الحي", Toast.LENGTH_SHORT).show();
                return false;
            } else if (Select_type_landmark.equals("0")) {
                Toast.makeText(this, "الرجاء اختيار نوع المعلم", Toast.LENGTH_SHORT).show();
                return false;
            } else if (Select_landmark.equals("0")) {
                Toast.makeText(this, "الرجاء اختيار المعلم", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Checks step 3 in spinner order: status, classification, priority, event, then sub-event.
     * Each must differ from "0", and the first failure shows its toast and stops the check.
     */
    public boolean validationEvent() {

        if (Select_Status.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار الحالة", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_classification.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار درجة التصنيف", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_precedence.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار درجة الاولوية", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_event.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار الحدث", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_Sub_event.equals("0")) {
            Toast.makeText(this, "الرجاء اختيار الحدث الفرعي", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * A topic of only whitespace counts as empty. The error mark goes on the field and focus moves
     * there, instead of showing a toast.
     */
    public boolean validationEventTopic() {

        if (topic.getText().toString().trim().equals("")) {
            topic.setError("مطلوب *");
            topic.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds and posts the event form. The checked ministries come from the current chip adapter;
     * with no adapter, or no checked list, an empty id string is sent.
     */
    public void PalStarAddEvents() {


        List<CodesModel> all_Jehaz = new ArrayList<>();
        if (adapter != null && adapter.getAllItemChecked() != null) {
            all_Jehaz = adapter.getAllItemChecked();

        }

        // Code ids 3, 17 and 42 become "3,17,42"; a single id gives "3"; none gives "".
        String IDs = "";
        for (int i = 0; i < all_Jehaz.size(); i++) {
            if (i == 0) {
                IDs = all_Jehaz.get(i).getCodeID() + "";
            } else {
                IDs = IDs + "," + all_Jehaz.get(i).getCodeID();
            }
        }


        ApiInterface apiService = ApiClient.getClient(Config.B_URL_NJM).create(ApiInterface.class);
        // The arguments are positional form fields matched to ApiInterface.PalStarAddEvents, so
        // their order must follow that declaration. The first and the second-to-last are sent
        // empty. Phone, topic and address go through convertToArabic so Arabic-Indic digits become
        // ASCII. Location levels still at "0" go as empty strings, while the governorate is sent
        // as chosen.
        Call<ResultModel2> call = apiService.PalStarAddEvents(Token, "application/x-www-form-urlencoded",
                "",
                Select_Type_event + "",
                et_name_caller.getText().toString().trim() + "",
                convertToArabic(et_num_caller.getText().toString().trim()) + "",
                Select_Status + "",
                Select_event + "",
                Select_Sub_event + "",
                et_time_caller.getText().toString().trim() + "",
                Select_classification + "",
                Select_precedence + "",
                convertToArabic(topic.getText().toString() + "") + "",
                Select_governorate + "",
                Select_City.equals("0") ? "" : "" + Select_City,
                Select_region.equals("0") ? "" : Select_region + "",
                Select_type_landmark.equals("0") ? "" : Select_type_landmark + "",
                Select_landmark.equals("0") ? "" : Select_landmark + "",
                convertToArabic(et_address.getText().toString() + "") + "",
                "", IDs + ""
        );
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                    // Cleared first so that any answer, success or error, lets the user send
                    // again.
                    isSending = false;
                if (response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    // On success the server's message is shown and the screen closes. The ""
                    // prefix prints "null" if the message is missing.
                    Toast.makeText(AddEventActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    try {
                        dialog.dismiss();
                        // A 401 opens login and closes this screen, and the typed values are lost.
                        // Other codes show the error body's Message and keep the form so the user
                        // can retry.
                        if (response.code() == 401) {
                            Toast.makeText(AddEventActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddEventActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddEventActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignore) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                // On a network failure the dialog closes and the guard is cleared, so the same
                // form can be sent again.
                dialog.dismiss();
                isSending = false;
                Toast.makeText(AddEventActivity.this, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Hides the soft keyboard for whichever view has focus. With no focused view nothing happens.
     */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    // Replaces Arabic-Indic digits with ASCII digits
    public String convertToArabic(String value) {
        // Concatenating with "" turns null into "null", so replaceAll never sees null. Each
        // replaceAll maps one Arabic-Indic digit; for example, "٠٥٩٩" becomes "0599". Every other
        // character passes through unchanged.
        String newValue = (value + "");
        newValue = newValue.replaceAll("١", "1").replaceAll("٢", "2")
                .replaceAll("٣", "3").replaceAll("٤", "4")
                .replaceAll("٥", "5").replaceAll("٦", "6")
                .replaceAll("٧", "7").replaceAll("٨", "8")
                .replaceAll("٩", "9").replaceAll("٠", "0");
        return newValue;
    }


    /**
     * Connects the two mic buttons to the speech recognizer. button_off starts listening and shows
     * button_on, button_on stops it, and each recognition result is appended to topic. The
     * onBeginningOfSpeech and onEndOfSpeech callbacks each play a short clip.
     */
    public void sound_txt() {


        // Only asks for RECORD_AUDIO. The setup below continues whatever the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        }

        // The same clip plays at the start and at the end of speech. Its player is kept in
        // soundPlayer so onDestroy can release it.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.audiomass);
        soundPlayer = mp;

        button_off = (ImageView) findViewById(R.id.button_off);
        button_on = (ImageView) findViewById(R.id.button_on);
        button_off.setVisibility(View.VISIBLE);
        // Created once per activity and destroyed in onDestroy.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        final Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        // Setting the locale to the intent
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());


        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {

            }

            @Override
            public void onBeginningOfSpeech() {
                // Shown when the recognizer detects that speech has begun, not when the button is
                // pressed.
                Toast.makeText(AddEventActivity.this, "تحدث ...", Toast.LENGTH_SHORT).show();

                mp.start();
            }

            @Override
            public void onRmsChanged(float v) {

            }

            @Override
            public void onBufferReceived(byte[] bytes) {

            }

            @Override
            public void onEndOfSpeech() {
                // At the end of speech the buttons return to their idle state before results
                // arrive.
                mp.start();

                button_on.setVisibility(View.GONE);
                button_off.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int i) {
                // Only the icon of button_off changes. Visibility is not swapped, so button_on
                // stays shown until it is tapped.
                button_off.setImageResource(R.drawable.ic_mic_black_off);

            }

            @Override
            public void onResults(Bundle bundle) {

                ArrayList<String> data = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);


                // Each result appends its top hypothesis after a space, so repeated dictation adds
                // to the topic. The first result also gets a leading space.
                topic.setText(topic.getText() + " " + data.get(0));

                float[] confidenceScores = bundle
                        .getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
                button_on.setVisibility(View.GONE);
                button_off.setVisibility(View.VISIBLE);
                // Warns when the first score is below 0.65: a score of 0.5 shows the inaccuracy
                // toast, while 0.8 does not. Missing or empty scores skip the check, and the text
                // has already been appended either way.
                if (confidenceScores != null && confidenceScores.length > 0 && confidenceScores[0] < 0.65) {
                    Toast.makeText(AddEventActivity.this, "النص غير دقيق", Toast.LENGTH_SHORT).show();

                }


            }

            @Override
            public void onPartialResults(Bundle bundle) {

            }

            @Override
            public void onEvent(int i, Bundle bundle) {

            }
        });
        // Starts recognition with a free-form model in the device's default language.
        button_off.setOnClickListener(view -> {
            button_on.setVisibility(View.VISIBLE);
            button_off.setVisibility(View.GONE);
            speechRecognizer.startListening(speechRecognizerIntent);


        });


        // stopListening ends audio capture; results for what was already heard can still arrive
        // through onResults.
        button_on.setOnClickListener(view -> {
            speechRecognizer.stopListening();
            button_on.setVisibility(View.GONE);
            button_off.setVisibility(View.VISIBLE);

        });
    }

    /**
     * The wrapper routes view inflation through ViewPump, which is how the Calligraphy font set up
     * in onCreate reaches every view.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * speechRecognizer is set by sound_txt during onCreate. The player is released only if
     * MediaPlayer.create returned one, since create returns null when it cannot prepare the clip.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechRecognizer.destroy();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    /**
     * Runtime permission prompts exist from API 23 (M) onward; on earlier versions the permission
     * is granted at install, so nothing is asked.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(AddEventActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, RecordAudioRequestCode);
        }
    }

    /**
     * Only a grant for the audio request code shows a toast. A denial, or an empty result array,
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RecordAudioRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // granted
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
