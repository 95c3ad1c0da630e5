/*
 * Lets a user add a staff member to a facility, or edit an existing one, by sending the form to a
 * REST service through Retrofit. onCreate reads is_Edit, seqParent and, when editing, seq from the
 * launching intent. It also reads the stored token and wires up the form; in edit mode it then
 * loads the record through GetFacilityDetail. Entering exactly nine characters in the ID field
 * calls GetName, which fills the four name fields from a citizen lookup. The send button runs
 * validation and then AddStaffFacility. One ProgressDialog is shared: the request is started right
 * after the dialog is shown, and every callback branch dismisses it.
 */
package ps.moi.services.Facilities;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONObject;

import ps.moi.services.Models.CtznBasicInfoModel;
import ps.moi.services.Models.Facilitys.DetailsFacilityStaffModel;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFacilityStaffActivity extends AppCompatActivity {
    /**
     * Intent extras of the launching intent, kept in a public static field and reassigned on every
     * onCreate; null when the intent carried none.
     */
    public static Bundle extras;
    EditText et_idNum, et_FirstName, et_SecondName, et_ThirdName, et_LastName, et_Mobile, et_JopTitle, et_Notes, et_Remarks;
    /**
     * seq is the key of the staff record being edited and stays "" when adding, so an add request
     * sends an empty seq. Token is the saved login token sent with every request.
     */
    String seq = "", Token;
    /**
     * IDNoIsTrue is set only by the ID field's watcher: true exactly when the field holds nine
     * characters. validation relies on it.
     */
    boolean is_Edit = false, IDNoIsTrue = false;
    ProgressDialog dialog;
    /**
     * Key of the parent facility, taken from the intent and sent with every add or edit. If the
     * extras lack the key, getString returns null and the "" + seqParent concatenation later sends
     * the text "null".
     */
    String seqParent = "";
    TextView txt_title;
    /**
     * Set by the first back press and reset 2000 ms later by a posted Runnable; see onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the Calligraphy interceptor with the default font fonts/Regular.ttf before
        // setContentView inflates the layout. The interceptor only takes effect together with the
        // ViewPumpContextWrapper added in attachBaseContext.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(ps.moi.services.R.attr.fontPath).build())).build());
        setContentView(ps.moi.services.R.layout.activity_add_facility_staff);
        // The single spinner dialog shared by all three requests. Touches outside it cannot cancel
        // it, so it stays up until a callback dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        extras = getIntent().getExtras();
        if (extras != null) {
            // getBoolean returns false when the key is absent, so a launch without is_Edit opens
            // in add mode.
            is_Edit = extras.getBoolean("is_Edit");
            seqParent = extras.getString("seqParent");
        }

        SharedPreferences sh = getSharedPreferences("moi", MODE_PRIVATE);
        // Missing token yields "", which is still sent as the auth argument of every call.
        Token = sh.getString("token", "");

        findViewById(ps.moi.services.R.id.arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txt_title = (TextView) findViewById(ps.moi.services.R.id.txt_title);
        et_idNum = (EditText) findViewById(ps.moi.services.R.id.et_idNum);
        // A 9-digit ID triggers a lookup of the citizen's name
        et_idNum.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An empty field clears both the error and the valid flag, so validation later
                // reports the field as required.
                if (et_idNum.getText().length() == 0) {

                    et_idNum.setError(null);
                    IDNoIsTrue = false;
                } else if (et_idNum.getText().length() == 9) {
                    et_idNum.setError(null);
                    IDNoIsTrue = true;
                    try {
                        // Any exception from showing the dialog is swallowed so the lookup still
                        // starts.
                        dialog.show();
                    } catch (Exception e) {
                    }
                    GetName(convertToArabic(et_idNum.getText().toString()));

                } else {
                    // Only reached when the length is neither 0 nor 9, so this equals("") test
                    // never matches and the invalid-ID error is the one shown, e.g. for 8
                    // characters.
                    if (et_idNum.getText().toString().equals("")) {
                        et_idNum.setError("أدخل رقم الهوية");
                        IDNoIsTrue = false;

                    } else {
                        et_idNum.setError("رقم الهوية غير صحيح");
                        IDNoIsTrue = false;
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        et_FirstName = (EditText) findViewById(ps.moi.services.R.id.et_FirstName);
        et_SecondName = (EditText) findViewById(ps.moi.services.R.id.et_SecondName);
        et_ThirdName = (EditText) findViewById(ps.moi.services.R.id.et_ThirdName);
        et_LastName = (EditText) findViewById(ps.moi.services.R.id.et_LastName);
        et_Mobile = (EditText) findViewById(ps.moi.services.R.id.et_Mobile);
        et_JopTitle = (EditText) findViewById(ps.moi.services.R.id.et_JopTitle);
        et_Notes = (EditText) findViewById(ps.moi.services.R.id.et_Notes);
        et_Remarks = (EditText) findViewById(ps.moi.services.R.id.et_Remarks);


        findViewById(ps.moi.services.R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every required field passes; the dialog and the request
                // start only after that.
                if (validation()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                    }
                    // Hides the soft keyboard from whichever view has focus before the request
                    // begins.
                    closeKeyboard();
                    AddStaffFacility();
                }
            }
        });

        // is_Edit can only be true when extras was non-null, so the extras.getString below cannot
        // hit a null Bundle.
        if (is_Edit) {
            seq = extras.getString("seq");
            txt_title.setText("تعديل البيانات");
            try {
                dialog.show();
            } catch (Exception e) {
            }

            // The dialog shown just above is dismissed by whichever GetFacilityDetail callback
            // runs.
            GetFacilityDetail();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error and
     * focus on that field. ID, the four names, mobile and job title are required; notes and
     * remarks may be empty. Example: a valid ID with a blank second name marks et_SecondName and
     * returns false without looking at later fields.
     */
    public boolean validation() {
        if (et_idNum.getText().toString().trim().equals("")) {
            et_idNum.setError("مطلوب *");
            et_idNum.requestFocus();
            return false;
        } else if (!IDNoIsTrue) {
            et_idNum.setError("مطلوب *");
            et_idNum.requestFocus();
            return false;
        } else if (et_FirstName.getText().toString().trim().equals("")) {
            et_FirstName.setError("مطلوب *");
            et_FirstName.requestFocus();
            return false;
        } else if (et_SecondName.getText().toString().trim().equals("")) {
            et_SecondName.setError("مطلوب *");
            et_SecondName.requestFocus();
            return false;
        } else if (et_ThirdName.getText().toString().trim().equals("")) {
            et_ThirdName.setError("مطلوب *");
            et_ThirdName.requestFocus();
            return false;
        } else if (et_LastName.getText().toString().trim().equals("")) {
            et_LastName.setError("مطلوب *");
            et_LastName.requestFocus();
            return false;
        } else if (et_Mobile.getText().toString().trim().equals("")) {
            et_Mobile.setError("مطلوب *");
            et_Mobile.requestFocus();
            return false;
        } else if (et_JopTitle.getText().toString().trim().equals("")) {
            et_JopTitle.setError("مطلوب *");
            et_JopTitle.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Posts the form as URL-encoded fields. Each field is trimmed and passed through
     * convertToArabic so Arabic-Indic digits go out as ASCII. The same call serves add and edit;
     * they differ only in seq, which is "" for a new record. The leading "" + turns any null into
     * the text "null".
     */
    public void AddStaffFacility() {
        ApiClient.getClient(Config.B_URL).create(ApiInterface.class).
                AddFacilityStaff(Token, "application/x-www-form-urlencoded", "" + seq, "" + seqParent,
                        "" + convertToArabic(et_idNum.getText().toString().trim()),
                        "" + convertToArabic(et_FirstName.getText().toString().trim()),
                        "" + convertToArabic(et_SecondName.getText().toString().trim()),
                        "" + convertToArabic(et_ThirdName.getText().toString().trim()),
                        "" + convertToArabic(et_LastName.getText().toString().trim()),
                        "" + convertToArabic(et_Mobile.getText().toString().trim()),
                        "" + convertToArabic(et_JopTitle.getText().toString().trim()),
                        "" + convertToArabic(et_Notes.getText().toString().trim()),
                        "" + convertToArabic(et_Remarks.getText().toString().trim())
                )

                .enqueue(new Callback<ResultModel2>() {
                    @Override
                    public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                        if (response.isSuccessful()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // Raises the public static update flags on FacilityChildActivity and
                            // FacilityStaffActivity before this screen closes.
                            FacilityChildActivity.isUpdateChild = true;
                            FacilityStaffActivity.isUpdateStaff = true;
                            // Shows the server message from the body; the screen then closes.
                            Toast.makeText(AddFacilityStaffActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                            finish();

                        } else {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            try {
                                // A 401 sends the user to LoginActivity. FLAG_ACTIVITY_CLEAR_TOP
                                // removes activities above an existing LoginActivity in the task,
                                // and this screen finishes.
                                if (response.code() == 401) {
                                    Toast.makeText(AddFacilityStaffActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(AddFacilityStaffActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Other errors are expected to carry JSON with a "Message"
                                    // key. If the body is not JSON or lacks the key, the catch
                                    // swallows the exception and no toast appears.
                                    String errorBody = response.errorBody().string();
                                    JSONObject jobj = new JSONObject(errorBody);
                                    Toast.makeText(AddFacilityStaffActivity.this, jobj.getString("Message"), Toast.LENGTH_LONG).show();
                                    System.out.println("AddChildFacility :code: " + response.code() + " error: " + errorBody);

                                }
                            } catch (Exception e) {

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResultModel2> call, Throwable t) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        Toast.makeText(AddFacilityStaffActivity.this, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                        // A transport failure closes the form after the toast, so typed data is
                        // lost.
                        finish();
                    }
                });

    }

    /**
     * Fetches one staff record by seq via a relative URL with a Seq query parameter, then fills
     * the form. The ID and four name fields are made non-focusable, so only mobile, job title,
     * notes and remarks stay editable in edit mode.
     */
    public void GetFacilityDetail() {
        ApiClient.getClient(Config.B_URL).create(ApiInterface.class).
                GetFacilityStaffDetail(Token, "MobileApp/ECitizen/FacilityStaffDetail?Seq=" + seq)
                .enqueue(new Callback<DetailsFacilityStaffModel>() {
                    @Override
                    public void onResponse(Call<DetailsFacilityStaffModel> call, Response<DetailsFacilityStaffModel> response) {
                        if (response.isSuccessful()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            DetailsFacilityStaffModel data = response.body();
                            // A non-empty server message is shown, but the fields are filled
                            // either way.
                            if (!response.body().getMessage().equals("")) {
                                Toast.makeText(AddFacilityStaffActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // This setText fires the ID watcher. A 9-character ID sets IDNoIsTrue,
                            // shows the dialog and runs GetName, whose result overwrites the four
                            // name fields just filled here when the registry knows the ID.
                            et_idNum.setText("" + data.getResult().getIdNum());
                            et_idNum.setFocusable(false);
                            et_FirstName.setText("" + data.getResult().getFirstName());
                            et_FirstName.setFocusable(false);
                            et_SecondName.setText("" + data.getResult().getSecondName());
                            et_SecondName.setFocusable(false);
                            et_ThirdName.setText("" + data.getResult().getThirdName());
                            et_ThirdName.setFocusable(false);
                            et_LastName.setText("" + data.getResult().getLastName());
                            et_LastName.setFocusable(false);
                            et_Mobile.setText("" + data.getResult().getMobile());
                            et_JopTitle.setText("" + data.getResult().getJopTitle());
                            et_Notes.setText("" + data.getResult().getNotes());
                            et_Remarks.setText("" + data.getResult().getRemarks());


                        } else {

                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }

                            try {
                                // Same error handling as AddStaffFacility: the "Message" from a
                                // JSON error body, or nothing if parsing fails.
                                JSONObject jobj = new JSONObject(response.errorBody().string());
                                Toast.makeText(AddFacilityStaffActivity.this, jobj.getString("Message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DetailsFacilityStaffModel> call, Throwable t) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        // Unlike the save failure, a load failure leaves the screen open with
                        // empty fields.
                        Toast.makeText(AddFacilityStaffActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                    }
                });

    }

    public void closeKeyboard() {
        // getCurrentFocus may be null when no view has focus; the keyboard is then left as is.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    // Replaces Arabic-Indic digits with ASCII digits
    public String convertToArabic(String value) {
        // Each replaceAll swaps one Arabic-Indic digit for its ASCII digit; other characters pass
        // through. Example: "٤٠٢" becomes "402". The value + "" step turns a null argument into
        // "null" instead of throwing.
        String newValue = (value + "").replaceAll("١", "1").replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4")
                .replaceAll("٥", "5").replaceAll("٦", "6").replaceAll("٧", "7").replaceAll("٨", "8").replaceAll("٩", "9").replaceAll("٠", "0");
        return newValue;
    }


    /**
     * Looks up a citizen by ID against BASIC_URL_NewECitizen, a different base URL from the
     * facility calls, passing "CtznBasicInfo" as a form argument. On success it overwrites the
     * four name fields. On a non-success response in add mode it clears them.
     */
    public void GetName(String id) {
        ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class).
                CtznBasicInfo(Token, "application/x-www-form-urlencoded", "CtznBasicInfo", id)
                .enqueue(new Callback<CtznBasicInfoModel>() {
                    @Override
                    public void onResponse(Call<CtznBasicInfoModel> call, Response<CtznBasicInfoModel> response) {
                        if (response.isSuccessful()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }
                            // These setText calls replace whatever the user or GetFacilityDetail
                            // put in the name fields.
                            et_FirstName.setText("" + response.body().getResult().getFirstName());
                            et_SecondName.setText("" + response.body().getResult().getSecondName());
                            et_ThirdName.setText("" + response.body().getResult().getThirdName());
                            et_LastName.setText("" + response.body().getResult().getLastName());
                        } else {

                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                            }

                            // Clearing the names keeps names from a previous ID from staying next
                            // to a new ID the server did not accept. An edit keeps its locked names.
                            if (!is_Edit) {
                                et_FirstName.setText("");
                                et_SecondName.setText("");
                                et_ThirdName.setText("");
                                et_LastName.setText("");
                            }
                            try {
                                // The 401 handling matches AddStaffFacility: back to LoginActivity
                                // and this screen finishes.
                                if (response.code() == 401) {
                                    Toast.makeText(AddFacilityStaffActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(AddFacilityStaffActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else if (!is_Edit) {
                                    et_FirstName.setText("");
                                    et_SecondName.setText("");
                                    et_ThirdName.setText("");
                                    et_LastName.setText("");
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
                        // On a transport failure the name fields keep their current text.
                        Toast.makeText(AddFacilityStaffActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump interceptor set up in onCreate applies to this
        // activity's inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
