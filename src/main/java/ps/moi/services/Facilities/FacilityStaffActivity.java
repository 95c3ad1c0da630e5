/*
 * Shows the staff list of one facility, identified by the "seq" and "Name" extras of the launching
 * intent. onCreate wires the views and reads the token and permission string from the "moi"
 * preferences. It then posts a first load to getData, which calls the FacilityStaff endpoint
 * asynchronously. Its callbacks replace the shimmer placeholder with the list, an empty-state
 * text, a redirect to login on 401, or an offline message. Swipe-to-refresh, and a resume with the
 * static isUpdateStaff flag set, both re-run the same reset-then-fetch steps. Many views and
 * values are static fields, so they are shared across instances of the class and keep their last
 * assigned value.
 */
package ps.moi.services.Facilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.FacilityStaffAdapter;
import ps.moi.services.Models.Facilitys.Facility_Staff_Model;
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
 * Implements OnRefreshListener so the swipe layout registered in onCreate calls onRefresh on a
 * pull gesture.
 */
public class FacilityStaffActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned the current instance in onCreate; the add button's click handler starts the staff
     * form through it.
     */
    public static Activity context;
    public static TextView title;
    /**
     * Only onResume reads this flag, and it resets it after starting a reload, so each time it is
     * set to true triggers exactly one refresh on the next resume.
     */
    public static boolean isUpdateStaff = false;
    FacilityStaffAdapter mAdapter;
    private ShimmerFrameLayout mShimmerViewContainer;
    public static TextView no_data, no_internet_tv;
    SharedPreferences prefs;
    /**
     * Both default to an empty string when missing from preferences; the token is sent with each
     * staff request.
     */
    public static String Token,Permissions;
    /**
     * The same list instance is handed to every adapter created here, and the success callback
     * clears and refills it in place.
     */
    List<Facility_Staff_Model.Data_list> list;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * seq is the parent facility key sent to the API and passed on as seqParent; Name is only
     * shown inside the title text.
     */
    public static String seq="",Name="";
    /**
     * Configured here and dismissed in every response and failure branch of getData.
     */
    public static ProgressDialog nDialog;
    public static ProgressBar progress_bar;
    public static Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before setContentView so the inflated views pick up the default font;
        // attachBaseContext wraps the context for the same interceptor.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(ps.moi.services.R.layout.activity_facilities);this.context=this;


        mShimmerViewContainer = (ShimmerFrameLayout)
                findViewById(ps.moi.services.R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        progress_bar = (ProgressBar)findViewById(ps.moi.services.R.id.idPBLoading);
        nDialog = new ProgressDialog(FacilityStaffActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        extras= getIntent().getExtras();
        // The launching intent must carry extras, because getExtras is dereferenced directly; a
        // missing key leaves seq or Name null.
        seq= extras.getString("seq");
        Name= extras.getString("Name");

        findViewById(ps.moi.services.R.id.add_facility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the staff form with an empty seq, is_Edit false and this facility's seq as
                // seqParent.
                Intent mIntent = new Intent(context, AddFacilityStaffActivity.class);
                mIntent.putExtra("seq", "");
                mIntent.putExtra("seqParent", seq);
                mIntent.putExtra("is_Edit", false);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);
            }
        });

        no_data = (TextView)findViewById(ps.moi.services.R.id.no_data);
        no_internet_tv = (TextView)findViewById(ps.moi.services.R.id.no_internet_tv);
        title = (TextView)findViewById(ps.moi.services.R.id.txt_title);

        LinearLayout arrow = (LinearLayout)findViewById(ps.moi.services.R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        findViewById(ps.moi.services.R.id.filter_ico).setVisibility(View.GONE);

        prefs = getSharedPreferences("moi",MODE_PRIVATE);
        Token =prefs.getString("token","");

        list=new ArrayList<>();

        Permissions= prefs.getString("Permissions","");

        // The permission string is lowercased before a substring check, so a match needs the
        // constant itself to be in lowercase; without a match the add button is hidden.
        if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Staff_Add))
            findViewById(ps.moi.services.R.id.add_facility).setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = (RecyclerView)findViewById(ps.moi.services.R.id.rv);
         recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(mLayoutManager);
        // This adapter is not attached to the RecyclerView; it only gives onRefresh a non-null
        // adapter to clear before the first successful response attaches a new one.
        mAdapter = new FacilityStaffAdapter(this, list);

        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");


        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(ps.moi.services.R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(FacilityStaffActivity.this);



        // Runs once after the first layout pass and loads the list.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);

                list.clear();
                no_data.setVisibility(View.GONE);
                title.setText("جاري جلب البيانات");
                getData();

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Without the FACILITIES_Show permission no request is made: the no-access text replaces the
     * list and all loading indicators are stopped.
     */
    public void getData(){
        if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Show)){
            no_data.setVisibility(View.VISIBLE);
            no_data.setText("لا يوجد لديك صلاحية للوصول الى عرض العاملين");
            title.setText("العاملين في (" + Name + ")");
            swipeRefreshLayout.setRefreshing(false);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
        }else {
            // Retrofit's enqueue runs the request off the main thread and, on Android, delivers
            // onResponse and onFailure on the main thread, so the callbacks can touch views
            // directly.
            ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
            Call<Facility_Staff_Model> call = apiService.FacilityStaff(Token,"application/x-www-form-urlencoded",seq);
            call.enqueue(new Callback<Facility_Staff_Model>() {
                @Override
                public void onResponse(Call<Facility_Staff_Model> call, Response<Facility_Staff_Model> response) {
                    // A 2xx status takes this branch; body() and its nested result list are used
                    // without null checks, so the server must return them on success.
                    if (response.isSuccessful()) {
                        swipeRefreshLayout.setRefreshing(false);
                        title.setText("العاملين في (" + Name + ")");
                        nDialog.dismiss();
                        no_internet_tv.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                        list.clear();
                        list.addAll(response.body().getResult_list().getItems());

                        // A fresh adapter is attached on each success instead of notifying the
                        // existing one, which also covers the first load when none is attached
                        // yet.
                        FacilityStaffActivity.this.mAdapter = new FacilityStaffAdapter(FacilityStaffActivity.this, list);
                        recyclerView.setAdapter(FacilityStaffActivity.this.mAdapter);

                    } else {
                        title.setText("العاملين في (" + Name + ")");
                        // The refresh spinner and the title are reset here for every non-2xx
                        // status before the code-specific handling below.
                        swipeRefreshLayout.setRefreshing(false);
                        // An expired session shows a toast and opens LoginActivity with CLEAR_TOP,
                        // then finishes this screen so Back does not return to it.
                        if (response.code() == 401) {
                            nDialog.dismiss();
                            Toast.makeText(FacilityStaffActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(FacilityStaffActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }else if (response.code() == 404) {
                            nDialog.dismiss();
                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }else if (response.code() == 400) {
                            nDialog.dismiss();
                            no_data.setVisibility(View.VISIBLE);
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }else {
                            nDialog.dismiss();
                            Toast.makeText(FacilityStaffActivity.this, "حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                            mShimmerViewContainer.stopShimmer();
                            mShimmerViewContainer.setVisibility(View.GONE);
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Facility_Staff_Model> call, Throwable t) {
                    nDialog.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);

                    // Exceptions from these view updates are caught and ignored.
                    try {
                        no_internet_tv.setVisibility(View.VISIBLE);
                        title.setText("العاملين في (" + Name + ")");
                    }catch (Exception e){}
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        try {
            // The try block swallows any exception that clear throws.
            mAdapter.clear();
        }catch (Exception e){}

        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs only when the flag is set, so an ordinary return to this screen keeps
        // the loaded list without a new request.
        if (isUpdateStaff){
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            try {
                mAdapter.clear();
            }catch (Exception e){}

            no_data.setVisibility(View.GONE);
            title.setText("جاري جلب البيانات");
            getData();
            isUpdateStaff=false;
        }
    }
}
