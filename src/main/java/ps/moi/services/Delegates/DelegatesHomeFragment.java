/*
 * Builds the delegate home screen: it inflates the layout, reads the token and the permission
 * string from the "moi" shared preferences, starts an asynchronous statistics request and wires
 * shortcuts that open other activities. Each shortcut is hidden when the permission string lacks
 * its matching constant, but its click listener is still attached. The keyboard search action and
 * the search button run the same empty check before Search opens the users list with the typed
 * text. The statistics callback writes into the count views only after the response arrives, so
 * those view fields must be assigned before UsersStatistics is called.
 */
package ps.moi.services.Delegates;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.json.JSONObject;

import ps.moi.services.Delegates.Advance.AdvancedManagementActivity;
import ps.moi.services.Delegates.Reports.FindUserQueryLogPermActivity;
import ps.moi.services.MainActivity;
import ps.moi.services.Models.DelgatesModel.UsersStatisticsModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelegatesHomeFragment extends Fragment {
    /**
     * Count views that only the UsersStatistics callback fills; they stay at their layout text
     * until a successful response arrives.
     */
    TextView num_user_web_app,num_user_mobile_app,num_user_mobile_web_app,total_users,active_users_num,block_users_num;
    /**
     * Read from preferences with an empty-string default and sent as is with the statistics
     * request.
     */
    String Token;
    /**
     * Root view kept as a field because the asynchronous callback and Search both need it after
     * onCreateView returns.
     */
    View view;
    Typeface face;
    EditText user_search;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Installs the Calligraphy interceptor with the regular font as default, so later
        // inflation picks it up; this runs again every time the view is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_home_delegates, container, false);
        // Depends on MainActivity's static title and activity fields already being set by the
        // hosting activity.
        MainActivity.titleText.setText("صلاحيات المندوب");
        MainActivity.Mactivity.findViewById(R.id.notifcation).setVisibility(View.GONE);
        SharedPreferences prefs = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = prefs.getString("token", "");
        // Every permission check below lowercases this string and tests it with contains, so a
        // constant only matches if it is itself lowercase, and an empty string hides every gated
        // shortcut.
        String Permissions=prefs.getString("Permissions", "");
        TextView user_type=view.findViewById(R.id.user_type);
        face = Typeface.createFromAsset(getContext().getAssets(), "fonts/bold.ttf");
        num_user_web_app=view.findViewById(R.id.num_user_web_app);
        num_user_mobile_app=view.findViewById(R.id.num_user_mobile_app);
        num_user_mobile_web_app=view.findViewById(R.id.num_user_mobile_web_app);
        total_users=view.findViewById(R.id.total_users);
        active_users_num=view.findViewById(R.id.active_users_num);
        block_users_num=view.findViewById(R.id.block_users_num);
        // Must come after the six count views are found, because the callback writes into those
        // fields.
        UsersStatistics();
        user_type.setText("اجمالي المستخدمين\n"+prefs.getString("USER_TYPE", ""));
        user_type.setTypeface(face);
        user_search=view.findViewById(R.id.user_search);
        user_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled; returning true consumes it, while
                // false lets other actions take their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes a whitespace-only entry count as empty, so it shows the field
                    // error and toast instead of searching.
                    if (user_search.getText().toString().trim().equals("")) {
                        user_search.setError("أدخل اسم المستخدم");
                        Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                    } else {
                        user_search.setError(null);
                        // Search sends the untrimmed text, so leading or trailing spaces reach
                        // UsersActivity.
                        Search();

                    }

                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.search_btn).setOnClickListener(v -> {
            if (user_search.getText().toString().trim().equals("")) {
                user_search.setError("أدخل اسم المستخدم");
                Toast.makeText(getContext(), "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
            } else {
                user_search.setError(null);
                Search();

            }

        });
        // The add shortcut is hidden rather than disabled, so its listener below can't fire
        // without the permission.
        if(!Permissions.toLowerCase().contains(permissions.AddUsersPerm))
        view.findViewById(R.id.add_new_user).setVisibility(View.GONE);
        view.findViewById(R.id.add_new_user).setOnClickListener(v -> {
            Intent intent=new Intent(getContext(), AddUserActivity.class);
            intent.putExtra("is_Edit",false);
            intent.putExtra("seq","");
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing AddUserActivity in the task come forward
            // with the activities above it cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // The search card is hidden with the users shortcut because a search also ends in
        // UsersActivity.
        if(!Permissions.toLowerCase().contains(permissions.ViewUsersPerm))
        {
            view.findViewById(R.id.users).setVisibility(View.GONE);
            view.findViewById(R.id.user_search_card).setVisibility(View.GONE);
        }
        view.findViewById(R.id.users).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), UsersActivity.class));
        });
        // One permission gates both the group-permission and group-users shortcuts.
        if(!Permissions.toLowerCase().contains(permissions.GroupsPerm)) {
            view.findViewById(R.id.group_permission).setVisibility(View.GONE);
            view.findViewById(R.id.group_users).setVisibility(View.GONE);
        }
        view.findViewById(R.id.group_permission).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), GroupPermissionActivity.class));
        });
        view.findViewById(R.id.group_users).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), GroupUsersActivity.class));
        });
        // Advanced management stays visible when any one of the three permissions is present and
        // is hidden only when all three are missing.
        if(!Permissions.toLowerCase().contains(permissions.GrantPermissionsToUsersPerm)&&
                !Permissions.toLowerCase().contains(permissions.ClearPhoneUsersPerm)&&
                !Permissions.toLowerCase().contains(permissions.ChangePasswordUsersPerm))
            view.findViewById(R.id.AdvancedManagement).setVisibility(View.GONE);
        view.findViewById(R.id.AdvancedManagement).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), AdvancedManagementActivity.class));
        });
        if(!Permissions.toLowerCase().contains(permissions.FindUserQueryLogPerm))
            view.findViewById(R.id.reports).setVisibility(View.GONE);
        view.findViewById(R.id.reports).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), FindUserQueryLogPermActivity.class));
        });
        
        return view;
    }
    /**
     * Hides the soft keyboard when some view has focus, then opens UsersActivity with the raw
     * search text in the "query" extra.
     */
    public void Search()
    {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the fragment root's window token, which belongs to the same window as the
            // focused search field.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Intent intent=new Intent(getContext(), UsersActivity.class);
        intent.putExtra("query",user_search.getText().toString());
        startActivity(intent);
    }
    /**
     * Sends the token and the endpoint name; on success it reveals the statistics card and fills
     * three per-platform counts with a suffix and three totals as bare numbers.
     */
    public void UsersStatistics() {
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<UsersStatisticsModel> call = apiService.UsersStatistics(Token, "UsersStatistics");

        call.enqueue(new Callback<UsersStatisticsModel>() {
            @Override
            public void onResponse(Call<UsersStatisticsModel> call, Response<UsersStatisticsModel> response) {
                if (response.isSuccessful()) {
                    // A successful response is expected to carry a body with a result.
                    UsersStatisticsModel.Result result= response.body().getResult();
                    view.findViewById(R.id.card_statistic).setVisibility(View.VISIBLE);
                    num_user_web_app.setText(result.getWebUsers()+" مستخدم");
                    num_user_mobile_app.setText(result.getMobileUsers()+" مستخدم");
                    num_user_mobile_web_app.setText(result.getMobileAndWebUsers()+" مستخدم");
                    num_user_web_app.setTypeface(face);
                    num_user_mobile_app.setTypeface(face);
                    num_user_mobile_web_app.setTypeface(face);
                    // Concatenating with an empty string turns the count into text whatever its
                    // numeric type, so setText receives a string.
                    total_users.setText(""+result.getTotalUsers());
                    active_users_num.setText(""+result.getActiveUsers());
                    block_users_num.setText(""+result.getBlockUsers());
                    total_users.setTypeface(face);
                    active_users_num.setTypeface(face);
                    block_users_num.setTypeface(face);
                } else {
                    // Returns early when the fragment is detached, since the toasts and intents
                    // below need a context.
                    if (getContext() == null) return;

                    try {
                        // A 401 means the session ended: the user is sent to LoginActivity with
                        // CLEAR_TOP.
                        if (response.code() == 401) {
                            Toast.makeText(getContext(), "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            // Any other code shows the "Message" field of the JSON error body; a
                            // body that isn't JSON or lacks the key falls to the generic toast in
                            // the catch.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "حدث خطأ يرجى المحاولة مرة أخرى", Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<UsersStatisticsModel> call, Throwable t) {
                // Same detach guard as the error branch before showing the connection-failure
                // toast.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "حدث خطأ في الاتصال بالسيرفر يرجى التأكد من الإتصال بالانترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

}
