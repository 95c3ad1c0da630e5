/*
 * Shows the details of one wanted person, chosen by the "Idno" extra from the list screen.
 * onCreate installs the default font through ViewPump and blocks screenshots unless the stored
 * permissions allow them. It then wires the views: name and ID copy to the clipboard, and the
 * photo opens a zoom dialog. Last, it calls Details, which fetches the record asynchronously with
 * Retrofit and fills the views. A 401 sends the user to LoginActivity; other failures show a
 * message and finish the activity.
 */
package ps.moi.services.Wanted.Mukafha;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.Wanted.Mukafha.Model.WantedDetialsPersons;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class detials_wanted_data extends AppCompatActivity {
    public Bundle extras;
    ImageView img;
    TextView d_name, d_id_card, d_date_insert,d_date_case,TypeNotification,ConcernedParty,note;
    /**
     * Idno stays null if the intent has no extras; the request path then becomes
     * "Wanted/Details/null".
     */
    String Idno, Token;
    /**
     * Defaults to "", which contains no permission, so the screen is secured unless the stored
     * string says otherwise.
     */
    String Permissions = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump.init is global. It runs before setContentView so this layout's inflation
        // already uses the default font, and attachBaseContext provides the wrapped context it
        // needs.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.result_detials_wanted);

        final SharedPreferences prfs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = prfs.getString("Permissions", "");
        // The stored string is lowercased before the contains check. FLAG_SECURE keeps the window
        // out of screenshots and non-secure displays.
        if (!Permissions.toLowerCase().contains(permissions.ScreenShoot)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The token is sent as the first argument of WantedDetails, so a missing one goes out as
        // "".
        Token = prfs.getString("token", "");

        LinearLayout arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        extras = getIntent().getExtras();
        if (extras != null) {
            Idno = extras.getString("Idno");
        }

        img = findViewById(R.id.img_card1);

        d_id_card = findViewById(R.id.d_id_card);
        // Copies the displayed ID text, whatever it is at click time, so before the response
        // arrives it copies the layout's default text.
        d_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", d_id_card.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(detials_wanted_data.this, "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
            }
        });

        d_name = findViewById(R.id.d_name);
        d_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("text", d_name.getText());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(detials_wanted_data.this, "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
            }
        });
        d_date_case = findViewById(R.id.d_date_case);
        d_date_insert = findViewById(R.id.d_date_insert);
        TypeNotification = findViewById(R.id.TypeNotification);
        ConcernedParty = findViewById(R.id.ConcernedParty);
        note = findViewById(R.id.note);

        // The photo opens the same zoom dialog as the list rows, built here by imgeAlertDialog.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgeAlertDialog();
            }
        });
        // Called last because its callback writes into the fields looked up above.
        Details(Idno);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept inflation; without it the font config
        // set in onCreate would not apply.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    public void Details(String Idno) {
        // A client is requested on every call; the path is appended to the BASIC_URL_NewECitizen
        // base.
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);

        Call<WantedDetialsPersons> Call = apiService.WantedDetails(Token, "Wanted/Details/" + Idno);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be touched directly.
        Call.enqueue(new Callback<WantedDetialsPersons>() {

            @Override
            public void onResponse(Call<WantedDetialsPersons> call, Response<WantedDetialsPersons> response) {
                if (response.isSuccessful()) {

                    // The data container is shown and the spinner hidden before the empty check,
                    // so an empty result briefly shows empty fields before finish.
                    findViewById(R.id.data).setVisibility(View.VISIBLE);
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    // A successful response is assumed to have a body with a non-null result list;
                    // an empty list is treated as an error.
                    if (response.body().getResult().isEmpty()) {
                        Toast.makeText(detials_wanted_data.this, "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // Only the first result is shown, even if the server returns several.
                    final WantedDetialsPersons.ResultModel ListAdd = response.body().getResult().get(0);

                    // Each + "" makes a null field display as "null".
                    d_id_card.setText(ListAdd.getID_NUM() + "");
                    d_name.setText(ListAdd.getFullName() + "");
                    d_date_case.setText(ListAdd.getCaseDate()+"");
                    d_date_insert.setText(ListAdd.getInserDate()+"");
                    TypeNotification.setText(ListAdd.getTypeNotification()+"");
                    ConcernedParty.setText(ListAdd.getConcernedParty()+"");
                    note.setText(ListAdd.getNote()+"");
                    // Image load errors are swallowed, leaving img with its layout drawable.
                    try {
                        PicassoTrustAll.getInstance(detials_wanted_data.this).load(ListAdd.getPhoto()).into(img);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        // 401 means the session expired. LoginActivity is started with CLEAR_TOP,
                        // but this activity is not finished in this branch.
                        if (response.code() == 401) {
                            Toast.makeText(detials_wanted_data.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent i = new Intent(detials_wanted_data.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        } else {
                            // The error body is expected to be JSON with a "Message" key. A
                            // missing key, bad JSON or a null errorBody falls into the catch
                            // below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            TextView no_data = findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            // finish() only schedules closing, so the colour change and toast
                            // below still run.
                            finish();
                            no_data.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            Toast.makeText(detials_wanted_data.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Every exception in the error path ends the same way: close the screen
                        // and show a generic retry toast.
                        finish();
                        Toast.makeText(detials_wanted_data.this, "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<WantedDetialsPersons> call, Throwable t) {

                // Called on network or conversion failures where no HTTP response was produced.
                Toast.makeText(detials_wanted_data.this, "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Builds a dialog with a zoomable copy of img's current drawable and a close button that
     * cancels it; if the photo has not loaded, it shows whatever img holds.
     */
    public void imgeAlertDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View promptView = layoutInflater.inflate(R.layout.imge_dialog, null);
        final androidx.appcompat.app.AlertDialog alert = new AlertDialog.Builder(this).create();
        TouchImageView img_card = (TouchImageView) promptView.findViewById(R.id.img_card1);
        img_card.setImageDrawable(img.getDrawable());
        ImageView close = promptView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
            }
        });
        alert.setView(promptView);
        // getWindow() is valid after create(); the animation style applies when the dialog shows
        // and hides.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }
}
