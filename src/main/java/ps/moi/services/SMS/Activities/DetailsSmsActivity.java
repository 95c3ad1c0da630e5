/*
 * Shows one sent SMS, identified by the "Idsms" intent extra: its text, count and status in three
 * TextViews and the per-recipient statuses in a RecyclerView. onCreate reads the token from the
 * "moi" preferences, sets up the views, the progress dialog and the loading overlay, then calls
 * details once. details hides the spinner and overlay on every outcome and copies the three
 * summary values into static fields, where other classes can read them after the response. A 401
 * sends the user to LoginActivity and closes this screen.
 */
package ps.moi.services.SMS.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.dynamicbox.DynamicBox;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Adapter.details_adapter;
import ps.moi.services.SMS.models.detailsSmstlist;
import ps.moi.services.SMS.models.status_each_sms;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsSmsActivity extends AppCompatActivity {
    public Bundle extras;
    /**
     * Backs the adapter, so rows are added to this same list rather than assigning a new one.
     */
    List<status_each_sms> details_smsList = new ArrayList<>();
    /**
     * Holds the recipient list from the last response before it is copied into details_smsList.
     */
    List<status_each_sms> list = new ArrayList<>();
    String Token = "";
    private details_adapter mAdapter;
    private RecyclerView recyclerView;
    String smsid = "";
    TextView status_msg, text_msg, count_msg;
    ProgressDialog dialog2;
    /**
     * Static, so the last loaded values are shared across instances and outlive this activity.
     */
    public static String status = "";
    public static String count = "";
    public static String textsms = "";
    DynamicBox box;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the process-wide ViewPump font configuration before setContentView, so the inflated
        // layout gets the default font through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.details_sms);

        View arrow = findViewById(R.id.arrow);

        arrow.setOnClickListener(view -> finish());


        // get user data from session
        SharedPreferences pref2 = getSharedPreferences("moi", MODE_PRIVATE);
        Token = pref2.getString("token", "");



        extras = getIntent().getExtras();

        if (extras != null) {
            // Without extras smsid stays "", and that value is sent to the server.
            smsid = extras.getString("Idsms");

        }


        text_msg = findViewById(R.id.details);

        count_msg = findViewById(R.id.count_of_sms);

        status_msg = findViewById(R.id.status_send);


        recyclerView = findViewById(R.id.rv);

        // The loading overlay covers only the recipient list; the three text fields above it stay
        // visible.
        box = new DynamicBox(DetailsSmsActivity.this, recyclerView);
        box.showLoadingLayout();


        mAdapter = new details_adapter(this, details_smsList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        dialog2 = new ProgressDialog(this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("انتظر قليلاً...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        recyclerView = findViewById(R.id.rv);
        details(smsid);
    }

    /**
     * Fetches the details of SMS smsi. Both the progress dialog and the overlay are shown while
     * the request runs.
     */
    public void details(String smsi) {
        dialog2.show();

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);


        Call<detailsSmstlist> call3 = apiService.SMS_DETAILS(Token, smsi);

        call3.enqueue(new Callback<detailsSmstlist>() {
            @Override
            public void onResponse(Call<detailsSmstlist> call, Response<detailsSmstlist> response) {
                // Both indicators are dismissed before the status code is examined, so every
                // response path leaves the screen usable.
                dialog2.dismiss();
                box.hideAll();
                if (response.isSuccessful()) {

                    detailsSmstlist user1 = response.body();

                    count = user1.getDetailsSms().getCount();
                    textsms = user1.getDetailsSms().getText();
                    status = user1.getDetailsSms().getStatus();


                    text_msg.setText(textsms);

                    status_msg.setText(status);

                    count_msg.setText(count);

                    // Recipient rows are added to details_smsList, the list the adapter was built
                    // with, and then the adapter is notified.
                    list = user1.getDetailsSms().getReciepts_list();


                    details_smsList.addAll(list);
                    mAdapter.notifyDataSetChanged();


                } else {
                    try {
                        if (response.code() == 401) {

                            // Convert Raw to JSONObject
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            // show it
                            Toast.makeText(getBaseContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            Intent go = new Intent(DetailsSmsActivity.this, LoginActivity.class);
                            go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(go);


                            finish();
                        } else {
                            box.hideAll();
                            // Convert Raw to JSONObject
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            // show it
                            Toast.makeText(getBaseContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Reached when the error body cannot be read or lacks "Message". A 401
                        // still goes to login, so an expired session leads there even without a
                        // readable body; other codes show a generic connection error.
                        dialog2.dismiss();
                        box.hideAll();
                        if (response.code() == 401) {
                            Intent go = new Intent(DetailsSmsActivity.this, LoginActivity.class);
                            go.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(go);
                            finish();
                        } else {
                            Toast.makeText(getBaseContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<detailsSmstlist> call, Throwable t) {
                // Network failures hide both indicators and show the generic server error; the
                // view fields keep their previous contents.
                dialog2.dismiss();
                box.hideAll();
                Toast.makeText(getBaseContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
