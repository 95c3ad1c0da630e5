/*
 * Runs a search form for prison records: onCreate starts four network lookups that fill searchable
 * drop-downs, and five text fields take an ID number and the parts of a name. Each lookup runs
 * asynchronously through Retrofit, builds parallel arrays of display names and IDs, and writes the
 * chosen item's ID into its own Select_ field, which holds "0" until a selection is reported.
 * Search reads those fields and the text boxes, checks that enough criteria are filled, and passes
 * everything to ResultPrisonsActivity as intent extras. Lookup errors show a toast, and an HTTP
 * 401 sends the user to LoginActivity.
 */
package ps.moi.services.Prisons;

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

public class PrisonsActivity extends AppCompatActivity {

    /**
     * Drop-downs for center, status, case type and receiver; each gets its adapter only when its
     * own lookup succeeds, so it is empty before that or after a failed request.
     */
    SearchableSpinner CenterSP, StatusSP, CaseTypeSP, ReciverSP;

    /**
     * Selected item IDs, one per drop-down, with "0" meaning nothing chosen yet; Search counts
     * only values other than "0" and sends "0" on as an empty string.
     */
    String Select_Center = "0";
    String Select_Status = "0";
    String Select_CaseType = "0";
    String Select_Reciver = "0";
    /**
     * Built in onCreate and dismissed in the lookup error paths; it is not shown anywhere in this
     * class.
     */
    ProgressDialog nDialog;
    /**
     * Session token read from preferences; sent with the center and receiver lookups but not with
     * the status and case-type lookups.
     */
    String Token;
    EditText IDNumber, first_name, dad_name, grandfather_name, family_name;

    public static Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the global ViewPump with a Calligraphy interceptor for the default font
        // before setContentView, so this layout's views are inflated through it; attachBaseContext
        // supplies the wrapped context that makes the interception take effect.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_prisons);
        // Same private preferences file "moi" that holds the token; if no token is stored, the
        // empty string default is what the requests send.
        SharedPreferences Sp = getSharedPreferences("moi", MODE_PRIVATE);
        Token = Sp.getString("token", "");

        // Back arrow in the layout just closes this screen.
        findViewById(R.id.arrow).setOnClickListener(view -> {
            finish();
        });

        // Indeterminate spinner-style dialog with a wait/loading message; cancelable so the user
        // can dismiss it with back.
        nDialog = new ProgressDialog(PrisonsActivity.this);
        nDialog.setIndeterminate(false);
        nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
        nDialog.setCancelable(true);


        // The five text inputs; Search trims their text only to test for emptiness and sends the
        // raw, untrimmed text in the extras.
        IDNumber = findViewById(R.id.IDNumber);
        first_name = findViewById(R.id.name);
        dad_name = findViewById(R.id.father_name);
        grandfather_name = findViewById(R.id.grandfather_name);
        family_name = findViewById(R.id.family_name);

        // The four lookups start one after another without waiting, so their responses can arrive
        // in any order; each callback touches only its own spinner and Select_ field, so the order
        // does not matter.
        CenterSP = findViewById(R.id.CenterSP);
        GetCenter(CenterSP);
        StatusSP = findViewById(R.id.StatusSP);
        GetStatus(StatusSP);

        CaseTypeSP = findViewById(R.id.CaseTypeSP);
        GetCaseType(CaseTypeSP);

        ReciverSP = findViewById(R.id.ReciverSP);
        GetReciver(ReciverSP);

