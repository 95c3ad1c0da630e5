/*
 * Shows the caller's facilities as a paged list fetched from a REST service, with
 * swipe-to-refresh, load-more on scroll and a filter dialog. onCreate posts the first getData(1),
 * and each later page is requested from the NestedScrollView listener. current_page, TotalCount
 * and isLoading are shared by the scroll listener and the getData callbacks, and they decide which
 * page comes next and whether a request may start. The filter dialog fills cascading governorate,
 * city and region spinners plus a user spinner. Their listeners write the Select_* fields, which
 * getData reads when the search button reloads page 1. onRefresh and onResume (when isUpdate is
 * set) clear every filter and reload from page 1.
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
import android.widget.DatePicker;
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

import ps.moi.services.Adapter.FacilityAdapter;
import ps.moi.services.Models.Facilitys.FacilityUsersModelAPI;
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
import retrofit2.Response;

public class FacilitiesActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
SharedPreferences prefs;
/**
 * Static reference set to this instance in onCreate, so code holding only the class sees the most
 * recently created screen.
 */
public static Activity context;
private ShimmerFrameLayout mShimmerViewContainer;
RecyclerView recyclerView;
/**
 * Set to 1 by the search button.
 */
int status = 0;
FacilityAdapter mAdapter;
/**
 * Static so code outside this instance can reach the same bar; the callbacks hide it on a
 * single-page result, an empty first page or an error.
 */
public static  ProgressBar progress_bar;
/**
 * Both are read from the "moi" preferences in onCreate. Token goes with every request here, and
 * Permissions is matched as a lowercased string against permission constants.
 */
public static String Token,Permissions;
TextView title;

/**
 * current_page is the next page to ask for and TotalCount is the page count from the last
 * successful response. TotalCount stays 0 until that response, so a scroll before it only hides
 * the shimmer.
 */
int current_page = 1,TotalCount=0;
/**
 * Set in getData and cleared in both callbacks; while it's true the scroll listener starts no new
 * page, so pages can't overlap.
 */
private boolean isLoading = false;
/**
 * "0" means no filter; getData sends an empty string in that case.
 */
String  Select_governorate="0",Select_City="0",Select_region="0";
/**
 * Static so another screen can ask for a reload; onResume checks it, reloads page 1 and clears it.
 */
public static boolean isUpdate = false;
NestedScrollView nestedSV;
/**
 * The one list handed to every FacilityAdapter created here: page 1 replaces its contents and
 * later pages append to it.
 */
List<Facility_Model.Data_list> list;
TextView no_data,no_internet_tv;
SwipeRefreshLayout swipeRefreshLayout;
/**
 * Static user filter set by the user spinner; both "" and "0" go out as an empty value.
 */
public static String Select_spinner_Username="";
    /**
     * Both are assigned each time the filter dialog is built, so the location listeners fill the
     * spinners of the open dialog.
     */
    SearchableSpinner  region_sp;
    Spinner city_sp;
    EditText editTextStartDate,editTextEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font interceptor is installed before setContentView so that the layout inflated next
        // goes through it. attachBaseContext supplies the wrapped context that makes this work.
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
        progress_bar = (ProgressBar)findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        // Built here but only dismissed by the request callbacks in this class; setCancelable lets
        // the user close it with back.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        findViewById(R.id.add_facility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(FacilitiesActivity.this, AddFacilityActivity.class);
                mainIntent.putExtra("is_Edit", false);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });
        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);

        title = findViewById(R.id.txt_title);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
