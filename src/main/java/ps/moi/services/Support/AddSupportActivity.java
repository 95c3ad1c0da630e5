/*
 * Loads the support systems into system_sp as soon as the screen opens. Save checks the system,
 * title and details in that order, then sends CreateOrder with the picked system's SEQ. Both calls
 * share the token read once in onCreate and one progress dialog. A 401 from either call clears the
 * token and opens the login screen. Other error replies show the body's "Message" or a general
 * connection text.
 */
package ps.moi.services.Support;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Model.EmpSystemModelAPI;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New support order (SupportMainActivity's add_order button): the system it is about (from
 * AvailableEmpSystem), a title and the details. On success the outgoing orders are reloaded and
 * this screen closes.
 */
public class AddSupportActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and sent unchanged with each request; it is empty when nothing is
     * stored.
     */
    String Token = "";
    Spinner system_sp;
    EditText title, details;
    /**
     * Shown before each request and dismissed at the start of every callback, successful or not.
     */
    ProgressDialog dialog2;
    /**
     * systems.get(i) matches spinner position i + 1, since position 0 is taken by the prompt.
     */
    List<EmpSystemModelAPI> systems = new ArrayList<>();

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
        setContentView(R.layout.activity_add_support);
        Token = getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        ((TextView) findViewById(R.id.Title)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bold.ttf"));
        findViewById(R.id.back).setOnClickListener(view -> finish());

        system_sp = findViewById(R.id.system_sp);
        title = findViewById(R.id.title);
        details = findViewById(R.id.details);

        dialog2 = new ProgressDialog(AddSupportActivity.this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage(" يرجى الإنتظار ....");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        findViewById(R.id.save).setOnClickListener(view -> {
            // Position 0 is the prompt.
            if (system_sp.getSelectedItemPosition() < 1) {
                Toast.makeText(AddSupportActivity.this, "الرجاء اختيار النظام", Toast.LENGTH_SHORT).show();
            } else if (title.getText().toString().trim().equals("")) {
                title.setError("مطلوب *");
                title.requestFocus();
            } else if (details.getText().toString().trim().equals("")) {
                details.setError("مطلوب *");
                details.requestFocus();
            } else {
                // Shifts past the prompt: spinner position 3 picks systems.get(2), whose SEQ is
                // sent as text.
                CreateOrder("" + systems.get(system_sp.getSelectedItemPosition() - 1).getSEQ(),
                        title.getText().toString().trim(), details.getText().toString().trim());
            }
        });

        // Covers the form until the systems reply or the failure callback dismisses it; touching
        // outside does not close it.
        dialog2.show();
        AvailableEmpSystem();
    }

    /** Fills system_sp: the prompt, then the systems in the server's order. */
    public void AvailableEmpSystem() {
        // A client is built for each call from the joined base URL.
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.AvailableEmpSystem(Token, "AvailableEmpSystem").enqueue(new Callback<List<EmpSystemModelAPI>>() {
            @Override
            public void onResponse(@NotNull Call<List<EmpSystemModelAPI>> call, @NotNull Response<List<EmpSystemModelAPI>> response) {
                dialog2.dismiss();
                if (response.isSuccessful()) {
                    // Cleared before refilling so a repeated load does not duplicate systems and
                    // keeps positions aligned with the spinner.
                    systems.clear();
                    systems.addAll(response.body());
                    List<String> names = new ArrayList<>();
                    names.add("اختر النظام");
                    for (EmpSystemModelAPI system : systems) {
                        names.add(system.getName());
                    }
                    // A new adapter resets the selection to position 0, the prompt.
                    system_sp.setAdapter(new ArrayAdapter<>(AddSupportActivity.this, R.layout.tv, names));
                } else if (response.code() == 401) {
                    expired();
                } else {
                    try {
                        // Any failure to read the body or find "Message" falls back to the general
                        // connection text.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                        Toast.makeText(AddSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<List<EmpSystemModelAPI>> call, @NotNull Throwable t) {
                dialog2.dismiss();
                Toast.makeText(AddSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Sends the order as a technical-support order (type "1") with no files. */
    public void CreateOrder(String SystemSid, String Title, String OrderDetail) {
        dialog2.show();
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.CreateOrder(Token,
                "application/x-www-form-urlencoded",
                "CreateOrder",
                SystemSid,
                "1",
                Title,
                OrderDetail,
                new ArrayList<>(),
                "11").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NotNull Call<StatusModel> call, @NotNull Response<StatusModel> response) {
                dialog2.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(AddSupportActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Refresh is called only when the list screen exists; otherwise the order is
                    // still created but nothing is reloaded.
                    if (SupportMainActivity.activity != null) {
                        SupportMainActivity.Refresh();
                    }
                    // Closes only on success; on any error the form stays filled so the user can
                    // try again.
                    finish();
                } else if (response.code() == 401) {
                    expired();
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                        Toast.makeText(AddSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<StatusModel> call, @NotNull Throwable t) {
                dialog2.dismiss();
                Toast.makeText(AddSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** As DetailsSupportActivity on a 401: clears the token and opens the login screen. */
    void expired() {
        // Only the token is blanked; other keys in "moi" are left as they are.
        SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
        editor.putString("token", "");
        editor.apply();
        Toast.makeText(AddSupportActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(AddSupportActivity.this, LoginActivity.class);
        // CLEAR_TOP clears the activities above LoginActivity if it is already in the task; this
        // method does not finish the screen itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the font interceptor installed in onCreate applies to this screen's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
