/*
 * Shows a paged list of child facilities under the parent whose seq arrives in the launch intent,
 * loaded from the server with Retrofit into a RecyclerView inside a NestedScrollView. Every load
 * goes through getData, which sends a 1-based page number together with the date and location
 * filters kept in fields; page 1 replaces the list and later pages are appended to it. Scrolling
 * to the bottom, swipe-to-refresh, the filter dialog's search button and a resume with
 * isUpdateChild set each reset or advance current_page and then call getData. The filter dialog
 * fills governorate, city and region spinners in a cascade through GetLocationCode and
 * GetLocationCodeSearch. Their selection callbacks write the Select_* fields that the next getData
 * call reads.
 */
package ps.moi.services.Facilities;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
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

import ps.moi.services.Adapter.FacilityChildAdapter;
import ps.moi.services.Models.Facilitys.Facility_Model;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Implements OnRefreshListener so the swipe gesture calls onRefresh. The public static fields can
 * be reached without an instance and keep the values of the most recently created screen.
 */
public class FacilityChildActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static Activity context;
    public static ProgressBar progress_bar;
    public static ProgressDialog nDialog;
    public static Bundle extras;

    SharedPreferences prefs;
    /**
     * Read from the "moi" SharedPreferences in onCreate and sent as the first argument of every
     * request in this class.
     */
    public static String Token = "";
    RecyclerView recyclerView;
    FacilityChildAdapter mAdapter;
    List<Facility_Model.Data_list> list;
    /**
     * Checked with a lowercase contains test, so a permission constant only matches if it is
     * itself lowercase.
     */
    public static String  Permissions = "";
    TextView no_data, no_internet_tv, title;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nestedSV;
    /**
     * Next 1-based page to request. A successful response sets it to offset + 1, and the scroll
     * listener also increments it after each bottom hit.
     */
    int current_page = 1;
    /**
     * Page count reported by the server on the last successful response. The scroll listener loads
     * more only while current_page does not exceed it.
     */
    int TotalCount = 0;
    /**
     * Parent key from the launch intent. It is sent as a filter with every page request and passed
     * to AddChildFacilityActivity as seqParent.
     */
    public static String seq = "";
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Filled from the dialog's date fields as dd/MM/yyyy text. An empty string is sent as is, and
     * refresh or resume clears both back to empty.
     */
    String FromDate = "";
    String ToDate = "";
    int status = 0;
    /**
     * "0" means no selection. getData sends an empty string in place of "0", so the server gets no
     * location filter for that level.
     */
    String Select_City = "0";
    String Select_region = "0";
    String Select_governorate = "0";
    Spinner city_sp;
    SearchableSpinner region_sp;
    public static String Name = "";

    /**
     * View of the most recently opened filter dialog. Spinner callbacks use it to show or hide the
     * city and region rows.
     */
    View alertLayout;

    EditText editTextStartDate, editTextEndDate;

    /**
     * Checked in onResume. When true, page 1 is reloaded with cleared filters and the flag is set
     * back to false.
     */
    public static boolean isUpdateChild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up before setContentView so the views inflated below get the default font.
        // attachBaseContext wraps the context so this interceptor is applied.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_facilities);

        context = this;

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        progress_bar = findViewById(R.id.idPBLoading);


        nestedSV = findViewById(R.id.idNestedSV);

        nDialog = new ProgressDialog(FacilityChildActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        // The launching intent must carry extras holding seq and Name, because both are read here
        // without a null check.
        extras = getIntent().getExtras();
        seq = extras.getString("seq");
        Name = extras.getString("Name");

        findViewById(R.id.add_facility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen in create mode with this screen's seq as the parent.
                Intent intent = new Intent(FacilityChildActivity.this, AddChildFacilityActivity.class);
                intent.putExtra("is_Edit", false);
                intent.putExtra("seqParent", seq);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        title = findViewById(R.id.txt_title);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.filter_ico).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SearchDisplayAlertDialog();
            }
        });

        prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);

        Token = prefs.getString("token", "");

        list = new ArrayList<>();

        Permissions = prefs.getString("Permissions", "");

        // The add button stays visible only when the stored permission string contains
        // FACILITIES_Add.
        if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Add)) {
            findViewById(R.id.add_facility).setVisibility(View.GONE);
        }


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);

        current_page = 1;
        TotalCount = 0;
        // Not yet attached to the RecyclerView. getData attaches a fresh adapter when page 1
        // arrives.
        mAdapter = new FacilityChildAdapter(FacilityChildActivity.this, list);

        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page = 1;
        try {
            mAdapter.clear();
        } catch (Exception ee) {

        }

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");


        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                    mShimmerViewContainer.startShimmer();
                    mShimmerViewContainer.setVisibility(View.VISIBLE);

                    // For example, with TotalCount 3 and page 1 loaded, current_page is 2, so a
                    // bottom hit requests page 2. Past the last page the shimmer is simply hidden.
                    if (current_page <= TotalCount) {

                        getData(current_page);
                    } else {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);

                    }
                    // Runs whether or not a request was sent, so bottom hits past the last page
                    // keep raising current_page. A successful response overwrites it with offset +
                    // 1.
                    current_page++;
                }
            }
        });


        // SWIPE REFRESH
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Runs once the layout is attached. It clears the list and requests page 1 with the current
        // filters.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);

                current_page = 1;
                list.clear();


                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب البيانات");
                getData(current_page);
            }
        });


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Requests one page, with offset as the 1-based page number, and updates the list and status
     * views when the response arrives. Without the FACILITIES_Show permission, no request is made
     * and a no-access message is shown instead.
     */
    public void getData(int offset) {

        if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Show)) {

            no_data.setVisibility(View.VISIBLE);
            no_data.setText("لا يوجد لديك صلاحية للوصول الى عرض المنشأت");
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            title.setText(Name + "");

        } else {

            // Each location filter still at "0" becomes an empty string. The username filter is
            // read from FacilitiesActivity under the same "0" rule, so it follows whatever that
            // screen last selected.
            Call<Facility_Model> call = ApiClient.getClient(Config.B_URL).create(ApiInterface.class).facilitys(Token, "application/x-www-form-urlencoded", offset, FromDate + "", ToDate + "", (Select_governorate.equals("0") ? "" : Select_governorate), (Select_City.equals("0") ? "" : Select_City), (Select_region.equals("0") ? "" : Select_region), seq, FacilitiesActivity.Select_spinner_Username.equals("0") ? "" : FacilitiesActivity.Select_spinner_Username + "");

            // The call is asynchronous, and Retrofit on Android runs these callbacks on the main
            // thread, so they can update views directly.
            call.enqueue(new Callback<Facility_Model>() {
                @Override
                public void onResponse(Call<Facility_Model> call, retrofit2.Response<Facility_Model> response) {

                    if (response.isSuccessful()) {
                        swipeRefreshLayout.setRefreshing(false);


                        // Replaced on every successful page, so the scroll check always uses the
                        // latest page count.
                        TotalCount = response.body().getResult_list().getTotalPage();
                        title.setText(Name + "");
                        nDialog.dismiss();

                        no_internet_tv.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);

                        if (TotalCount == 1) {
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);

                        }

                        // The empty state is shown only for page 1. An empty later page falls
                        // through to the append branch and inserts a range of zero items.
                        if (response.body().getResult_list().getItems().size() == 0 && offset == 1) {

                            no_data.setVisibility(View.VISIBLE);

                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);

                        } else {

                            no_data.setVisibility(View.GONE);

                            // For example, a successful offset 2 sets current_page to 3, which is
                            // the next page the scroll listener asks for.
                            current_page = offset + 1;

                            // Page 1 builds and attaches a new adapter over the refilled list, so
                            // items from an earlier filter or refresh do not remain.
                            if (offset == 1) {

                                list.clear();
                                list.addAll(response.body().getResult_list().getItems());

                                mAdapter = new FacilityChildAdapter(FacilityChildActivity.this, list);
                                recyclerView.setAdapter(mAdapter);


                            } else if (offset > 1) {
                                {

                                    list.addAll(response.body().getResult_list().getItems());

                                    // The range starts at the new size minus the number added. For
                                    // example, a list of 10 receiving 10 items becomes 20 and
                                    // notifies an insert of 10 at position 10.
                                    mAdapter.notifyItemRangeInserted(list.size() - response.body().getResult_list().getItems().size(), response.body().getResult_list().getItems().size());


                                }

                            }
                        }
                    } else {

                        title.setText(Name + "");
                        swipeRefreshLayout.setRefreshing(false);

                        // An expired session shows a message, opens LoginActivity with CLEAR_TOP
                        // and finishes this screen.
                        if (response.code() == 401) {
                            nDialog.dismiss();

                            Toast.makeText(FacilityChildActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(FacilityChildActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                            finish();
                        } else if (response.code() == 400) {
                            nDialog.dismiss();

                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        } else if (response.code() == 404) {
                            nDialog.dismiss();

                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        } else {
                            nDialog.dismiss();
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            Toast.makeText(FacilityChildActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Facility_Model> call, Throwable t) {

                    nDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        no_internet_tv.setVisibility(View.VISIBLE);
                        title.setText(Name + "");


                    } catch (Exception ee) {
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh() {

        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);

        current_page = 1;

        try {
            mAdapter.clear();
        } catch (Exception ee) {

        }
        FromDate = "";
        ToDate = "";
        Select_governorate = "0";
        Select_City = "0";
        Select_region = "0";

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData(current_page);

    }

    /**
     * Builds a new filter dialog each time it opens. alertLayout is kept in a field so the spinner
     * callbacks can show or hide the city and region rows inside it. The location filters are reset
     * to "0" here.
     */
    public void SearchDisplayAlertDialog() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        alertLayout = inflater.inflate(R.layout.dialoge_filter_facility, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(FacilityChildActivity.this);

        Select_governorate = "0";
        Select_City = "0";
        Select_region = "0";

        // Pressing search copies whatever text these two fields hold into FromDate and ToDate.
        editTextStartDate = alertLayout.findViewById(R.id.et_start_date);
        editTextEndDate = alertLayout.findViewById(R.id.et_to_date);

        DatePicker(editTextStartDate);
        DatePicker(editTextEndDate);

        Spinner governorate_sp = alertLayout.findViewById(R.id.governorate_sp);
        city_sp = alertLayout.findViewById(R.id.city_sp);
        region_sp = alertLayout.findViewById(R.id.region_sp);

        // The top-level list is requested with parent "820". GetLocationCode treats exactly that
        // parent as the governorate level, so this spinner writes Select_governorate and the
        // spinners it fills write Select_City.
        GetLocationCode(governorate_sp, "820");


        Button btn_Search = alertLayout.findViewById(R.id.btn_Search);

        alert.setView(alertLayout);
        AlertDialog dialog = alert.create();
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);

                // Filters are read only when search is pressed. Closing the dialog another way
                // keeps the old dates but leaves the location filters at "0", as reset when the
                // dialog opened.
                FromDate = editTextStartDate.getText().toString();
                ToDate = editTextEndDate.getText().toString();
                current_page = 1;
                mAdapter.clear();
                status = 1;

                no_data.setVisibility(View.GONE);
                title.setText("جاري البحث");
                getData(current_page);
                dialog.cancel();
            }
        });

        dialog.show();


    }

    /**
     * Loads the children of ParentId from Common/GetPropertyCitizn and binds their names to sp.
     * The selection callback maps the chosen name back to its SEQ and drives the next level of the
     * cascade.
     */
    public void GetLocationCode(Spinner sp, String ParentId) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        Call<RegionModelAPI> call = ApiClient.getClient(Config.B_URL).create(ApiInterface.class).PalStarGetCode(Token, "Common/GetPropertyCitizn?ParentID=" + ParentId);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, retrofit2.Response<RegionModelAPI> response) {

                if (response.isSuccessful()) {
                    RegionModelAPI region_model = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(region_model.getData());


                    // Parallel arrays: index i holds the name shown in the spinner and the SEQ of
                    // the same entry.
                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {

                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);

                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(FacilityChildActivity.this,
                            R.layout.tv, itemsCar_Type);

                    sp.setAdapter(adapter1);

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(
                                AdapterView<?> adapterView, View view, int i,
                                long l) {

                            // Finds the id by comparing the selected name with every entry. The
                            // loop does not stop early, so with duplicate names each match runs
                            // and the last one's id remains.
                            for (int j = 0; j < itemsIDCar_Type.length; j++) {
                                if (adapter1.getItem(i).equals(itemsCar_Type[j])) {
                                    // The level is decided only by whether this list was requested
                                    // with parent "820".
                                    if (ParentId.equals("820")) {
                                        Select_governorate = "" + itemsIDCar_Type[j];


                                        if (!Select_governorate.equals("0")) {
                                            // Picking the governorate with id 9736 hides the city
                                            // and region rows, clears both filters and requests no
                                            // cities.
                                            if (Select_governorate.equals("9736")) {
                                                alertLayout.findViewById(R.id.L_city).setVisibility(View.GONE);
                                                alertLayout.findViewById(R.id.L_region).setVisibility(View.GONE);
                                                Select_City = "0";
                                                Select_region = "0";
                                            } else {

                                                // Fills city_sp with this governorate's children.
                                                // That call's ParentId is not "820", so city_sp's
                                                // selections take the city branch below.
                                                GetLocationCode(city_sp, Select_governorate);
                                                alertLayout.findViewById(R.id.L_city).setVisibility(View.VISIBLE);


                                            }
                                        }

                                    } else {

                                        // Selecting a city requests its regions through
                                        // GetLocationCodeSearch with HasParent "0". Select_region
                                        // keeps its previous value until a region is chosen.
                                        Select_City = "" + itemsIDCar_Type[j];


                                        if (!Select_City.equals("0")) {

                                            GetLocationCodeSearch(region_sp, Select_City, "0");
                                            alertLayout.findViewById(R.id.L_region).setVisibility(View.VISIBLE);


                                        }

                                    }


                                }
                            }

                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });


                } else {
                    try {
                        // A 401 here opens the login screen but, unlike getData, does not finish
                        // this activity.
                        if (response.code() == 401) {
                            Toast.makeText(FacilityChildActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(FacilityChildActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        } else {
                            // Other errors show the Message field of the JSON error body. A body
                            // that is missing or not valid JSON is ignored by the empty catch.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(FacilityChildActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(FacilityChildActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetLocationCode but uses Common/GetCodeProperty with a HasParent parameter, and
     * fills a searchable spinner with its own title and confirm text. Selections only set
     * Select_region.
     */
    public void GetLocationCodeSearch(SearchableSpinner sp, String ParentId, String HasParent) {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        Call<RegionModelAPI> call = ApiClient.getClient(Config.B_URL).create(ApiInterface.class).PalStarGetCode(Token, "Common/GetCodeProperty?ParentID=" + ParentId + "&HasParent=" + HasParent);
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, retrofit2.Response<RegionModelAPI> response) {

                if (response.isSuccessful()) {
                    RegionModelAPI region_model = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(region_model.getData());


                    String[] itemsCar_Type = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {

                        RegionModelAPI.RegionModel regionModel = CodesModelList.get(i);

                        itemsIDCar_Type[i] = regionModel.getSEQ() + "";
                        itemsCar_Type[i] = regionModel.getName();

                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(FacilityChildActivity.this,
                            R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر ");

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(
                                AdapterView<?> adapterView, View view, int i,
                                long l) {

                            for (int j = 0; j < itemsIDCar_Type.length; j++) {
                                if (adapter1.getItem(i).equals(itemsCar_Type[j])) {

                                    // Writes the region only while ParentId still equals the
                                    // current city, so a spinner filled for an earlier city does
                                    // not set the region.
                                    if (ParentId.equals(Select_City)) {

                                        Select_region = "" + itemsIDCar_Type[j];
                                    }


                                }
                            }

                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                            return;
                        }
                    });


                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(FacilityChildActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(FacilityChildActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());

                            Toast.makeText(FacilityChildActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                Toast.makeText(FacilityChildActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Builds one date dialog for the field, starting at the current date when the filter dialog
     * was built, and shows it when the field is tapped. The picker's 0-based month goes straight
     * into Calendar.set, which also expects 0-based, so month 2 prints as 03.
     */
    public void DatePicker(EditText editText) {

        Calendar calander = Calendar.getInstance();
        final DatePickerDialog dateDialog = new DatePickerDialog(
                FacilityChildActivity.this, (view, year, month, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, month, dayOfMonth);
            // Locale.US keeps the formatted digits and separators fixed whatever the device
            // language is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            editText.setText(simpleDateFormat.format(newDate.getTime()));

        }, calander.get(Calendar.YEAR), calander.get(Calendar.MONTH), calander.get(Calendar.DAY_OF_MONTH));


        editText.setOnClickListener(v -> dateDialog.show());

    }

    @Override
    protected void onResume() {
        super.onResume();



        if (isUpdateChild) {


            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

            current_page = 1;

            try {
                mAdapter.clear();
            } catch (Exception ee) {

            }
            FromDate = "";
            ToDate = "";
            Select_City = "0";
            Select_region = "0";
            Select_governorate = "0";
            no_data.setVisibility(View.GONE);
            title.setText("جاري جلب البيانات");
            getData(current_page);


            isUpdateChild = false;
        }


    }

}
