/*
 * Shows one facility's stored record as a read-only, multi-step form, and marks the facility's
 * location on a map. onCreate reads the session token and the "seq" extra, shows a progress
 * dialog, starts GetFacilityDetail, binds the views and wires the next/back buttons that swap card
 * panels. The detail callback fills the text views, sets the radio pairs, and stores the class
 * code that decides which cards apply. It then calls GetPropertyWeek to load the day list into the
 * disabled multi-select spinner. The map and the detail request can finish in either order, so
 * lat, lng and hasLocation carry the position to whichever of onResponse or onMapReady runs last.
 */
package ps.moi.services.Facilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidbuts.multispinnerfilter.KeyPairBoolData;
import com.androidbuts.multispinnerfilter.MultiSpinnerListener;
import com.androidbuts.multispinnerfilter.MultiSpinnerSearch;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Models.Facilitys.DetailsFacilityModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DetailsFacilityActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Static, so it holds the extras of whichever instance ran onCreate most recently and is
     * shared by all instances of this activity.
     */
    public static Bundle extras;
    /**
     * Despite the _sp suffix these are plain TextViews. onResponse fills them with the server's
     * description strings.
     */
    TextView governorate_sp, city_sp, region_sp, landmark_sp, classification_sp, status_sp, type_sp, sub_type_sp
            , license_sp, camera_types_sp, type_landmark_sp;

    TextView et_name_facility,et_date_start, et_other_details, et_phone, et_telphone
            , et_license_number, et_storage_period, et_num_camera, Notes, et_InsertFullName, et_number_floors;

    TextView et_Number_apartments_per_floor,
            et_total_number_apartments, et_name_chairman_board_directors, et_mobile_chairman_board_directors,
            et_another_member_name,et_DataEntryFullName;

    /**
     * Key of the record to show, taken from the launching intent and appended to the detail
     * request's query string.
     */
    String seq = "";
    RadioButton camera_btn_yes, camera_btn_no ;
    RadioButton UPS_btn_yes, UPS_btn_no;
   /**
    * Each holds "1" or "0". Both the radio listeners and onResponse write them, so they always
    * reflect the last radio button checked.
    */
   String UPS_no = "0", HasCam = "1";
    /**
     * Shown disabled and non-clickable, so the user can only view the days GetPropertyWeek marks
     * as selected.
     */
    MultiSpinnerSearch multiSelectSpinnerWithSearch;
    /**
     * Read from the "moi" preferences. It is an empty string when no token was stored, and it is
     * sent only with the detail request.
     */
    String Token;
    /**
     * Stays "0" until onResponse stores the facility's general class code. The next4 and back5
     * buttons compare it to decide the card route.
     */
    String Select_Type = "0";
    /**
     * Backing list for the spinner. GetPropertyWeek clears and rebuilds it on every successful
     * response.
     */
    List<KeyPairBoolData> listArraySelectedDay = new ArrayList<>();
    TextView et_time_start, et_time_end;
    ProgressDialog dialog;
    /**
     * Set only after both coordinates parse. hasLocation tells onMapReady whether lat and lng hold
     * a real position yet.
     */
    double lat = 0.0, lng = 0.0;
    boolean hasLocation = false;
    /**
     * Null until onMapReady runs.
     */
    private GoogleMap map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor must be registered before setContentView, because it acts while
        // views are inflated through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_details_facility);
        SharedPreferences sharedPreferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // The launching intent must carry extras with a "seq" string. Without any extras getExtras
        // returns null and the next line throws.
        extras = getIntent().getExtras();
        seq = extras.getString("seq");
        // Any exception from showing the dialog is ignored. Each callback of the detail request
        // dismisses it again.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        // The request starts before the views below are bound. This works because Retrofit on
        // Android delivers callbacks on the main thread, which is busy until onCreate returns, so
        // every field is assigned by the time onResponse runs.
        GetFacilityDetail();
        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // onMapReady is called later with the map instance. Until then map stays null.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        et_name_facility = findViewById(R.id.et_name_facility);
        et_date_start = findViewById(R.id.et_date_start);
        governorate_sp = findViewById(R.id.governorate_sp);
        city_sp = findViewById(R.id.city_sp);
        region_sp = findViewById(R.id.region_sp);
        type_landmark_sp = findViewById(R.id.type_landmark_sp);
        landmark_sp = findViewById(R.id.landmark_sp);
        classification_sp = findViewById(R.id.classification_sp);
        status_sp = findViewById(R.id.status_sp);
        type_sp = findViewById(R.id.type_sp);
        sub_type_sp = findViewById(R.id.sub_type_sp);
        et_other_details = findViewById(R.id.et_other_details);
        et_telphone = findViewById(R.id.et_telphone);
        et_phone = findViewById(R.id.et_phone);
        license_sp = findViewById(R.id.license_sp);
        et_license_number = findViewById(R.id.et_license_number);
        et_num_camera = findViewById(R.id.et_num_camera);
        camera_types_sp = findViewById(R.id.camera_types_sp);
        et_storage_period = findViewById(R.id.et_storage_period);
        Notes = findViewById(R.id.Notes);
        et_InsertFullName = findViewById(R.id.et_InsertFullName);
        et_number_floors = findViewById(R.id.et_number_floors);
        et_Number_apartments_per_floor = findViewById(R.id.et_Number_apartments_per_floor);
        et_total_number_apartments = findViewById(R.id.et_total_number_apartments);
        et_name_chairman_board_directors = findViewById(R.id.et_name_chairman_board_directors);
        et_mobile_chairman_board_directors = findViewById(R.id.et_mobile_chairman_board_directors);
        et_another_member_name = findViewById(R.id.et_another_member_name);
        et_DataEntryFullName = findViewById(R.id.et_DataEntryFullName);
        et_time_start = findViewById(R.id.et_time_start);
        et_time_end = findViewById(R.id.et_time_end);
        camera_btn_yes = findViewById(R.id.camera_btn_yes);
        // Each listener acts only on b == true. The uncheck event of the other button in the pair
        // is therefore ignored. onResponse also fires these listeners when it calls setChecked,
        // which shows or hides the L_Camera section.
        camera_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    findViewById(R.id.L_Camera).setVisibility(View.VISIBLE);
                    HasCam = "1";
                }
            }
        });
        camera_btn_no = findViewById(R.id.camera_btn_no);
        camera_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    findViewById(R.id.L_Camera).setVisibility(View.GONE);
                    HasCam = "0";
                }
            }
        });
        // The UPS pair only mirrors its state into UPS_no. It changes no visibility.
        UPS_btn_yes = findViewById(R.id.UPS_btn_yes);
        UPS_btn_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    UPS_no = "1";
                }
            }
        });
        UPS_btn_no = findViewById(R.id.UPS_btn_no);
        UPS_btn_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    UPS_no = "0";
                }
            }
        });
        // setShowSelectAllButton is called twice with the same value. The second call changes
        // nothing.
        multiSelectSpinnerWithSearch = findViewById(R.id.multipleItemSelectionSpinner);
        multiSelectSpinnerWithSearch.setEnabled(false);
        multiSelectSpinnerWithSearch.setClickable(false);
        multiSelectSpinnerWithSearch.setFocusableInTouchMode(false);
        multiSelectSpinnerWithSearch.setColorSeparation(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setShowSelectAllButton(false);
        multiSelectSpinnerWithSearch.setSearchEnabled(false);
        multiSelectSpinnerWithSearch.setHintText("اختر ايام الاجازة");
        multiSelectSpinnerWithSearch.setClearText("");
        multiSelectSpinnerWithSearch.setEmptyTitle("لا يوجد نتائج للبحث!");
        // The cards form a wizard: 1 → 2 → 3 → 4 → (4_2 for one class code) → 5. Each next button
        // shows the following card, hides the current one and closes the keyboard. Each back
        // button reverses one step.
        findViewById(R.id.next1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                findViewById(R.id.card_id_2).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_1).setVisibility(View.GONE);
                closeKeyboard();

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
                findViewById(R.id.card_id_3).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_2).setVisibility(View.GONE);
                closeKeyboard();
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
                findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_3).setVisibility(View.GONE);
                closeKeyboard();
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

                // When Select_Type is "7478" the route passes through card_id_4_2. Otherwise it
                // goes straight to card_id_5. If pressed before the response arrives, Select_Type
                // is still "0", so card_id_5 opens.
                if (Select_Type.equals("7478")) {
                    findViewById(R.id.card_id_4_2).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.card_id_5).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.card_id_4).setVisibility(View.GONE);
                closeKeyboard();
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
                findViewById(R.id.card_id_5).setVisibility(View.VISIBLE);
                findViewById(R.id.card_id_4_2).setVisibility(View.GONE);
                closeKeyboard();
            }
        });
        findViewById(R.id.back5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same test as next4, so back returns to whichever card led to card_id_5.
                if (Select_Type.equals("7478")) {
                    findViewById(R.id.card_id_4_2).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.card_id_4).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.card_id_5).setVisibility(View.GONE);
            }
        });

    }
    /**
     * Sends the session token and a relative URL carrying seq. The callback either fills the whole
     * form, or shows an error toast, and dismisses the progress dialog in every outcome.
     */
    public void GetFacilityDetail() {
        Retrofit retrofit = ApiClient.getClient(Config.B_URL);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        Call<DetailsFacilityModel> call = apiInterface.GetFacilityDetail(Token, "MobileApp/ECitizen/GetFacilityDetail?Seq=" + seq);
        call.enqueue(new Callback<DetailsFacilityModel>() {
            @Override
            public void onResponse(Call<DetailsFacilityModel> call, Response<DetailsFacilityModel> response) {
                if (response.isSuccessful()) {

                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    // Message and result fields come from the same body. A non-empty message is
                    // shown as a toast, but the fields are still filled afterwards.
                    DetailsFacilityModel date = response.body();
                    {
                        if (!response.body().getMessage().equals("")) {
                            Toast.makeText(DetailsFacilityActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Appending "" turns each getter result into text, including numbers. A
                        // null result is displayed as the word null.
                        et_InsertFullName.setText(date.getResult().getInsertFullName() + "");
                        et_name_facility.setText(date.getResult().getName() + "");
                        et_date_start.setText(date.getResult().getOpenDate() + "");
                        et_phone.setText(date.getResult().getMobile() + "");
                        et_telphone.setText(date.getResult().getPhone() + "");
                        et_license_number.setText(date.getResult().getLicenceNo() + "");
                        et_num_camera.setText(date.getResult().getCamCount() + "");
                        et_other_details.setText(date.getResult().getDetails() + "");
                        Notes.setText(date.getResult().getNotes() + "");
                        et_storage_period.setText(date.getResult().getCamSize() + "");
                        et_total_number_apartments.setText(date.getResult().getApartCount() + "");
                        et_Number_apartments_per_floor.setText(date.getResult().getGroundApartmentCount() + "");
                        et_number_floors.setText(date.getResult().getFloorsNumber() + "");
                        et_name_chairman_board_directors.setText(date.getResult().getBoardChairmanName() + "");
                        et_mobile_chairman_board_directors.setText(date.getResult().getBoardChairmanMobile() + "");
                        et_another_member_name.setText(date.getResult().getBoardOthersName() + "");
                        et_DataEntryFullName.setText(date.getResult().getDataEntryFullName() + "");
                        // Times and holiday days sit in their own try block. A failure here skips
                        // only the rest of this block, so the camera, UPS, location and
                        // description fields are still filled.
                        try {
                            et_time_start.setText(date.getResult().getOpenTime() + "");
                            et_time_end.setText(date.getResult().getCloseTime() + "");
                            // The holiday days arrive as one string. GetPropertyWeek uses it as a
                            // comma-separated list of code IDs to preselect in the spinner.
                            GetPropertyWeek(multiSelectSpinnerWithSearch, "5", date.getResult().getHolidyDays() + "");
                        } catch (Exception e) {
                        }
                        // Any value other than "1" selects the "no" button. The checked listener
                        // then writes HasCam again and hides L_Camera.
                        HasCam = date.getResult().getHasCam();
                        if (HasCam.equals("1")) {
                            camera_btn_yes.setChecked(true);
                        } else {
                            camera_btn_no.setChecked(true);
                        }
                        UPS_no = date.getResult().getHasUps();
                        if (UPS_no.equals("1")) {
                            UPS_btn_yes.setChecked(true);
                        } else {
                            UPS_btn_no.setChecked(true);
                        }
                        try {
                            // Both coordinates must parse as numbers. Otherwise the catch skips
                            // the marker and the map keeps the default view from onMapReady. If
                            // the map is not ready yet, onMapReady places the marker later. If
                            // only lng fails, lat already holds the new value.
                            lat = Double.parseDouble(date.getResult().getX_Vector());
                            lng = Double.parseDouble(date.getResult().getY_vector());
                            hasLocation = true;
                            map.clear();
                            LatLng sydney = new LatLng(lat, lng);
                            map.addMarker(new MarkerOptions().position(sydney));
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 20));
                        } catch (Exception e) {

                        }
                        // Stored for the wizard buttons. The same code also hides the WorktimeL
                        // section for "7478" and shows it for every other value.
                        Select_Type = date.getResult().getGeneralClassCd();
                        if (Select_Type.equals("7478")) {
                            findViewById(R.id.WorktimeL).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.WorktimeL).setVisibility(View.VISIBLE);
                        }
                        // Read-only description fields for location, category, status, type,
                        // licence and camera type.
                        governorate_sp.setText(date.getResult().getRegionDesc() + "");
                        city_sp.setText(date.getResult().getCityDesc() + "");
                        region_sp.setText(date.getResult().getNeighborhoodDesc() + "");
                        type_landmark_sp.setText(date.getResult().getClosePlaceDesc() + "");
                        landmark_sp.setText(date.getResult().getClosePlaceSubDesc() + "");
                        classification_sp.setText(date.getResult().getCategotyDesc() + "");
                        status_sp.setText(date.getResult().getStatusDesc() + "");
                        type_sp.setText(date.getResult().getGeneralClassDesc() + "");
                        sub_type_sp.setText(date.getResult().getSpecialClassDesc() + "");
                        license_sp.setText(date.getResult().getLicenceTypeDesc() + "");
                        camera_types_sp.setText(date.getResult().getCamTypeDesc() + "");

                    }
                } else {
                    // The error body is read as JSON and its "Message" field is shown. If the body
                    // is missing or not valid JSON, the exception is swallowed and no toast
                    // appears.
                    dialog.dismiss();
                    try {

                        JSONObject object = new JSONObject(response.errorBody().string());
                        Toast.makeText(DetailsFacilityActivity.this, object.getString("Message"), Toast.LENGTH_LONG).show();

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
                Toast.makeText(DetailsFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Fetches the code list under ParentID, drops its first entry, and builds one spinner item per
     * remaining code. An item is marked selected when its code ID appears in edit_id. For example,
     * edit_id "2,4" selects the items with IDs 2 and 4, and an empty edit_id selects none. This
     * request passes only the URL, without the token.
     */
    public void GetPropertyWeek(MultiSpinnerSearch sp, String ParentID, String edit_id) {
        // Local list captured by the callback. It is filled only inside onResponse.
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<RegionModelAPI.RegionModel>();
        Retrofit retrofit = ApiClient.getClient(Config.B_URL);
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<RegionModelAPI> call = apiInterface.GetPropertyCitizn("Common/GetPropertyCitizn?ParentID=" + ParentID);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                try {
                    if (response.isSuccessful()) {
                        RegionModelAPI date = response.body();
                        CodesModelList.clear();
                        CodesModelList.addAll(date.getData());
                        // The server's first entry is never offered. With an empty list this call
                        // throws, and the outer catch leaves the spinner as it was.
                        CodesModelList.remove(0);
                        // Cleared before rebuilding so that a repeated call does not append
                        // duplicate items.
                        listArraySelectedDay.clear();
                        for (int i = 0; i < CodesModelList.size(); i++) {
                            KeyPairBoolData h = new KeyPairBoolData();
                            h.setId(CodesModelList.get(i).getCodeID());
                            h.setName(CodesModelList.get(i).getName());
                            h.setSelected(false);
                            // Matching is exact string equality between each split piece and the
                            // code ID written as text. Each item checks every piece, so the cost
                            // grows with codes times pieces.
                            if (!edit_id.equals("")) {
                                String[] str = edit_id.split(",");
                                for (int k = 0; k < str.length; k++) {
                                    if (str[k].replace(",", "").equals("" + CodesModelList.get(i).getCodeID())) {
                                        h.setSelected(true);
                                    }
                                }
                            }
                            listArraySelectedDay.add(h);
                        }
                        // The listener only logs the items. With the spinner disabled it is not
                        // expected to fire from user input.
                        sp.setItems(listArraySelectedDay, new MultiSpinnerListener() {
                            @Override
                            public void onItemsSelected(List<KeyPairBoolData> items) {
                                for (int i = 0; i < items.size(); i++) {
                                    Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).getName() + " : " + items.get(i).isSelected());
                                }
                            }
                        });

                    } else {
                        // A 401 shows the session-expired toast and opens LoginActivity with
                        // FLAG_ACTIVITY_CLEAR_TOP. Execution then continues into the next check,
                        // so the server's message can also be shown.
                        if (response.code() == 401) {
                            Toast.makeText(DetailsFacilityActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(DetailsFacilityActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                        // Every non-404 error status shows the "Message" from the JSON error body.
                        // A 404 is silent.
                        if (response.code() != 404) {

                            JSONObject object = new JSONObject(response.errorBody().string());
                            Toast.makeText(DetailsFacilityActivity.this, object.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(DetailsFacilityActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * Hides the soft keyboard attached to the focused view. Nothing happens when no view has
     * focus.
     */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        LatLng sydney = new LatLng(31.4445542, 34.4220962);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10));
        if (hasLocation) {
            LatLng location = new LatLng(lat, lng);
            map.addMarker(new MarkerOptions().position(location));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 20));
        }
    }
}
