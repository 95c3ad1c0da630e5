/*
 * Collects and submits a child facility record through a three-step form, either creating a new
 * one under a parent sequence or editing an existing one. onCreate wires the views and reads the
 * edit flag and parent sequence from the intent. In add mode it fills the lookup spinners
 * directly. In edit mode GetFacilityDetail fills the fields first and then calls the same loaders
 * with the stored ids so they preselect. Spinner and radio listeners write choices into the
 * Select_*, HasCam and UPS_no string fields, which validation1, validation2 and AddFacility read.
 * One shared progress dialog is shown before network work and dismissed from the response
 * callbacks.
 */
package ps.moi.services.Facilities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;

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

import ps.moi.services.Models.Facilitys.DetailsFacilityModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.RegionModelAPI.RegionModel;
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
 * The form state lives in plain string fields rather than in the widgets, so every request
 * callback and listener reads and writes the same fields on the UI thread.
 */
public class AddChildFacilityActivity extends AppCompatActivity {

    /**
     * Built once in getDate and reused by every tap on the start-date field.
     */
    DatePickerDialog datePickerDialog;
    MultiSpinnerSearch multiSelectSpinnerWithSearch;
    /**
     * Shared by all requests; whichever GetCode, AddFacility or GetFacilityDetail callback arrives
     * first dismisses it, while GetPropertyWeek and GeneralClassCodeProperty never dismiss it.
     */
    ProgressDialog dialog;
    /**
     * Static, so it belongs to the class and is overwritten by each onCreate.
     */
    public static Bundle extras;
    Spinner license_sp;
    Spinner camera_types_sp;
    Spinner LocationOfFacility_sp;
    RadioButton camera_btn_yes, camera_btn_no;
    RadioButton UPS_btn_yes, UPS_btn_no;
    EditText et_name_facility, et_date_start, et_time_start, et_time_end, et_other_details, et_telephone, et_phone
            , et_license_number, et_num_camera, et_storage_period, Notes, et_LocationOfFacilityDesc;
    Spinner classification_sp, status_sp, type_sp, sub_type_sp;
    /**
     * Mutated by the date picker and then formatted into et_date_start.
     */
    Calendar date;
    /**
     * Read from the "moi" preferences in onCreate; it is an empty string when nothing is stored,
     * and is passed as the first argument to the authenticated calls.
     */
    String Token;
    boolean is_Edit = false;
    /**
     * seq stays empty in add mode and is sent as an empty string; seqParent comes from the intent
     * extras.
     */
    String seq = "", seqParent = "";
    /**
     * Each holds a selected id as text. "0" means nothing chosen for type, sub-type, status and
     * classification; licence, camera and location start empty until their spinner reports a
     * selection. HasCam and UPS_no hold "1" or "0" and are sent as-is.
     */
    String Select_Type = "0", Select_Sub_Type = "0", Select_Status = "0", Select_classification = "0", Select_Licence = "",
            Select_Cam = "", Select_LocationOfFacility = "",
            UPS_no = "0", HasCam = "1";
    /**
     * Rebuilt by GetPropertyWeek and read by AddFacility, which sends the ids of the entries
     * flagged as selected.
     */
    List<KeyPairBoolData> listArraySelectedDay = new ArrayList<>();


