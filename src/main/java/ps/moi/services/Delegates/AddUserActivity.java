/*
 * Runs a form screen that creates a new delegate user account or edits an existing one through
 * Retrofit calls. onCreate reads the edit flag from the launching intent and the token from shared
 * preferences. In add mode it loads both code spinners at once. In edit mode it first fetches the
 * user's details by seq, fills the form, and only then loads the spinners so they can preselect
 * the saved codes. Typing a nine-character ID number triggers a citizen lookup that fills the full
 * name. Both buttons validate and then call AddUser, and the selected spinner codes travel in the
 * shared Select_ fields.
 */
package ps.moi.services.Delegates;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ps.moi.services.Models.CtznBasicInfoModel;
import ps.moi.services.Models.DelgatesModel.UserDetailModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the launching intent; the edit branch reads "seq" from it again after
     * is_Edit has been taken from it.
     */
    public static Bundle extras;
    EditText et_IdNum, et_FullName, et_JobTitle, et_Mobile, et_Qouta, et_Notes, et_UserName, et_Password;
    Spinner UserCategory_sp, UserLoginType_sp;
    /**
     * Token is sent as the first argument of every API call. The two Select_ fields hold the SEQ
     * code of the chosen spinner item as a string. For login type, "-1" means nothing chosen and
     * validation rejects it; a 404 from a code list sets the matching field to "" instead.
     */
    String Token, Select_UserCategory = "", Select_UserLoginType = "-1";
    /**
     * The spinner loads, the ID lookup and the submit buttons all share this dialog, so whichever
     * callback runs first dismisses it for the others.
     */
    ProgressDialog dialog;
    /**
     * Used only around GetUserDetail in edit mode.
     */
    ProgressDialog dialog2;
    /**
     * Chooses between the UpdateUser and AddUser requests, the password check in validation, and
     * whether spinners load immediately or after the detail fetch.
     */
    boolean is_Edit = false;

    TextView txt_title;
    /**
     * Upper bound used by the quota check in validation. GetUserDetail overwrites it with the
     * server's value, so 200 applies only until that fetch succeeds.
     */
    int MaxQoutaAllowed = 200;
    /**
     * Raw permission string from preferences; GetUserDetail lowercases it and searches it for the
     * edit-quota permission to decide whether the quota row is shown.
     */
    String Permissions;
    CheckBox CB_IsActive, CB_IsDenyWeb, CB_IsDenyMobile;
/**
 * Needs two back presses within 2000 ms to leave. The first press shows a warning toast and sets
 * the flag, and the posted runnable clears it after the delay. The toolbar arrow finishes directly
 * without this confirmation.
 */
@Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            AddUserActivity.this.finish();
            return;
        }

        Toast.makeText(this, "إضغط مرة أخرى للخروج لن يتم حفظ البيانات", Toast.LENGTH_SHORT).show();
        doubleBackToExitPressedOnce = true;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    /**
     * Read and written only by onBackPressed and its delayed runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before setContentView so the layout inflates with the default font;
        // attachBaseContext supplies the wrapped context the interceptor works through.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath).build()))
                .build());
        setContentView(R.layout.activity_add_user);

        // Both dialogs spin indefinitely and ignore touches outside them, so the form can't be
        // used while a call is pending.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog2 = new ProgressDialog(this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري جلب البيانات .. يرجى الانتظار ....");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        extras = getIntent().getExtras();
        if (extras != null) {
            is_Edit = extras.getBoolean("is_Edit");
        }


        // The token defaults to "" when no login has stored one; the same preferences also supply
        // the permission string below.
        SharedPreferences sharedPreferences = this.getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");

        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });

        UserCategory_sp = findViewById(R.id.UserCategory_sp);
        UserLoginType_sp = findViewById(R.id.UserLoginType_sp);

        // In edit mode the spinners are loaded from GetUserDetail instead, after the saved codes
        // are known, so their callbacks can preselect matching items.
        if (!is_Edit) {
            GetUserLoginType();
            GetUserCategory();
        }

        // Dismissed by whichever of the two spinner callbacks returns first.
        if (!is_Edit) {
            dialog.show();
        }
        txt_title = findViewById(R.id.txt_title);
        et_IdNum = findViewById(R.id.et_IdNum);
        // Only a length of exactly 9 characters counts as valid and starts a lookup; 8 or 10
        // characters set an error. Length is measured before digit conversion, so Arabic-Indic
        // digits count the same. Because TextWatcher also fires on setText, filling the field in
        // GetUserDetail runs this check too.
        et_IdNum.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (et_IdNum.getText().length() == 0) {
                    et_IdNum.setError(null);
                    IDNoIsTrue = false;
                } else if (et_IdNum.getText().length() == 9) {
                    et_IdNum.setError(null);
                    IDNoIsTrue = true;
                    try {
                        dialog.show();
                    } catch (Exception e) {
                    }
                    // Digits are normalised before the ID is sent, and GetName fills the full-name
                    // field from the result.
                    GetName(convertToArabic(et_IdNum.getText().toString()));
                } else if (et_IdNum.getText().toString().equals("")) {
                    et_IdNum.setError("أدخل رقم الهوية");
                    IDNoIsTrue = false;
                } else {
                    et_IdNum.setError("رقم الهوية غير صحيح");
                    IDNoIsTrue = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        et_UserName = findViewById(R.id.et_UserName);
        et_Password = findViewById(R.id.et_Password);
        et_FullName = findViewById(R.id.et_FullName);
        et_Mobile = findViewById(R.id.et_Mobile);
        et_JobTitle = findViewById(R.id.et_JobTitle);
        et_Notes = findViewById(R.id.et_Notes);
        et_Qouta = findViewById(R.id.et_Qouta);
        Permissions = sharedPreferences.getString("Permissions", "");

        CB_IsActive = findViewById(R.id.CB_IsActive);
        CB_IsDenyWeb = findViewById(R.id.CB_IsDenyWeb);
        CB_IsDenyMobile = findViewById(R.id.CB_IsDenyMobile);
        // Submits and closes the screen on success. The other button submits with is_close false
        // so the form stays open for another entry; edit mode hides that button.
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            if (validation()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                closeKeyboard();
                AddUser(true);
            }
        });
        findViewById(R.id.send_save_btn).setOnClickListener(v -> {
            if (validation()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                }
                closeKeyboard();
                AddUser(false);
            }
        });
        // seq identifies the user for both the detail fetch and the later UpdateUser call. The
        // title is replaced and only the closing submit button is left.
        if (is_Edit) {
            seq = extras.getString("seq");
            txt_title.setText("تعديل البيانات");
            findViewById(R.id.send_save_btn).setVisibility(View.GONE);

            try {
                dialog2.show();
                GetUserDetail();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stays "" in add mode; only the edit branch and UpdateUser use it.
     */
    String seq = "";

    /**
     * Checks run in order and stop at the first failure, which gets the error and focus. The
     * password is required only when adding, since edit mode hides that row. A login type left at
     * "-1" fails, but "" set after a 404 passes.
     */
    public boolean validation() {
        if (et_UserName.getText().toString().trim().equals("")) {
            et_UserName.setError("مطلوب *");
            et_UserName.requestFocus();
            return false;
        } else if (!is_Edit && et_Password.getText().toString().trim().equals("")) {
            et_Password.setError("مطلوب *");
            et_Password.requestFocus();
            return false;
        } else if (Select_UserLoginType.equals("-1")) {
            Toast.makeText(this, "يرجى اختيار نوع الحساب", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The quota limit is checked only when editing and only when the field is not empty. The
        // text is parsed after convertToArabic, and a number too long to parse counts as over the
        // limit. Example: with the fallback limit of 100, "150" is rejected and "100" passes.
        if (is_Edit && !et_Qouta.getText().toString().trim().equals("")) {
            // Parsed after digit conversion so Arabic-Indic input compares as a number.
            int qouta;
            try {
                qouta = Integer.parseInt(convertToArabic(et_Qouta.getText().toString().trim()));
            } catch (NumberFormatException e) {
                qouta = Integer.MAX_VALUE;
            }
            if (qouta > MaxQoutaAllowed) {
                et_Qouta.setError("العدد غير مسموح");
                Toast.makeText(this, "العدد غير مسموح يرجى الالتزام بالحد المسموح او  التواصل مع الحاسوب", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one of two form-encoded requests. Update sends seq, both deny flags and the active
     * flag as "1" or "0", plus the editable text fields and quota. Add sends category, user name,
     * password, full name, job title, mobile, ID, login type and notes. Each text value is trimmed
     * and digit-converted first.
     */
    public void AddUser(boolean is_close) {

        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel2> call;

        if (is_Edit) {
            call = apiService.UpdateUser(Token, "application/x-www-form-urlencoded",
                    "" + seq,
                    CB_IsDenyWeb.isChecked() ? "1" : "0",
                    CB_IsDenyMobile.isChecked() ? "1" : "0",
                    "" + convertToArabic(et_JobTitle.getText().toString().trim()),
                    "" + convertToArabic(et_Mobile.getText().toString().trim()),
                    "" + Select_UserLoginType,
                    "" + convertToArabic(et_Notes.getText().toString().trim()),
                    "" + convertToArabic(et_Qouta.getText().toString().trim()),
                    CB_IsActive.isChecked() ? "1" : "0"
            );
        } else {
            call = apiService.AddUser(Token, "application/x-www-form-urlencoded",
                    "" + Select_UserCategory,
                    "" + convertToArabic(et_UserName.getText().toString().trim()),
                    "" + convertToArabic(et_Password.getText().toString().trim()),
                    "" + convertToArabic(et_FullName.getText().toString().trim()),
                    "" + convertToArabic(et_JobTitle.getText().toString().trim()),
                    "" + convertToArabic(et_Mobile.getText().toString().trim()),
                    "" + convertToArabic(et_IdNum.getText().toString().trim()),
                    "" + Select_UserLoginType,
                    "" + convertToArabic(et_Notes.getText().toString().trim())
            );
        }
        // On success it marks the users list for update (edit only), shows the server message, and
        // finishes only when is_close is true. A 401 sends the user to login with CLEAR_TOP. Other
        // errors show the "Message" field of the JSON error body. Parse problems are swallowed, so
        // the toast may not appear.
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                if (response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (is_Edit) {
                        // Static flag on UsersActivity, set only after a successful edit and not
                        // after an add.
                        UsersActivity.isUpdateUsers = true;
                    }
                    Toast.makeText(AddUserActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    if (is_close) {
                        AddUserActivity.this.finish();
                    }
                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddUserActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddUserActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            AddUserActivity.this.finish();
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddUserActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            System.out.println("AddUser :code: " + response.code() + " error: " + response.errorBody().string());
                        }
                    } catch (Exception e2) {
                    }
                }
            }

            // A network failure finishes the screen even for the save-and-stay button, and the
            // entered data is lost.
            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddUserActivity.this, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                AddUserActivity.this.finish();
            }
        });
    }

    /**
     * The query string is built into the path argument, for example seq "42" gives
     * "UserDetail?UserSeq=42". On success it reveals the edit-only rows, fills the form and
     * replaces the quota limit. Errors show the JSON "Message" field, and failures show a
     * connection toast.
     */
    public void GetUserDetail() {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<UserDetailModel> call = apiService.GetUserDetail(Token, "" + "UserDetail?UserSeq=" + seq);
        call.enqueue(new Callback<UserDetailModel>() {
            @Override
            public void onResponse(Call<UserDetailModel> call, Response<UserDetailModel> response) {
                if (response.isSuccessful()) {
                    try {
                        dialog2.dismiss();
                    } catch (Exception e) {
                    }
                    UserDetailModel model = response.body();

                    // A non-empty server message is shown even though the form is filled anyway.
                    if (!response.body().getMessage().equals("")) {
                        Toast.makeText(AddUserActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }


                    findViewById(R.id.password_R).setVisibility(View.GONE);
                    findViewById(R.id.IsDeny_L).setVisibility(View.VISIBLE);
                    findViewById(R.id.IsActive_L).setVisibility(View.VISIBLE);
                    // The quota row appears only when the lowercased permission string contains
                    // the edit-quota permission; otherwise the field is hidden but its loaded
                    // value is still sent by UpdateUser.
                    findViewById(R.id.Qouta_L).setVisibility((Permissions.toLowerCase()).contains(permissions.EditQuotationPerm) ? View.VISIBLE : View.GONE);

                    // The active flag is compared with equals directly. The two block flags are
                    // wrapped, so an exception there leaves that checkbox as it was.
                    CB_IsActive.setChecked(model.getResult().getIsActive().equals("1"));
                    try {
                        CB_IsDenyWeb.setChecked(model.getResult().getBlockQueryWeb().equals("1"));
                    } catch (Exception ignored) {
                    }

                    try {
                        CB_IsDenyMobile.setChecked(model.getResult().getBlockQueryMobile().equals("1"));
                    } catch (Exception ignored) {
                    }


                    // Each saved code is stored before its loader runs, so the loader's callback
                    // can find the matching SEQ. For example, type "3" at list index 2 selects
                    // index 2. The spinner listener then rewrites the field with the selected
                    // item's code.
                    Select_UserCategory = "" + model.getResult().getUserType();
                    GetUserCategory();
                    UserCategory_sp.setSelected(false);
                    Select_UserLoginType = "" + model.getResult().getUserLoginType();
                    GetUserLoginType();
                    et_IdNum.setText("" + model.getResult().getIdNum());
                    // ID, user name and full name are locked; UpdateUser doesn't send them, so
                    // edits there would have no effect anyway.
                    et_IdNum.setFocusable(false);


                    et_UserName.setText("" + model.getResult().getUserName());
                    et_UserName.setFocusable(false);
                    et_FullName.setText("" + model.getResult().getFullName());
                    et_FullName.setFocusable(false);
                    et_JobTitle.setText("" + model.getResult().getJobTitle());
                    et_Mobile.setText("" + model.getResult().getMobile());
                    et_Notes.setText("" + model.getResult().getNote());
                    et_Qouta.setText("" + model.getResult().getQouta());


                    // parseInt throws on null as well as on non-numeric text, so a missing limit
                    // also falls back.
                    try {
                        MaxQoutaAllowed = Integer.parseInt(model.getResult().getMaxQoutaAllowed());
                    } catch (Exception e) {
                        MaxQoutaAllowed = 100;
                    }
                } else {
                    try {
                        dialog2.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(AddUserActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailModel> call, Throwable t) {
                try {
                    dialog2.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddUserActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Does nothing when no view has focus; otherwise hides the soft keyboard from that view's
     * window.
     */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Replaces Arabic-Indic digits with ASCII digits
    public String convertToArabic(String value) {
        // Concatenating with "" turns a null argument into the text "null" rather than throwing.
        // Only the ten digits are mapped, so "٥٩٨" becomes "598" and every other character passes
        // through unchanged.
        String newValue = (value + "")
                .replaceAll("١", "1")
                .replaceAll("٢", "2")
                .replaceAll("٣", "3")
                .replaceAll("٤", "4")
                .replaceAll("٥", "5")
                .replaceAll("٦", "6")
                .replaceAll("٧", "7")
                .replaceAll("٨", "8")
                .replaceAll("٩", "9")
                .replaceAll("٠", "0");
        return newValue;
    }

    /**
     * Posts the ID to the citizen info endpoint. On success the full name is the first, second,
     * third and last names joined by single spaces, so parts A, B, C, D give "A B C D". Any
     * non-success response, 401 included, clears the field. A network failure only shows a toast,
     * and the dialog is dismissed on every path.
     */
    public void GetName(String IDNumber) {


        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CtznBasicInfoModel> call = apiService.CtznBasicInfo(Token, "application/x-www-form-urlencoded", "CtznBasicInfo", IDNumber);

        call.enqueue(new Callback<CtznBasicInfoModel>() {
            @Override
            public void onResponse(Call<CtznBasicInfoModel> call, Response<CtznBasicInfoModel> response) {
                if (response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }

                    et_FullName.setText(response.body().getResult().getFirstName() + " " +
                            response.body().getResult().getSecondName() + " " +
                            response.body().getResult().getThirdName() + " " +
                            response.body().getResult().getLastName());

                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    et_FullName.setText("");
                    try {
                        if (response.code() != 401) {
                            et_FullName.setText("");
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CtznBasicInfoModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                Toast.makeText(AddUserActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Updated by the ID watcher on every change, true only at exactly 9 characters; validation
     * doesn't consult it.
     */
    boolean IDNoIsTrue = false;

    /**
     * Attaches a date picker to the given field that opens on today's date. The chosen date is
     * written as dd/MM/yyyy with a US locale so the digits are ASCII. Calendar.set takes the
     * picker's zero-based month, so month index 0 prints as "01".
     */
    public void getDate(EditText et_date) {
        final Calendar myCalendar = Calendar.getInstance();
        final Calendar dateVisited = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                dateVisited.set(year, monthOfYear, dayOfMonth);
                et_date.setText(sdf.format(dateVisited.getTime()));

            }

        };

        DatePickerDialog datePicker = new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        et_date.setOnClickListener(v -> {
            datePicker.show();
        });
    }

    /**
     * Loads the category codes and fills two parallel arrays, display names and SEQ codes, so a
     * spinner position indexes the matching code. A 404 hides the sub-type row and sends an empty
     * category. Other errors show the server's "Message". This dismisses dialog on every outcome.
     */
    public void GetUserCategory() {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.GeneralCodeProperty(Token, "MobileApp/ECitizen/UserCategory");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                dialog.dismiss();

                if (response.isSuccessful()) {
                    RegionModelAPI regionModelAPI = response.body();

                    CodesModelList.clear();

                    CodesModelList.addAll(regionModelAPI.getData());

                    int i = 0;

                    String[] items = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = "" + model.getSEQ();
                        items[i] = model.getName();
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AddUserActivity.this, R.layout.tv, items);
                    UserCategory_sp.setAdapter(adapter);

                    // Spinners also report their initial item through this listener, so in add
                    // mode the first item's code is stored without any user action.
                    UserCategory_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Select_UserCategory = "" + itemsIDCar_Type[position];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    // The loop doesn't break, so with duplicate codes the last matching index
                    // wins; with no match the spinner keeps its first item.
                    if (is_Edit && !Select_UserCategory.equals("-1")) {
                        for (i = 0; i < CodesModelList.size(); i++) {
                            if (Select_UserCategory.equals("" + itemsIDCar_Type[i])) {
                                UserCategory_sp.setSelection(i);
                            }
                        }
                    }
                } else {
                    try {
                        int statusCode = response.code();
                        if (statusCode == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserCategory = "";
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddUserActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(AddUserActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Works like GetUserCategory but for login types, writing Select_UserLoginType. A 404 hides
     * the same sub-type row and sets the type to "", which validation then accepts.
     */
    public void GetUserLoginType() {

        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiService =
                ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiService.GeneralCodeProperty(Token, "Common/GetUserLoginType");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                dialog.dismiss();

                if (response.isSuccessful()) {
                    RegionModelAPI regionModelAPI = response.body();

                    CodesModelList.clear();

                    CodesModelList.addAll(regionModelAPI.getData());

                    int i = 0;

                    String[] items = new String[CodesModelList.size()];
                    final String[] itemsIDCar_Type = new String[CodesModelList.size()];
                    for (i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = "" + model.getSEQ();
                        items[i] = model.getName();
                    }


                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AddUserActivity.this, R.layout.tv, items);
                    UserLoginType_sp.setAdapter(adapter);

                    UserLoginType_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Select_UserLoginType = "" + itemsIDCar_Type[position];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });


                    // In edit mode this restores the code from GetUserDetail. In add mode the
                    // field starts at "-1", but the initial selection callback has usually
                    // replaced it already.
                    if (is_Edit && !Select_UserLoginType.equals("-1")) {
                        for (i = 0; i < CodesModelList.size(); i++) {
                            if (Select_UserLoginType.equals("" + itemsIDCar_Type[i])) {
                                UserLoginType_sp.setSelection(i);
                            }
                        }
                    }
                } else {
                    try {
                        int statusCode = response.code();
                        if (statusCode == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserLoginType = "";
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(AddUserActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(AddUserActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Wraps the base context so the Calligraphy interceptor set up in onCreate can apply the font
     * to inflated views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