        // Lets the keyboard's search action on the ID field run Search, which works even before
        // the search button is wired up in GetCenter.
        IDNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Search();
                // Returning true consumes the action; any other editor action returns false so the
                // default handling still runs.
                return true;
            }
            return false;
        });

    }

    ////####################### // GET Center //###########################
    public void GetCenter(SearchableSpinner sp) {
        // Center list comes from the newer e-citizen base URL and needs the session token; the
        // second argument names the requested list.
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.PrisonsCenter(Token, "PrisonsCenter");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    // A successful response is assumed to carry a body with data; the list is
                    // copied before the arrays are built from it.
                    RegionModelAPI result = response.body();
                    List<RegionModelAPI.RegionModel> statuses =
                            new ArrayList<>(result.getData());
                    // Two parallel arrays indexed by spinner position. For example, data [{SEQ 5,
                    // A}, {SEQ 9, B}] gives names [A, B] and IDs ["5", "9"], so picking position 1
                    // sets Select_Center to "9".
                    String spinnerItems[] = new String[statuses.size()];
                    String spinnerItemsID[] = new String[statuses.size()];


                    for (int i = 0; i < statuses.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = statuses.get(i);
                        // Concatenating with "" turns SEQ into the String form that the Select_
                        // fields and extras use.
                        spinnerItemsID[i] = "" + regionModel.getSEQ();
                        spinnerItems[i] = regionModel.getName();
                    }
                    // The search button is only given its listener here, so tapping it does
                    // nothing until the center list has loaded successfully; on a failed center
                    // load only the keyboard action on the ID field can start a search.
                    findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Search();
                        }
                    });


                    // Each item is rendered with the tv row layout; the searchable spinner also
                    // uses this adapter for its filter dialog.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrisonsActivity.this, R.layout.tv, spinnerItems);
                    sp.setAdapter(adapter);
                    // Text of the confirm button and the title of the spinner's search dialog.
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر المركز");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            // Maps the picked position back to its ID through the parallel array
                            // built above.
                            Select_Center = spinnerItemsID[position];

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });
                } else {
                    try {
                        // HTTP 401 means the token was rejected: the user is told to sign in
                        // again, sent to LoginActivity, and this screen is closed.
                        if (response.code() == 401) { // session expired
                            Toast.makeText(PrisonsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PrisonsActivity.this, LoginActivity.class);
                            // CLEAR_TOP removes activities above an existing LoginActivity in the
                            // task instead of stacking a new one over them.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Closing this screen keeps back navigation from returning to a form
                            // whose session has expired.
                            finish();

                        } else if (response.code() == 400) {
                            // 400 and every other error status are handled the same way: show the
                            // server's Message and close the screen.
                            nDialog.dismiss();
                            // Error bodies are expected to be JSON with a "Message" field. If the
                            // body is missing, not JSON, or lacks the field, the exception is
                            // caught, a general error is shown and the screen closes.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            finish();

                        } else {

                            nDialog.dismiss();
                            // Reading errorBody consumes it; a missing body, non-JSON text or a
                            // missing Message key throws and is handled by the catch below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            finish();

                        }
                    } catch (Exception e) {
                        // Any exception in the error handling ends with a general
                        // server-connection toast and closes the screen, so a failed center load
                        // never leaves the form open.
                        Toast.makeText(PrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Transport failures such as no network or a timeout show a toast but, unlike HTTP
                // errors, leave the screen open.
                nDialog.dismiss();
                Toast.makeText(PrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    ////####################### // GET Status //###########################
    public void GetStatus(SearchableSpinner sp) {
        // Status values come from the common code-property endpoint on the other base URL, with no
        // token; the list is chosen by the ParentID in the query string.
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // The full relative path, query included, is passed as the argument, so changing the list
        // means editing this string.
        Call<RegionModelAPI> call = apiService.GetPropertyCitizn("Common/GetCodeProperty?ParentID=19103&HasParent=0");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    RegionModelAPI result = response.body();
                    List<RegionModelAPI.RegionModel> statuses =
                            new ArrayList<>(result.getData());
                    String spinnerItems[] = new String[statuses.size()];
                    String spinnerItemsID[] = new String[statuses.size()];


                    for (int i = 0; i < statuses.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = statuses.get(i);
                        spinnerItemsID[i] = "" + regionModel.getSEQ();
                        spinnerItems[i] = regionModel.getName();
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrisonsActivity.this, R.layout.tv, spinnerItems);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر الحالة");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            // Stores the ID of the picked status; Search treats anything other
                            // than "0" as one filled criterion.
                            Select_Status = spinnerItemsID[position];

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });
                } else {
                    try {
                        // On 401 this lookup opens LoginActivity but does not call finish, so
                        // whether this screen stays in the back stack depends on where
                        // LoginActivity sits in the task.
                        if (response.code() == 401) { // session expired
                            Toast.makeText(PrisonsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PrisonsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {

                            // Other error statuses show the server's Message and leave the screen
                            // open with an empty status drop-down.
                            nDialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Network-level failure: toast only, the screen stays usable with the other
                // drop-downs.
                nDialog.dismiss();
                Toast.makeText(PrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    ////####################### // GET Case Type //###########################
    public void GetCaseType(SearchableSpinner sp) {
        // Case types use the same code-property endpoint as statuses, with a different ParentID in
        // the path.
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.GetPropertyCitizn("Common/GetCodeProperty?ParentID=19218&HasParent=0");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    // Builds the same pair of name and ID arrays as the other lookups, here for
                    // case types.
                    RegionModelAPI result = response.body();
                    List<RegionModelAPI.RegionModel> statuses =
                            new ArrayList<>(result.getData());
                    String spinnerItems[] = new String[statuses.size()];
                    String spinnerItemsID[] = new String[statuses.size()];


                    for (int i = 0; i < statuses.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = statuses.get(i);
                        spinnerItemsID[i] = "" + regionModel.getSEQ();
                        spinnerItems[i] = regionModel.getName();
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrisonsActivity.this, R.layout.tv, spinnerItems);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر تصنيف القضية");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            // Records the ID of the picked case type for Search.
                            Select_CaseType = spinnerItemsID[position];

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });
                } else {
                    try {
                        // Same 401 handling as the status lookup: login screen opened, this screen
                        // not finished.
                        if (response.code() == 401) { // session expired
                            Toast.makeText(PrisonsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PrisonsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {

                            nDialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Transport failure shows the connection toast and keeps the screen open.
                nDialog.dismiss();
                Toast.makeText(PrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    ////####################### // GET Receiver //###########################
    public void GetReciver(SearchableSpinner sp) {
        // Receiver list uses the token-protected endpoint on the newer base URL, like the center
        // list, but through the general class code-property call.
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The string argument names which code list the general endpoint returns.
        Call<RegionModelAPI> call = apiService.GeneralClassCodeProperty(Token, "PrisonsReciver");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                if (response.isSuccessful()) {

                    RegionModelAPI result = response.body();
                    List<RegionModelAPI.RegionModel> statuses =
                            new ArrayList<>(result.getData());
                    String spinnerItems[] = new String[statuses.size()];
                    String spinnerItemsID[] = new String[statuses.size()];


                    for (int i = 0; i < statuses.size(); i++) {
                        RegionModelAPI.RegionModel regionModel = statuses.get(i);
                        spinnerItemsID[i] = "" + regionModel.getSEQ();
                        spinnerItems[i] = regionModel.getName();
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(PrisonsActivity.this, R.layout.tv, spinnerItems);
                    sp.setAdapter(adapter);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر جهة الاستلام");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            // Records the ID of the picked receiver for Search.
                            Select_Reciver = spinnerItemsID[position];

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }

                    });
                } else {
                    try {
                        // Same 401 handling as the status and case-type lookups.
                        if (response.code() == 401) { // session expired
                            Toast.makeText(PrisonsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PrisonsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        } else {

                            nDialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PrisonsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                // Transport failure shows the connection toast and keeps the screen open.
                nDialog.dismiss();
                Toast.makeText(PrisonsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /// /****************************////SEARCH///***********************************

    // An ID number or a family name alone is enough; otherwise at least two criteria are required.
    public void Search() {

        // Counts filled criteria among the four name fields and four drop-downs; the ID number is
        // not counted because it is enough on its own. Example: first name plus a chosen center
        // gives 2 and searches, while first name alone gives 1 and shows the warning toast.
        int ValidCount = 0;


        // Whitespace-only input counts as empty because of the trim.
        if (!first_name.getText().toString().trim().equals("")) {
            ValidCount++;

        }

        if (!dad_name.getText().toString().trim().equals("")) {
            ValidCount++;
        }
        if (!grandfather_name.getText().toString().trim().equals("")) {
            ValidCount++;
        }
        if (!family_name.getText().toString().trim().equals("")) {
            ValidCount++;
        }

        // A drop-down counts only once its ID differs from the "0" marker.
        if (!Select_Center.equals("0")) {
            ValidCount++;
        }
        if (!Select_Status.equals("0")) {
            ValidCount++;
        }
        if (!Select_CaseType.equals("0")) {
            ValidCount++;
        }
        if (!Select_Reciver.equals("0")) {
            ValidCount++;
        }


        // First branch: any non-blank ID number is enough, whatever else is filled.
        if (!IDNumber.getText().toString().trim().equals("")) {


            // Hides the soft keyboard from whichever view has focus before leaving;
            // getCurrentFocus can be null, hence the check.
            View view1 = getCurrentFocus();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
            // The result screen gets every field, filled or not, so it can build its own query
            // from whatever was entered.
            Intent i = new Intent(PrisonsActivity.this, ResultPrisonsActivity.class);

            // Extras carry the untrimmed text; the names FirstName to LastName map to first,
            // father, grandfather and family name in that order.
            i.putExtra("IDNumber", IDNumber.getText().toString());
            i.putExtra("FirstName", first_name.getText().toString());
            i.putExtra("SecondName", dad_name.getText().toString());
            i.putExtra("ThirdName", grandfather_name.getText().toString());
            i.putExtra("LastName", family_name.getText().toString());
            // The "0" marker becomes an empty string, so the result screen sees "" for any
            // drop-down left unchosen.
            i.putExtra("Select_Center", Select_Center.equals("0") ? "" : Select_Center);
            i.putExtra("Select_Status", Select_Status.equals("0") ? "" : Select_Status);
            i.putExtra("Select_CaseType", Select_CaseType.equals("0") ? "" : Select_CaseType);
            i.putExtra("Select_Reciver", Select_Reciver.equals("0") ? "" : Select_Reciver);

            startActivity(i);

        } else if (!family_name.getText().toString().trim().equals("")) {


            // Second branch: a non-blank family name is enough by itself, even when ValidCount is
            // 1.
            View view1 = getCurrentFocus();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
            Intent i = new Intent(PrisonsActivity.this, ResultPrisonsActivity.class);

            i.putExtra("IDNumber", IDNumber.getText().toString());
            i.putExtra("FirstName", first_name.getText().toString());
            i.putExtra("SecondName", dad_name.getText().toString());
            i.putExtra("ThirdName", grandfather_name.getText().toString());
            i.putExtra("LastName", family_name.getText().toString());
            i.putExtra("Select_Center", Select_Center.equals("0") ? "" : Select_Center);
            i.putExtra("Select_Status", Select_Status.equals("0") ? "" : Select_Status);
            i.putExtra("Select_CaseType", Select_CaseType.equals("0") ? "" : Select_CaseType);
            i.putExtra("Select_Reciver", Select_Reciver.equals("0") ? "" : Select_Reciver);

            startActivity(i);

        } else if (ValidCount > 1) {


            // Third branch: with no ID and no family name, at least two other criteria must be
            // filled, for example first name and status.
            View view1 = getCurrentFocus();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
            Intent i = new Intent(PrisonsActivity.this, ResultPrisonsActivity.class);

            // Same set of extras as the other two branches, so the result screen receives
            // identical keys whichever rule let the search through.
            i.putExtra("IDNumber", IDNumber.getText().toString());
            i.putExtra("FirstName", first_name.getText().toString());
            i.putExtra("SecondName", dad_name.getText().toString());
            i.putExtra("ThirdName", grandfather_name.getText().toString());
            i.putExtra("LastName", family_name.getText().toString());
            i.putExtra("Select_Center", Select_Center.equals("0") ? "" : Select_Center);
            i.putExtra("Select_Status", Select_Status.equals("0") ? "" : Select_Status);
            i.putExtra("Select_CaseType", Select_CaseType.equals("0") ? "" : Select_CaseType);
            i.putExtra("Select_Reciver", Select_Reciver.equals("0") ? "" : Select_Reciver);

            startActivity(i);

        } else {


            // Reached when neither single-field rule applies and fewer than two criteria are
            // filled; the toast asks for at least two fields.
            Toast.makeText(PrisonsActivity.this, "أدخل حقلين على الاقل", Toast.LENGTH_LONG).show();
        }


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's interceptors, including the Calligraphy font
        // interceptor set up in onCreate, apply when this activity inflates views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
