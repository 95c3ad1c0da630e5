/*
 * Runs the app's login screen, which signs a user in with a username and password or through an
 * SSO helper, and funnels both paths into Login. Login posts the credentials or SSO tokens to the
 * auth endpoint and, on success, writes the session to the "moi" preferences, subscribes to push
 * topics and opens the next screen. The ISPrivate field records which mode is active and steers
 * Login, the verification-code dialog, VerifyCode and the biometric callbacks. A 401 reply can
 * open a code-entry dialog whose VerifyCode call reruns Login, or an update prompt. getLink
 * listens to a Firebase Realtime Database node and overwrites the static Config base URLs, so
 * later requests go to the hosts it delivers.
 */
package ps.moi.services.User;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;

import org.json.JSONObject;

import ps.gov.mtit.ssologin.SSOHelper;
import ps.moi.services.MainActivity;
import ps.moi.services.Models.FirebaseModel;
import ps.moi.services.Models.LoginModel;
import ps.moi.services.Models.SSOResponse;
import ps.moi.services.Models.addfbResponse;
import ps.moi.services.NejemPAL.DetailsEventActivity;
import ps.moi.services.NejemPAL.DetailsWantedActivity;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Model.StatusModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BiometricCallback so the fingerprint prompt built in onCreate reports its outcome to
 * the callback methods near the end, which replay a saved login on success.
 */
