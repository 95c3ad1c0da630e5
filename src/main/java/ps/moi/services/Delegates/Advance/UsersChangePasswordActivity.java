/*
 * Lets an operator pick target users (from a chip list) and/or a user group, then either set a new
 * password for them or clear their registered device IDs, depending on the boolean extra that
 * launched the screen. onCreate reads the session token and permission string from shared
 * preferences, starts the group request and, depending on the MultiSidedApp permission, either a
 * category request or the user-list request. The category spinner's selection feeds GetUsers,
 * while the group spinner and the checked chips together form the target that ChangePassword or
 * CleanDeviceID send to the server. One ProgressDialog is shared by every request, shown before a
 * call and dismissed in each callback.
 */
package ps.moi.services.Delegates.Advance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONObject;

import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.Models.UserLISTModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.UserChipsAdapter.UChipView;
import ps.moi.services.helper.UserChipsAdapter.UserChipAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersChangePasswordActivity extends AppCompatActivity {

    /**
     * Permissions is matched against the MultiSidedApp constant after lower-casing; Token is
     * passed as the first argument of every API call.
     */
    String Permissions, Token;
    ProgressDialog dialog;
    /**
     * Chooses between password mode and device-clearing mode; false when no extras are supplied.
     */
    boolean is_change_password = false;
    public static Bundle extras;

    Spinner UserCategory_sp, group_name_sp;

    /**
     * Category filter sent with the user-list request; empty means no filter, and GetUsers also
     * treats "0" as no filter.
     */
    String Select_UserCategory = "";
    EditText et_change_password;
    UChipView cvTag;
    /**
     * Rebuilt by each successful GetUsers call, so checks made on an earlier user list are
     * discarded whenever the category changes.
     */
    UserChipAdapter adapter;
    List<UserLISTModelAPI.UserLITSModel> modelListUser;

    /**
     * "0" means no group chosen; it is both the placeholder value of the group spinner and the
     * value the click handlers test for an empty selection.
     */
    String selectedUserGroupID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView so the Calligraphy interceptor sets the default font on
        // views as the layout is inflated; attachBaseContext supplies the wrapped context this
        // relies on.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_list_users_change_password);

        extras = getIntent().getExtras();
        if (extras != null) {
            is_change_password = extras.getBoolean("is_change_password");
        }

        TextView tx_title = (TextView) findViewById(R.id.txt_title);
        et_change_password = (EditText) findViewById(R.id.et_change_password);
        // Both values fall back to an empty string, so a missing login gives an empty token and a
        // permission string that matches nothing.
        SharedPreferences prefs = getSharedPreferences("moi", MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");

        findViewById(R.id.arrow).setOnClickListener((view) -> finish());

        dialog = new ProgressDialog(UsersChangePasswordActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Shown before any request starts; GetGroupUser, GetUserCategory and GetUsers each dismiss
        // it, so whichever of them answers first closes it.
        dialog.show();

        cvTag = findViewById(R.id.cvTag);

        group_name_sp = (Spinner) findViewById(R.id.group_name_sp);
        // Runs in both modes and in parallel with the category or user request below; the two
        // callbacks share the dialog and the fields they fill.
        GetGroupUser();

        // With the permission, the user list waits for a category: the spinner reports its first
        // selection once it is laid out, and that triggers GetUsers. Without it, every user is
        // requested at once with an empty category.
        if (Permissions.toLowerCase().contains(permissions.MultiSidedApp)) {
            findViewById(R.id.UserCategoryL).setVisibility(View.VISIBLE);
            UserCategory_sp = (Spinner) findViewById(R.id.UserCategory_sp);
            GetUserCategory();
        } else {
            GetUsers();
        }

        // Both buttons always get click handlers below; only their visibility depends on the mode,
        // so the hidden button simply can't be tapped.
        if (is_change_password) {

            tx_title.setText("تغيير كلمة المرور");
            findViewById(R.id.password_card).setVisibility(View.VISIBLE);
            findViewById(R.id.save_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_btn).setVisibility(View.GONE);

        } else {

            tx_title.setText("تفريغ بيانات الهاتف");
            findViewById(R.id.password_card).setVisibility(View.GONE);
            findViewById(R.id.save_btn).setVisibility(View.GONE);
            findViewById(R.id.empty_btn).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.empty_btn).setOnClickListener((view) -> {

            // The target must be at least one checked chip or a chosen group; either alone is
            // enough, and adapter is null until the first user list arrives.
            if ((adapter == null || adapter.getAllItemChecked().isEmpty()) && selectedUserGroupID.equals("0")) {

                Toast.makeText(UsersChangePasswordActivity.this, "يرجى تحديد مستخدمين او مجموعة مستخدمين", Toast.LENGTH_SHORT).show();
                return;
            }

            // IDs are joined with a trailing comma, e.g. checked users 12 and 7 give "12,7,"; with
            // only a group chosen the string is empty and the group ID carries the target.
            StringBuilder selectedUserID = new StringBuilder("");
            for (int i = 0; adapter != null && i < adapter.getAllItemChecked().size(); i++) {

                selectedUserID.append(adapter.getAllItemChecked().get(i).getUSERID() + ",");
            }

            // The loading dialog is reused as a saving indicator; CleanDeviceID's callbacks
            // dismiss it.
            dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
            dialog.show();
            CleanDeviceID(selectedUserID.toString());

        });

        findViewById(R.id.save_btn).setOnClickListener((view) -> {

            // Same target rule as the clear button: checked chips or a group other than "0".
            if ((adapter == null || adapter.getAllItemChecked().isEmpty()) && selectedUserGroupID.equals("0")) {

                Toast.makeText(UsersChangePasswordActivity.this, "يرجى تحديد مستخدمين او مجموعة مستخدمين", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only an empty field is rejected; whitespace or any other text is sent as typed.
            if (et_change_password.getText().toString().equals("")) {
                Toast.makeText(UsersChangePasswordActivity.this, "الرجاء ادخال كلمة المرور الجديدة", Toast.LENGTH_LONG).show();
                return;
            }


            // Built the same way as for the clear button, e.g. "12,7," for two checked users.
            StringBuilder selectedUserID = new StringBuilder("");
            for (int i = 0; adapter != null && i < adapter.getAllItemChecked().size(); i++) {

                selectedUserID.append(adapter.getAllItemChecked().get(i).getUSERID() + ",");
            }

            dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
            dialog.show();
            ChangePassword(selectedUserID.toString(), et_change_password.getText().toString());

        });
    }

    /**
     * Fetches the UserCategory code list and fills the category spinner; each selection stores the
     * chosen code's SEQ and reloads the user list through GetUsers.
     */
    public void GetUserCategory() {
        final List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<RegionModelAPI> call = apiInterface.GeneralCodeProperty(Token, "UserCategory");
        call.enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                }

                if (response.isSuccessful()) {
                    RegionModelAPI codesModel = response.body();
                    CodesModelList.clear();
                    // The list is cleared before filling so the arrays built below match the
                    // server's data one-to-one by index.
                    CodesModelList.addAll(codesModel.getData());

                    // Parallel arrays: items holds the display names and itemsIDCar_Type the SEQ
                    // values, so spinner position n maps to itemsIDCar_Type[n], e.g. position 1
                    // selects the second code's SEQ.
                    String items[] = new String[CodesModelList.size()];
                    String itemsIDCar_Type[] = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel codesModel1 = CodesModelList.get(i);
                        itemsIDCar_Type[i] = codesModel1.getSEQ() + "";
                        items[i] = codesModel1.getName();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(UsersChangePasswordActivity.this, R.layout.tv, items);
                    UserCategory_sp.setAdapter(adapter);

                    // Every selection, including the initial one, shows the dialog and issues a
                    // new user request; GetUsers dismisses it when its answer arrives.
                    UserCategory_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Select_UserCategory = itemsIDCar_Type[position] + "";
                            dialog.show();
                            GetUsers();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(UsersChangePasswordActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent sin = new Intent(UsersChangePasswordActivity.this, LoginActivity.class);
                            sin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(sin);
                        }
                        // A 404 is treated as "no categories": the category row is hidden and all
                        // users are loaded with an empty filter.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserCategory = "";
                            GetUsers();
                            return;
                        } else {
                            // Other errors show the server's "Message" field from the JSON error
                            // body; any failure reading or parsing it is swallowed by the catch
                            // below.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersChangePasswordActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the selectable users for the current category and replaces the chip adapter with a
     * fresh one built from the result.
     */
    public void GetUsers() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // A category of "0" is sent as empty, so "0" and "" both request users without a category
        // filter; for example "3" is sent as is.
        Call<UserLISTModelAPI> call = apiInterface.ListUser(Token, "application/x-www-form-urlencoded", "ListUser", Select_UserCategory.equals("0") ? "" : Select_UserCategory);
        call.enqueue(new Callback<UserLISTModelAPI>() {
            @Override
            public void onResponse(Call<UserLISTModelAPI> call, final Response<UserLISTModelAPI> response) {
                if (response.isSuccessful()) {

                    UserLISTModelAPI codesModel = response.body();
                    // A new list each time, so the adapter never shares the list built by an
                    // earlier call.
                    modelListUser = new ArrayList<>();
                    modelListUser.addAll(codesModel.getData());

                    adapter = new UserChipAdapter(modelListUser, new ArrayList<>());
                    cvTag.setAdapter(adapter);
                    // The dialog is dismissed only after the chips have been bound and refreshed.
                    adapter.refresh();
                    dialog.dismiss();

                } else {
                    try {
                        if (response.code() == 401) {
                            dialog.dismiss();
                            Toast.makeText(UsersChangePasswordActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent sin = new Intent(UsersChangePasswordActivity.this, LoginActivity.class);
                            sin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(sin);
                        } else {
                            dialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersChangePasswordActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLISTModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the new password for the comma-joined user IDs and the selected group ID together; the
     * server receives both, and either may be empty or "0".
     */
    public void ChangePassword(String selectedUserID, String password) {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel> call = apiInterface.ChangePassword(Token, "application/x-www-form-urlencoded", "ChangePassword", selectedUserID, selectedUserGroupID + "", password);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, final Response<ResultModel> response) {
                if (response.isSuccessful()) {

                    dialog.dismiss();
                    ResultModel resultModel = response.body();

                    // The "e:" prefix is removed from every occurrence in the server message
                    // before it is shown.
                    Toast.makeText(UsersChangePasswordActivity.this, resultModel.getMessage().replace("e:", ""), Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(UsersChangePasswordActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent sin = new Intent(UsersChangePasswordActivity.this, LoginActivity.class);
                            sin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(sin);
                        } else {
                            // Any non-401 error gets the same generic message; the error body is
                            // not read here.
                            Toast.makeText(UsersChangePasswordActivity.this, "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server to clear the stored device IDs of the given users and of the selected group,
     * using the same target pair as ChangePassword but with no password.
     */
    public void CleanDeviceID(String selectedUserID) {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel> call = apiInterface.CleanDeviceID(Token, "application/x-www-form-urlencoded", "CleanDeviceID", selectedUserID, selectedUserGroupID);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, final Response<ResultModel> response) {
                if (response.isSuccessful()) {

                    dialog.dismiss();
                    ResultModel resultModel = response.body();

                    // As in ChangePassword, every "e:" is stripped from the message before it is
                    // shown.
                    Toast.makeText(UsersChangePasswordActivity.this, resultModel.getMessage().replace("e:", ""), Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(UsersChangePasswordActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent sin = new Intent(UsersChangePasswordActivity.this, LoginActivity.class);
                            sin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(sin);
                        } else {
                            Toast.makeText(UsersChangePasswordActivity.this, "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the user groups with the type=2 query and fills the group spinner, putting a
     * placeholder at index 0 so that no group is chosen by default.
     */
    public void GetGroupUser() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<GetGroupPermissionModel> call = apiInterface.GetGroupPermission(Token, "GetGroupPermission?type=2");
        call.enqueue(new Callback<GetGroupPermissionModel>() {
            @Override
            public void onResponse(Call<GetGroupPermissionModel> call, final Response<GetGroupPermissionModel> response) {

                if (response.isSuccessful()) {

                    try {
                        // Guarded so a dismiss failure can't stop the spinner from being built.
                        dialog.dismiss();
                    } catch (Exception ex) {
                    }

                    List<GetGroupPermissionModel.DataItem> items = response.body().getResult().getData();

                    // With an empty list the spinner gets no adapter, so selectedUserGroupID keeps
                    // "0" and only checked chips can pass the button checks.
                    if (response.body().getResult().getData().size() == 0) {
                        Toast.makeText(UsersChangePasswordActivity.this, "لايوجد مجموعة مستخدمين مضافة الرجاء اضافة مجموعة", Toast.LENGTH_SHORT).show();
                    } else {
                        // Both arrays are one longer than the data to hold the placeholder, e.g.
                        // groups A (id 5) and B (id 9) give names [placeholder, A, B] and ids
                        // ["0", "5", "9"].
                        String array_spinner[] = new String[items.size() + 1];
                        String groupIds[] = new String[items.size() + 1];

                        array_spinner[0] = "اختر مجموعة المستخدمين";
                        // The placeholder's ID is "0", which is what the button handlers read as
                        // no group.
                        groupIds[0] = "0";

                        // Each group is shifted up one slot so spinner position n lines up with
                        // groupIds[n].
                        for (int i = 0; i < items.size(); i++) {
                            array_spinner[i + 1] = items.get(i).getName();
                            groupIds[i + 1] = items.get(i).getId();

                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(UsersChangePasswordActivity.this, android.R.layout.simple_spinner_dropdown_item, array_spinner);
                        group_name_sp.setAdapter(adapter);

                        group_name_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                // Selecting position 2 in the example above sets
                                // selectedUserGroupID to "9"; going back to position 0 restores
                                // "0".
                                Object selectedItem = parent.getItemAtPosition(position);

                                // The cast is guarded because the selected view may not be a
                                // TextView or may be null; only the colour change is skipped.
                                try {
                                    ((TextView) view).setTextColor(Color.BLACK);
                                } catch (Exception ex) {
                                }

                                if (selectedItem != null) {
                                    selectedUserGroupID = groupIds[position];
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }

                } else if (response.code() == 401) {
                    // Unlike the other requests, a 401 here also finishes this screen after
                    // opening the login screen.
                    dialog.dismiss();
                    Toast.makeText(UsersChangePasswordActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                    Intent sin = new Intent(UsersChangePasswordActivity.this, LoginActivity.class);
                    sin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(sin);
                    finish();
                } else if (response.code() == 400) {
                    // 400 and 404 only close the dialog without a message, leaving the group
                    // spinner empty.
                    dialog.dismiss();
                } else if (response.code() == 404) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GetGroupPermissionModel> call, Throwable t) {
                // Guarded so that errors from the dialog or the toast are swallowed.
                try {
                    dialog.dismiss();
                    Toast.makeText(UsersChangePasswordActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * Wraps the base context with ViewPump so the interceptor set up in onCreate is applied when
     * views are inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
