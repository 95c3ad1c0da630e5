/*
 * Creates or edits a user group: it takes a group name, lets the user tick users shown as chips,
 * and posts the name with the ticked user ids. Intent extras switch on edit mode and prefill the
 * group id, name and category. Loading is a chain of enqueued Retrofit calls that share one
 * progress dialog and the activity's fields. When the stored permissions contain the multi-sided
 * flag, GetUserCategory fills a spinner whose selection runs GetUsers; otherwise GetUsers runs at
 * once, and in edit mode GetUsers goes on to GetUsersCheck to tick the group's current members.
 * Saving goes through AddGroupPermission, which on success flags the group list for refresh and
 * closes the screen.
 */
package ps.moi.services.Delegates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import ps.moi.services.Models.RegionModelAPI;
import ps.moi.services.Models.UserLISTModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.User.LoginActivity;
import ps.moi.services.helper.UserChipsAdapter.UChipView;
import ps.moi.services.helper.UserChipsAdapter.UserChipAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupUsersActivity extends AppCompatActivity {
    String Token, PERMISSIONS;

    /**
     * Static, so it holds the extras of the most recent onCreate across all instances of this
     * activity.
     */
    public static Bundle extras;
    /**
     * Stays false unless the launching intent passes is_Edit; it decides the title, the name
     * prefill, the category preselect and the member fetch.
     */
    boolean is_Edit = false;
    /**
     * Id of the group being edited, sent as Sid on save; it stays empty for a new group.
     */
    String GroupUserId = "";
    String group_name = "";
    String UserCategory = "";
    EditText group_name_et;
    /**
     * Category id taken from the spinner; it stays empty when the category row is not used, and
     * both the user list request and the save send it.
     */
    String Select_UserCategory = "";
    Spinner UserCategory_sp;
    ProgressDialog dialog;

    UserChipAdapter adapter;
    UChipView cvTag;
    /**
     * ChechData holds the users already in the group, which the chip adapter shows as ticked;
     * modelListAllJehaz holds every user the list request returned.
     */
    List<UserLISTModelAPI.UserLITSModel> ChechData, modelListAllJehaz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised before setContentView so the default font applies to views inflated from the
        // layout below.
        ViewPump.init(ViewPump.builder().addInterceptor(
                new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build())).build());
        setContentView(R.layout.activity_add_group_users);
        extras = getIntent().getExtras();
        if (extras != null) {
            is_Edit = extras.getBoolean("is_Edit");
            GroupUserId = extras.getString("GroupUserId");
            group_name = extras.getString("group_name");
            UserCategory = extras.getString("UserCategory");
        }
        // Shown straight away because both branches below start a network request, and every
        // callback dismisses it.
        dialog = new ProgressDialog(AddGroupUsersActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("يرجى الانتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView lable = (TextView) findViewById(R.id.lable);
        View arrow = findViewById(R.id.arrow);
        arrow.setOnClickListener(view -> {
            finish();
        });
        group_name_et = findViewById(R.id.group_name_et);
        if (is_Edit) {
            group_name_et.setText("" + group_name);
            lable.setText("تعديل مجموعة المستخدمين");

        }
        // Both values default to an empty string, so the contains check below never sees null.
        final SharedPreferences sharedPreferences = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("token", "");
        PERMISSIONS = sharedPreferences.getString("Permissions", "");

        cvTag = (UChipView) findViewById(R.id.cvTag);
        ChechData = new ArrayList<>();

        // The permission string is lower-cased before matching, so a differently cased flag still
        // shows the category row.
        if (PERMISSIONS.toLowerCase().contains(permissions.MultiSidedApp)) {
            findViewById(R.id.UserCategoryL).setVisibility(View.VISIBLE);
            UserCategory_sp = findViewById(R.id.UserCategory_sp);
            GetUserCategory();
        } else {
            GetUsers();
        }
        View save_btn = findViewById(R.id.save_btn);
        save_btn.setOnClickListener(view -> {
            if (!group_name_et.getText().toString().trim().equals("")) {
                // The adapter is null until a user list has loaded, so saving before then takes
                // the empty-selection branch and shows a toast.
                List<UserLISTModelAPI.UserLITSModel> selectedItems = adapter == null ? new ArrayList<>() : adapter.getAllItemChecked();
                if (!selectedItems.isEmpty()) {
                    // Every id gets a trailing comma, so ids 5 and 9 give "5,9,".
                    StringBuilder builder = new StringBuilder("");
                    for (int i = 0; i < adapter.getAllItemChecked().size(); i++) {
                        builder.append(adapter.getAllItemChecked().get(i).getUSERID() + ",");
                    }
                    dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                    dialog.show();
                    // The status field is always sent as "2", and a new group sends an empty Sid.
                    AddGroupPermission("" + GroupUserId, "" + group_name_et.getText().toString().trim(), builder.toString(), "2");
                } else {
                    Toast.makeText(AddGroupUsersActivity.this, "يرجى تحديد مستخدمين", Toast.LENGTH_SHORT).show();

                }
            } else {
                group_name_et.setError("مطلوب *");
                group_name_et.requestFocus();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump font interceptor reach every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Loads the category codes into the spinner; choosing an item then loads the users of that
     * category.
     */
    public void GetUserCategory() {

        // Local list captured by the callback and rebuilt from each response.
        List<RegionModelAPI.RegionModel> RegionModelAPIList = new ArrayList<>();
        ApiInterface service = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        service.GeneralCodeProperty(Token, "UserCategory").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                try {
                    // Any exception from dismiss is swallowed so the response is still handled.
                    dialog.dismiss();
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    RegionModelAPI regions = response.body();
                    RegionModelAPIList.clear();
                    RegionModelAPIList.addAll(regions.getData());
                    // Parallel arrays by index: items holds the names the spinner shows,
                    // itemsIDCar_Type the matching ids, so position 1 selects the id of the second
                    // model.
                    String[] items = new String[RegionModelAPIList.size()];
                    String[] itemsIDCar_Type = new String[RegionModelAPIList.size()];

                    for (int j = 0; j < RegionModelAPIList.size(); j++) {
                        RegionModelAPI.RegionModel model = RegionModelAPIList.get(j);
                        itemsIDCar_Type[j] = model.getSEQ() + "";
                        items[j] = model.getName();
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddGroupUsersActivity.this, R.layout.tv, items);
                    UserCategory_sp.setAdapter(adapter);
                    // A spinner reports its initial selection once laid out, so GetUsers runs for
                    // the first category without a tap, and again on every later change.
                    UserCategory_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Select_UserCategory = "" + itemsIDCar_Type[position];
                            dialog.show();
                            GetUsers();
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // In edit mode the stored category is matched by id. With UserCategory "3" and
                    // ids ["1","3"], setSelection(1) is called, which fires the listener and
                    // reloads the users for that category.
                    if (is_Edit) {
                        if (!UserCategory.equals("")) {
                            for (int j = 0; j < RegionModelAPIList.size(); j++) {
                                if (UserCategory.equals(itemsIDCar_Type[j])) {
                                    UserCategory_sp.setSelection(j);
                                }
                            }
                        }
                    }

                } else {
                    try {
                        // An expired session opens the login screen with FLAG_ACTIVITY_CLEAR_TOP;
                        // the error body is not read in this case.
                        if (response.code() == 401) {
                            Toast.makeText(AddGroupUsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddGroupUsersActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // A 404 hides the category row, clears the category and loads the users,
                        // so the user loads and the save send no category.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserCategory = "";
                            GetUsers();
                        } else {
                            // For other codes the JSON error body's Message is shown; if the body
                            // cannot be read or parsed, the catch below drops it and no toast
                            // appears.
                            String error = response.errorBody().string();
                            JSONObject object = new JSONObject(error);
                            Toast.makeText(AddGroupUsersActivity.this, object.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {

                dialog.dismiss();
                Toast.makeText(AddGroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the user list for Select_UserCategory and rebuilds the chip adapter; an id of "0" is
     * sent as an empty string, the same as no category.
     */
    public void GetUsers() {
        ApiInterface service = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        service.ListUser(Token, "application/x-www-form-urlencoded", "ListUser", Select_UserCategory.equals("0") ? "" : Select_UserCategory).enqueue(new Callback<UserLISTModelAPI>() {
            @Override
            public void onResponse(Call<UserLISTModelAPI> call, Response<UserLISTModelAPI> response) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }

                if (response.isSuccessful()) {
                    UserLISTModelAPI userLISTModelAPI = response.body();
                    // A fresh list on every response, so a category change replaces the previous
                    // users instead of adding to them.
                    modelListAllJehaz = new ArrayList<>();
                    modelListAllJehaz.addAll(userLISTModelAPI.getData());
                    try {
                        // Only an empty check list is replaced; a non-empty one from an earlier
                        // GetUsersCheck is kept, so its ticks carry over when the adapter is
                        // rebuilt after a category change. The catch covers a null list.
                        if (ChechData.size() == 0) {
                            ChechData = new ArrayList<>();
                        }
                    } catch (Exception ex) {
                        ChechData = new ArrayList<>();
                    }
                    // A new adapter is built every time from the full list and the current check
                    // list, then handed to the chip view.
                    adapter = new UserChipAdapter(modelListAllJehaz, ChechData);
                    cvTag.setAdapter(adapter);
                    adapter.refresh();
                    // The member fetch runs only after the full list is stored, because
                    // GetUsersCheck rebuilds the adapter from modelListAllJehaz.
                    if (is_Edit) {
                        dialog.show();
                        GetUsersCheck(GroupUserId);
                    }

                } else {
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(AddGroupUsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddGroupUsersActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // On an error the chips are cleared with an empty adapter, so a later
                            // save shows the select-users toast instead of sending stale ids.
                            adapter = new UserChipAdapter(new ArrayList<>(), new ArrayList<>());
                            cvTag.setAdapter(adapter);
                            adapter.refresh();
                            String error = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(error);
                            Toast.makeText(AddGroupUsersActivity.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLISTModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(AddGroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Fetches the members of group GetGroup through the usergroupdetail path with Sid as a query
     * parameter, then replaces ChechData so those users show as ticked.
     */
    public void GetUsersCheck(String GetGroup) {
        ApiInterface service = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        service.GetListUsers(Token, "usergroupdetail?Sid=" + GetGroup).enqueue(new Callback<UserLISTModelAPI>() {
            @Override
            public void onResponse(Call<UserLISTModelAPI> call, Response<UserLISTModelAPI> response) {

                if (response.isSuccessful()) {
                    UserLISTModelAPI userLISTModelAPI = response.body();
                    // This empty list is replaced at once by the response data on the next line.
                    ChechData = new ArrayList<>();
                    ChechData = response.body().getData();
                    try {
                        // The adapter is rebuilt only when the full list has entries.
                        if (modelListAllJehaz.size() > 0) {
                            adapter = new UserChipAdapter(modelListAllJehaz, ChechData);
                            cvTag.setAdapter(adapter);
                            adapter.refresh();
                        }
                    } catch (Exception ex) {
                    }
                    // Dismissed here rather than at the top of the callback, so the dialog stays
                    // up until the adapter has been rebuilt.
                    dialog.dismiss();
                } else {
                    try {
                        if (response.code() == 401) {
                            dialog.dismiss();
                            Toast.makeText(AddGroupUsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(AddGroupUsersActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            dialog.dismiss();
                            String error = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(error);
                            Toast.makeText(AddGroupUsersActivity.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLISTModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(AddGroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Posts the group as form-encoded fields: Sid, name, the comma-joined user ids, Status and the
     * selected category. Each argument is prefixed with "" so it is passed as a String.
     */
    public void AddGroupPermission(String Sid, String name, String Users, String Status) {
        ApiInterface service = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        service.AddGroupPermission(Token, "application/x-www-form-urlencoded",
                        "" + Sid, "" + name,
                        "" + Users, "" + Status, "" + Select_UserCategory)
                .enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        try {
                            if (response.isSuccessful()) {
                                dialog.dismiss();
                                StatusModel model = response.body();
                                Toast.makeText(AddGroupUsersActivity.this, "" + model.getMessage(), Toast.LENGTH_SHORT).show();
                                // Sets a static flag on GroupUsersActivity before this screen
                                // finishes.
                                GroupUsersActivity.isUpdateGroupUser = true;
                                finish();
                            } else {
                                // After the 401 redirect the code still goes on to parse the error
                                // body and show its Message.
                                if (response.code() == 401) {
                                    Toast.makeText(AddGroupUsersActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(AddGroupUsersActivity.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                                String error = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(error);
                                Toast.makeText(AddGroupUsersActivity.this, "" + jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            // Any exception in the response handling, such as a null body or an
                            // error body that is not JSON, shows the connection-error toast.
                            Toast.makeText(AddGroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {
                        // A transport failure dismisses the dialog and keeps the screen open, so
                        // the user can try saving again.
                        dialog.dismiss();
                        Toast.makeText(AddGroupUsersActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                });
    }


}
