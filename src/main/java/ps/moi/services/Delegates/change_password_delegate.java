/*
 * Loads a list of users from the server into a searchable spinner. The operator can then set a new
 * password for the chosen user or clear that user's registered device. Each action is an
 * asynchronous Retrofit call that sends a token read from the "moi" shared preferences.
 * onCreateView builds two progress dialogs, starts GetUsers at once and wires both buttons.
 * GetUsers fills index-aligned label and id arrays, and its selection listener copies the chosen
 * id into Select_spinner_Username, which the buttons pass to ChangePassword or CleanDeviceID. All
 * three requests send a 401 to LoginActivity, and the password controls and clear button are
 * hidden when the stored permission string lacks the matching entry.
 */
package ps.moi.services.Delegates;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.MainActivity;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.Models.UserLISTModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class change_password_delegate extends Fragment {

    /**
     * Spinner labels, one per entry of CodesModelList, each built as user name plus a space plus
     * full name; index i here matches itemsIDCar_Type[i] and spinner position i.
     */
    String[] itemsCar_Type;
    /**
     * User ids aligned by index with itemsCar_Type; index 0 holds the placeholder entry's id.
     */
    String[] itemsIDCar_Type;
    EditText et_change_password;
    ArrayAdapter<String> adapter1;

    /**
     * Rebuilt on each successful list load, and its first element is always the placeholder, so
     * real users start at position 1.
     */
    List<UserLISTModelAPI.UserLITSModel> CodesModelList;
    private SearchableSpinner user_sp;
    String token;
    /**
     * dialog covers the password and device-clearing requests, while dialo covers only the initial
     * user-list load.
     */
    ProgressDialog dialog, dialo;

    /**
     * Holds the id taken from itemsIDCar_Type for the selected row, not the displayed text, and
     * stays empty until the selection listener first fires.
     */
    String Select_spinner_Username = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs a process-wide ViewPump whose Calligraphy interceptor gives inflated text views
        // the bundled default font; it is re-run each time this view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        View view = inflater.inflate(R.layout.fragment_change_password_users, container, false);

        MainActivity.titleText.setText("حسابات المستخدمين (مندوب)");

        dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري الارسال . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        dialo = new ProgressDialog(getActivity());
        dialo.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialo.setMessage(" يرجى الإنتظار ....");
        dialo.setIndeterminate(true);
        dialo.setCanceledOnTouchOutside(false);
        // Shown at once and dismissed by GetUsers' callback on success, server error or network
        // failure.
        dialo.show();

        CodesModelList = new ArrayList<>();
        user_sp = view.findViewById(R.id.user_sp);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        // A missing token yields an empty string, which is still sent unchanged with every request
        // below.
        token = sharedPref.getString("token", "");
        et_change_password = view.findViewById(R.id.et_change_password);
        // The request is asynchronous, so the spinner has no adapter until the callback installs
        // one.
        GetUsers(user_sp);

        // Read once here and tested at the end of this method by substring match after lowercasing
        // only this string.
        String Permissions = sharedPref.getString("Permissions", "");

        Button btn_empty = view.findViewById(R.id.btn_empty);
        btn_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder row added by GetUsers, so it counts as no
                // selection.
                if (user_sp.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "الرجاء اختيار مستخدم", Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("هل أنت متأكد من التفريغ ؟");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "نعم",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The outer class name is needed because the listener
                                    // parameter named dialog shadows the progress-dialog field.
                                    change_password_delegate.this.dialog.show();
                                    CleanDeviceID(Select_spinner_Username);
                                }
                            });
                    builder.setNegativeButton(
                            "لا",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
            }
        });

        Button btn_change_password = view.findViewById(R.id.btn_change_password);
        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user_sp.getSelectedItemPosition() == 0) {
                    Toast.makeText(getActivity(), "الرجاء اختيار مستخدم", Toast.LENGTH_LONG).show();
                } else if (et_change_password.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "الرجاء ادخال كلمة المرور الجديدة", Toast.LENGTH_LONG).show();
                } else {
                    dialog.show();
                    ChangePassword(Select_spinner_Username, et_change_password.getText().toString());
                }
            }
        });

        // A missing change-password permission hides both the password field and its button, while
        // the user list and clear button stay governed separately.
        if (!Permissions.toLowerCase().contains(permissions.change_password)) {
            et_change_password.setVisibility(View.GONE);
            btn_change_password.setVisibility(View.GONE);
        }

        // Same substring test, applied to the device-clearing button only.
        if (!Permissions.toLowerCase().contains(permissions.empty)) {
            btn_empty.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Requests the list with action "ListUsers"; on success it rebuilds the model list, both
     * arrays, the adapter and the selection listener on sp, all stored in fragment fields.
     */
    public void GetUsers(SearchableSpinner sp) {
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<UserLISTModelAPI> call = apiService.GetListUsers(token, "ListUsers");
        call.enqueue(new Callback<UserLISTModelAPI>() {
            @Override
            public void onResponse(Call<UserLISTModelAPI> call, Response<UserLISTModelAPI> response) {
                if (response.isSuccessful()) {
                    // Dismissed before the activity check so the dialog is closed even when the
                    // fragment was detached while waiting.
                    dialo.dismiss();
                    if (getActivity() == null) return;
                    UserLISTModelAPI result = response.body();
                    CodesModelList.clear();
                    // Placeholder at index 0; with three users from the server, the model list and
                    // both arrays get four slots and the real users sit at positions 1 to 3.
                    CodesModelList.add(new UserLISTModelAPI.UserLITSModel("إختر", "", "", "0"));
                    CodesModelList.addAll(result.getData());
                    itemsCar_Type = new String[CodesModelList.size()];
                    itemsIDCar_Type = new String[CodesModelList.size()];
                    for (int i = 0; i < CodesModelList.size(); i++) {
                        UserLISTModelAPI.UserLITSModel CodesModel = CodesModelList.get(i);
                        itemsIDCar_Type[i] = CodesModel.getUSERID();
                        itemsCar_Type[i] = CodesModel.getUSER_NAME() + " " + CodesModel.getFULLNAME();
                    }
                    adapter1 = new ArrayAdapter<>(getActivity(), R.layout.tv, itemsCar_Type);
                    sp.setAdapter(adapter1);
                    sp.setPositiveButton("تم");
                    sp.setTitle("اختر المستخدم");
                    sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            // Finds the id by matching the displayed label against every entry of
                            // itemsCar_Type rather than using position directly; each entry is
                            // scanned, so when two users render the same label the id of the later
                            // one is kept.
                            for (int w = 0; w < itemsIDCar_Type.length; w++) {
                                if (adapter1.getItem(position).equals(itemsCar_Type[w])) {
                                    Select_spinner_Username = itemsIDCar_Type[w];
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                } else {
                    try {
                        if (response.code() == 401) {
                            dialo.dismiss();
                            Toast.makeText(getActivity(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                            // LoginActivity instance in the task instead of stacking a new one on
                            // them.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            dialo.dismiss();
                            // Non-401 errors are read as a JSON body with a "Message" field; a
                            // missing body or field throws and lands in the catch, which shows the
                            // generic connection-error toast if the activity is still attached.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getActivity(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLISTModelAPI> call, Throwable t) {
                dialo.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Posts a form-encoded request with action "ChangePassword", the target user id and the new
     * password; it shows dialog itself, so calling it outside the button still displays progress.
     */
    public void ChangePassword(String USERID, String NEWPASSWORD) {
        dialog.show();
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel> call = apiService.ChangePassword(token, "application/x-www-form-urlencoded", "ChangePassword"
                , USERID, NEWPASSWORD);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    // The field is cleared only after a successful response, so a failed attempt
                    // keeps the typed password for another try.
                    et_change_password.setText("");
                    ResultModel result = response.body();
                    // Removes every "e:" from the server message, e.g. "e:Password changed"
                    // becomes "Password changed".
                    Toast.makeText(getContext(), result.getMessage().replace("e:", ""), Toast.LENGTH_LONG).show();

                } else {
                    dialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Unlike GetUsers' 401 path, this one also finishes the hosting
                            // activity; any exception in this branch is swallowed, leaving only
                            // the dismissed dialog as feedback.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                dialog.dismiss();
                if (getContext() == null) return;
                Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same request shape as ChangePassword, with action "CleanDeviceID" and only the user id; on
     * success it shows the server message but leaves the password field untouched.
     */
    public void CleanDeviceID(String userId) {
        dialog.show();
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel> call = apiService.CleanDeviceID(token, "application/x-www-form-urlencoded", "CleanDeviceID"
                , userId);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                if (response.isSuccessful()) {
                    dialog.dismiss();
                    if (getContext() == null) return;
                    ResultModel result = response.body();
                    Toast.makeText(getContext(), result.getMessage().replace("e:", ""), Toast.LENGTH_LONG).show();

                } else {
                    dialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Matches ChangePassword's 401 handling by finishing the current
                            // activity after starting LoginActivity.
                            getActivity().finish();
                        } else {
                            Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                // Dismissed before the context check so the progress dialog is closed after a
                // failed request even if the fragment has been detached.
                dialog.dismiss();
                if (getContext() == null) return;
                Toast.makeText(getContext(), "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

}
