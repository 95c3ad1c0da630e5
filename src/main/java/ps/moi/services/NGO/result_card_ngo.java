/*
 * Shows the details of one association, identified by the "Idno" intent extra, on a screen with
 * three switchable cards. onCreate sets up fonts, reads the saved token, shows a blocking progress
 * dialog, binds every view and then calls Details, which fetches the record asynchronously with
 * Retrofit. A successful response fills the text fields and the member and employee lists, then
 * turns on the tab buttons through open_btn. A 401 sends the user back to LoginActivity, other
 * error responses show the server's "Message" text, and connection failures show a toast; all
 * three of these paths close the activity.
 */
package ps.moi.services.NGO;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import org.json.JSONObject;

import ps.moi.services.Adapter.ngo.EmployeNgoAdapter;
import ps.moi.services.Adapter.ngo.MemberNgoAdapter;
import ps.moi.services.Models.NGOModel.NgoDetailsResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class result_card_ngo extends AppCompatActivity {
    /**
     * These views are filled by the Details callback, except id, which shows IDno as soon as
     * onCreate runs.
     */
    TextView NAME_AR, NAME_EN, id, no_data, city, ASSOC_CAT_TYPE_CD_DESC, PRIMARY_FIELD_CD, PRIMARY_FIELD_CD_DESC,
            MINISTRY_CD_DESC, AGE_CD_DESC, GENDER_CD_DESC, REGISTER_DT, FOUNDATION_DT;
    TextView no_dataEmp;
    public Bundle extras;
    public RecyclerView recycler_view, recycler_viewEmp;
    /**
     * IDno stays an empty string when the intent carries no extras, and it is appended as-is to
     * the request path.
     */
    String Permissions = "", IDno = "";
    /**
     * Shown in onCreate and dismissed by each branch of the Details callback once that branch has
     * finished its work.
     */
    ProgressDialog dialog;
    /**
     * Read from the "moi" preferences and sent as the first argument of assoc_details.
     */
    String Token;
    MemberNgoAdapter MyAdapter;
    EmployeNgoAdapter MyAdapterEmp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Calligraphy interceptor applies Regular.ttf to views inflated through ViewPump, so
        // it is set up before setContentView inflates the layout.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))

                .build());
        setContentView(R.layout.result_ngo_card);
        // A missing key yields an empty string, so an unset token is sent as "" rather than null.
        SharedPreferences settings = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = settings.getString("Permissions", "");
        Token = settings.getString("token", "");
        Permissions = settings.getString("Permissions", "");

        LinearLayout arrow = (LinearLayout) findViewById(R.id.arrow);

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A spinner that stays until the network callback dismisses it; touching outside the
        // dialog does not close it.
        dialog = new ProgressDialog(result_card_ngo.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        extras = getIntent().getExtras();
        if (extras != null) {
            IDno = extras.getString("Idno");
        }

        NAME_AR = findViewById(R.id.NAME_AR);
        NAME_EN = findViewById(R.id.NAME_EN);
        id = findViewById(R.id.id);
        // The string concatenation makes this show the requested id even before the details
        // arrive.
        id.setText("" + IDno);
        city = findViewById(R.id.city);
        PRIMARY_FIELD_CD = findViewById(R.id.PRIMARY_FIELD_CD);
        ASSOC_CAT_TYPE_CD_DESC = findViewById(R.id.ASSOC_CAT_TYPE_CD_DESC);
        PRIMARY_FIELD_CD_DESC = findViewById(R.id.PRIMARY_FIELD_CD_DESC);
        MINISTRY_CD_DESC = findViewById(R.id.MINISTRY_CD_DESC);
        AGE_CD_DESC = findViewById(R.id.AGE_CD_DESC);
        GENDER_CD_DESC = findViewById(R.id.GENDER_CD_DESC);
        REGISTER_DT = findViewById(R.id.REGISTER_DT);
        FOUNDATION_DT = findViewById(R.id.FOUNDATION_DT);

        // rv5 holds the member list and rvEmp the employee list; each gets a vertical
        // LinearLayoutManager now, and its adapter is only set once the response has arrived.
        recycler_view = findViewById(R.id.rv5);
        RecyclerView.LayoutManager rLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(rLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        no_data = findViewById(R.id.no_data);

        recycler_viewEmp = findViewById(R.id.rvEmp);
        RecyclerView.LayoutManager rLayoutManagerEmp = new LinearLayoutManager(getApplicationContext());
        recycler_viewEmp.setLayoutManager(rLayoutManagerEmp);
        recycler_viewEmp.setItemAnimator(new DefaultItemAnimator());

        no_dataEmp = findViewById(R.id.no_dataEmp);

        // Called last because the callback writes into every field bound above.
        Details();
    }

    /**
     * Wraps the base context so that layout inflation passes through ViewPump and the font
     * interceptor takes effect.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Tab buttons switching between the three result cards
    public void open_btn() {

        // Only the success branch of Details calls this, so the tabs do nothing until data has
        // loaded. Each listener makes one of cvId1, cvId2 and cvId3 visible, hides the other two,
        // and gives only its own button the active background.
        LinearLayout Layout_1 = findViewById(R.id.id_btn_1);
        LinearLayout Layout_2 = findViewById(R.id.id_btn_2);
        LinearLayout Layout_3 = findViewById(R.id.id_btn_3);

        findViewById(R.id.id_btn_1).setOnClickListener(v -> {
            findViewById(R.id.cvId1).setVisibility(View.VISIBLE);
            findViewById(R.id.cvId2).setVisibility(View.GONE);
            findViewById(R.id.cvId3).setVisibility(View.GONE);

            Layout_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
            Layout_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            Layout_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));

        });


        findViewById(R.id.id_btn_2).setOnClickListener(v -> {
            findViewById(R.id.cvId1).setVisibility(View.GONE);
            findViewById(R.id.cvId2).setVisibility(View.VISIBLE);
            findViewById(R.id.cvId3).setVisibility(View.GONE);

            Layout_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            Layout_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));
            Layout_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));

        });
        findViewById(R.id.id_btn_3).setOnClickListener(v -> {
            findViewById(R.id.cvId1).setVisibility(View.GONE);
            findViewById(R.id.cvId2).setVisibility(View.GONE);
            findViewById(R.id.cvId3).setVisibility(View.VISIBLE);

            Layout_1.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            Layout_2.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_disactive));
            Layout_3.setBackground(getResources().getDrawable(R.drawable.buttonshape_search_active));

        });

    }

    /**
     * Builds the client on Config.BASIC_URL_NewECitizen and requests "ngo/assoc_details/" plus
     * IDno; for IDno "123" the path is "ngo/assoc_details/123". enqueue returns at once, and on
     * Android Retrofit delivers the callback on the main thread, so it can touch views directly.
     */
    public void Details(){
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<NgoDetailsResponseAPI> call = apiService.assoc_details(Token,"ngo/assoc_details/"+IDno);

        call.enqueue(new Callback<NgoDetailsResponseAPI>() {
            @Override
            public void onResponse(Call<NgoDetailsResponseAPI> call, Response<NgoDetailsResponseAPI> response) {

                // isSuccessful covers HTTP codes 200 to 299.
                if (response.isSuccessful()) {
                    // The first card is shown by default, the tabs are wired and the inline
                    // progress bar is hidden before the fields are filled.
                    findViewById(R.id.cvId1).setVisibility(View.VISIBLE);
                    open_btn();
                    findViewById(R.id.progress_bar).setVisibility(View.GONE);

                    NgoDetailsResponseAPI.NgoSearchResponse ngoSearchObject = response.body().getResult();

                    // If the bold font cannot be loaded, the exception is swallowed and neither
                    // name is set, while the rest of the screen still fills.
                    try {
                        Typeface tf = Typeface.createFromAsset(result_card_ngo.this.getAssets(), "fonts/bold.ttf");
                        NAME_AR.setTypeface(tf);
                        NAME_AR.setText(ngoSearchObject.getNAME_AR());
                        NAME_EN.setTypeface(tf);
                        NAME_EN.setText(ngoSearchObject.getNAME_EN());
                    }catch (Exception ignored){
                    }
                    // Joins city, region and neighborhood with "-", for example "A-B-C"; string
                    // concatenation turns a null part into the text "null".
                    city.setText(ngoSearchObject.getCITY_CD_DESC()+"-"+
                            ngoSearchObject.getREGION_CD_DESC() + "-" +
                            ngoSearchObject.getNEIGHBORHOOD_CD_DESC());
                    // Prefixing "" turns the code into text whatever type the getter returns.
                    PRIMARY_FIELD_CD.setText("" + ngoSearchObject.getPRIMARY_FIELD_CD());
                    ASSOC_CAT_TYPE_CD_DESC.setText(ngoSearchObject.getASSOC_CAT_TYPE_CD_DESC());
                    PRIMARY_FIELD_CD_DESC.setText(ngoSearchObject.getPRIMARY_FIELD_CD_DESC());
                    MINISTRY_CD_DESC.setText(ngoSearchObject.getMINISTRY_CD_DESC());
                    AGE_CD_DESC.setText(ngoSearchObject.getAGE_CD_DESC());
                    GENDER_CD_DESC.setText(ngoSearchObject.getGENDER_CD_DESC());
                    // Strips a midnight time part, so "2010-05-01T00:00:00" becomes "2010-05-01 "
                    // with a trailing space. A null date makes replace throw, and the catch then
                    // writes both raw values; this also overwrites REGISTER_DT when only
                    // FOUNDATION_DT was null.
                    try {
                        REGISTER_DT.setText(ngoSearchObject.getREGISTER_DT().replace("T00:00:00"," "));
                        FOUNDATION_DT.setText(ngoSearchObject.getFOUNDATION_DT().replace("T00:00:00"," "));
                    }catch (Exception ignored){
                        REGISTER_DT.setText(""+ngoSearchObject.getREGISTER_DT());
                        FOUNDATION_DT.setText(""+ngoSearchObject.getFOUNDATION_DT());
                    }
                    // With no members, the list and its LL header are hidden and no_data shows the
                    // fixed message; otherwise the adapter is bound and LL is shown.
                    if (ngoSearchObject.getMembers().size() == 0) {
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        findViewById(R.id.LL).setVisibility(View.GONE);
                        no_data.setText("لايوجد بيانات لعرضها");

                    } else {
                        MyAdapter = new MemberNgoAdapter(ngoSearchObject.getMembers(), result_card_ngo.this);
                        recycler_view.setAdapter(MyAdapter);
                        findViewById(R.id.LL).setVisibility(View.VISIBLE);
                    }

                    // Same handling for employees, using no_dataEmp and the LL3 header.
                    if (ngoSearchObject.getEmployees().size() == 0) {
                        recycler_viewEmp.setVisibility(View.GONE);
                        no_dataEmp.setVisibility(View.VISIBLE);
                        findViewById(R.id.LL3).setVisibility(View.GONE);
                        no_dataEmp.setText("لايوجد بيانات لعرضها");

                    } else {
                        MyAdapterEmp = new EmployeNgoAdapter(ngoSearchObject.getEmployees(), result_card_ngo.this);
                        recycler_viewEmp.setAdapter(MyAdapterEmp);
                        findViewById(R.id.LL3).setVisibility(View.VISIBLE);
                    }
                    // Dismissed only after every view has been populated.
                    dialog.dismiss();
                } else {
                    try {
                        // Any non-401 error body is parsed as JSON and its "Message" key is shown.
                        // A body that is not JSON, or one without that key, throws and falls to
                        // the generic catch below.
                        if (response.code() != 401) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            no_data = (TextView) findViewById(R.id.no_data);
                            no_data.setText(jObjError.getString("Message"));
                            // finish only schedules the close, so the lines after it in this
                            // callback still run.
                            finish();
                            no_data.setTextColor(result_card_ngo.this.getResources().getColor(R.color.colorPrimaryDark));
                            Toast.makeText(result_card_ngo.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            dialog.dismiss();

                        } else {
                            // A 401 means the session has ended: this shows a message, opens
                            // LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
                            Toast.makeText(result_card_ngo.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(result_card_ngo.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            dialog.dismiss();
                            finish();
                        }
                    } catch (Exception e) {
                        // Reached when reading or parsing the error body fails; the screen closes
                        // with a generic error toast.
                        finish();
                        Toast.makeText(result_card_ngo.this, "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }
                }
            }

            // Retrofit calls this when no HTTP response was obtained or the response could not be
            // processed, for example on a network error. The user gets a connection message and
            // the screen closes.
            @Override
            public void onFailure(Call<NgoDetailsResponseAPI> call, Throwable t) {
                Toast.makeText(result_card_ngo.this, "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                finish();
            }
        });
    }
}
