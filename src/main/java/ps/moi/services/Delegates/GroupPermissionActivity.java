/*
 * Lists permission groups: on create it shows a shimmer placeholder, reads the token and
 * permissions from the "moi" preferences and requests groups of type "1", and the callback
 * replaces the placeholder with the list, an empty-state text or a retry text. Tapping the retry
 * text, or resuming while the static isUpdateGroupPermission flag is set, repeats the same
 * request. The add button opens PermissionsActivity in group mode with every identifying extra
 * empty. The dialog, several views, the token, the permissions and the flag are static, so they
 * are shared across instances and hold whatever the latest onCreate assigned.
 */
package ps.moi.services.Delegates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import ps.moi.services.Delegates.TreeView.PermissionsActivity;
import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupPermissionActivity extends AppCompatActivity {
    /**
     * Dismissed on every outcome of getData; dismissing a dialog that isn't showing has no effect.
     */
    public static ProgressDialog nDialog;
    RecyclerView recyclerView;
    public static ProgressBar progress_bar;
    private ShimmerFrameLayout mShimmerViewContainer;
    public static TextView no_data,no_internet_tv,title;

    SharedPreferences prefs;
    public static String Token, Permissions;
    /**
     * Reused across loads: each successful non-empty load clears it, refills it and builds a new
     * adapter over it.
     */
    List<GetGroupPermissionModel.DataItem> list;
    GroupAdapter mAdapter;
    /**
     * When true, onResume reloads the groups and then resets it to false.
     */
    public static boolean isUpdateGroupPermission=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        // The layout is inflated after ViewPump.init and inside the context wrapped in
        // attachBaseContext, so the default font applies to it.
        setContentView(R.layout.activity_group_permission);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        progress_bar = findViewById(R.id.idPBLoading);
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);
        // Group mode: is_Edit false and is_Group true, with seq, name, Sid, group name and group
        // permission id all empty.
        findViewById(R.id.add_group).setOnClickListener(v -> {
            Intent intent=new Intent(this, PermissionsActivity.class);
            intent.putExtra("is_Edit",false);
            intent.putExtra("is_Group",true);
            intent.putExtra("seq","");
            intent.putExtra("FullName","");
            intent.putExtra("Sid","");
            intent.putExtra("group_name","");
            intent.putExtra("GroupPermId","");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        no_data  = findViewById(R.id.no_data);
        no_internet_tv  = findViewById(R.id.no_internet_tv);
        title  = findViewById(R.id.txt_title);
        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });
        prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Token = prefs.getString("token", "");
        list = new ArrayList<>();
        Permissions=prefs.getString("Permissions", "");
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        // The request is asynchronous and its callback runs later on the main thread, so the two
        // lines after this still run before any result is shown.
        getData("1");
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        // Retry shows the shimmer and hides the list and empty text; the retry text itself is
        // hidden only when a later response succeeds.
        no_internet_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShimmerViewContainer.startShimmer();
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                no_data.setVisibility(View.GONE);
                getData("1");
            }
        });
    }
    /**
     * The type is appended as a query parameter to the endpoint path string; every call in this
     * class passes "1".
     */
    public void getData(String type) {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<GetGroupPermissionModel> call = apiService.GetGroupPermission(Token, "GetGroupPermission?type=" + type);
        call.enqueue(new Callback<GetGroupPermissionModel>() {
            @Override
            public void onResponse(Call<GetGroupPermissionModel> call, Response<GetGroupPermissionModel> response) {
                if (response.isSuccessful()) {
                    title.setText("مجموعات الصلاحيات");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // A successful response is expected to have a body; zero items shows the
                    // empty-state text and leaves the list's visibility unchanged.
                    if (response.body().getResult().getData().size() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    else
                    {
                        no_data.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        list.clear();
                        list.addAll(response.body().getResult().getData());
                         // The third argument 1 is passed unchanged to GroupAdapter on every load.
                         mAdapter = new GroupAdapter (GroupPermissionActivity.this, list,1);
                         recyclerView.setAdapter(mAdapter);
                    }

                } else {
                    title.setText("مجموعات الصلاحيات");
                    // An expired session opens LoginActivity with CLEAR_TOP and finishes this
                    // screen so back navigation doesn't return to it.
                    if (response.code() == 401) {
                        nDialog.dismiss();
                        Toast.makeText(GroupPermissionActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(GroupPermissionActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (response.code() == 400) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    else if (response.code() == 404) {
                        nDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                    }
                    else {
                        // Any other error code shows a server-error toast and the retry text.
                        nDialog.dismiss();
                        Toast.makeText(GroupPermissionActivity.this, "حدث خطأ في الإتصال بالسيرفر",Toast.LENGTH_LONG).show();
                        mShimmerViewContainer.stopShimmer();
                        mShimmerViewContainer.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        no_internet_tv.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetGroupPermissionModel> call, Throwable t) {
                // Failure stops and hides the shimmer and shows the retry text. Any exception
                // from the views is ignored.
                try {
                    nDialog.dismiss();
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    no_internet_tv.setVisibility(View.VISIBLE);
                    title.setText("مجموعات الصلاحيات");
                } catch (Exception ex) {

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume but reloads only when the flag was set, so returning from other
        // screens doesn't refetch by default.
        if(isUpdateGroupPermission)
        {
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            // mAdapter is still null when no non-empty load has succeeded; the catch absorbs that
            // and the reload continues.
            try {
                mAdapter.clear();
            } catch (Exception e) {

            }
            mShimmerViewContainer.startShimmer();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            getData("1");
            no_data.setVisibility(View.GONE);
            title.setText("جاري جلب البيانات");
            // Reset so the next resume doesn't trigger another fetch unless the flag is set again.
            isUpdateGroupPermission=false;
        }
    }

    /**
     * Wrapping the base context with ViewPump lets the Calligraphy interceptor apply fonts to
     * everything this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }}
