/*
 * Collects prisoner search criteria and opens the result screen with them. onCreate starts two
 * asynchronous requests that fill the centre and status spinners. Each request fills a parallel
 * array of IDs, so a chosen position becomes its code in Select_Center or Select_Status, where "0"
 * means nothing chosen. Search is reached from the keyboard's search action, or from the search
 * button once the centre list has loaded. It accepts an ID number, a family name or any two other
 * criteria, and passes every field as an Intent extra to ResultPrisonsPoliceActivity.
 */
package ps.moi.services.PrisonPolice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrisonsPoliceActivity extends AppCompatActivity {
    /**
     * Session token from the "moi" preferences; of the two list requests, only the centre list
     * request sends it.
     */
    String Token;
    SearchableSpinner CenterSP,StatusSP;
    EditText IDNumber,first_name,dad_name,grandfather_name,family_name;
    ProgressDialog nDialog;
    TextView txt_title;
    /**
     * Hold the selected item's ID as text; "0" marks no selection, which Search neither counts nor
     * sends.
     */
    String Select_Center = "0";
    String Select_Status = "0";
    public static Bundle extras;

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
        setContentView(R.layout.activity_prisons_police);
        SharedPreferences settings = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token=settings.getString("token","");
        View back=findViewById(R.id.arrow);
        back.setOnClickListener(v -> finish());

        // Dismissed in the error and failure paths of both list requests.
        nDialog = new ProgressDialog(this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);

        txt_title=findViewById(R.id.txt_title);
        txt_title.setText("الشرطة العسكرية");

        IDNumber=findViewById(R.id.IDNumber);
        first_name=findViewById(R.id.name);
        dad_name=findViewById(R.id.father_name);
        grandfather_name=findViewById(R.id.grandfather_name);
        family_name=findViewById(R.id.family_name);

        CenterSP = findViewById(R.id.CenterSP);
        GetCenter(CenterSP);

        StatusSP=findViewById(R.id.StatusSP);
        GetStatus(StatusSP);

        // Returning true for the search action consumes it, so the keyboard does not also run its
        // default action; other actions fall through.
        IDNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                return true;
            }
            return false;
        });
    }
    public void GetCenter(SearchableSpinner spinner) {
        ApiInterface Apiinterface;
        // Uses a different base URL from GetStatus and sends the token, so the centre list depends
        // on a valid session.
        Apiinterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Apiinterface.PrisonsCenter(Token,"police/PrisonsCenter").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI res = response.body();

                    // items and itemsID are filled at the same index from each model, so one
                    // spinner position gives both the name shown and the ID stored; SEQ is turned
                    // into text by string concatenation.
                    List<RegionModelAPI.RegionModel> Region = new ArrayList<>(res.getData());
                    String items[] = new String[Region.size()];
                    final String[] itemsID = new String[Region.size()];
                    for (int i = 0; i < Region.size(); i++) {
                        RegionModelAPI.RegionModel Model = Region.get(i);
                        itemsID[i] = ""+Model.getSEQ();
                        items[i] = Model.getName();
                    }
                    // The search button gets its click listener only here, after the centre list
                    // loads successfully; before that, or if this request fails, Search is reached
                    // only through the ID field's keyboard action.
                    findViewById(R.id.search).setOnClickListener(v->{
                        Search();
                    });
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrisonsPoliceActivity.this, R.layout.tv, items);
                    spinner.setAdapter(adapter);
                    spinner.setPositiveButton("تم");
                    spinner.setTitle("اختر المركز");

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapterView, View arg1, int positionOne, long arg3) {
                            // positionOne indexes the adapter built from items, so itemsID at the
                            // same index is the matching centre code.
                            Select_Center= itemsID[positionOne];
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });

                } else {
                    try {
                        // An expired session sends the user to LoginActivity;
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing
                        // LoginActivity in the task, and finish closes this screen as well.
                        if(response.code()==401){
                            Toast.makeText(PrisonsPoliceActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent I = new Intent(PrisonsPoliceActivity.this, LoginActivity.class);
                            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(I);
                            finish();
                        }else if(response.code()==400){
                            nDialog.dismiss();
                            // If the error body is not JSON or has no Message, the catch shows a
                            // general error and closes the screen.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsPoliceActivity.this,  jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            finish();
                        } else{
                            nDialog.dismiss();
                            // Any other status is handled like 400: the server's Message field is
                            // shown and the screen closes.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsPoliceActivity.this,  jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } catch (Exception e) {
                        Toast.makeText(PrisonsPoliceActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // A network failure shows a general error but leaves the screen open, unlike the
                // non-success responses above.
                nDialog.dismiss();
                Toast.makeText(PrisonsPoliceActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    public void GetStatus(SearchableSpinner spinner) {
        ApiInterface Apiinterface;
        // Fetches the status codes from a fixed query and sends no token, so this list does not
        // depend on the session.
        Apiinterface = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Apiinterface.GetPropertyCitizn("Common/GetCodeProperty?ParentID=19103&HasParent=0").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {
                    RegionModelAPI res = response.body();

                    List<RegionModelAPI.RegionModel> Region = new ArrayList<>(res.getData());
                    String items[] = new String[Region.size()];
                    final String[] itemsID = new String[Region.size()];
                    for (int i = 0; i < Region.size(); i++) {
                        RegionModelAPI.RegionModel Model = Region.get(i);
                        itemsID[i] = ""+Model.getSEQ();
                        items[i] = Model.getName();
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>( PrisonsPoliceActivity.this, R.layout.tv, items);
                    spinner.setAdapter(adapter);
                    spinner.setPositiveButton("تم");
                    spinner.setTitle("اختر الحالة");

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> adapterView, View arg1, int positionOne, long arg3) {
                            Select_Status = itemsID[positionOne];
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) { }
                    });
                } else {
                    try {
                        // Unlike GetCenter, none of these paths finishes this activity: after a
                        // 401 LoginActivity is started without a finish call, and an exception
                        // while reading the error body is ignored with no message.
                        if(response.code()==401){
                            Toast.makeText( PrisonsPoliceActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent I = new Intent( PrisonsPoliceActivity.this, LoginActivity.class);
                            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(I);
                        }else{
                            nDialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText( PrisonsPoliceActivity.this,  jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) { }
                }
            }
            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                nDialog.dismiss();
                Toast.makeText( PrisonsPoliceActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Counts filled name fields and chosen spinners (at most 6), then takes the first branch that
     * applies: a non-empty ID number, else a non-empty family name, else a count of at least 2.
     * For example, a first name plus a chosen centre gives 2 and searches, while a first name
     * alone gives 1 and shows the toast. All three branches build the same Intent.
     */
    public void Search(){
        int counter = 0;
        if (!first_name.getText().toString().trim().equals("")) {
            counter += 1;
        }
        if (!dad_name.getText().toString().trim().equals("")) {
            counter += 1;
        }
        if (!grandfather_name.getText().toString().trim().equals("")) {
            counter += 1;
        }
        if (!family_name.getText().toString().trim().equals("")) {
            counter += 1;
        }
        if (!Select_Center.equals("0")) {
            counter += 1;
        }
        if (!Select_Status.equals("0")) {
            counter += 1;
        }

        // The ID number is not part of counter, so on its own it is enough to search; emptiness is
        // checked after trim, but the extras below carry the untrimmed text.
        if (!IDNumber.getText().toString().trim().equals("")) {
            // Hides the soft keyboard from whichever view has focus before leaving; with no
            // focused view there is nothing to hide.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(this, ResultPrisonsPoliceActivity.class);
            intent.putExtra("IDNumber",IDNumber.getText().toString());
            intent.putExtra("FirstName",first_name.getText().toString());
            intent.putExtra("SecondName",dad_name.getText().toString());
            intent.putExtra("ThirdName",grandfather_name.getText().toString());
            intent.putExtra("LastName",family_name.getText().toString());
            // The "0" placeholder is sent as an empty string, so the result screen gets an empty
            // value for a list nothing was chosen from.
            intent.putExtra("Select_Center",Select_Center.equals("0") ? "" : Select_Center);
            intent.putExtra("Select_Status",Select_Status.equals("0") ? "" : Select_Status);
            startActivity(intent);
        } else if (!family_name.getText().toString().trim().equals("")) {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(this, ResultPrisonsPoliceActivity.class);
            intent.putExtra("IDNumber",IDNumber.getText().toString());
            intent.putExtra("FirstName",first_name.getText().toString());
            intent.putExtra("SecondName",dad_name.getText().toString());
            intent.putExtra("ThirdName",grandfather_name.getText().toString());
            intent.putExtra("LastName",family_name.getText().toString());
            intent.putExtra("Select_Center",Select_Center.equals("0") ? "" : Select_Center);
            intent.putExtra("Select_Status",Select_Status.equals("0") ? "" : Select_Status);
            startActivity(intent);
        } else if (counter > 1) {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Intent intent = new Intent(this, ResultPrisonsPoliceActivity.class);
            intent.putExtra("IDNumber",IDNumber.getText().toString());
            intent.putExtra("FirstName",first_name.getText().toString());
            intent.putExtra("SecondName",dad_name.getText().toString());
            intent.putExtra("ThirdName",grandfather_name.getText().toString());
            intent.putExtra("LastName",family_name.getText().toString());
            intent.putExtra("Select_Center",Select_Center.equals("0") ? "" : Select_Center);
            intent.putExtra("Select_Status",Select_Status.equals("0") ? "" : Select_Status);
            startActivity(intent);
        } else {
            // Reached when no ID number and no family name are given and fewer than two other
            // criteria are set.
            Toast.makeText(this, "أدخل حقلين على الاقل", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the font interceptor installed in onCreate applies to inflated
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