public class LoginActivity extends AppCompatActivity implements BiometricCallback {
    Button login;
    AlertDialog alertDialog;
    EditText code_number, inputUsername, inputPassword;
    FingerprintManager fingerprintManager;
    /**
     * Static and public, so other classes can read them; filled in onCreate and sent with the
     * login, code verification, code resend and push-token requests.
     */
    public static String device_id = "", version = "";
    CheckBox cbRemeber;
    /**
     * dialog covers login and verification progress, while dialog2 covers password recovery, code
     * verification and code resend; each network callback dismisses the one that was shown for it.
     */
    ProgressDialog dialog, dialog2;
    BiometricManager mBiometricManager;
    /**
     * True for username/password login and false for SSO; Login overwrites it from its argument
     * and stores it in the "moi" preferences so the next launch picks the matching saved-login UI.
     */
    boolean ISPrivate = false;
    View mLayout;
    /**
     * Kept in a field so onDestroy can detach the same listener that getLink registered.
     */
    private ValueEventListener linkListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump must be initialised before setContentView so the views inflated from the layout
        // pick up the default font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.login);
        // Checks Google Play for a newer build and shows the update prompt configured here when
        // one exists.
        AppUpdater appUpdater = new AppUpdater(this)
                .setTitleOnUpdateAvailable("تحديث متاح")
                .setContentOnUpdateAvailable("يوجد تحديث متاح من تطبيق خدمات الداخلية")
                .setTitleOnUpdateNotAvailable("التحديث غير متوفر")
                .setContentOnUpdateNotAvailable("لا يوجد تحديث متاح. تحقق من وجود تحديثات مرة أخرى في وقت لاحق!")
                .setButtonUpdate(" تحديث الان ")
                .setIcon(R.drawable.logo_confirm)
                .setButtonDoNotShowAgain("")
                .setButtonDismiss("لاحقا")
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY);

        appUpdater.start();
        // Starts the Config listener before any request is sent; a request sent before the first
        // snapshot arrives still uses whatever URLs Config held beforehand.
        getLink();
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تسجيل الدخول . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog2 = new ProgressDialog(this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الارسال . يرجى الإنتظار ....");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);

        // The Settings.Secure ANDROID_ID identifies the device to the server, and ReplaySendCode
        // puts it in its query string.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // If the package lookup fails, version keeps its earlier value, which starts as an
            // empty string.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        cbRemeber = (CheckBox) findViewById(R.id.savepass);
        // On API 23 and above, fingerprint hardware replaces the remember-me checkbox; without
        // hardware the fingerprint block is hidden and the checkbox shown. Any exception, such as
        // a null manager, takes the checkbox path, and below API 23 the layout's own visibility
        // stays.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (fingerprintManager.isHardwareDetected()) {
                    cbRemeber.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.l_fingerprint).setVisibility(View.GONE);
                    cbRemeber.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception err) {
            findViewById(R.id.l_fingerprint).setVisibility(View.GONE);
            cbRemeber.setVisibility(View.VISIBLE);
        }

        // Both fingerprint icons open the same prompt; onAuthenticationSuccessful decides from the
        // SSO_ISLogin flag whether an SSO or a password login is replayed.
        findViewById(R.id.icon_finger).setOnClickListener(view -> {
            mBiometricManager = new BiometricManager.BiometricBuilder(LoginActivity.this)
                    .setTitle("تسجيل الدخول")
                    .setSubtitle("تسجيل الدخول للتطبيق بواسطة البصمة")
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                    .build();
            mBiometricManager.authenticate(LoginActivity.this);
        });
        findViewById(R.id.icon_finger_sso).setOnClickListener(view -> {
            mBiometricManager = new BiometricManager.BiometricBuilder(LoginActivity.this)
                    .setTitle("تسجيل الدخول")
                    .setSubtitle("تسجيل الدخول للتطبيق بواسطة البصمة")
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                    .build();
            mBiometricManager.authenticate(LoginActivity.this);
        });


        inputUsername = (EditText) findViewById(R.id.user_name);
        // On API 24 and above, asks the keyboard to offer US English for the username field.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            inputUsername.setImeHintLocales(new LocaleList(new Locale("en", "US")));
        }
        inputPassword = (EditText) findViewById(R.id.password);
        // Three preference files work together: "login" holds the isLoggedIn flag, "moi" holds the
        // session and saved credentials, and "MTIT" holds the SSO tokens and SSO_ISLogin.
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        Boolean isLoggedIn = preferences.getBoolean("isLoggedIn", false);
        SharedPreferences preferences2 = getSharedPreferences("moi", MODE_PRIVATE);
        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
        Boolean isLoggedInSSo = MTITpreferences.getBoolean("SSO_ISLogin", false);
        // Any exception while reading the flag counts as password mode not being active.
        try {
            ISPrivate = preferences2.getBoolean("ISPrivate", false);
        } catch (Exception e) {
            ISPrivate = false;
        }
        // A remembered password login shows the fingerprint block when hardware exists; otherwise,
        // including below API 23 or on an exception, it ticks the checkbox and prefills both
        // fields from "moi".
        if (isLoggedIn && ISPrivate) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (fingerprintManager.isHardwareDetected()) {
                        findViewById(R.id.l_fingerprint).setVisibility(View.VISIBLE);
                    } else {
                        cbRemeber.setChecked(true);
                        inputUsername.setText(preferences2.getString("Username", ""));
                        inputPassword.setText(preferences2.getString("Password", ""));
                    }
                } catch (Exception err) {
                    cbRemeber.setChecked(true);
                    inputUsername.setText(preferences2.getString("Username", ""));
                    inputPassword.setText(preferences2.getString("Password", ""));
                }
            } else {
                cbRemeber.setChecked(true);
                inputUsername.setText(preferences2.getString("Username", ""));
                inputPassword.setText(preferences2.getString("Password", ""));
            }

        } else if (isLoggedInSSo && !ISPrivate) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    if (fingerprintManager.isHardwareDetected()) {
                        findViewById(R.id.l_fingerprint_sso).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.l_fingerprint_sso).setVisibility(View.GONE);
                    }
                } catch (Exception err) {
                    findViewById(R.id.l_fingerprint_sso).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.l_fingerprint_sso).setVisibility(View.GONE);
            }

        }

        mLayout = findViewById(R.id.main_content);

        login = (Button) findViewById(R.id.login);
        // Switches to SSO mode before starting the helper; onActivityResult picks up the returned
        // tokens for request code 1000.
        findViewById(R.id.login_sso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ISPrivate = false;
                SSOHelper.doLogin(LoginActivity.this, "YOUR_SSO_CLIENT_ID", "YOUR_SSO_CLIENT_SECRET");
            }
        });


        // Writes isLoggedIn as soon as the box is toggled, before any login succeeds; onCreate
        // reads it on the next launch to decide whether to prefill the saved credentials.
        cbRemeber.setOnClickListener(view -> {
            if (cbRemeber.isChecked()) {
                SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                editor.putBoolean("isLoggedIn", true);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                editor.putBoolean("isLoggedIn", false);
                editor.apply();
            }
        });

        // The keyboard's send action runs the same validate, show progress and Login sequence as
        // the login button; returning true marks the action as handled.
        inputPassword.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_SEND) {
                if (validation()) {
                    try {
                        dialog.show();
                    } catch (Exception e) {

                    }
                    Login(inputUsername.getText().toString(), inputPassword.getText().toString(), true, "", "");
                }
                return true;
            }
            return false;
        });

        findViewById(R.id.forgot_password).setOnClickListener(view -> {

            // This local Dialog shadows the progress-dialog field of the same name inside this
            // listener.
            Dialog dialog = new Dialog(LoginActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_forget_password);
            EditText user_name = (EditText) dialog.findViewById(R.id.user_name);
            EditText phone = (EditText) dialog.findViewById(R.id.phone);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.findViewById(R.id.close_btn).setOnClickListener(view1 -> dialog.dismiss());
            // A valid form closes the form and shows dialog2, which PasswordRecovery dismisses in
            // each of its callbacks.
            dialog.findViewById(R.id.send_btn).setOnClickListener(view1 -> {
                if (validationForget(user_name, phone)) {
                    dialog.dismiss();
                    dialog2.show();
                    PasswordRecovery(user_name.getText().toString(), phone.getText().toString() + "");
                }
            });
            dialog.show();
        });

        // Always logs in with password mode and empty SSO tokens.
        login.setOnClickListener(view -> {
            if (validation()) {
                try {
                    dialog.show();
                } catch (Exception e) {

                }
                Login(inputUsername.getText().toString(), inputPassword.getText().toString(), true, "", "");
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first failure: empty username, empty phone, then
     * a phone whose trimmed length is not exactly 10, so "0599123456" passes and "059912345"
     * fails. Only the length failure moves focus instead of showing a toast.
     */
    public boolean validationForget(EditText user_name, EditText phone) {
        if (user_name.getText().toString().trim().equals("")) {
            user_name.setError("الرجاء ادخال اسم المستخدم");
            Toast.makeText(LoginActivity.this, "تأكد من إدخال اسم المستخدم", Toast.LENGTH_LONG).show();

            return false;
        } else if (phone.getText().toString().trim().equals("")) {
            phone.setError("الرجاء ادخال رقم الموبايل");
            Toast.makeText(LoginActivity.this, "تأكد من إدخال رقم الموبايل", Toast.LENGTH_LONG).show();

            return false;
        } else if (phone.getText().toString().trim().trim().length() != 10) {
            phone.setError("* مطلوب 10 خانات مثل (0599123456 ...  )");
            phone.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Requires both fields to be non-blank after trimming; the values passed to Login are read
     * untrimmed from the fields.
     */
    public boolean validation() {
        if (inputUsername.getText().toString().trim().equals("")) {
            inputUsername.setError("الرجاء ادخال اسم المستخدم");
            Toast.makeText(LoginActivity.this, "تأكد من إدخال اسم المستخدم", Toast.LENGTH_LONG).show();

            return false;
        } else if (inputPassword.getText().toString().trim().equals("")) {
            inputPassword.setError("الرجاء ادخال كلمة المرور");
            Toast.makeText(LoginActivity.this, "تأكد من إدخال كلمة المرور", Toast.LENGTH_LONG).show();

            return false;
        } else {
            return true;
        }
    }

    /**
     * Shared end point of every login path. Password mode sends real credentials with empty
     * tokens; SSO mode sends "0" and "0" with the SSO access and refresh tokens.
     */
    public void Login(String Username, String Password, boolean ISPrivatez, String MtitToken, String MtitRefresh) {
        // Set before the request so the error branch and the code dialog see the mode of this
        // attempt.
        ISPrivate = ISPrivatez;
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        // Config.B_URL and Config.System_app are read at call time, so values delivered by getLink
        // apply from the next call.
        Call<LoginModel> loginStatusCall = apiService.LoginNew("application/x-www-form-urlencoded", "auth/moi-token-v2/", Username, Password,Config.System_app, device_id, version, ISPrivatez, MtitToken + "", MtitRefresh + "");

        loginStatusCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    LoginModel loginStatusModel = response.body();
                    ISPrivate = ISPrivatez;

                    // A password login clears the SSO tokens; an SSO login clears the "login"
                    // flags and stores the tokens returned by the server with SSO_ISLogin set, so
                    // only one saved mode stays active.
                    if (ISPrivate) {
                        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
                        SharedPreferences.Editor MTITeditor = MTITpreferences.edit();
                        MTITeditor.clear();
                        MTITeditor.apply();
                    } else {
                        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.apply();
                        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
                        SharedPreferences.Editor MTITeditor = MTITpreferences.edit();
                        MTITeditor.putString("access_token", loginStatusModel.getResult().getMtitToken());
                        MTITeditor.putString("refresh_token", loginStatusModel.getResult().getMtitRefresh());
                        MTITeditor.putBoolean("SSO_ISLogin", true);
                        MTITeditor.apply();
                    }

                    // The stored token joins type and value with a space, for example "Bearer" and
                    // "abc" become "Bearer abc", ready to use as an authorization header.
                    SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", loginStatusModel.getResult().getToken_type() + " " + loginStatusModel.getResult().getAccess_token());
                    editor.putString("Username", Username);
                    editor.putString("Password", Password);
                    editor.putString("FullName", loginStatusModel.getResult().getFullName());
                    editor.putString("Permissions", loginStatusModel.getResult().getPermissions());
                    editor.putString("UserID", loginStatusModel.getResult().getUserName());
                    editor.putString("USER_TYPE", loginStatusModel.getResult().getUSER_TYPE());
                    editor.putString("IsActivePass", loginStatusModel.getResult().getIsActivePass());
                    editor.putString("PalStarRegion", loginStatusModel.getResult().getPalStarRegion());
                    editor.putString("PalStarMinistry", loginStatusModel.getResult().getPalStarMinistry());
                    editor.putString("ApprovalLowText", loginStatusModel.getResult().getApprovalLowText());
                    editor.putString("IsAgreedLaw", loginStatusModel.getResult().getIsAgreedLaw());
                    editor.putString("MinistryAffiliatedCount", loginStatusModel.getResult().getMinistryAffiliatedCount());
                    editor.putString("IsAdminMinistry", loginStatusModel.getResult().getIsAdminMinistry());
                    editor.putString("ResponsCenterSeq", loginStatusModel.getResult().getResponsCenterSeq());

                    editor.putString("MinistryAffiliated", loginStatusModel.getResult().getMinistryAffiliated());

                    try {
                        // Subscribes to each topic the server returned; any exception, such as a
                        // missing topic list, is swallowed so the login still completes.
                        for (int i = 0; i < loginStatusModel.getResult().getTopics().size(); i++) {
                            FirebaseMessaging.getInstance().subscribeToTopic(loginStatusModel.getResult().getTopics().get(i)).addOnSuccessListener(aVoid -> {

                            });
                        }
                    } catch (Exception e) {

                    }
                    // Persisting the mode lets onCreate and the fingerprint callbacks choose the
                    // right saved login later.
                    editor.putBoolean("ISPrivate", ISPrivate);
                    editor.apply();
                    String Tokens = loginStatusModel.getResult().getToken_type() + " " + loginStatusModel.getResult().getAccess_token();
                    // The FCM token arrives asynchronously, so registration with the server can
                    // finish after this activity has already moved on.
                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(task -> {
                                if (!task.isSuccessful()) {
                                    Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                                    return;
                                }

                                // Get new FCM registration token
                                String token = task.getResult();

                                sendTokenToServer(Tokens, token + "", device_id);
                            });
                    // After a password login on hardware with a fingerprint sensor, isLoggedIn is
                    // set even if the checkbox was never ticked, so the next launch offers
                    // fingerprint login.
                    if (ISPrivate) {
                        try {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (fingerprintManager.isHardwareDetected()) {
                                    SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                                    SharedPreferences.Editor editor18 = preferences.edit();
                                    editor18.putBoolean("isLoggedIn", true);
                                    editor18.apply();
                                }
                            }
                        } catch (Exception err) {

                        }
                    }


                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                    if (!loginStatusModel.getMessage().equals("")) {
                        Toast.makeText(LoginActivity.this, loginStatusModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    Intent intent;
                    // The launching intent can carry seq and type extras to open a specific record
                    // after login.
                    Bundle extras = getIntent().getExtras();
                    String requestId = "", type = "";
                    if (extras != null) {
                        requestId = extras.getString("seq");
                        type = extras.getString("type");

                    }
                    // In password mode an IsActivePass of "0" sends the user to change the
                    // password first and ignores the type extra.
                    if (loginStatusModel.getResult().getIsActivePass().equals("0") && ISPrivate) {

                        intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                    } else {
                        // With no type, MainActivity opens with CLEAR_TOP and NEW_TASK; type "7"
                        // opens the event details and "8" the wanted details, both with seq; any
                        // other type opens MainActivity without flags.
                        if (type == null || type.equals("")) {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else if (type.equals("7")) {
                            intent = new Intent(LoginActivity.this, DetailsEventActivity.class);
                            intent.putExtra("seq", requestId);
                        } else if (type.equals("8")) {
                            intent = new Intent(LoginActivity.this, DetailsWantedActivity.class);
                            intent.putExtra("seq", requestId);
                        } else {
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                        }
                    }
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack once the next screen
                    // starts.
                    finish();
                } else {
                    try {
                        dialog.dismiss();
                        // The error body is read as JSON with StatusCode and Message keys; a body
                        // that is not JSON or lacks either key falls to the catch, which shows the
                        // exception text instead.
                        String json = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(json);
                        if (response.code() == 401) {
                            // StatusCode -3 on a 401 opens the verification-code dialog and passes
                            // the SSO tokens only in SSO mode; -5 opens the store update prompt.
                            // The Message toast follows in both cases.
                            if (jObjError.getInt("StatusCode") == -3) {
                                dialog(ISPrivate ? "" : MtitToken, !ISPrivate ? MtitRefresh : "");
                            } else if (jObjError.getInt("StatusCode") == -5) {
                                showUpdateDialog();
                            }
                        }

                        Toast.makeText(LoginActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Not cancelable, so only its buttons close it; the positive button opens this app's page
     * through a market URI.
     */
    private void showUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("تحديث متاح على المتجر يرجى تحديث النسخة");
        builder.setPositiveButton("تحديث", (dialog, which) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ps.moi.services")));
            dialog.dismiss();
        });
        builder.setNegativeButton("الغاء", (dialog, which) -> {

        });

        builder.setCancelable(false);

        builder.show();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump only affects inflation when the activity's base context is wrapped here, before
        // any view is created.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Registers the push token using the session header from Login; it uses BASIC_URL_NewECitizen,
     * which getLink can replace, and ignores the result in both callbacks.
     */
    private void sendTokenToServer(String Token, String mToken, String DeviceID) {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<addfbResponse> loginStatusCall = apiService.addToken(Token, mToken, DeviceID, "1");
        loginStatusCall.enqueue(new Callback<addfbResponse>() {
            @Override
            public void onResponse(Call<addfbResponse> call, Response<addfbResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<addfbResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Shows the verification-code dialog after the server asks for a code. The tokens are kept in
     * the listener closures so VerifyCode can hand them back to Login in SSO mode, while password
     * mode sends empty strings.
     */
    public void dialog(String SSoToken, String ssoRefreshToken) {
        alertDialog = new AlertDialog.Builder(LoginActivity.this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View convertView = inflater.inflate(R.layout.dialoge_confirm, null);
        Typeface typeface = Typeface.createFromAsset(LoginActivity.this.getAssets(), "fonts/bold.ttf");
        TextView msg_bold = (TextView) convertView.findViewById(R.id.msg_bold);
        msg_bold.setTypeface(typeface);
        // Stored in the field so VerifyCode's callbacks and later handlers use the latest dialog's
        // input.
        code_number = (EditText) convertView.findViewById(R.id.code_number);
        code_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Both the keyboard send action and the confirm button require a non-empty
                    // code and show dialog2 before VerifyCode, which dismisses it.
                    if (!code_number.getText().toString().equals("")) {
                        dialog2.show();
                        VerifyCode(code_number.getText().toString(), ISPrivate ? "" : SSoToken, !ISPrivate ? ssoRefreshToken : "");
                    } else {
                        code_number.setError("الرجاء إدخال الكود");
                        Toast.makeText(LoginActivity.this, "الرجاء إدخال الكود", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });
        LinearLayout close = (LinearLayout) convertView.findViewById(R.id.close);
        LinearLayout confirm = (LinearLayout) convertView.findViewById(R.id.confirm);

        // Cancelling only closes this dialog; no request is made.
        close.setOnClickListener(view -> alertDialog.cancel());
        confirm.setOnClickListener(view -> {
            if (!code_number.getText().toString().equals("")) {
                dialog2.show();
                VerifyCode(code_number.getText().toString(), ISPrivate ? "" : SSoToken, ISPrivate ? "" : ssoRefreshToken);
            } else {
                code_number.setError("الرجاء إدخال الكود");
                Toast.makeText(LoginActivity.this, "الرجاء إدخال الكود", Toast.LENGTH_LONG).show();
            }

        });
        alertDialog.setView(convertView);
        alertDialog.show();
        LinearLayout timer_l = (LinearLayout) convertView.findViewById(R.id.timer_l);
        final LinearLayout rety_send = (LinearLayout) convertView.findViewById(R.id.rety_send);
        // A one-element array lets the anonymous timer change the counter; each tick shows the
        // current value and then lowers it by one, so 9 is shown as "0:09".
        final int[] time = {90};
        final TextView view = (TextView) convertView.findViewById(R.id.timer);
        // 90 second countdown before the code can be sent again
        new CountDownTimer(90000, 1000) {
            // Each tick keeps the timer visible and the resend link hidden, so resending is
            // possible only after onFinish.
            public void onTick(long millisUntilFinished) {
                view.setText("0:" + checkDigit(time[0]));
                time[0] = time[0] - 1;

                timer_l.setVisibility(View.VISIBLE);
                rety_send.setVisibility(View.GONE);
            }

            public void onFinish() {
                timer_l.setVisibility(View.GONE);
                rety_send.setVisibility(View.VISIBLE);
            }

        }.start();
        // Resending requests a new code and starts a fresh countdown with its own counter starting
        // at 90; the link is hidden again on the first tick.
        rety_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ReplaySendCode();
                final int[] time = {90};
                new CountDownTimer(90000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        view.setText("0:" + checkDigit(time[0]));
                        time[0] = time[0] - 1;

                        timer_l.setVisibility(View.VISIBLE);
                        rety_send.setVisibility(View.GONE);
                    }

                    public void onFinish() {
                        timer_l.setVisibility(View.GONE);
                        rety_send.setVisibility(View.VISIBLE);
                    }

                }.start();

            }
        });

    }

    /**
     * Sends username and mobile to the recovery endpoint and shows the server's message; dialog2
     * is dismissed in every callback path.
     */
    private void PasswordRecovery(String UserNames, String Mobile) {
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<StatusModel> loginStatusCall = apiService.PasswordRecovery("application/x-www-form-urlencoded", "auth/PasswordRecovery", UserNames + "", Mobile + "");
        loginStatusCall.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                if (response.isSuccessful()) {
                    dialog2.dismiss();
                    StatusModel loginStatusModel = response.body();
                    Toast.makeText(LoginActivity.this, loginStatusModel.getMessage() + "", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        dialog2.dismiss();
                        String json = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(json);
                        Toast.makeText(LoginActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        dialog2.dismiss();
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(LoginActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Pads numbers up to 9 to two digits, for example 7 gives "07" while 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Sends only the code and device_id; the SSO tokens are carried through for the Login call
     * that follows a successful check.
     */
    public void VerifyCode(String code, String SSoToken, String ssoRefreshToken) {
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<LoginModel> loginStatusCall = apiService.VerifyCode("application/x-www-form-urlencoded", "auth/VerifyCode/", code, device_id);
        loginStatusCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    dialog2.dismiss();
                    LoginModel loginStatusModel = response.body();
                    // On success the code dialog closes and the login progress dialog reappears
                    // while Login is retried.
                    alertDialog.cancel();
                    if (!loginStatusModel.getMessage().equals("")) {
                        Toast.makeText(LoginActivity.this, loginStatusModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    try {
                        dialog.show();
                    } catch (Exception e) {

                    }

                    // An empty username field, as after a fingerprint or SSO start, makes password
                    // mode reuse the credentials saved in "moi"; SSO mode always sends "0" and "0"
                    // with the tokens.
                    if (inputUsername.getText().toString().equals("")) {
                        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
                        Login(ISPrivate ? sharedPreferences.getString("Username", "") : "0", ISPrivate ? sharedPreferences.getString("Password", "") : "0", ISPrivate, ISPrivate ? "" : SSoToken, !ISPrivate ? ssoRefreshToken : "");
                    } else {
                        Login(ISPrivate ? inputUsername.getText().toString() : "0", ISPrivate ? inputPassword.getText().toString() : "0", ISPrivate, ISPrivate ? "" : SSoToken, !ISPrivate ? ssoRefreshToken : "");
                    }
                } else {
                    try {
                        dialog2.dismiss();
                        String json = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(json);
                        Toast.makeText(LoginActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        // StatusCode -2 triggers an automatic resend, with dialog2 shown until
                        // ReplaySendCode's callback dismisses it.
                        if (jObjError.getInt("StatusCode") == -2) {
                            Toast.makeText(LoginActivity.this, "جاري إعادة ارسال كود التحقق", Toast.LENGTH_LONG).show();
                            dialog2.show();
                            ReplaySendCode();
                        }
                    } catch (Exception e) {
                        dialog2.dismiss();
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(LoginActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Asks the server to resend the code for this device, passing device_id as a query parameter
     * in the relative path; the result is shown only as a toast.
     */
    public void ReplaySendCode() {
        ApiInterface apiService = ApiClient.getClient(Config.B_URL).create(ApiInterface.class);
        Call<LoginModel> loginStatusCall = apiService.ReplaySendCode("auth/ReplaySendCode?DeviceID=" + device_id);
        loginStatusCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful()) {
                    dialog2.dismiss();
                    LoginModel loginStatusModel = response.body();
                    if (!loginStatusModel.getMessage().equals("")) {
                        Toast.makeText(LoginActivity.this, loginStatusModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        dialog2.dismiss();
                        String json = response.errorBody().string();
                        JSONObject jObjError = new JSONObject(json);
                        Toast.makeText(LoginActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        dialog2.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(LoginActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();

    }


    /**
     * Without a usable fingerprint, the user may still choose to log in with the saved account,
     * using the same SSO or password choice as onAuthenticationSuccessful.
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
        Boolean isLoggedInSSo = MTITpreferences.getBoolean("SSO_ISLogin", false);
        new AlertDialog.Builder(this)
                .setTitle("الجهاز لايحتوي بصمة")
                .setMessage(getString(R.string.biometric_error_fingerprint_not_available) + " \n هل تريد الدخول بالحساب المحفوظ")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
                        try {
                            dialog.show();
                        } catch (Exception e) {

                        }
                        try {
                            // SSO_ISLogin picks an SSO login with the stored tokens; otherwise the
                            // saved username and password are used, and any exception falls back
                            // to the password login.
                            if (isLoggedInSSo) {
                                Login("0", "0", false, MTITpreferences.getString("access_token", "") + "", MTITpreferences.getString("refresh_token", "") + "");
                            } else {
                                Login(sharedPreferences.getString("Username", ""), sharedPreferences.getString("Password", ""), true, "", "");
                            }
                        } catch (Exception e) {
                            Login(sharedPreferences.getString("Username", ""), sharedPreferences.getString("Password", ""), true, "", "");
                        }

                    }
                })
                .setNegativeButton("لا", null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {

        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAuthenticationFailed() {

        Toast.makeText(getApplicationContext(), getString(R.string.biometric_failure), Toast.LENGTH_LONG).show();

    }

    @Override
    public void onAuthenticationCancelled() {

        Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();

    }

    /**
     * Replays the saved session after a fingerprint match: the SSO tokens when SSO_ISLogin is set,
     * otherwise the stored credentials. Any exception falls back to the password login.
     */
    @Override
    public void onAuthenticationSuccessful() {
        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
        Boolean isLoggedInSSo = MTITpreferences.getBoolean("SSO_ISLogin", false);
        SharedPreferences sharedPreferences = getSharedPreferences("moi", MODE_PRIVATE);
        try {
            dialog.show();
        } catch (Exception e) {

        }
        try {
            if (isLoggedInSSo) {
                Login("0", "0", false, MTITpreferences.getString("access_token", "") + "", MTITpreferences.getString("refresh_token", "") + "");
            } else {
                Login(sharedPreferences.getString("Username", ""), sharedPreferences.getString("Password", ""), true, "", "");
            }
        } catch (Exception e) {
            Login(sharedPreferences.getString("Username", ""), sharedPreferences.getString("Password", ""), true, "", "");
        }
    }

    /**
     * Help messages from the sensor are ignored.
     */
    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Toast.makeText(getApplicationContext(), errString, Toast.LENGTH_LONG).show();

    }


    /**
     * Each change of the "moi_ecitizen" node is mapped to FirebaseModel, and three independent try
     * blocks update Config. A null snapshot or null field skips only that block, and an empty
     * value leaves the current setting in place.
     */
    private void getLink() {
        FirebaseDatabase.getInstance().getReference().child("moi_ecitizen").addValueEventListener(linkListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                FirebaseModel firebaseModel = snapshot.getValue(FirebaseModel.class);
                try {
                    // A non-empty domain sets both the NJM URL and the e-citizen URL, and the NJM
                    // value is taken even when it is empty.
                    if (!firebaseModel.getDomain().equals("")) {
                        Config.B_URL_NJM = firebaseModel.getDomain_njm();
                        Config.BASIC_URL_NewECitizen = firebaseModel.getDomain();
                    }

                } catch (Exception e) {

                }
                try {
                    if (!firebaseModel.getApp_url().equals("")) {
                        // B_URL is the base for Login, VerifyCode, ReplaySendCode and
                        // PasswordRecovery, so a change here redirects those calls.
                        Config.B_URL = firebaseModel.getApp_url();
                    }

                } catch (Exception e) {

                }
                try {
                    if (!firebaseModel.getSystem().equals("")) {
                        // System_app is sent as a login field, so this changes what Login reports
                        // to the server.
                        Config.System_app = firebaseModel.getSystem();
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.out.println("Error " + error);
            }
        });

    }



    @Override
    protected void onDestroy() {
        // Detaching the listener stops snapshots from updating Config on behalf of a destroyed
        // activity.
        FirebaseDatabase.getInstance().getReference().child("moi_ecitizen").removeEventListener(linkListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1000 with RESULT_OK and extras; anything else is ignored.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        String MTITToken = data.getStringExtra("SSOTOKEN");
                        String MTITRefresh = data.getStringExtra("SSOREFRESHTOKEN");
                        // Tokens are saved with SSO_ISLogin before Login so later fingerprint
                        // logins can reuse them, even if this attempt fails.
                        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
                        SharedPreferences.Editor MTITeditor = MTITpreferences.edit();
                        MTITeditor.putString("access_token", MTITToken);
                        MTITeditor.putString("refresh_token", MTITRefresh);
                        MTITeditor.putBoolean("SSO_ISLogin", true);
                        MTITeditor.apply();
                        try {
                            dialog.show();
                        } catch (Exception e) {

                        }
                        Login("0", "0", false, MTITToken + "", MTITRefresh + "");
                    }
                }
            }
        }
    }

    /**
     * Exchanges the saved SSO refresh token at B_SSO_URL for a new pair, saves both and logs in
     * with them; a failed or unsuccessful reply does nothing.
     */
    public void tokenSSORefresh(){
        SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
        String   refresh_token = MTITpreferences.getString("refresh_token", "");

        ApiInterface apiService = ApiClient.getClient(Config.B_SSO_URL).create(ApiInterface.class);
        Call<SSOResponse> loginStatusCall = apiService.tokenSSORefresh("YOUR_SSO_CLIENT_ID", "YOUR_SSO_CLIENT_SECRET", refresh_token);
        loginStatusCall.enqueue(new Callback<SSOResponse>() {
            @Override
            public void onResponse(Call<SSOResponse> call, Response<SSOResponse> response) {
                if (response.isSuccessful()) {
                    SSOResponse loginStatusModel = response.body();
                    SharedPreferences MTITpreferences = getSharedPreferences("MTIT", MODE_PRIVATE);
                    SharedPreferences.Editor MTITeditor = MTITpreferences.edit();
                    MTITeditor.putString("access_token", loginStatusModel.getAccessToken());
                    MTITeditor.putString("refresh_token", loginStatusModel.getRefreshToken());
                    // The new tokens are saved before Login, which stores the pair the server
                    // returns in turn.
                    MTITeditor.apply();
                    try {
                        dialog.show();
                    } catch (Exception e) {

                    }
                    Login("0", "0", false, loginStatusModel.getAccessToken() + "", loginStatusModel.getRefreshToken() + "");

                }
            }

            @Override
            public void onFailure(Call<SSOResponse> call, Throwable t) {

            }
        });

    }



}