findViewById(R.id.filter_ico).setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        SearchDisplayAlertDialog();
    }
});
        // Missing keys fall back to "", so a missing token is sent as an empty header value.
        prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token","");
        list = new ArrayList<>();
        Permissions = prefs.getString("Permissions","");
        // Only the stored string is lowercased, so the check matches only if
        // permissions.FACILITIES_Add is itself lowercase.
        if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Add)){
            findViewById(R.id.add_facility).setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The list stays hidden and the shimmer shows until the first response. The adapter built
        // here isn't attached to the RecyclerView, because page 1 attaches a new one. Any
        // exception from clear() is swallowed.
        recyclerView.setVisibility(View.GONE);
        current_page = 1;
        TotalCount=0;
         mAdapter = new FacilityAdapter(FacilitiesActivity.this, list );
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        try {
            mAdapter.clear();
        }
        catch (Exception e){

        }
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");

        // The NestedScrollView scrolls the RecyclerView along with the rest of the page, so
        // "bottom" is measured from the child's full height minus the viewport height.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Fires only when scrollY equals the exact bottom offset and no page is on its
                    // way. Past the last page the shimmer is hidden and no request is sent.
                    if (current_page <= TotalCount) {
                        mShimmerViewContainer.startShimmer();
                        mShimmerViewContainer.setVisibility(View.VISIBLE);
                        getData(current_page);
                    } else {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                    }
                    // The counter moves on here whether or not a request was sent. A successful
                    // response sets current_page to page + 1, a failed one back to page.
                    current_page = current_page + 1;

                }
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Queued with post so the first request starts only after the view is attached, not in the
        // middle of onCreate. The runnable repeats the reset so page 1 is always what's fetched.
        swipeRefreshLayout.post(
                new Runnable() {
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
                }
        );

    }
    /**
     * Wraps the base context so this activity's inflation passes through the ViewPump set up in
     * onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sends one page request with the current filters and applies the result in the Retrofit
     * callbacks, which run on the main thread. Selection values of "0" become empty strings, and
     * FromDate and ToDate go out as typed (dd/MM/yyyy, or empty). The empty argument before the
     * user id is sent for every request.
     */
    public void getData(int page) {
        isLoading = true;

        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<Facility_Model> addArrayCall = apiInterface.facilitys(Token,"application/x-www-form-urlencoded",page,FromDate+"",ToDate+"",Select_governorate.equals("0")?"":Select_governorate,Select_City.equals("0")?"":Select_City,Select_region.equals("0")?"":Select_region,"",Select_spinner_Username.equals("0")?"":Select_spinner_Username+"");
        addArrayCall.enqueue(new Callback<Facility_Model>() {
            @Override
            public void onResponse(Call<Facility_Model> call, Response<Facility_Model> response) {
                isLoading = false;
                if (response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    // Total pages from the server. The scroll listener compares current_page
                    // against it, so with 3 pages no request goes out once current_page reaches 4.
                    TotalCount = response.body().getResult_list().getTotalPage();
                    title.setText("عرض المنشأت");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // With a single page there is nothing more to load, so the load-more progress
                    // bar is hidden for good.
                    if (TotalCount==1) {
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                     // Only an empty first page counts as "no data". An empty later page goes to
                     // the else branch, appends nothing and still moves current_page on.
                     if (response.body().getResult_list().getItems().size() == 0&&page==1) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    else {
                        no_data.setVisibility(View.GONE);
                        // Replaces the increment made by the scroll listener with the true next
                        // page. Example: after page 2 arrives, current_page becomes 3 whatever the
                        // listener left in it.
                        current_page = page + 1;
                        recyclerView.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            list.clear();
                            list.addAll(response.body().getResult_list().getItems());
                             // Page 1 gets a fresh adapter, so the RecyclerView redraws fully
                             // after a refresh or a new search.
                             mAdapter = new FacilityAdapter(FacilitiesActivity.this, list );
                            recyclerView.setAdapter(mAdapter);
                        } else if (page > 1) {
                            list.addAll(response.body().getResult_list().getItems());
                            // Only the appended range is announced. Example: 10 rows already shown
                            // and 10 new ones gives list size 20, so the insert starts at 20 - 10
                            // = 10 with count 10.
                            mAdapter.notifyItemRangeInserted(list.size() - response.body().getResult_list().getItems().size(), response.body().getResult_list().getItems().size());
                        }

                    }
                }
                else{
                    // Puts the counter back on the failed page so the next scroll to the bottom
                    // asks for the same page again.
                    current_page = page;
                    title.setText("عرض المنشأت");
                    swipeRefreshLayout.setRefreshing(false);
                    // On 401 the login screen is started with CLEAR_TOP and this screen is
                    // finished, so back doesn't return to a list with an expired token.
                    if (response.code() == 401) {

                        nDialog.dismiss();
                        Toast.makeText(FacilitiesActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent mainIntent = new Intent(FacilitiesActivity.this, LoginActivity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();
                    }
                    else if(response.code() == 400){
                        nDialog.dismiss();

                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        // The raw error body is shown as the message. A failure to read it is
                        // swallowed and no toast appears.
                        try {
                            Toast.makeText(FacilitiesActivity.this, "" + response.errorBody().string(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {

                        }
                    }

                    else if(response.code() == 404){
                        nDialog.dismiss();

                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    else {

                        nDialog.dismiss();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(FacilitiesActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Facility_Model> call, Throwable t) {
                // A transport failure (no connection, timeout) clears the loading flag and rewinds
                // the page just like an HTTP error, but shows the no-internet text instead of a
                // toast.
                isLoading = false;
                current_page = page;

                nDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                // The view calls are wrapped so a failure arriving after the screen is torn down
                // doesn't throw out of the callback.
                try {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("عرض المنشأت");
                }
                catch (Exception e){

                }
            }
        });

    }
    /**
     * Holds the layout of the last dialog built. GetLocationCode's listener uses it to show or
     * hide the city and region rows of the open dialog.
     */
    View alertLayout;
    /**
     * Swipe handler that clears every filter (dates, user, governorate, city, region) and reloads
     * page 1. The swipe spinner is stopped by the getData callbacks, whatever the outcome.
     */
    @Override
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page = 1;
        try {
            mAdapter.clear();
        }
        catch (Exception e){

        }
        FromDate = "";
        ToDate = "";
        Select_spinner_Username = "";
        Select_governorate= "0";
        Select_City= "0";
        Select_region= "0";
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData(current_page);
    }

    /**
     * Builds a new filter dialog on each call. It starts the user and governorate loads, and each
     * spinner's listener then fills the next spinner and writes its Select_* field. Only the
     * search button reloads the list. Closing the dialog any other way keeps the reset location
     * filters but doesn't refetch.
     */
    public void SearchDisplayAlertDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
         alertLayout       = inflater.inflate(R.layout.dialoge_filter_facility, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // Location filters are cleared because the new dialog's spinners start empty. The dates
        // and the user filter aren't cleared here.
        Select_governorate="0";
        Select_City="0";
        Select_region="0";


        user_sp = alertLayout.findViewById(R.id.user_sp);
        GetUsers(user_sp);
             // The user row is made visible only for holders of the report-user permission.
             // GetUsers still runs either way.
             if (Permissions.toLowerCase().contains(permissions.FACILITIES_Report_User)){
     alertLayout.findViewById(R.id.L_user).setVisibility(View.VISIBLE);
 }
           // The date fields are stored in fields so the search button, created below, reads the
           // values picked in this dialog.
           EditText DateET = ((EditText) alertLayout
                    .findViewById(R.id.et_start_date));
           editTextStartDate =DateET;
            EditText DateET_ = ((EditText) alertLayout
                    .findViewById(R.id.et_to_date));
        editTextEndDate =DateET_;
     DatePicker(DateET);
     DatePicker(DateET_);
           Spinner governorate_sp = alertLayout.findViewById(R.id.governorate_sp);

        // The same parent id is what GetLocationCode's listener compares against to know it is
        // serving the governorate spinner.
        GetLocationCode(governorate_sp, "820");

        city_sp = alertLayout.findViewById(R.id.city_sp);
      region_sp = alertLayout.findViewById(R.id.region_sp);
      Button btn_Search = alertLayout.findViewById(R.id.btn_Search);

        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        // A transparent window background lets only the inflated layout's own background show
        // around the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Copies the dates from the text fields and restarts at page 1. The location and user
        // filters were already written by the spinner listeners, so getData picks them all up.
        btn_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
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
     * Fills a plain Spinner with the children of ParentId and wires its selection listener.
     * ParentId decides the role: "820" treats the spinner as governorates and cascades to cities,
     * and any other id treats it as cities and cascades to regions. Ids and names are kept in two
     * parallel arrays indexed the same way.
     */
    public void GetLocationCode(Spinner sp, String ParentId) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> addArrayCall = apiInterface.PalStarGetCode(Token, "Common/GetPropertyCitizn?ParentID=" + ParentId);
        addArrayCall.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    RegionModelAPI AllCodes = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(AllCodes.getData());


                    final String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];



                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel itemcode = CodesModelList.get(i);

                        itemsIDCar_Type[i]= itemcode.getSEQ()+"";
                        itemsCar_Type[i] = itemcode.getName();

                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(FacilitiesActivity.this, R.layout.tv, itemsCar_Type);

                    sp.setAdapter(adapter1);

                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // The selected id is found by matching the chosen name against every
                            // name, and the loop doesn't stop at a hit. Example: names [A, B, A]
                            // with ids [1, 2, 3] and "A" chosen gives 1, then 3, so 3 is kept.
                            for (int ii=0 ; ii<itemsIDCar_Type.length;ii++){
                                if (adapter1.getItem(position).equals(itemsCar_Type[ii])) {
                                    if (ParentId.equals("820")) {
                                        Select_governorate = itemsIDCar_Type[ii]+"";
                                        if (!Select_governorate.equals("0")) {
                                            // this governorate hides the city and region pickers
                                            if (Select_governorate.equals("9736")) {
                                               alertLayout.findViewById(R.id.L_city).setVisibility(View.GONE);
                                            alertLayout.findViewById(R.id.L_region).setVisibility(View.GONE);
                                                Select_City = "0";
                                                Select_region = "0";
                                                                                                          }
                                            else {
                                                // The city spinner of the open dialog is reloaded
                                                // with this governorate as parent, and the same
                                                // method handles it again, this time in the city
                                                // branch.
                                                GetLocationCode(city_sp, Select_governorate);
                                                alertLayout.findViewById(R.id.L_city).setVisibility(View.VISIBLE);
                                             }

                                        }

                                    } else {
                                        Select_City = itemsIDCar_Type[ii]+"";
                                        if (!Select_City.equals("0")) {

                                            // Regions come from a different endpoint, with
                                            // HasParent "0", and go into the searchable region
                                            // spinner.
                                            GetLocationCodeSearch(region_sp, Select_City, "0");
                                            alertLayout.findViewById(R.id.L_region).setVisibility(View.VISIBLE);


                                        }
                                    }
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                } else {

                    // A 401 opens login without finishing this screen. Any other error shows the
                    // "Message" field of a JSON error body. A body that isn't JSON, or lacks that
                    // field, throws into the empty catch, so no toast appears.
                    try {
                        if (response.code() == 401) {

                            Toast.makeText(FacilitiesActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(FacilitiesActivity.this, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);

                        } else {


                            JSONObject jObjError = null;
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(FacilitiesActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(FacilitiesActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }
    // loads the regions of the selected city into the searchable spinner
    public void GetLocationCodeSearch(SearchableSpinner sp, String ParentId, String HasParent) {
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();

        ApiInterface apiInterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> addArrayCall = apiInterface.PalStarGetCode(Token, "Common/GetCodeProperty?ParentID=" + ParentId + "&HasParent=" + HasParent);
        addArrayCall.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    RegionModelAPI AllCodes = response.body();

                    CodesModelList.clear();
                    CodesModelList.addAll(AllCodes.getData());


                    final String itemsCar_Type[] = new String[CodesModelList.size()];
                    final String itemsIDCar_Type[] = new String[CodesModelList.size()];



                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel itemcode = CodesModelList.get(i);

                        itemsIDCar_Type[i]= itemcode.getSEQ()+"";
                        itemsCar_Type[i] = itemcode.getName();

                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(FacilitiesActivity.this, R.layout.tv, itemsCar_Type);

                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");

                    sp.setTitle("اختر ");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            for (int ii=0 ; ii<itemsIDCar_Type.length;ii++){
                                if (adapter1.getItem(position).equals(itemsCar_Type[ii])) {
                                    // A region is stored only while ParentId is still the selected
                                    // city. A region spinner filled for an earlier city therefore
                                    // can't set a region that doesn't belong to the current city.
                                    if (ParentId.equals(Select_City)) {
                                        Select_region = itemsIDCar_Type[ii] + "";


                                    }

                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                } else {

                    try {
                        if (response.code() == 401) {

                            Toast.makeText(FacilitiesActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(FacilitiesActivity.this, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);

                        } else {


                            JSONObject jObjError = null;
                            jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(FacilitiesActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                Toast.makeText(FacilitiesActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Attaches a date picker to the given field: a tap opens a dialog that starts on today, and a
     * chosen date replaces the field's text.
     */
    public void DatePicker(EditText Date){
          final Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    final DatePickerDialog mDatePicker = new DatePickerDialog(FacilitiesActivity.this, new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker datepicker, int selectedyear,
                              int selectedmonth, int selectedday) {
            // DatePicker and Calendar both use 0-based months, so the value goes in unchanged.
            // Month index 2 prints as "03".
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, selectedyear);
            myCalendar.set(Calendar.MONTH, selectedmonth);
            myCalendar.set(Calendar.DAY_OF_MONTH, selectedday);
            // Locale.US keeps the digits Western whatever the device locale, so the text sent to
            // the server doesn't depend on the user's settings.
            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            Date.setText(sdf.format(myCalendar.getTime()));

        }
    },mYear, mMonth, mDay);
    Date.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mDatePicker.show();

        }
    });
}
      /**
       * Empty means no date bound; the search button sets both from the dialog's fields, and
       * refresh or an update reload clears them.
       */
      String FromDate = "",ToDate="";
@Override
protected void onResume() {
    super.onResume();
    // The reload runs once per raised flag, with all filters cleared, and the flag is lowered
    // after getData is started.
    if (isUpdate){
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        current_page = 1;
        try {
            mAdapter.clear();
        }
        catch (Exception e){

        }
        FromDate = "" ;
        ToDate = "" ;
        Select_governorate="0";
        Select_City="0";
        Select_region="0";
        Select_spinner_Username = "";
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData(current_page);
        isUpdate = false;
    }
}
    /**
     * Static, so the dialog built in onCreate is the one every callback dismisses.
     */
    public static ProgressDialog nDialog;
    private SearchableSpinner user_sp;

    /**
     * Holds the users from the last GetUsers response, headed by a placeholder entry with id "0".
     */
    List<FacilityUsersModelAPI.UserModel> CodesModelList;


    public void GetUsers(SearchableSpinner sp) {


        ApiInterface apiInterface1 = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<FacilityUsersModelAPI> addArrayCall1 = apiInterface1.GetFacilityUsers(Token, "MobileApp/ECitizen/FacilityUsers");
        addArrayCall1.enqueue(new Callback<FacilityUsersModelAPI>() {
            @Override
            public void onResponse(Call<FacilityUsersModelAPI> call, Response<FacilityUsersModelAPI> response) {
                if (response.isSuccessful()) {
                    nDialog.dismiss();
                    FacilityUsersModelAPI AllCodes = response.body();
                    CodesModelList = new ArrayList<>();
                    CodesModelList.clear();
                    // Puts the placeholder first, at position 0. Choosing it sets the user filter
                    // to "0", which getData sends as no user.
                    FacilityUsersModelAPI.UserModel user = new FacilityUsersModelAPI.UserModel("0","اختر");
                    CodesModelList.add(user);
                    CodesModelList.addAll(AllCodes.getResult().getData());


                    // These go into fields, not locals, because the listener below reads them when
                    // a selection happens. A later GetUsers call replaces them.
                    itemsCar_Type = new String[CodesModelList.size()];
                    itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        FacilityUsersModelAPI.UserModel itemcode = CodesModelList.get(i);
                        itemsIDCar_Type[i] = itemcode.getValue();
                        itemsCar_Type[i] = itemcode.getFullName() + "";
                    }
                    adapter1 = new ArrayAdapter<String>(FacilitiesActivity.this, R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");

                    sp.setTitle("اختر المستخدم");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // As in the location spinners, the id is found by name and the loop
                            // doesn't stop, so of two users with the same full name the later
                            // one's id is kept.
                            for (int ii = 0; ii < itemsIDCar_Type.length; ii++) {
                                if (adapter1.getItem(position).equals(itemsCar_Type[ii])) {
                                    Select_spinner_Username = itemsIDCar_Type[ii];
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                } else {
                    try {
                        // Same handling as the location loads, with the progress dialog dismissed
                        // too. Any failure to read or parse the error body ends silently in the
                        // catch.
                        if (response.code() == 401) {
                            nDialog.dismiss();
                            Toast.makeText(FacilitiesActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent mainIntent = new Intent(FacilitiesActivity.this, LoginActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mainIntent);

                        } else {
                            nDialog.dismiss();
                            String error_message = response.errorBody().string();
                            JSONObject jObjError1 = new JSONObject(error_message);
                            Toast.makeText(FacilitiesActivity.this, jObjError1.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onFailure(Call<FacilityUsersModelAPI> call, Throwable t) {

                nDialog.dismiss();
                Toast.makeText(FacilitiesActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }
   /**
    * Shared between GetUsers and its listener. GetLocationCode and GetLocationCodeSearch declare
    * locals of the same names that hide these fields.
    */
   ArrayAdapter<String> adapter1;
    String[] itemsIDCar_Type;
    String[] itemsCar_Type;
}
