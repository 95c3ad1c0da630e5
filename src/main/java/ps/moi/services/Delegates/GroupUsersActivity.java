/*
 * Shows the list of user groups fetched from a remote service in a RecyclerView, with a shimmer
 * placeholder covering the wait. onCreate wires up the views, reads the token and permissions
 * saved in the "moi" preferences, and calls getData with type "2". The asynchronous Retrofit
 * callback then replaces the shimmer with the list, an empty-data label or a retry label, and on a
 * 401 it sends the user to LoginActivity. The public static flag isUpdateGroupUser, which this
 * class only clears, makes onResume reload the list once.
 */
package ps.moi.services.Delegates;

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

import com.facebook.shimmer.ShimmerFrameLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Adapter.GroupAdapter;
import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupUsersActivity extends AppCompatActivity {

    /**
     * Rebuilt on every successful non-empty response and null until then, which is why onResume
     * wraps its clear() call in a try block.
     */
    GroupAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; each successful load clears and refills it rather than
     * replacing it.
     */
    List<GetGroupPermissionModel.DataItem> list;
    /**
     * Dismissed in every response and failure branch; this class creates it but never calls show
     * on it.
     */
    public static ProgressDialog nDialog;
    /**
     * Session token read in onCreate and sent with each request; it is an empty string when none
     * is stored.
     */
    public static String Token;
    /**
     * Stored permissions string from the same preferences, kept public static so it can be read
     * without an instance.
     */
    public static String Permissions;
    /**
     * When true at onResume, triggers exactly one reload and is then reset to false.
     */
    public static boolean isUpdateGroupUser;

    public static ProgressBar progress_bar;
    SharedPreferences prefs;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Static references to this instance's views, reassigned on each onCreate.
     */
    public static TextView no_data ,no_internet_tv,title ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before setContentView so the font interceptor is active when the layout is
        // inflated; views without their own fontPath attribute get fonts/Regular.ttf.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_group_permission);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        progress_bar = (ProgressBar) findViewById(R.id.idPBLoading);

        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        // Opens the add screen in create mode: is_Edit is false and the three identifying extras
        // are empty strings; FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance
        // of that screen if it is already in the task.
        findViewById(R.id.add_group).setOnClickListener(v -> {
            Intent intent = new Intent(GroupUsersActivity.this, AddGroupUsersActivity.class);
            intent.putExtra("is_Edit",false);
            intent.putExtra("GroupUserId","");
            intent.putExtra("group_name","");
            intent.putExtra("UserCategory","");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);
        title = findViewById(R.id.txt_title);
        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(view -> {
            finish();
        });

        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");
        list = new ArrayList<>();
        Permissions = prefs.getString("Permissions", "");

        LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getApplicationContext());
        verticalLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(verticalLayoutmanager);
        // enqueue is asynchronous, so getData returns at once and the lines after it run before
        // any callback; the shimmer therefore stays visible until a response arrives.
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        getData("2");
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        // Retry: hides the list and empty label, restarts the shimmer and repeats the same
        // request.
        no_internet_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                getData("2");
            }
        });
    }


    /**
     * A new ApiInterface is built for each call, and the token is passed with a relative path
     * carrying the query; for example, type "2" gives "GetGroupPermission?type=2". On Android,
     * Retrofit delivers the callbacks on the main thread, so they can touch views directly.
     */
    public void getData(String type) {
        Call<GetGroupPermissionModel> call1 = null;
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        call1 = apiInterface.GetGroupPermission(Token, "GetGroupPermission?type=" + type);
        call1.enqueue(new Callback<GetGroupPermissionModel>() {
            @Override
            public void onResponse(Call<GetGroupPermissionModel> call, Response<GetGroupPermissionModel> response) {
                if (response.isSuccessful()) {
                    title.setText("مجموعات المستخدمين");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // On success the body is assumed non-null; an empty data list shows no_data,
                    // and the RecyclerView keeps whatever visibility it had.
                    if (response.body().getResult().getData().size() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Clearing before addAll keeps a reload from duplicating rows; a fresh
                        // adapter is built on each load with 2 as its third argument.
                        list.clear();
                        list.addAll(response.body().getResult().getData());
                        mAdapter = new GroupAdapter(GroupUsersActivity.this, list,2);
                        recyclerView.setAdapter(mAdapter);
                    }
                } else {
                    title.setText("مجموعات المستخدمين");
                    // Session expired: shows a toast, opens LoginActivity with CLEAR_TOP and
                    // finishes this screen.
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(GroupUsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(GroupUsersActivity.this, LoginActivity.class);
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
                        Toast.makeText(GroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        no_internet_tv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetGroupPermissionModel> call, Throwable t) {
                // Hides the shimmer and shows the retry text. Any exception thrown while updating
                // the views is swallowed.
                try {
                    nDialog.dismiss();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("مجموعات المستخدمين");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Wrapping the base context is what lets the ViewPump interceptors act on this activity's
     * inflation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The reload runs only when the flag is set. Clearing the adapter first empties the visible
     * rows before the new data arrives; any exception is ignored, such as the one raised when no
     * load has succeeded yet and mAdapter is still null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isUpdateGroupUser){
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            try {
                mAdapter.clear();
            }catch (Exception e){}
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            getData("2");
            no_data.setVisibility(View.GONE);
            title.setText("جاري جلب البيانات");
            // Reset after the request is queued so later resumes do not reload again.
            isUpdateGroupUser = false;
        }
    }
}