    /**
     * Set by the first back press and reset two seconds later by a posted Runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default font for inflated views; it only affects this activity's views because
        // attachBaseContext wraps the base context with ViewPump.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
        setContentView(R.layout.activity_add_child_facility);

        // Spinner style with no cancel on outside touch, so taps cannot dismiss it while a request
        // is running.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        // Without extras the activity stays in add mode and seqParent keeps its empty default.
        extras = getIntent().getExtras();
        TextView txt_title = findViewById(R.id.txt_title);
        if (extras != null) {
            is_Edit = extras.getBoolean("is_Edit");
            seqParent = extras.getString("seqParent");
            if (is_Edit) {
                txt_title.setText("تعديل  منشأة فرعية");
            }
        }

        // The token must be loaded before any loader or submit call below, since those calls read
        // the Token field when they are built.
        SharedPreferences shared = getSharedPreferences("moi", MODE_PRIVATE);
        Token = shared.getString("token", "");

        // Closes at once, unlike the system back button, which needs two presses.
        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_name_facility = findViewById(R.id.et_name_facility);
        et_date_start = findViewById(R.id.et_date_start);
        // getDate must run after et_date_start is assigned, because it attaches its click listener
        // to that field.
        getDate();
        et_time_start = findViewById(R.id.et_time_start);
        et_time_end = findViewById(R.id.et_time_end);
        // Each time field gets its own picker dialog, seeded with the time at which onCreate runs.
        getTime(et_time_start);
        getTime(et_time_end);

        classification_sp = findViewById(R.id.classification_sp);
        status_sp = findViewById(R.id.status_sp);
        type_sp = findViewById(R.id.type_sp);
        sub_type_sp = findViewById(R.id.sub_type_sp);
        multiSelectSpinnerWithSearch = findViewById(R.id.multipleItemSelectionSpinner);
        // Search and select-all are both turned off, so the days list is a plain multi-select.
        multiSelectSpinnerWithSearch.setColorSeparation(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setSearchEnabled(false);
        multiSelectSpinnerWithSearch.setHintText("اختر ايام الاجازة");
        multiSelectSpinnerWithSearch.setClearText("");
        multiSelectSpinnerWithSearch.setEmptyTitle("لا يوجد نتائج للبحث!");

        et_other_details = findViewById(R.id.et_other_details);

        et_telephone = findViewById(R.id.et_telphone);
        et_phone = findViewById(R.id.et_phone);
        license_sp = findViewById(R.id.license_sp);
        LocationOfFacility_sp = findViewById(R.id.LocationOfFacility_sp);
        et_license_number = findViewById(R.id.et_license_number);
        et_LocationOfFacilityDesc = findViewById(R.id.et_LocationOfFacilityDesc);
        et_num_camera = findViewById(R.id.et_num_camera);
        camera_types_sp = findViewById(R.id.camera_types_sp);
        et_storage_period = findViewById(R.id.et_storage_period);
        Notes = findViewById(R.id.Notes);
        camera_btn_yes = findViewById(R.id.camera_btn_yes);
        // Acts only on the checked event, because checking one radio also fires an unchecked event
        // on the other; it shows the camera section and records "1".
        camera_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.L_Camera).setVisibility(View.VISIBLE);
                    HasCam = "1";
                }
            }
        });
        camera_btn_no = findViewById(R.id.camera_btn_no);
        // Hides the camera section and records "0"; the camera fields keep their text and are
        // still sent.
        camera_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findViewById(R.id.L_Camera).setVisibility(View.GONE);
                    HasCam = "0";
                }
            }
        });

        UPS_btn_yes = findViewById(R.id.UPS_btn_yes);
        // UPS_no is updated only when a button becomes checked; the default "0" stands if neither
        // is touched.
        UPS_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UPS_no = "1";
                }
            }
        });
        UPS_btn_no = findViewById(R.id.UPS_btn_no);
        UPS_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UPS_no = "0";
                }
            }
        });

        // Moves to the second card only when validation1 passes; the keyboard is closed first so
        // it does not cover the next card.
        findViewById(R.id.next1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation1()) {
                    closeKeyboard();
                    findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_1).setVisibility(View.GONE);
                }

            }
        });

        // Going back needs no validation; the entered values stay in the hidden card.
        findViewById(R.id.back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.card_id_1).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_2).setVisibility(View.GONE);
            }
        });

        // Moves to the third card only when validation2 passes.
        findViewById(R.id.next2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation2()) {
                    closeKeyboard();
                    findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_id_2).setVisibility(View.GONE);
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

        // The third card has no validation of its own; the dialog shown here is dismissed by the
        // AddFacility callbacks.
        findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                closeKeyboard();
                AddFacility();
            }
        });


        // In edit mode seq must be read before GetFacilityDetail, which builds its URL from it.
        // The spinners are loaded later by GetFacilityDetail's success path.
        if (is_Edit) {
            seq = extras.getString("seq");
            try {
                dialog.show();
            } catch (Exception e) {
            }
            GetFacilityDetail();
        } else {
            // Add-mode loaders run concurrently, so their responses may arrive in any order; each
            // parent id also selects which Select_ field GetCode writes.
            GetCode(classification_sp, "25857", "");
            GetCode(status_sp, "25858", "");
            // Loading the sub-type spinner is deferred until a type is picked in type_sp.
            GeneralClassCodeProperty(type_sp, "");
            GetCode(license_sp, "25859", "");
            GetCode(camera_types_sp, "25870", "");
            GetPropertyWeek(multiSelectSpinnerWithSearch, "5", "");
            GetCode(LocationOfFacility_sp, "26024", "");
        }
    }

    /**
     * Builds the date picker, seeded with today, and binds it to taps on et_date_start.
     */
    public void getDate() {
        Calendar c = Calendar.getInstance();
        this.date = Calendar.getInstance();
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports zero-based months and Calendar.set expects zero-based months,
                // so the value passes through unchanged.
                date.set(year, month, dayOfMonth);
                et_date_start.setText(sdf.format(date.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        et_date_start.setOnClickListener(view -> {
            datePickerDialog.show();
        });

    }

    //أيام الإجازة
    public void GetPropertyWeek(MultiSpinnerSearch sp, String ParentId, String edit_id) {
        // Loads the holiday-day choices for the multi-select, marking as selected those whose code
        // id appears in the comma-separated edit_id.
        List<RegionModel> CodesModelList = new ArrayList<>();


        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);

        // Unlike the other requests, this one is sent without the token.
        Call<RegionModelAPI> call = apiInterface.GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {


                if (response.isSuccessful()) {

                    RegionModelAPI modelAPI = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(modelAPI.getData());
                    // The first returned entry is dropped before the choices are built.
                    CodesModelList.remove(0);

                    listArraySelectedDay.clear();

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        KeyPairBoolData h = new KeyPairBoolData();
                        // These ids come from getCodeID, whereas the spinner loaders use getSEQ;
                        // AddFacility sends these code ids as the day list.
                        h.setId(CodesModelList.get(i).getCodeID());
                        h.setName(CodesModelList.get(i).getName());
                        h.setSelected(false);
                        // edit_id is a comma-separated list; for example "1,3," splits to "1" and
                        // "3", because split drops trailing empty strings, so the entries with
                        // code ids 1 and 3 start selected.
                        if (!edit_id.equals("")) {
                            String[] holidyDays = edit_id.split(",");

                            for (int j = 0; j < holidyDays.length; j++) {
                                if (holidyDays[j].replace(",", "").equals("" + (CodesModelList.get(i).getCodeID())))

                                    h.setSelected(true);
                            }
                        }
                        listArraySelectedDay.add(h);
                    }

                    // The listener only logs; the selection state is read later from the
                    // KeyPairBoolData entries.
                    sp.setItems(listArraySelectedDay, new MultiSpinnerListener() {
                        @Override
                        public void onItemsSelected(List<KeyPairBoolData> items) {
                            for (int i = 0; i < items.size(); i++) {

                                Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                            }
                        }
                    });

                } else {

                    try {
                        // A 401 opens LoginActivity with CLEAR_TOP but leaves this activity
                        // running; because 401 is not 404, the error-body toast below is attempted
                        // as well.
                        if (response.code() == 401) {
                            Toast.makeText(AddChildFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddChildFacilityActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // A 404 is shown to the user with no message.
                        if (response.code() != 404) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddChildFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                // Only a toast here; this loader neither shows nor dismisses the shared dialog.
                Toast.makeText(AddChildFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }

    //نوع المنشأة
    public void GeneralClassCodeProperty(Spinner sp, String edit_id) {
        // Loads the facility types into type_sp and, when a real type is chosen, triggers GetCode
        // for that type's sub-types; edit_id, when given, preselects the stored type.
        List<RegionModel> CodesModelList = new ArrayList<RegionModel>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // Authenticated with the token, unlike the GetCode and GetPropertyWeek lookups.
        Call<RegionModelAPI> call = apiInterface.GeneralClassCodeProperty(Token, "MobileApp/ECitizen/GeneralClassCodeProperty");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {


                if (response.isSuccessful()) {

                    RegionModelAPI modelAPI = response.body();
                    CodesModelList.clear();
                    // A placeholder built from 0 and a prompt label is prepended, so index 0 is
                    // not a server entry.
                    CodesModelList.add(new RegionModel(0, "اختر"));
                    CodesModelList.addAll(modelAPI.getData());

                    // Drops the entry whose code id is 7478 before the arrays are built.
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        if ((CodesModelList.get(i).getCodeID() + "").equals("7478"))
                            CodesModelList.remove(i);
                    }

                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModel c = CodesModelList.get(i);
                        // The two arrays are parallel: the same index gives an entry's SEQ id and
                        // its display name.
                        itemsIDCar_Type[i] = c.getSEQ() + "";
                        itemsCar_Type[i] = c.getName();
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AddChildFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);

                    // The selected id is found by matching the label at the picked position
                    // against the names array. For example, picking position 2 finds names[2] and
                    // sets Select_Type to ids[2]; if two labels repeat, the last match wins.
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter1.getItem(position).equals(itemsCar_Type[i])) {
                                    Select_Type = itemsIDCar_Type[i] + "";

                                    // A non-zero type shows the sub-type row and loads the
                                    // sub-types with the type id as ParentId; the dialog shown
                                    // here is dismissed by GetCode's callback.
                                    if (!Select_Type.equals("0")) {
                                        findViewById(R.id.sub_type_R).setVisibility(View.VISIBLE);
                                        dialog.show();
                                        // In edit mode the current Select_Sub_Type is passed so
                                        // GetCode can preselect the stored sub-type once the list
                                        // arrives.
                                        if (!edit_id.equals(""))
                                            GetCode(sub_type_sp, Select_Type, Select_Sub_Type);
                                        else
                                            GetCode(sub_type_sp, Select_Type, "");
                                    } else {
                                        // The placeholder hides the sub-type row and resets
                                        // Select_Sub_Type, so validation1 does not require a
                                        // sub-type.
                                        findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                                        Select_Sub_Type = "0";
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });


                    // setSelection fires the listener above once the spinner settles, which in
                    // turn loads the sub-types for the stored type.
                    if (!edit_id.equals(""))
                        for (int i = 0; i < itemsIDCar_Type.length; i++) {
                            if (edit_id.equals(itemsIDCar_Type[i])) {
                                type_sp.setSelection(i);
                                Select_Type = itemsIDCar_Type[i];
                            }
                        }
                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddChildFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddChildFacilityActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // A 404 hides the sub-type row and resets the sub-type, as the placeholder
                        // choice does.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_Sub_Type = "0";
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddChildFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(AddChildFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Generic lookup loader. It fetches the children of ParentId, fills sp, and routes each
     * selection by ParentId into the matching Select_ field. It handles the classification,
     * status, licence, camera, location and sub-type spinners.
     */
    public void GetCode(Spinner sp, String ParentId, String edit_id) {
        List<RegionModel> CodesModelList = new ArrayList<RegionModel>();
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiInterface.GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {


                try {
                    // Dismissed on every response; when several loaders run at once, the first
                    // response closes the shared dialog.
                    dialog.dismiss();
                } catch (Exception e) {
                }

                if (response.isSuccessful()) {

                    RegionModelAPI modelAPI = response.body();
                    CodesModelList.clear();
                    // No placeholder is added here, so the spinner starts on the server's first
                    // entry and reports its id on the first selection event.
                    CodesModelList.addAll(modelAPI.getData());

                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModel c = CodesModelList.get(i);
                        itemsIDCar_Type[i] = c.getSEQ() + "";
                        itemsCar_Type[i] = c.getName();
                    }
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(AddChildFacilityActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (adapter1.getItem(position).equals(itemsCar_Type[i])) {
                                    // Compared with Select_Type at selection time, before the
                                    // fixed ids, so a list loaded for the currently chosen type
                                    // always writes the sub-type.
                                    if (ParentId.equals(Select_Type)) {
                                        Select_Sub_Type = itemsIDCar_Type[i] + "";
                                    } else if (ParentId.equals("25857")) {
                                        Select_classification = itemsIDCar_Type[i] + "";

                                    } else if (ParentId.equals("25858")) {
                                        Select_Status = itemsIDCar_Type[i] + "";
                                    } else if (ParentId.equals("25859")) {
                                        Select_Licence = itemsIDCar_Type[i] + "";
                                        // Only licence id 25860 shows the licence number row; any
                                        // other choice hides it and clears the number, so
                                        // AddFacility then sends an empty licence number.
                                        if (Select_Licence.equals("25860"))
                                            findViewById(R.id.R_license_number).setVisibility(View.VISIBLE);
                                        else {
                                            findViewById(R.id.R_license_number).setVisibility(View.GONE);
                                            et_license_number.setText("");
                                        }
                                    } else if (ParentId.equals("25870"))
                                        Select_Cam = itemsIDCar_Type[i] + "";
                                    else if (ParentId.equals("26024"))
                                        Select_LocationOfFacility = itemsIDCar_Type[i] + "";
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    // Preselection targets each spinner field directly rather than sp, choosing
                    // the branch by ParentId and matching edit_id against the SEQ ids.
                    if (!edit_id.equals("")) {

                        if (ParentId.equals("25857")) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    classification_sp.setSelection(i);
                                    Select_classification = itemsIDCar_Type[i];
                                }
                            }
                        } else if (ParentId.equals("25858")) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    status_sp.setSelection(i);
                                    Select_Status = itemsIDCar_Type[i];
                                }
                            }
                        } else if (ParentId.equals("25859")) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    license_sp.setSelection(i);
                                    Select_Licence = itemsIDCar_Type[i];

                                    // The licence row visibility is applied here as well, so the
                                    // number row matches the stored licence type without waiting
                                    // for the listener.
                                    if (Select_Licence.equals("25860"))
                                        findViewById(R.id.R_license_number).setVisibility(View.VISIBLE);
                                    else {
                                        findViewById(R.id.R_license_number).setVisibility(View.GONE);
                                        et_license_number.setText("");
                                    }
                                }
                            }
                        } else if (ParentId.equals("25870")) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    camera_types_sp.setSelection(i);
                                    Select_Cam = itemsIDCar_Type[i];
                                }
                            }
                        } else if (ParentId.equals(Select_Type)) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    sub_type_sp.setSelection(i);
                                    Select_Sub_Type = itemsIDCar_Type[i];
                                }
                            }
                        } else if (ParentId.equals("26024")) {
                            for (int i = 0; i < itemsIDCar_Type.length; i++) {
                                if (edit_id.equals(itemsIDCar_Type[i])) {
                                    LocationOfFacility_sp.setSelection(i);
                                    Select_LocationOfFacility = itemsIDCar_Type[i];
                                }
                            }

                        }
                    }

                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddChildFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddChildFacilityActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // A 404 matters only for the sub-type list: the row is hidden and the
                        // sub-type reset, so validation1 skips it.
                        if (response.code() == 404) {
                            if (ParentId.equals(Select_Type)) {
                                findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                                Select_Sub_Type = "0";
                            }
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddChildFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Dismisses the dialog even on a transport failure, so the form does not stay
                // blocked.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddChildFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Checks the first card in order: name, classification, type, sub-type and status. It returns
     * false at the first failure, with a field error or a toast.
     */
    public boolean validation1() {
        if (et_name_facility.getText().toString().trim().equals("")) {
            et_name_facility.setError("مطلوب *");
            et_name_facility.requestFocus();
            return false;
        } else if (Select_classification.equals("0")) {
            Toast.makeText(AddChildFacilityActivity.this, "الرجاء اختيار التصنيف", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_Type.equals("0")) {
            Toast.makeText(AddChildFacilityActivity.this, "الرجاء اختيار نوع المنشأة", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_Sub_Type.equals("0") && findViewById(R.id.sub_type_R).getVisibility() == View.VISIBLE) {
            Toast.makeText(AddChildFacilityActivity.this, "الرجاء اختيار نوع المنشأة فرعي", Toast.LENGTH_SHORT).show();
            return false;
        } else if (Select_Status.equals("0")) {
            Toast.makeText(AddChildFacilityActivity.this, "الرجاء اختيار الحالة", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }

    public boolean validation2() {
        // The mobile number must be exactly ten characters after trimming; Arabic-Indic digits
        // count as characters here because convertToArabic runs only in AddFacility.
        if (et_phone.getText().toString().trim().length() != 10) {
            et_phone.setError("* مطلوب 10 خانات ");
            et_phone.requestFocus();
            return false;
        } else if (Select_LocationOfFacility.equals("0") || Select_LocationOfFacility.equals("")) {
            Toast.makeText(AddChildFacilityActivity.this, "الرجاء اختيار مكان تواجد المنشأة في البرج", Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_LocationOfFacilityDesc.getText().toString().trim().equals("")) {
            et_LocationOfFacilityDesc.setError("مطلوب *");
            et_LocationOfFacilityDesc.requestFocus();
            return false;
        }
        else
            return true;
    }

    /**
     * Posts the whole form to AddChildFacility, using seq (empty in add mode) and seqParent to
     * identify the record and its parent.
     */
    public void AddFacility() {
        // Uses a different base URL, BASIC_URL_NewECitizen, from the B_URL used by the lookups.
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        String days = "";

        // Joins the selected day ids with a trailing comma; for example, selected ids 1 and 3 give
        // "1,3,", and no selection gives an empty string.
        for (int i = 0; i < listArraySelectedDay.size(); i++) {
            if (listArraySelectedDay.get(i).isSelected())
                days = days + listArraySelectedDay.get(i).getId() + ",";
        }
        // The argument order must match the AddChildFacility declaration in ApiInterface.
        // Prefixing with "" turns a null into the text "null" instead of throwing. Digits in the
        // free-text and number fields are normalised by convertToArabic; the date, times and
        // location description are sent as typed.
        Call<ResultModel2> call = apiInterface.AddChildFacility(
                Token,
                "application/x-www-form-urlencoded",
                "" + seq,
                "" + seqParent,
                "" + convertToArabic(et_name_facility.getText().toString().trim()),
                "" + et_date_start.getText().toString().trim(),
                "" + Select_classification,
                "" + Select_Type,
                "" + Select_Sub_Type,
                "" + Select_Status,
                "" + convertToArabic(et_phone.getText().toString().trim()),
                "" + convertToArabic(et_telephone.getText().toString().trim()),
                "" + Select_Licence,
                "" + convertToArabic(et_license_number.getText().toString().trim()),
                "" + convertToArabic(et_num_camera.getText().toString().trim()),
                Select_Cam,
                "" + convertToArabic(et_other_details.getText().toString().trim()),
                "" + convertToArabic(Notes.getText().toString().trim()),
                "" + HasCam,
                "" + convertToArabic(et_storage_period.getText().toString().trim()),
                "" + UPS_no,
                "" + et_time_start.getText().toString(),
                "" + et_time_end.getText().toString(),
                "" + days,
                "" + Select_LocationOfFacility,
                "" + et_LocationOfFacilityDesc.getText().toString().trim());
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {

                if (response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }

                    // Sets FacilityChildActivity's static isUpdateChild flag before the toast and
                    // finish.
                    FacilityChildActivity.isUpdateChild = true;
                    Toast.makeText(AddChildFacilityActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    AddChildFacilityActivity.this.finish();


                } else {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {

                        // On an expired session this screen is also finished after LoginActivity
                        // is started, so the entered data is lost.
                        if (response.code() == 401) {
                            Toast.makeText(AddChildFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(AddChildFacilityActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            AddChildFacilityActivity.this.finish();
                        } else {
                            // Any other error shows the server's Message field; a body without
                            // that field throws and is silently ignored.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddChildFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            System.out.println("AddChildFacility :" + "code: " + response.code() + " error: " + response.errorBody().string());
                        }
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddChildFacilityActivity.this, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();

                // A transport failure closes the form, discarding what was entered.
                AddChildFacilityActivity.this.finish();
            }
        });
    }

    /**
     * Loads an existing child facility by seq, fills the text fields and radios, and then starts
     * every lookup loader with the stored ids so each spinner preselects the saved value.
     */
    public void GetFacilityDetail() {
        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<DetailsFacilityModel> call = apiInterface.GetFacilityDetail(Token, "MobileApp/ECitizen/GetFacilityDetail?Seq=" + seq);
        call.enqueue(new Callback<DetailsFacilityModel>() {
            @Override
            public void onResponse(Call<DetailsFacilityModel> call, Response<DetailsFacilityModel> response) {


                if (response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    DetailsFacilityModel detailsPropertyModel = response.body();
                    // A non-empty server message is shown, but the fields are still filled from
                    // the result.
                    if (!response.body().getMessage().equals("")) {
                        Toast.makeText(AddChildFacilityActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }

                    // Null values from the model appear as the text "null" because of the ""
                    // concatenation.
                    et_name_facility.setText(detailsPropertyModel.getResult().getName() + "");
                    et_date_start.setText(detailsPropertyModel.getResult().getOpenDate() + "");
                    et_phone.setText(detailsPropertyModel.getResult().getMobile() + "");
                    et_telephone.setText(detailsPropertyModel.getResult().getPhone() + "");
                    et_license_number.setText(detailsPropertyModel.getResult().getLicenceNo() + "");
                    et_num_camera.setText(detailsPropertyModel.getResult().getCamCount() + "");
                    et_other_details.setText(detailsPropertyModel.getResult().getDetails() + "");
                    Notes.setText(detailsPropertyModel.getResult().getNotes() + "");
                    et_storage_period.setText(detailsPropertyModel.getResult().getCamSize() + "");
                    et_LocationOfFacilityDesc.setText(detailsPropertyModel.getResult().getLocationOfFacilityDesc() + "");
                    Select_LocationOfFacility = detailsPropertyModel.getResult().getLocationOfFacility() + "";

                    // setChecked fires the radio listeners, which write HasCam again and show or
                    // hide the camera section; any value other than "1" checks the No button.
                    HasCam = detailsPropertyModel.getResult().getHasCam();
                    if (HasCam.equals("1"))
                        camera_btn_yes.setChecked(true);
                    else
                        camera_btn_no.setChecked(true);

                    UPS_no = detailsPropertyModel.getResult().getHasUps();
                    if (UPS_no.equals("1"))
                        UPS_btn_yes.setChecked(true);
                    else
                        UPS_btn_no.setChecked(true);

                    et_time_start.setText(detailsPropertyModel.getResult().getOpenTime() + "");
                    et_time_end.setText(detailsPropertyModel.getResult().getCloseTime() + "");


                    // The Select_ fields are set before each loader starts, so they already hold
                    // the stored ids if the user submits before the spinners respond.
                    Select_classification = detailsPropertyModel.getResult().getCategotyCd();
                    GetCode(classification_sp, "25857", Select_classification);

                    Select_Status = detailsPropertyModel.getResult().getStatusCd();
                    GetCode(status_sp, "25858", Select_Status);

                    // The sub-type is stored before GeneralClassCodeProperty so that its selection
                    // listener can pass it to GetCode for preselection.
                    Select_Type = detailsPropertyModel.getResult().getGeneralClassCd();
                    Select_Sub_Type = detailsPropertyModel.getResult().getSpecialClassCd();
                    GeneralClassCodeProperty(type_sp, Select_Type);

                    Select_Licence = detailsPropertyModel.getResult().getLicenceTypeCd();
                    GetCode(license_sp, "25859", Select_Licence);

                    Select_Cam = detailsPropertyModel.getResult().getCamTypeCd();
                    GetCode(camera_types_sp, "25870", Select_Cam);

                    // The stored holiday list is passed as a comma-separated string, which
                    // GetPropertyWeek splits to mark the selected days.
                    GetPropertyWeek(multiSelectSpinnerWithSearch, "5", detailsPropertyModel.getResult().getHolidyDays() + "");
                    GetCode(LocationOfFacility_sp, "26024", Select_LocationOfFacility);

                } else {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    // On an error response only the server message is shown; the form stays empty
                    // and no spinners are loaded.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddChildFacilityActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }


            }

            @Override
            public void onFailure(Call<DetailsFacilityModel> call, Throwable t) {

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddChildFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Does nothing when no view has focus; otherwise hides the soft keyboard using the focused
     * view's window token.
     */
    public void closeKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Replaces each Arabic-Indic digit with the matching ASCII digit and leaves other text alone;
     * for example, "٠٥٩" becomes "059". A null input becomes "null".
     */
    public String convertToArabic(String value) {
        return ("" + value).replaceAll("١", "1").replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4").replaceAll("٥", "5").replaceAll("٦", "6").replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9").replaceAll("٠", "0");
    }

    /**
     * Creates one 24-hour TimePickerDialog for editText, seeded with the current time, and opens
     * it on each tap on that field.
     */
    public void getTime(EditText editText) {

        final Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int sHour, int sMinute) {

                try {
                    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.US);
                    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
                    // The picked hour and minute are parsed as 24-hour text and reformatted as
                    // 12-hour text; for example, 14 and 5 parse as 14:05 and display as "02:05
                    // PM".
                    Date _24HourDt = _24HourSDF.parse(sHour + ":" + sMinute);
                    editText.setText(_12HourSDF.format(_24HourDt));
                    // Clears any earlier error on the field once a time has been set.
                    editText.setError(null);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, hour, minute, true);
        timePickerDialog.setTitle("إختر الوقت");

        editText.setOnClickListener(view -> {
            timePickerDialog.show();
        });


    }

    /**
     * Wraps the base context so the ViewPump font interceptor applies to this activity's inflated
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    /**
     * The first press only warns, and a second press within two seconds finishes the activity. For
     * example, presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only warns again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }

        Toast.makeText(this, "إضغط مرة أخرى للخروج لن يتم حفظ البيانات", Toast.LENGTH_SHORT).show();

        doubleBackToExitPressedOnce = true;
        // Resets the flag after 2000 ms on the main thread's looper, ending the window for the
        // second press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


}
