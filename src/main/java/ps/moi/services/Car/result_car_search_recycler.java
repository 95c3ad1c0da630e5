/*
 * Runs a car search on the server with criteria taken from the launching intent and lists the cars
 * returned. onCreate shows a progress dialog and calls SearshCar, which enqueues the request. The
 * success callback sets the title count, wires the back arrow and builds the list through
 * initRecyclerView; failure paths dismiss the dialog and show a toast or send the user to login.
 * Until a successful response arrives the arrow has no click handler.
 */
package ps.moi.services.Car;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Adapter.SearshCarAdapter;
import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.Models.Car.CarInfoModelAPI;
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
 * Fetches the cars matching the criteria passed under "IDNum", "CarNo" and "ShasiNo" and lists
 * them.
 */
public class result_car_search_recycler extends AppCompatActivity {
    /**
     * Assigned only in the success callback, after the response arrives.
     */
    TextView title;
    /**
     * Shown in onCreate before the request and dismissed in every branch of both callbacks.
     */
    ProgressDialog dialog;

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
        setContentView(R.layout.result_recycler_view);
        final SharedPreferences sp = this.getSharedPreferences("moi", Context.MODE_PRIVATE);
        final String token = sp.getString("token", "");
        // block screenshots unless permitted
        if (!sp.getString("Permissions", "").toLowerCase().contains(permissions.ScreenShoot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // search input passed with the intent
        Bundle bundle = getIntent().getExtras();
        // loading
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري البحث . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Shown before SearshCar is called, so it is already up when any callback dismisses it.
        dialog.show();

        // The criteria SearchCarFragment searched with. SearshCar hands its third argument to the
        // form's ShasiNo and its fourth to CarNo.
        SearshCar(token, bundle.getString("IDNum"), bundle.getString("ShasiNo"), bundle.getString("CarNo"));


    }

    /**
     * Enqueues one car search and returns at once. The third parameter is sent as the last form
     * value and the fourth just before it, so the argument order here differs from the order sent.
     * An extra missing from the intent arrives here as null.
     */
    public void SearshCar(String token,
                          String OwnerID,// ID_NO
                          String PlateNo,// رقم اللوحة
                          String CarType// نوع السيارة
    ) {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CarInfoModelAPI> call = apiService.Car(
                token,
                "Car",
                "application/x-www-form-urlencoded",
                OwnerID,
                CarType,
                PlateNo);
        call.enqueue(new Callback<CarInfoModelAPI>() {

            @Override
            public void onResponse(Call<CarInfoModelAPI> call, Response<CarInfoModelAPI> response) {
                // The body and its result list are assumed non-null; the list's size becomes the
                // title count, so three cars give a title showing 3.
                if (response.isSuccessful()) {
                    CarInfoModelAPI data = response.body();
                    dialog.dismiss();
                        title = findViewById(R.id.txt_title);
                        title.setText("نتائج البحث ( " + data.getResult().size() + " ) ");


                        // The arrow is wired only once results arrive, so it does nothing while
                        // the request is pending or after an error; the system back button still
                        // works through onBackPressed.
                        findViewById(R.id.arrow).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        initRecyclerView(data.getResult());
                } else {

                    try {
                        // A 401 means the saved token was rejected, so the user is sent to
                        // LoginActivity, with FLAG_ACTIVITY_CLEAR_TOP closing activities above an
                        // existing instance.
                        if (response.code() == 401) {
                            dialog.dismiss();
                            // login Again
                            Toast.makeText(getApplicationContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {
                            // Other errors are read as a JSON body whose Message string is shown.
                            // If the body is absent or lacks that key, the catch below shows the
                            // exception's own message, and it dismisses the dialog too in case the
                            // throw came before this dismissal.
                            JSONObject e = new JSONObject(response.errorBody().string());
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), e.getString("Message"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<CarInfoModelAPI> call, Throwable t) {
                // Called for network failures and for exceptions while building the request or
                // reading the response; the toast uses the application context.
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds the returned list to SearshCarAdapter in a vertical layout; called only from the
     * success branch, so the list stays empty after an error.
     */
    private void initRecyclerView(List<CarInfoModel> cari) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        SearshCarAdapter adapter = new SearshCarAdapter(this, cari);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

}
