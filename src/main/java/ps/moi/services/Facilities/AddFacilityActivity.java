/*
 * Collects a facility record across a series of cards shown one at a time, validates each card
 * before moving on, and sends everything in one form-encoded request; when the launch extras set
 * is_Edit, it first loads an existing record by seq and prefills the fields. Each lookup list is
 * fetched asynchronously with Retrofit and bound to a spinner whose selection listener writes the
 * chosen code into a String field such as Select_Type or Select_City, where "0" means nothing is
 * chosen. AddFacility reads those fields, not the spinners. The location spinners form a cascade:
 * governorate, then city, then neighbourhood, then landmark type, then landmark, with each fresh
 * choice hiding and zeroing the levels below it. A map tap or the my-location dot sets lat and
 * lng, which the first card requires, and one shared ProgressDialog is shown before slow calls and
 * dismissed in their callbacks.
 */
package ps.moi.services.Facilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Models.CtznBasicInfoModel;
import ps.moi.services.Models.Facilitys.DetailsFacilityModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.GpsUtils;
import ps.moi.services.helper.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own map-ready, my-location and permission-result callback. The map listeners are
 * attached in onMapReady, and the permission result re-enters enableMyLocation.
 */
public class AddFacilityActivity extends AppCompatActivity implements GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Null until onMapReady runs. GetFacilityDetail touches it inside a try block, so if the
     * detail reply arrives before the map is ready, the exception is caught and no marker is
     * drawn.
     */
    private GoogleMap map;
    /**
     * Set when neither location permission is granted in onRequestPermissionsResult, and cleared
     * again in onResumeFragments.
     */
    private boolean permissionDenied = false;
    /**
     * Passed to PermissionUtils when asking for location. onRequestPermissionsResult only handles
     * results carrying this code and hands any other code to the superclass.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the launching intent's extras, or null when there are none. Because it is static, it
     * is shared by every instance of this activity and overwritten by each onCreate. Edit mode
     * reads both is_Edit and seq from it.
     */
    public static Bundle extras;
    /**
     * Read once from the private "moi" preferences, and empty when no token is stored. It is
     * passed as the first argument of every ApiInterface call here that accepts it.
     */
    String Token;
    /**
     * A single spinner dialog shared by all network calls. Every show and dismiss is wrapped in
     * try/catch, so a call on a finishing window is ignored instead of crashing.
     */
    ProgressDialog dialog;
    EditText et_name_facility ,et_phone,et_DataEntryIdNum,et_DataEntryFullName ,et_other_details, et_telphone ,
            et_num_camera, et_storage_period ,Notes,et_number_floors,et_Number_apartments_per_floor ,et_total_number_apartments ,
            et_idnum_chairman_board_directors,et_name_chairman_board_directors ,et_mobile_chairman_board_directors , et_another_member_name,et_license_number,
            et_date_start,et_time_start,et_time_end,et_PlaceDesc;
    Spinner classification_sp ,status_sp,type_sp,sub_type_sp,license_sp,camera_types_sp;
    Spinner governorate_sp,city_sp;
    SearchableSpinner region_sp,landmark_sp,type_landmark_sp;
    boolean is_Edit = false ;
    /**
     * True only while the chairman ID field holds exactly 9 characters, as set by its TextWatcher.
     * validationResidential refuses to advance while it is false.
     */
    boolean IDNoIsTrue = false;
    /**
     * The same flag for the data-entry person's ID field, kept by that field's TextWatcher and
     * checked in validationResidential.
     */
    boolean IDEntryNoIsTrue = false;
    /**
     * Empty for a new facility. In edit mode it comes from the extras and is used both in the
     * detail query string and as the first form field of AddFacility.
     */
    String seq = "";
    /**
     * Chosen codes for the lookup spinners, stored as strings. "0" means nothing selected, and the
     * validation methods compare against "0". GeneralClassCodeProperty puts a placeholder with
     * code 0 at index 0 of the type list for this reason.
     */
    String Select_Type = "0",Select_Sub_Type ="0",Select_Status="0",Select_classification="0",Select_Licence="0",Select_Cam="0";
    String Select_governorate="0",Select_City="0",Select_region="0",Select_type_landmark = "0",Select_landmark ="0";
    /**
     * Set to "1" or "0" by the yes/no radio listeners and sent as-is. HasCam starts at "1", so the
     * camera fields stay mandatory in validation4 until the No button is checked.
     */
    String UPS_no = "0",HasCam = "1";
    RadioButton UPS_btn_no,UPS_btn_yes,camera_btn_no,camera_btn_yes;

    MultiSpinnerSearch multiSelectSpinnerWithSearch;
    /**
     * Rebuilt by each GetPropertyWeek reply and kept as the backing list of the multi-select
     * spinner. AddFacility joins the ids of the entries whose selected flag is true.
     */
    List<KeyPairBoolData> listArraySelectedDay = new ArrayList<>();
    /**
     * Holds the last date picked in the date dialog. getDate sets it to today before any pick.
     */
    Calendar date;
    FusedLocationProviderClient mFusedLocationClient;
    DatePickerDialog datePickerDialog;
    /**
     * Each flag starts true and is cleared after its level of the location cascade handles its
     * first selection. That lets the first pass in edit mode reselect the saved codes, while every
     * later change clears the levels below.
     */
    boolean is_Edit_region = true,is_Edit_city = true,is_Edit_hay = true ;

    /**
     * A value of 0.0 means no point has been chosen yet. Map taps, the my-location dot and a
     * loaded record overwrite both values, and validation1 rejects lat == 0.0.
     */
    double lat =0.0,lng =0.0;
    /**
     * Order matters here. The layout is inflated before any findViewById, et_date_start is bound
     * before getDate uses it, and all Select_* listeners are wired before the final branch starts
     * either the detail load or the empty lookup loads.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a global ViewPump with a Calligraphy interceptor, so inflated text views
        // default to the regular font unless the fontPath attribute names another.
        // attachBaseContext wraps the context so the interceptor takes effect.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath) // attr name you used in your xml
                                .build())
                )
                .build());

        setContentView(R.layout.activity_add_facility);

        // Indeterminate and not dismissed by outside touches, so it blocks the form until a
        // callback dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // When the activity starts without extras, extras stays null, is_Edit keeps its false
        // default and the title is left unchanged.
        extras = getIntent().getExtras();

        TextView txt_title = findViewById(R.id.txt_title);
        if (extras != null) {
            is_Edit = extras.getBoolean("is_Edit");
            if (is_Edit){
                txt_title.setText("تعديل منشأة");
            }
        }

        SharedPreferences sharedPreferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");

        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously. onMapReady later stores it in map, so map is null for the
        // rest of onCreate.
        mapFragment.getMapAsync(this);

        et_name_facility = findViewById(R.id.et_name_facility);
        et_date_start = findViewById(R.id.et_date_start);
        // Must run after et_date_start is bound, because getDate attaches its click listener to
        // that field.
        getDate();
        et_time_start = findViewById(R.id.et_time_start);
        et_time_end = findViewById(R.id.et_time_end);

        // Each time field gets its own picker dialog, which writes back only into the field it was
        // built for.
        getTime(et_time_start);
        getTime(et_time_end);

        governorate_sp = findViewById(R.id.governorate_sp);
        city_sp = findViewById(R.id.city_sp);
        region_sp = findViewById(R.id.region_sp);

        type_landmark_sp = findViewById(R.id.type_landmark_sp);
        landmark_sp = findViewById(R.id.landmark_sp);
        et_PlaceDesc = findViewById(R.id.et_PlaceDesc);


        classification_sp = findViewById(R.id.classification_sp);
        status_sp = findViewById(R.id.status_sp);
        type_sp = findViewById(R.id.type_sp);
        sub_type_sp = findViewById(R.id.sub_type_sp);

        // Configures the holiday-day picker without search or a select-all button. Its items
        // arrive later through GetPropertyWeek.
        multiSelectSpinnerWithSearch = findViewById(R.id.multipleItemSelectionSpinner);
        multiSelectSpinnerWithSearch.setColorSeparation(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setSearchEnabled(false);
        multiSelectSpinnerWithSearch.setHintText("اختر ايام الاجازة");
        multiSelectSpinnerWithSearch.setClearText("");
        multiSelectSpinnerWithSearch.setEmptyTitle("لا يوجد نتائج للبحث!");

        et_other_details = findViewById(R.id.et_other_details);
        et_telphone = findViewById(R.id.et_telphone);
        et_phone = findViewById(R.id.et_phone);
        license_sp = findViewById(R.id.license_sp);
        et_license_number = findViewById(R.id.et_license_number);
        et_num_camera = findViewById(R.id.et_num_camera);
        camera_types_sp = findViewById(R.id.camera_types_sp);
        et_storage_period = findViewById(R.id.et_storage_period);
        Notes = findViewById(R.id.Notes);
        et_number_floors = findViewById(R.id.et_number_floors);
        et_Number_apartments_per_floor = findViewById(R.id.et_Number_apartments_per_floor) ;
        et_total_number_apartments = findViewById(R.id.et_total_number_apartments);


        et_idnum_chairman_board_directors = findViewById(R.id.et_idnum_chairman_board_directors);
        // On every change, a length of exactly 9 clears the error, sets IDNoIsTrue and starts a
        // name lookup. Any other length clears the flag and shows an error. For example, typing
        // eight digits leaves the error, and the ninth triggers GetName. The setText calls in
        // GetFacilityDetail fire this watcher too, so a loaded 9-character ID starts a lookup
        // whose reply later replaces the name field.
        et_idnum_chairman_board_directors.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if (et_idnum_chairman_board_directors.getText().length() == 9){
                    et_idnum_chairman_board_directors.setError(null);
                    IDNoIsTrue = true;
                    try {
                        dialog.show();
                    }catch (Exception e){}
                    // Arabic-Indic digits are mapped to ASCII before the lookup. The dialog shown
                    // just above is dismissed by GetName's callbacks.
                    GetName(convertToArabic(et_idnum_chairman_board_directors.getText().toString()),et_name_chairman_board_directors);
                }else if(et_idnum_chairman_board_directors.getText().toString().equals("")){
                    et_idnum_chairman_board_directors.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;
                }else{
                    et_idnum_chairman_board_directors.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;
                }
            }
        });
        // Bound after the watcher is registered. The watcher only reads this field when text
        // changes, which cannot happen before onCreate finishes binding it.
        et_name_chairman_board_directors = findViewById(R.id.et_name_chairman_board_directors);
        et_mobile_chairman_board_directors = findViewById(R.id.et_mobile_chairman_board_directors);
        et_another_member_name = findViewById(R.id.et_another_member_name);

        et_DataEntryIdNum = findViewById(R.id.et_DataEntryIdNum);
        et_DataEntryFullName = findViewById(R.id.et_DataEntryFullName);
        // Follows the same 9-character rule as the chairman ID. A valid length sets
        // IDEntryNoIsTrue and fills et_DataEntryFullName through GetName.
        et_DataEntryIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if (et_DataEntryIdNum.getText().length() == 9){
                    et_DataEntryIdNum.setError(null);
                    IDEntryNoIsTrue = true;
                    try {
                        dialog.show();
                    }catch (Exception e){}
                    GetName(convertToArabic(et_DataEntryIdNum.getText().toString()),et_DataEntryFullName);
                }else if(et_DataEntryIdNum.getText().toString().equals("")){
                    et_DataEntryIdNum.setError("أدخل رقم الهوية");
                    IDEntryNoIsTrue = false;
                }else{
                    et_DataEntryIdNum.setError("رقم الهوية غير صحيح");
                    IDEntryNoIsTrue = false;
                }
            }
        });


        camera_btn_yes = findViewById(R.id.camera_btn_yes);
        // Acts only when the button becomes checked, so HasCam and the camera section follow
        // whichever button was checked last. The unchecked callback is ignored.
        camera_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    findViewById(R.id.L_Camera).setVisibility(View.VISIBLE);
                    HasCam = "1";
                }
            }
        });
        camera_btn_no = findViewById(R.id.camera_btn_no);
        // Checking No hides the camera section and sets HasCam to "0", which makes validation4
        // skip the camera fields.
        camera_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    findViewById(R.id.L_Camera).setVisibility(View.GONE);
                    HasCam = "0";
                }
            }
        });

        UPS_btn_yes = findViewById(R.id.UPS_btn_yes);
        // Only the checked transition changes UPS_no, so its value always comes from the button
        // checked last.
        UPS_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    UPS_no = "1";
                }
            }
        });
        UPS_btn_no = findViewById(R.id.UPS_btn_no);
        UPS_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    UPS_no = "0";
                }
            }
        });
        // Cards advance as 1, 2, 3, 4, then 4_2 for type 7478, then 5. Each next button checks
        // only its own card, and each back button shows the previous card without any validation.
        findViewById(R.id.next1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation1()){
                    closeKeyboard();
                    findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_1).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.card_id_1).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_2).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.next2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validationPlace()){
                    closeKeyboard();
                    findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_2).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.back3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_3).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.next3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation3()){
                    closeKeyboard();
                    findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_3).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.back4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_4).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.next4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation4()){
                    closeKeyboard();
                    // Type 7478 inserts the residential card between cards 4 and 5, and every
                    // other type goes straight to card 5.
                    if (Select_Type.equals("7478")){
                        findViewById(R.id.card_id_4_2).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.card_id_5).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.card_id_4).setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.back4_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_4_2).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.next4_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validationResidential()){
                    closeKeyboard();
                    findViewById(R.id.card_id_5).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_4_2).setVisibility(View.GONE);
                }
            }
        });
        // Chooses the card to return to from the current Select_Type. This matches the card that
        // next4 showed, unless the type was changed after passing card 3.
        findViewById(R.id.back5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Select_Type.equals("7478")) {
                    findViewById(R.id.card_id_4_2).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.card_id_5).setVisibility(View.GONE);

            }
        });
        // The final card has no validation of its own. The dialog is shown here and dismissed in
        // AddFacility's callbacks.
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    dialog.show();
                }catch (Exception e){}
                closeKeyboard();
                AddFacility();
            }
        });


        // In edit mode, GetFacilityDetail fills the Select_* fields and then calls the same
        // loaders with those codes, so the spinners reselect them. Otherwise each loader gets ""
        // and shows its list with nothing preselected.
        if (is_Edit) {
            seq = extras.getString("seq");
            try {
                dialog.show();
            }catch (Exception e){}
            GetFacilityDetail();
        }else{
            // Starts the location cascade with parent 820. The city and lower levels load only
            // after a governorate is chosen.
            GetLocationCode(governorate_sp,"820","");
            GetCode(classification_sp,"25857","");
            GetCode(status_sp,"25858","");
            GeneralClassCodeProperty(type_sp,"");
            GetCode(license_sp,"25859","");
            GetCode(camera_types_sp,"25870","");
            GetPropertyWeek(multiSelectSpinnerWithSearch,"5","");
        }
    }


    /**
     * Builds the date dialog once, opening on today's date. A pick clears the field error, stores
     * the date in date and writes it as dd/MM/yyyy with a US locale, so the digits are ASCII. For
     * example, year Y, monthOfYear 2 and day 5 give "05/03/Y", because the month index starts at
     * 0.
     */
    public void getDate(){

        final Calendar newCalendar = Calendar.getInstance();
        date = Calendar.getInstance();
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        datePickerDialog = new DatePickerDialog(this, (datePicker, year, monthOfYear, dayOfMonth) -> {
            et_date_start.setError(null);
            date.set(year, monthOfYear, dayOfMonth);
            et_date_start.setText(dateFormatter.format(date.getTime()));
        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        et_date_start.setOnClickListener(view -> datePickerDialog.show());
    }
    /**
     * Loads the children of ParentId into the multi-select spinner and drops the first returned
     * entry. Entries are keyed by getCodeID, whereas the single-select loaders use getSEQ. edit_id
     * is a comma-separated list of ids to preselect: "3,5," splits into "3" and "5", because split
     * drops the trailing empty piece, and the entries with those ids start selected.
     */
    public void GetPropertyWeek(MultiSpinnerSearch sp, String ParentId, String edit_id){
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.GetPropertyCitizn("Common/GetPropertyCitizn?ParentID="+ParentId).enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    CodesModelList.remove(0);
                    // Clears the field-level list the spinner and AddFacility share, so a second
                    // load replaces the days instead of appending to them.
                    listArraySelectedDay.clear();
                    for (int i = 0; i < CodesModelList.size(); i++) {

                        KeyPairBoolData array_sort = new KeyPairBoolData();
                        array_sort.setId(CodesModelList.get(i).getCodeID());
                        array_sort.setName(CodesModelList.get(i).getName());
                        array_sort.setSelected(false);

                        if (!edit_id.equals("")){
                            String[] value_arr = edit_id.split(",");
                            for (int j = 0; j < value_arr.length; j++) {
                                if (value_arr[j].replace(",","").equals(CodesModelList.get(i).getCodeID()+"")){
                                    array_sort.setSelected(true);
                                }
                            }
                        }


                        listArraySelectedDay.add(array_sort);

                    }


                    // The selection callback only logs. The selected flags are carried on the
                    // KeyPairBoolData objects in listArraySelectedDay, which AddFacility reads.
                    sp.setItems(listArraySelectedDay, items -> {
                        for (int i = 0; i < items.size(); i++) {
                            Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                        }
                    });
                }else {
                    try {

                        // A 401 shows a session-expired toast and opens LoginActivity with
                        // CLEAR_TOP. Since 401 is not 404, the server's JSON "Message" is then
                        // also parsed and shown. Any parse failure is swallowed by the surrounding
                        // catch.
                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        if (response.code() != 404) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads facility types and puts a placeholder with code 0 at index 0. The listener finds the
     * chosen entry by matching display names, stores its code in Select_Type, toggles the
     * work-time section for 7478 and loads subtypes through GetCode with the type code as parent.
     * Because edit_id is fixed when the list is built, in edit mode every later type change asks
     * GetCode to preselect the current Select_Sub_Type.
     */
    public void GeneralClassCodeProperty(final Spinner sp , String edit_id){
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.GeneralClassCodeProperty(Token,"MobileApp/ECitizen/GeneralClassCodeProperty").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.add(new RegionModelAPI.RegionModel(0, "اختر"));
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv ,itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    Select_Type = itemsIDCar_Type[i] + "";

                                    // Any real type shows the subtype row. The placeholder hides
                                    // it and resets Select_Sub_Type, so validation3 no longer
                                    // demands a subtype.
                                    if (!Select_Type.equals("0")) {
                                        findViewById(R.id.sub_type_R).setVisibility(View.VISIBLE);
                                        if (Select_Type.equals("7478")){
                                            findViewById(R.id.WorktimeL).setVisibility(View.GONE);
                                        }else{
                                            findViewById(R.id.WorktimeL).setVisibility(View.VISIBLE);
                                        }
                                        if (!edit_id.equals("")) {
                                            GetCode(sub_type_sp, Select_Type,Select_Sub_Type);
                                        } else {
                                            // Only the non-edit path shows the dialog here.
                                            // GetCode dismisses it when the subtype reply arrives.
                                            try {
                                                dialog.show();
                                            }catch (Exception e){}
                                            GetCode(sub_type_sp, Select_Type,"");
                                        }
                                    } else {
                                        findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                                        Select_Sub_Type = "0";
                                    }
                                }
                            }

                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    // The listener is attached before setSelection, so selecting the saved type
                    // also runs it, which loads the subtypes with Select_Sub_Type as the code to
                    // preselect.
                    if (!edit_id.equals("")){

                        for (int i=0;i<itemsIDCar_Type.length;i++){
                            if (edit_id.equals(itemsIDCar_Type[i])) {
                                type_sp.setSelection(i);
                                Select_Type = itemsIDCar_Type[i];
                            }
                        }
                    }
                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        // A 404 from the type list hides the subtype row and zeroes the subtype
                        // instead of showing an error.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_Sub_Type = "0";
                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * A generic loader for code lists. ParentId decides which Select_* field the listener fills: a
     * parent equal to the current Select_Type fills the subtype, and 25857, 25858, 25859 and 25870
     * fill classification, status, licence and camera type. There is no placeholder, so position 0
     * is the server's first item.
     */
    public void GetCode(final Spinner sp , String ParentId, String edit_id){

        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.GetPropertyCitizn("Common/GetPropertyCitizn?ParentID="+ParentId).enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                // Dismisses the shared dialog on any reply, whichever call showed it, so with
                // several loaders in flight the first reply to arrive hides it.
                try {
                    dialog.dismiss();
                }catch (Exception e){}

                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (adapter.getItem(position).equals(itemsCar_Type[position])) {


                                // The subtype check comes first and compares against Select_Type
                                // as it stands when the user selects, not when the list was
                                // loaded.
                                if (ParentId.equals(Select_Type)){
                                    Select_Sub_Type = itemsIDCar_Type[position]+"";
                                }else if (ParentId.equals("25857")){
                                    Select_classification = itemsIDCar_Type[position]+"";
                                }else if (ParentId.equals("25858")){
                                    Select_Status = itemsIDCar_Type[position]+"";
                                }else if (ParentId.equals("25859")){
                                    Select_Licence = itemsIDCar_Type[position]+"";

                                    // Licence code 25860 reveals the licence number row. Any other
                                    // licence hides the row and blanks the number, so AddFacility
                                    // sends an empty number.
                                    if (Select_Licence.equals("25860")){
                                        findViewById(R.id.R_license_number).setVisibility(View.VISIBLE);;
                                    }else{
                                        findViewById(R.id.R_license_number).setVisibility(View.GONE);;
                                        et_license_number.setText("");
                                    }
                                }else if (ParentId.equals("25870")){
                                    Select_Cam = itemsIDCar_Type[position]+"";
                                }


                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    // Preselection picks the entry whose code equals edit_id and mirrors it into
                    // the matching Select_* field. If no code matches, the spinner keeps its
                    // default position and the field keeps the value it already had.
                    if (!edit_id.equals("")) {

                        if (ParentId.equals("25857")) {

                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    classification_sp.setSelection(i);
                                    Select_classification = itemsIDCar_Type[i];
                                }
                            }
                        }else if (ParentId.equals("25858")){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    status_sp.setSelection(i);
                                    Select_Status = itemsIDCar_Type[i];
                                }
                            }
                        }else if (ParentId.equals("25859")){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    license_sp.setSelection(i);
                                    Select_Licence = itemsIDCar_Type[i];

                                    // Repeats the licence-row visibility rule for the preselected
                                    // licence, so an edited record with licence 25860 shows its
                                    // number field.
                                    if (Select_Licence.equals("25860")){
                                        findViewById(R.id.R_license_number).setVisibility(View.VISIBLE);;
                                    }else{
                                        findViewById(R.id.R_license_number).setVisibility(View.GONE);;
                                        et_license_number.setText("");
                                    }
                                }
                            }
                        }

                        else if (ParentId.equals("25870")){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    camera_types_sp.setSelection(i);
                                    Select_Cam = itemsIDCar_Type[i];
                                }
                            }
                        }else if (ParentId.equals(Select_Type)){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    sub_type_sp.setSelection(i);
                                    Select_Sub_Type = itemsIDCar_Type[i];
                                }
                            }
                        }
                    }
                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        // A 404 for a subtype list hides the subtype row and zeroes the subtype,
                        // so validation3 stops requiring it. A 404 for any other parent shows
                        // nothing.
                        if (response.code() == 404) {
                            if (ParentId.equals(Select_Type)){
                                findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                                Select_Sub_Type = "0";
                            }
                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads the top level of the location cascade and handles selection only for parent 820.
     * Governorate 9736 hides and zeroes every lower level. Any other governorate loads its cities.
     * On the first pass in edit mode, the saved Select_City is passed for preselection. On later
     * changes, the lower rows are hidden and their codes reset to "0".
     */
    public void GetLocationCode(final Spinner sp , String ParentId, String edit_id){

        try {
            dialog.show();
        }catch (Exception e){}
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.GetPropertyCitizn("Common/GetCodeProperty?ParentID="+ParentId+"&HasParent=0").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                try {
                    dialog.dismiss();
                }catch (Exception e){}

                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (adapter.getItem(position).equals(itemsCar_Type[position])) {

                                if (ParentId.equals("820")){
                                    Select_governorate = itemsIDCar_Type[position]+"";
                                    if (!Select_governorate.equals("0")){

                                        // With 9736 the lower levels stay "0", which
                                        // validationPlace accepts for this governorate, and
                                        // AddFacility sends them as empty strings.
                                        if (Select_governorate.equals("9736")) {
                                            findViewById(R.id.L_city).setVisibility(View.GONE);
                                            findViewById(R.id.L_region).setVisibility(View.GONE);
                                            findViewById(R.id.L_type_landmark).setVisibility(View.GONE);
                                            findViewById(R.id.L_landmark).setVisibility(View.GONE);
                                            Select_City = "0";
                                            Select_region = "0";
                                            Select_type_landmark = "0";
                                            Select_landmark = "0";

                                        }else{
                                            // For example, in edit mode with a saved governorate G
                                            // and city C: selecting G calls GetCityCode(city_sp,
                                            // G, C) and clears is_Edit_region. If the user then
                                            // picks G2, the call becomes GetCityCode(city_sp, G2,
                                            // "") and the region and landmark codes drop to "0".
                                            if (!edit_id.equals("") && is_Edit_region) {
                                                GetCityCode(city_sp,Select_governorate,Select_City);
                                            }else {
                                                GetCityCode(city_sp,Select_governorate,"");
                                                findViewById(R.id.L_region).setVisibility(View.GONE);
                                                findViewById(R.id.L_type_landmark).setVisibility(View.GONE);
                                                findViewById(R.id.L_landmark).setVisibility(View.GONE);
                                                Select_City = "0";
                                                Select_region = "0";
                                                Select_type_landmark = "0";
                                                Select_landmark = "0";
                                            }
                                            findViewById(R.id.L_city).setVisibility(View.VISIBLE);
                                            is_Edit_region = false;
                                        }
                                    }
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    // Reselects the saved governorate by code. The listener attached above then
                    // runs for it and continues the cascade.
                    if (!edit_id.equals("")){
                        if (ParentId.equals("820")){

                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    governorate_sp.setSelection(i);
                                    Select_governorate = itemsIDCar_Type[i];
                                }
                            }

                        }else if (ParentId.equals(Select_governorate)){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    city_sp.setSelection(i);
                                    Select_City = itemsIDCar_Type[i];
                                }
                            }
                        }
                   }
                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads the cities of a governorate. On the first edit pass the listener keeps Select_City as
     * edit_id rather than the code at the selected position, and passes the saved Select_region on
     * to the neighbourhood loader. After that, is_Edit_city is false, so each new city reloads
     * neighbourhoods and zeroes the lower codes.
     */
    public void GetCityCode(final Spinner sp , String ParentId, String edit_id){

        try {
            dialog.show();
        }catch (Exception e){}
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.GetPropertyCitizn("Common/GetCodeProperty?ParentID="+ParentId+"&HasParent=0").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                try {
                    dialog.dismiss();
                }catch (Exception e){}
                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (adapter.getItem(position).equals(itemsCar_Type[position])) {

                                if (!edit_id.equals("") && is_Edit_city){
                                    Select_City = edit_id;
                                }else{
                                    Select_City = itemsIDCar_Type[position]+"" ;
                                }

                                // Choosing a city code of "0" changes nothing below it and leaves
                                // the neighbourhood row as it was.
                                if (!Select_City.equals("0")){

                                    if (!edit_id.equals("") && is_Edit_city){
                                        GetLocationCodeSearch(region_sp,Select_City, Select_region,"0");
                                    }else{
                                        GetLocationCodeSearch(region_sp,Select_City, "","0");
                                        findViewById(R.id.L_type_landmark).setVisibility(View.GONE);
                                        findViewById(R.id.L_landmark).setVisibility(View.GONE);
                                        Select_region = "0";
                                        Select_type_landmark = "0";
                                        Select_landmark = "0";
                                    }
                                    findViewById(R.id.L_region).setVisibility(View.VISIBLE);
                                    is_Edit_city = false;
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    // Preselects the saved city only during the first edit pass, and only when
                    // this list belongs to the currently chosen governorate.
                    if (!edit_id.equals("") && is_Edit_city){
                        if ( ParentId.equals(Select_governorate)){

                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    city_sp.setSelection(i);
                                    Select_City = itemsIDCar_Type[i];
                                }
                            }

                        }
                    }

                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Serves two levels with one searchable spinner type. With the city as parent and hasParent
     * "0" it lists neighbourhoods. With a neighbourhood as parent and hasParent "1" it lists
     * landmark types. The listener tells them apart by comparing ParentId with Select_City.
     */
    public void GetLocationCodeSearch(final SearchableSpinner sp , String ParentId, String edit_id,String hasParent){

        try {
            dialog.show();
        }catch (Exception e){}
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.PalStarGetCode(Token,"Common/GetCodeProperty?ParentID="+ParentId+"&HasParent="+hasParent).enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                try {
                    dialog.dismiss();
                }catch (Exception e){}
                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {

                                    if (ParentId.equals(Select_City)){

                                        // On the first edit pass the saved neighbourhood code is
                                        // kept and the saved landmark type is passed on for
                                        // preselection. Afterwards, is_Edit_hay is false and a new
                                        // neighbourhood clears the landmark type and landmark.
                                        if (!edit_id.equals("") && is_Edit_hay){
                                            Select_region = edit_id;
                                        }else{
                                            Select_region = itemsIDCar_Type[i] + "";
                                        }
                                        if (!Select_region.equals("0")){

                                            if (!edit_id.equals("") && is_Edit_hay){
                                                GetLocationCodeSearch(type_landmark_sp,Select_region,  Select_type_landmark,"1");
                                            }else{
                                                GetLocationCodeSearch(type_landmark_sp,Select_region,  "","1");
                                                findViewById(R.id.L_landmark).setVisibility(View.GONE);
                                                Select_type_landmark = "0";
                                                Select_landmark = "0";
                                            }
                                            is_Edit_hay = false;
                                            findViewById(R.id.L_type_landmark).setVisibility(View.VISIBLE);
                                        }
                                    }else {

                                        // A landmark type of "-1" swaps the landmark spinner for
                                        // the free-text place description. That code is sent as
                                        // "-1", because AddFacility only blanks "0". Any other
                                        // non-zero type loads its landmarks.
                                        Select_type_landmark = itemsIDCar_Type[i] + "";

                                        if (Select_type_landmark.equals("-1")){
                                            findViewById(R.id.L_PlaceDesc).setVisibility(View.VISIBLE);
                                            findViewById(R.id.L_landmark).setVisibility(View.GONE);

                                        }else if (!Select_type_landmark.equals("0")) {

                                            // Whenever this list was built with an edit id, the
                                            // saved landmark is passed for preselection. No flag
                                            // limits this to the first pass, unlike the levels
                                            // above.
                                            if (!edit_id.equals("")){
                                                GetNearestPlaceSearch(landmark_sp,Select_type_landmark,Select_landmark);
                                            }else{
                                                GetNearestPlaceSearch(landmark_sp,Select_type_landmark,"");
                                            }
                                            findViewById(R.id.L_PlaceDesc).setVisibility(View.GONE);
                                            findViewById(R.id.L_landmark).setVisibility(View.VISIBLE);

                                        }
                                    }

                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    // Reselects the saved neighbourhood or landmark type, depending on which level
                    // this list serves.
                    if (!edit_id.equals("")){
                        if (ParentId.equals(Select_City)){

                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    region_sp.setSelection(i);
                                    Select_region = itemsIDCar_Type[i];
                                }
                            }
                        }else if (ParentId.equals(Select_region)){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    type_landmark_sp.setSelection(i);
                                    Select_type_landmark = itemsIDCar_Type[i];
                                }
                            }
                        }
                    }
                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }else if (response.code() == 404){
                            CodesModelList.clear();
                            sp.setAdapter(new ArrayAdapter<String>(AddFacilityActivity.this, R.layout.tv, new String[0]));
                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads the landmarks for a landmark type and stores the chosen code in Select_landmark.
     * Unlike the other location loaders, it neither shows nor dismisses the dialog.
     */
    public void GetNearestPlaceSearch(final SearchableSpinner sp , String ParentId, String edit_id){

        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        apiInterface.PalStarGetCode(Token,"Common/GetCodeProperty?ParentID="+ParentId+"&HasParent=0").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {

                if (response.isSuccessful()){
                    RegionModelAPI Response = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(Response.getData());
                    final String[] itemsCar_Type = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0;i<CodesModelList.size();i++){
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = ""+model.getSEQ();
                        itemsCar_Type[i] = model.getName();
                    }

                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter.getItem(position).equals(itemsCar_Type[i])) {
                                    Select_landmark = itemsIDCar_Type[i]+"";
                                }
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });

                    if (!edit_id.equals("")){

                        if (ParentId.equals(Select_type_landmark)){
                            for (int i=0;i<itemsIDCar_Type.length;i++){
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    landmark_sp.setSelection(i);
                                    Select_landmark = itemsIDCar_Type[i];
                                }
                            }
                        }
                    }
                }else {
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }else if (response.code() == 404){
                            CodesModelList.clear();
                            final String[] itemsCar_Type = new String[CodesModelList.size()];
                            final ArrayAdapter<String> adapter = new ArrayAdapter<>(AddFacilityActivity.this, R.layout.tv, itemsCar_Type);
                            sp.setAdapter(adapter);
                            Select_landmark = "0";
                        }else{
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Card 1 needs a non-blank name and a map point. Only lat is tested, and a latitude of exactly
     * 0.0 counts as no point chosen.
     */
    public boolean validation1(){

        if (et_name_facility.getText().toString().trim().equals("")) {
            et_name_facility.setError("مطلوب *");
            et_name_facility.requestFocus();
            return false;
        }else if (lat == 0.0) {
            Toast.makeText(AddFacilityActivity.this, "الرجاء تحديد الموقع على الخريطة", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * A governorate is always required. Under any governorate other than 9736, a city and a
     * neighbourhood are also required. The landmark type and landmark are never required.
     */
    public boolean validationPlace(){

        if (Select_governorate.equals("0")) {
            Toast.makeText(AddFacilityActivity.this, "الرجاء اختيار المحافظة", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!Select_governorate.equals("9736")){
            if (Select_City.equals("0")) {
                Toast.makeText(AddFacilityActivity.this, "الرجاء اختيار المدينة", Toast.LENGTH_SHORT).show();
                return false;
            }else if (Select_region.equals("0")) {
                Toast.makeText(AddFacilityActivity.this, "الرجاء اختيار الحي", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    /**
     * Checks run in on-screen order and stop at the first failure. The subtype is required only
     * while its row is visible, which the type listener and the 404 handlers control.
     */
    public boolean validation3(){

        if (Select_classification.equals("0")) {
            Toast.makeText(AddFacilityActivity.this,"الرجاء اختيار التصنيف",Toast.LENGTH_SHORT).show();
            return false;
        }else if (Select_Type.equals("0")) {
            Toast.makeText(AddFacilityActivity.this,"الرجاء اختيار نوع المنشأة",Toast.LENGTH_SHORT).show();
            return false;
        }else if (Select_Sub_Type.equals("0") && findViewById(R.id.sub_type_R).getVisibility() == View.VISIBLE) {
            Toast.makeText(AddFacilityActivity.this,"الرجاء اختيار نوع المنشأة فرعي",Toast.LENGTH_SHORT).show();
            return false;
        }else if (Select_Status.equals("0")) {
            Toast.makeText(AddFacilityActivity.this,"الرجاء اختيار الحالة",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * The mobile field must be exactly 10 characters after trimming, and each Arabic-Indic digit
     * counts as one character. The three camera checks apply only while HasCam is "1". Their
     * contents are checked for presence, not as numbers.
     */
    public boolean validation4(){

        if (et_phone.getText().toString().trim().length() != 10) {
            et_phone.setError("* مطلوب 10 خانات ");
            et_phone.requestFocus();
            return false;
        }else {
            if (HasCam.equals("1")) {
                if (et_num_camera.getText().toString().trim().equals("")) {
                    et_num_camera.setError("مطلوب *");
                    et_num_camera.requestFocus();
                    return false;
                } else if (Select_Cam.equals("0")) {
                    Toast.makeText(AddFacilityActivity.this, "الرجاء اختيار نوع الكاميرات", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (et_storage_period.getText().toString().trim().equals("")) {
                    et_storage_period.setError("مطلوب *");
                    et_storage_period.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Applies only to type 7478, and returns true for every other type. The ID checks rely on the
     * watcher flags rather than the text. A failed GetName lookup clears the name, so the later
     * name checks catch IDs that have the right length but no match.
     */
    public boolean validationResidential(){


        if (Select_Type.equals("7478")) {
           if  (et_number_floors.getText().toString().trim().equals("")){
                et_number_floors.setError("مطلوب *");
                et_number_floors.requestFocus();
                return false;
            }else if (et_Number_apartments_per_floor.getText().toString().trim().equals("")){
                et_Number_apartments_per_floor.setError("مطلوب *");
                et_Number_apartments_per_floor.requestFocus();
                return false;
            }else if (et_total_number_apartments.getText().toString().trim().equals("")){
                et_total_number_apartments.setError("مطلوب *");
                et_total_number_apartments.requestFocus();
                return false;
            }else if (et_idnum_chairman_board_directors.getText().toString().trim().equals("")){
                et_idnum_chairman_board_directors.setError("مطلوب *");
                et_idnum_chairman_board_directors.requestFocus();
                return false;
            }else if (!IDNoIsTrue) {
                Toast.makeText(this, "الرجاء ادخال رقم هوية رئيس مجلس الادارة بشكل صحيح", Toast.LENGTH_SHORT).show();
                et_idnum_chairman_board_directors.setError("مطلوب *");
                et_idnum_chairman_board_directors.requestFocus();
                return false;
            }else if (et_name_chairman_board_directors.getText().toString().trim().equals("")){
                et_name_chairman_board_directors.setError("مطلوب *");
                et_name_chairman_board_directors.requestFocus();
                return false;
            }else if (et_mobile_chairman_board_directors.getText().toString().trim().equals("")){
                et_mobile_chairman_board_directors.setError("مطلوب *");
                et_mobile_chairman_board_directors.requestFocus();
                return false;
            }else if (et_mobile_chairman_board_directors.getText().toString().trim().length() != 10){
                et_mobile_chairman_board_directors.setError("* مطلوب 10 خانات ");
                et_mobile_chairman_board_directors.requestFocus();
                return false;
            }else if (et_another_member_name.getText().toString().trim().equals("")){
                et_another_member_name.setError("مطلوب *");
                et_another_member_name.requestFocus();
                return false;
            }else if (!IDEntryNoIsTrue) {
                Toast.makeText(this, "الرجاء ادخال رقم هوية مدخل بيانات السكان بشكل صحيح", Toast.LENGTH_SHORT).show();
                et_DataEntryIdNum.setError("مطلوب *");
                et_DataEntryIdNum.requestFocus();
                return false;
            }else if (et_DataEntryFullName.getText().toString().trim().equals("")){
                et_DataEntryFullName.setError("مطلوب *");
                et_DataEntryFullName.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends every field as a string, in the order of ApiInterface.AddFacility's parameters, so any
     * change here must follow that order. City, neighbourhood, landmark type and landmark codes of
     * "0" become empty strings, while the other codes are sent as "0". Most free-text values pass
     * through convertToArabic. The place description, date, times and data-entry fields are sent
     * as typed.
     */
    public void AddFacility(){

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        String days = "";
        // Joins the ids of the selected days with a trailing comma. For example, days 3 and 5
        // selected give "3,5,", and none selected gives "".
        for (int i=0;i<listArraySelectedDay.size();i++){
            if (listArraySelectedDay.get(i).isSelected()){
                days += listArraySelectedDay.get(i).getId()+","  ;
            }
        }
        apiInterface.AddFacility(Token,
                        "application/x-www-form-urlencoded",
                        ""+seq,
                        ""+convertToArabic(et_name_facility.getText().toString().trim()),
                        ""+et_date_start.getText().toString().trim(),
                        ""+Select_classification,
                        ""+Select_Type,
                        ""+Select_Sub_Type,
                        ""+Select_Status,
                        ""+convertToArabic(et_phone.getText().toString().trim()),
                        ""+convertToArabic(et_telphone.getText().toString().trim())
                        ,""+Select_Licence,
                        ""+convertToArabic(et_license_number.getText().toString().trim()),
                        ""+Select_governorate,
                        ""+(Select_City.equals("0") ? "" : Select_City),
                        ""+(Select_region.equals("0") ? "" : Select_region),
                        ""+(Select_type_landmark.equals("0") ? "" : Select_type_landmark),
                        ""+(Select_landmark.equals("0") ? "" : Select_landmark) ,
                        ""+et_PlaceDesc.getText().toString(),
                        ""+lat,
                        ""+lng,
                        ""+convertToArabic(et_num_camera.getText().toString().trim()),
                        Select_Cam,
                        ""+convertToArabic(et_other_details.getText().toString().trim()),
                        ""+convertToArabic(Notes.getText().toString().trim()),
                        ""+HasCam,
                        ""+convertToArabic(et_storage_period.getText().toString().trim()),
                        ""+UPS_no,
                        ""+convertToArabic(et_total_number_apartments.getText().toString().trim()),
                        ""+convertToArabic(et_Number_apartments_per_floor.getText().toString().trim()),
                        ""+convertToArabic(et_number_floors.getText().toString().trim()),
                        ""+convertToArabic(et_idnum_chairman_board_directors.getText().toString().trim()),
                        ""+convertToArabic(et_name_chairman_board_directors.getText().toString().trim()),
                        ""+convertToArabic(et_mobile_chairman_board_directors.getText().toString().trim()),
                        ""+convertToArabic(et_another_member_name.getText().toString().trim()),
                        ""+et_time_start.getText().toString(),
                        ""+et_time_end.getText().toString(),
                        ""+days,
                        ""+et_DataEntryIdNum.getText().toString(),
                        ""+et_DataEntryFullName.getText().toString()
                )
                .enqueue(new Callback<ResultModel2>() {
                    @Override
                    public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {

                        if (response.isSuccessful()){

                            try{
                                dialog.dismiss();
                            }catch (Exception e){}
                            // Sets the static FacilitiesActivity.isUpdate flag, shows the server's
                            // message and closes this screen.
                            FacilitiesActivity.isUpdate = true;
                            Toast.makeText(AddFacilityActivity.this, ""+ response.body().getMessage(), Toast.LENGTH_LONG).show();
                            finish();
                        }else {
                            try{
                                dialog.dismiss();
                            }catch (Exception e){}
                            try {
                                // A 401 opens login and closes this screen. Other errors show the
                                // server's message and keep the form open, so the user can retry
                                // without losing input.
                                if (response.code() == 401) {
                                    Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                                    Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                } else {
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                                    System.out.println("AddFacility :code: " + response.code() + " error: " + response.errorBody().string());
                                }
                            } catch (Exception e) { }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultModel2> call, Throwable t) {
                        try{
                            dialog.dismiss();
                        }catch (Exception e){}
                        // A transport failure also finishes the activity, so anything typed is
                        // discarded.
                        Toast.makeText(AddFacilityActivity.this,"حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
    /**
     * Fills the text fields, radio buttons and map from the stored record, then copies its codes
     * into the Select_* fields before starting the loaders. The loaders preselect from those
     * codes, and the cascade reads Select_City, Select_region and the rest during its first pass.
     */
    public void GetFacilityDetail(){

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        apiInterface.GetFacilityDetail(Token,"GetFacilityDetail?Seq="+seq).enqueue(new Callback<DetailsFacilityModel>() {
            @Override
            public void onResponse(Call<DetailsFacilityModel> call, Response<DetailsFacilityModel> response) {

                if (response.isSuccessful()){
                    try{
                        dialog.dismiss();
                    }catch (Exception e){}
                    DetailsFacilityModel model = response.body();
                    // Shows the server's message only when it is non-empty, and carries on filling
                    // the form either way.
                    if (!response.body().getMessage().equals("")){
                        Toast.makeText(AddFacilityActivity.this,""+response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }

                    et_name_facility.setText(""+model.getResult().getName());
                    et_date_start.setText(""+model.getResult().getOpenDate());
                    et_phone.setText(""+model.getResult().getMobile());
                    et_telphone.setText(""+model.getResult().getPhone());

                    et_license_number.setText(""+model.getResult().getLicenceNo());
                    et_num_camera.setText(""+model.getResult().getCamCount());
                    et_other_details.setText(""+model.getResult().getDetails());
                    Notes.setText(""+model.getResult().getNotes());
                    et_storage_period.setText(""+model.getResult().getCamSize());

                    et_total_number_apartments.setText(""+model.getResult().getApartCount());
                    et_Number_apartments_per_floor.setText(""+model.getResult().getGroundApartmentCount());
                    et_number_floors.setText(""+model.getResult().getFloorsNumber());
                    // Setting the ID fires its TextWatcher. A 9-character ID therefore starts a
                    // GetName lookup, and its reply can overwrite the name set on the next line.
                    et_idnum_chairman_board_directors.setText(""+model.getResult().getBoardChairmanIdNum());
                    et_name_chairman_board_directors.setText(""+model.getResult().getBoardChairmanName());
                    et_mobile_chairman_board_directors.setText(""+model.getResult().getBoardChairmanMobile());

                    et_PlaceDesc.setText(""+model.getResult().getPlaceDesc());
                    et_another_member_name.setText(""+model.getResult().getBoardOthersName());
                    et_DataEntryIdNum.setText(""+model.getResult().getDataEntryIdNum());
                    et_DataEntryFullName.setText(""+model.getResult().getDataEntryFullName());

                    et_time_start.setText(""+model.getResult().getOpenTime());
                    et_time_end.setText(""+model.getResult().getCloseTime());

                    // setChecked fires the radio listeners, which also show or hide the camera
                    // section. Any value other than "1" checks No, whose listener then sets HasCam
                    // to "0".
                    HasCam = model.getResult().getHasCam() ;
                    if (HasCam.equals("1")){
                        camera_btn_yes.setChecked(true);
                    }else {
                        camera_btn_no.setChecked(true);
                    }
                    // The same rule applies to the UPS value: anything but "1" ends as "0" through
                    // the No button's listener.
                    UPS_no = model.getResult().getHasUps() ;
                    if (UPS_no.equals("1")){
                        UPS_btn_yes.setChecked(true);
                    }else {
                        UPS_btn_no.setChecked(true);
                    }

                    // X_Vector becomes lat and Y_vector becomes lng. If parsing or a map call
                    // throws, the remaining steps are skipped. lat keeps whatever was parsed
                    // before the failure, or 0.0 if nothing was.
                    try {
                        lat = Double.parseDouble(model.getResult().getX_Vector());
                        lng = Double.parseDouble(model.getResult().getY_vector());

                        map.clear();
                        LatLng  latLng = new LatLng(lat,lng);
                        map.addMarker(new MarkerOptions().position(latLng));
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    }catch (Exception e){}

                    // These codes must be set before GetLocationCode, because the first cascade
                    // pass passes Select_City, Select_region, Select_type_landmark and
                    // Select_landmark down as the edit ids.
                    Select_governorate = model.getResult().getRegionCd();
                    Select_City = model.getResult().getCityCd();
                    Select_region = model.getResult().getNeighborhoodCd();
                    Select_type_landmark = model.getResult().getClosePlaceCd();
                    Select_landmark = model.getResult().getClosePlaceSubCd();

                    // Only the governorate load starts here. Cities, neighbourhoods and landmarks
                    // load in turn as each level's preselection runs its listener.
                    GetLocationCode(governorate_sp,"820",Select_governorate);


                    Select_classification = model.getResult().getCategotyCd();
                    GetCode(classification_sp,"25857",Select_classification);
                    Select_Status = model.getResult().getStatusCd();
                    GetCode(status_sp,"25858",Select_Status);
                    Select_Type = model.getResult().getGeneralClassCd();
                    // Toggles the work-time section directly, because the type listener only runs
                    // once the type list arrives.
                    if (Select_Type.equals("7478")){
                        findViewById(R.id.WorktimeL).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.WorktimeL).setVisibility(View.VISIBLE);
                    }
                    GeneralClassCodeProperty(type_sp,Select_Type);

                    // Assigned after GeneralClassCodeProperty is started but before its reply can
                    // arrive, so the type listener sees this value when it asks GetCode to
                    // preselect the subtype.
                    Select_Sub_Type=model.getResult().getSpecialClassCd();
                    Select_Licence=model.getResult().getLicenceTypeCd();
                    GetCode(license_sp,"25859",Select_Licence);
                    Select_Cam=model.getResult().getCamTypeCd();
                    GetCode(camera_types_sp,"25870",Select_Cam);
                    // The stored holiday days are passed as the comma-separated edit id that
                    // GetPropertyWeek splits to preselect days.
                    GetPropertyWeek(multiSelectSpinnerWithSearch,"5",""+model.getResult().getHolidyDays());
                }else {
                    try{
                        dialog.dismiss();
                    }catch (Exception e){}
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<DetailsFacilityModel> call, Throwable t) {
                try{
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Hides the soft keyboard for whichever view has focus. It does nothing when no view has
     * focus.
     */
    public void closeKeyboard()
    {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Replaces each Arabic-Indic digit with its ASCII counterpart and leaves every other character
     * unchanged. For example, "١٢٣" becomes "123", and "A٥" becomes "A5".
     */
    public String convertToArabic(String value){

        String newValue = (value+"");
        newValue = newValue.replaceAll("١","1");
        newValue = newValue.replaceAll("٢","2");
        newValue = newValue.replaceAll("٣","3");
        newValue = newValue.replaceAll("٤","4");
        newValue = newValue.replaceAll("٥","5");
        newValue = newValue.replaceAll("٦","6");
        newValue = newValue.replaceAll("٧","7");
        newValue = newValue.replaceAll("٨","8");
        newValue = newValue.replaceAll("٩","9");
        newValue = newValue.replaceAll("٠","0");

        return newValue;
    }

    /**
     * Wraps the base context with ViewPump, so the font interceptor installed in onCreate applies
     * to this activity's inflation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Stores the map, switches to satellite view, registers the my-location listeners, asks for
     * location access, and opens at a fixed coordinate at zoom 10. Map taps then set the point.
     */
    @Override
    public void onMapReady( GoogleMap googleMap) {

        map = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        map.setOnMyLocationButtonClickListener(this);
        map.setOnMyLocationClickListener(this);
        enableMyLocation();

        LatLng latLng = new LatLng(31.4445542, 34.4220962) ;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {

                // Clearing before adding keeps exactly one marker on the map. The tapped point's
                // coordinates replace lat and lng.
                map.clear();
                googleMap.addMarker(new MarkerOptions().position(point));
                lat = point.latitude;
                lng = point.longitude;
            }
        });
    }
    /**
     * The check runs only on API 23 and later. Without fine or coarse location, a non-cancelable dialog
     * explains the request before asking. The grant arrives in onRequestPermissionsResult, which
     * calls this method again to enable the my-location layer.
     */
    private void enableMyLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                new android.app.AlertDialog.Builder(this)
                        .setTitle("طلب وصول للموقع")
                        .setMessage("يجب السماح للوصول للموقعك حتى يتم تحديده للمتابعة بالاضافة ويسهل عليك الوصول للاحدثيات بدقة")
                        .setCancelable(false)
                        .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The GPS request on the next line is made at the same moment,
                                // without waiting for the permission result.
                                PermissionUtils.requestLocationPermissions(AddFacilityActivity.this,LOCATION_PERMISSION_REQUEST_CODE,true);

                                new GpsUtils(AddFacilityActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
                                    @Override
                                    public void gpsStatus(boolean isGPSEnable) {

                                    }
                                });
                            }
                        }).show();
            }
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                // At least one location permission is granted, so the my-location layer can be
                // enabled and GpsUtils asked to turn GPS on. Its status callback does nothing.
                map.setMyLocationEnabled(true);
                new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
                    @Override
                    public void gpsStatus(boolean isGPSEnable) {

                    }
                });
            }
        }
    }
    /**
     * Each press of the my-location button asks GpsUtils to turn GPS on again. The status callback
     * is empty.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).

        new GpsUtils(AddFacilityActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {

            }
        });

        return false;
    }

    /**
     * Tapping the blue location dot makes the device position the facility point. The marker is
     * replaced, lat and lng are set, and the camera zooms to 20.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {

        map.clear();
        LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
        map.addMarker(new MarkerOptions().position(latLng));
        lat = location.getLatitude();
        lng = location.getLongitude();

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 20));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for other request codes go to the superclass untouched.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Granting either fine or coarse access re-enters enableMyLocation, which now takes its
        // granted branch and enables the layer. Refusing both sets permissionDenied and shows a
        // toast.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            permissionDenied = true;
            Toast.makeText(AddFacilityActivity.this, "يجب اعطاء الصلاحية للتمكن من الوصول للموقع", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the denial flag each time the activity's fragments resume.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (permissionDenied) {
            permissionDenied = false;
        }
    }
    /**
     * Builds one 24-hour picker per field, opening on the current time. The picked hour and minute
     * are joined, parsed as HH:mm and reformatted with padding. For example, hour 9 and minute 5
     * give "9:5", which is written as "09:05".
     */
    public void getTime(EditText et_time){
        int gHour,gMin;
        Calendar calendar = Calendar.getInstance();
        gHour = calendar.get(Calendar.HOUR_OF_DAY);
        gMin = calendar.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minutes) {

                try {
                    SimpleDateFormat comp_SDF = new SimpleDateFormat("HH:mm", Locale.US);
                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                    String sDtStart = hour + ":" + minutes;
                    Date date_start = comp_SDF.parse(sDtStart);

                    et_time.setText(comp_SDF.format(date_start));
                    et_time.setError(null);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, gHour, gMin,true);
        mTimePicker.setTitle("إختر الوقت");
        et_time.setOnClickListener(view -> mTimePicker.show());
    }

    /**
     * Posts the ID number and, on success, writes the first, second, third and last names
     * separated by single spaces into the given field. Any error reply clears the field. A 401
     * also opens login and finishes the activity. The dialog shown by the ID watcher is dismissed
     * in every branch.
     */
    public void GetName(String HNRsIDNo,EditText et_name){

        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        apiInterface.CtznBasicInfo(Token,"application/x-www-form-urlencoded","CtznBasicInfo",HNRsIDNo).enqueue(new Callback<CtznBasicInfoModel>() {
            @Override
            public void onResponse(Call<CtznBasicInfoModel> call, Response<CtznBasicInfoModel> response) {

                if (response.isSuccessful()){

                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                    et_name.setText(response.body().getResult().getFirstName() + " "
                            + response.body().getResult().getSecondName() + " "
                            + response.body().getResult().getThirdName() + " "
                            + response.body().getResult().getLastName());

                }else {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                    et_name.setText("");
                    try {

                        if (response.code() == 401) {
                            Toast.makeText(AddFacilityActivity.this,"انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent i = new Intent(AddFacilityActivity.this,LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }else{
                            et_name.setText("");
                        }
                    }catch (Exception e){}

                }
            }

            @Override
            public void onFailure(Call<CtznBasicInfoModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                }catch (Exception e){}
                Toast.makeText(AddFacilityActivity.this,"حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Turns the first back press into a warning that unsaved data will be lost. A second press
     * within 2000 ms finishes the activity. Otherwise the delayed runnable clears the flag, so the
     * next press warns again.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }else {
            Toast.makeText(this,"إضغط مرة أخرى للخروج لن يتم حفظ البيانات", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

}
