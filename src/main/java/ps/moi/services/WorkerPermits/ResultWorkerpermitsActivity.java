/*
 * Shows the worker-permit records found for an ID number and a name passed in the Intent. onCreate
 * reads the stored token, wires the views and starts one asynchronous search. The Retrofit
 * callback then replaces the shimmer placeholder with a result list, a no-data text or a
 * no-internet text, or returns to login, depending on the HTTP outcome. The request is kept in
 * searchCall so onDestroy can cancel it, and the callback ignores cancelled calls, so no view is
 * touched after the screen is gone.
 */
package ps.moi.services.WorkerPermits;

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
import androidx.core.widget.NestedScrollView;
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

import ps.moi.services.Adapter.WorkerpermitsAdapter;
import ps.moi.services.Models.WorkerPermits.WorkerPermitsResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultWorkerpermitsActivity extends AppCompatActivity {

    TextView title ;
    WorkerpermitsAdapter mAdapter ;
    RecyclerView recyclerView;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Shared by the callback and the adapter: results are copied into this same list before the
     * adapter is built.
     */
    List<WorkerPermitsResponse.DataItem> list;
    String Token,IDNumber,Name;
    public ProgressDialog nDialog;
    public ProgressBar progress_bar;
    NestedScrollView nestedSV;
    TextView no_data,no_internet_tv;
    private Call<WorkerPermitsResponse> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The font interceptor is registered before setContentView so the views inflated next get
        // the default font; attachBaseContext supplies the wrapped context that applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_result_prisons);

        list = new ArrayList<>();
        mShimmerViewContainer =  findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();

        progress_bar = findViewById(R.id.idPBLoading);
        nestedSV = findViewById(R.id.idNestedSV);
        title = findViewById(R.id.txt_title);
        title.setText("جاري البحث ...");

        nDialog = new ProgressDialog(ResultWorkerpermitsActivity.this);
        nDialog.setIndeterminate(false);

        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        LinearLayout linearLayout = findViewById(R.id.arrow);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultWorkerpermitsActivity.this.finish();
            }
        });

        SharedPreferences Prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored under "token"; the value is sent as
        // it is, and a 401 reply sends the user to login.
        Token = Prefs.getString("token", "");

        Intent intent = getIntent() ;
        // Either extra is null if the caller did not put it; both are passed unchanged to the
        // request.
        IDNumber =intent.getStringExtra("IDNumber");
        Name =intent.getStringExtra("Name");

        no_data = findViewById(R.id.no_data);
        no_internet_tv = findViewById(R.id.no_internet_tv);

        LinearLayoutManager mLayoutManager =new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator( new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new WorkerpermitsAdapter(list);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        no_data.setVisibility(View.GONE);
        title.setText("جاري جلب البيانات");
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        SearchResult();

    }


    /**
     * Builds the client for BASIC_URL_NewECitizen and sends the token, a fixed "workerpermits"
     * value, a form content type and the two search fields. Retrofit on Android runs both
     * callbacks on the main thread, so they update views directly.
     */
    public void SearchResult(){

        ApiInterface client = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<WorkerPermitsResponse> call =client.Workerpermits(Token,"workerpermits","application/x-www-form-urlencoded",IDNumber,Name);
        // Kept so onDestroy can cancel the request if the screen closes first.
        searchCall = call;

        call.enqueue(new Callback<WorkerPermitsResponse>() {
            @Override
            public void onResponse(Call<WorkerPermitsResponse> call, Response<WorkerPermitsResponse> response) {


                // This branch expects the 2xx body to contain Result.Data: an empty Data list
                // shows the no-data text, and otherwise its items replace the list contents.
                if (response.isSuccessful()){
                    title.setText(" نتائج البحث ");
                    nDialog.dismiss();
                    no_internet_tv.setVisibility(View.GONE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    if (response.body().getResult().getData().size() == 0){
                        no_data.setVisibility(View.VISIBLE);

                    }else {
                        no_data.setVisibility(View.GONE);
                        // Clearing first keeps a repeated search from appending to earlier
                        // results.
                        list.clear();
                        list.addAll(response.body().getResult().getData());
                        // The RecyclerView first gets an adapter here, so it stays empty until a
                        // non-empty result arrives.
                        mAdapter = new WorkerpermitsAdapter(list);
                        recyclerView.setAdapter(mAdapter);
                    }

                }else if (response.code() == 401){
                    nDialog.dismiss();
                    Toast.makeText(ResultWorkerpermitsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent login = new Intent(ResultWorkerpermitsActivity.this, LoginActivity.class);
                    // CLEAR_TOP removes activities above an existing LoginActivity in the task,
                    // and finish() closes this screen so Back does not return to it.
                    login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(login);
                    finish();
                }
                else if (response.code() == 400){
                    nDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);

                    try {
                        // The server's error body is shown verbatim; string() can throw an
                        // IOException, and the empty catch then just skips the toast.
                        Toast.makeText(ResultWorkerpermitsActivity.this,response.errorBody().string()+"", Toast.LENGTH_LONG).show();
                    } catch (Exception e) { }
                }
                else if (response.code() == 404){
                    // A 404 is treated as no matching records: the no-data text shows, with no
                    // toast.
                    nDialog.dismiss();
                    no_data.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                }
                else {
                    // Other codes dismiss the dialog, end the loading views and show a toast.
                    nDialog.dismiss();
                    title.setText(" نتائج البحث ");
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    Toast.makeText(ResultWorkerpermitsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<WorkerPermitsResponse> call, Throwable t) {
                // Network and parsing failures arrive here: the no-internet text is shown and
                // the loading views ended.
                if (call.isCanceled()) return;
                // Cancellation from onDestroy also arrives in onFailure and is filtered out just
                // above, so the views of a destroyed screen are not touched.
                nDialog.dismiss();
                title.setText(" نتائج البحث ");
                // Any exception while updating these views is swallowed, and the title keeps the
                // results heading already set.
                try{
                    no_internet_tv.setVisibility(View.VISIBLE);
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                }catch (Exception e){

                }


            }


        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish() to replace the default exit animation with the slide pair.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor set up in onCreate apply
        // fonts to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer after a pause; once loading ends the container is GONE, so the
        // restart is not visible.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        mShimmerViewContainer.stopShimmer();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report the call to onFailure with isCanceled() true, which the
        // callback ignores.
        if (searchCall != null) searchCall.cancel();
        super.onDestroy();
    }
}
