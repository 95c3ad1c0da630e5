/*
 * Shows one support order and lets the user act on it. onCreate reads the order id from the
 * launching intent and the token from shared preferences. GetOrderDetail then fetches the order,
 * fills the views, and wires up the replies list and an optional confirm dialog. Replies, status
 * changes and forwards each go out through their own Retrofit call, and each successful post calls
 * GetOrderDetail again so the screen shows what the server now holds. The spinner progress dialog
 * dialog2 is shared by all calls: callers show it and the callbacks dismiss it. Sid and NumberYear
 * come from the last successful detail load and feed the later posts.
 */
package ps.moi.services.Support;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Adapter.ReplaisAdapter;
import ps.moi.services.Support.Model.DetailsOrderModel;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.Support.Model.UserListModelAPI;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsSupportActivity extends AppCompatActivity {

    TextView date,time,title,details;
    /**
     * Server id of the loaded order, empty until GetOrderDetail succeeds. A reply, status change
     * or forward sent before that carries an empty Sid.
     */
    String Sid="";
    /**
     * Copied from the loaded order and passed as the DistSid argument of SaveForward when
     * forwarding.
     */
    String NumberYear="";
    /**
     * Code of the employee chosen in the forward spinner. "0" is the prompt entry, and null means
     * the spinner has reported no selection yet; the save handler rejects both.
     */
    String selectedUserID;
    String selectedNameUser;
    /**
     * Static, so these values are shared by every instance and stay set after this screen closes.
     * Token is sent with every request, and ID names the order to load and to reply to.
     */
    public static String Token,ID, DistTypeDesc, OrderTypeDesc;

    /**
     * One progress dialog reused by every request. Each show must be matched by a dismiss in the
     * callback that follows, or the spinner stays on screen.
     */
    ProgressDialog dialog2;

    /**
     * Kept as a field, not a local like txt1 and txt3, because GetOrderDetail's callback writes
     * the reply count into it.
     */
    TextView txt2;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is set up before setContentView so the inflated views get the default font.
        // attachBaseContext supplies the wrapped context that lets the interceptor act.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_support_detials);
        SharedPreferences pref = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bold.ttf");
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line would throw. Missing keys fall back to an empty string.
        ID = getIntent().getExtras().getString("id", "");
        DistTypeDesc = getIntent().getExtras().getString("DistTypeDesc", "");
        OrderTypeDesc = getIntent().getExtras().getString("OrderTypeDesc", "");

        dialog2 = new ProgressDialog(DetailsSupportActivity.this);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage(" يرجى الإنتظار ....");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        // Shown before the first load and dismissed by GetOrderDetail's callback, so the user sees
        // a spinner until that load ends either way.
        dialog2.show();

        findViewById(R.id.back).setOnClickListener(view -> finish());

        ((TextView) findViewById(R.id.Title)).setTypeface(tf);

        TextView txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        TextView txt3 = findViewById(R.id.txt3);
        txt1.setTypeface(tf);
        txt2.setTypeface(tf);
        txt3.setTypeface(tf);
        // Falls back to an empty string when nothing was stored; that value is still sent as the
        // token on each request.
        Token = pref.getString("token", "");
        time = findViewById(R.id.time);
        date = findViewById(R.id.date);
        title = findViewById(R.id.title);
        details = findViewById(R.id.details);

        // Called only after the views above are looked up, because the callback writes into time,
        // date, title, details and txt2.
        GetOrderDetail();

        findViewById(R.id.rety_send).setVisibility(View.GONE);
        findViewById(R.id.rety_send).setOnClickListener(view -> {
            // Stays visible until UserList's callback dismisses it, covering the time the employee
            // list takes to load.
            dialog2.show();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialoge_add_user_support, null);
            AlertDialog alert = new AlertDialog.Builder(DetailsSupportActivity.this).create();
            Spinner name_sp=dialogView.findViewById(R.id.name_sp);
            alert.setView(dialogView);
            // Loads employees asynchronously. The spinner stays empty until the callback fills it,
            // so save can be pressed before any employee is selectable.
            UserList(name_sp);

            ((LinearLayout) dialogView.findViewById(R.id.save)).setOnClickListener(view1 -> {
                // no employee picked yet (list not loaded or placeholder selected)
                if (selectedUserID != null && !selectedUserID.equals("0")) {
                    dialog2.show();
                    // NumberYear goes as DistSid and the chosen code as DestSid. The picker dialog
                    // is passed along so it closes only after a successful forward.
                    SaveForward(Sid, "" + NumberYear, "" + selectedUserID, alert);
                } else {
                    Toast.makeText(getApplicationContext(), "الرجاء اختيار موظف", Toast.LENGTH_SHORT).show();

                }
            });

            ((LinearLayout) dialogView.findViewById(R.id.close)).setOnClickListener(view12 -> alert.dismiss());

            alert.show();

        });


        findViewById(R.id.add_reply).setOnClickListener(view -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialoge_add_replay, null);
            AlertDialog alert = new AlertDialog.Builder(DetailsSupportActivity.this).create();
            alert.setView(dialogView);
            EditText replay = dialogView.findViewById(R.id.replay);
            ((LinearLayout) dialogView.findViewById(R.id.save)).setOnClickListener(view1 -> {
                // Whitespace-only text counts as empty, but the text that is sent is not trimmed.
                if (!replay.getText().toString().trim().equals("")) {
                    // The reply dialog closes before the request runs, so a failed send does not
                    // bring the typed text back.
                    alert.dismiss();
                    dialog2.show();
                    // ID is the order id from the intent, while Sid is the id the server returned
                    // for the loaded order; both are sent.
                    SendReply(Sid, replay.getText().toString(), ID);

                } else {
                    replay.setError("مطلوب *");
                    replay.requestFocus();
                }
            });

            ((LinearLayout) dialogView.findViewById(R.id.close)).setOnClickListener(view12 -> alert.dismiss());

            alert.show();
        });
    }

    public void GetOrderDetail() {
        // The base URL is joined from Config, and the action name travels in the path string given
        // to each call.
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        // The path is the action plus the order id as a query, e.g. ID "57" gives
        // "GetOrderDetail?DestSid=57".
        request.GetOrderDetail(Token, "GetOrderDetail?DestSid="+ID).enqueue(new Callback<DetailsOrderModel>() {
            @Override
            public void onResponse(Call<DetailsOrderModel> call, Response<DetailsOrderModel> response) {
                if (response.isSuccessful()) {
                    dialog2.dismiss();
                    final DetailsOrderModel detialsOrderModel =response.body();
                    // An empty message means nothing to tell the user; any other text is shown as
                    // a long toast before the fields are filled.
                    if (!response.body().getMessage().equals(""))
                        Toast.makeText(DetailsSupportActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Stored for later posts. The "" + prefix turns a numeric or null result into
                    // text before storing.
                    Sid=""+detialsOrderModel.getResult().getSid();
                    NumberYear=""+detialsOrderModel.getResult().getNumberYear();
                    time.setText(""+detialsOrderModel.getResult().getOrderTime());
                    date.setText(""+detialsOrderModel.getResult().getOrderDate());
                    title.setText(""+detialsOrderModel.getResult().getTitle());
                    // The reply count goes inside the label, e.g. three replies put 3 between the
                    // parentheses.
                    txt2.setText("عرض الردود ( "+detialsOrderModel.getResult().getListReply().size()+" ) ");
                    // The listener is attached only after a successful load. Each reload replaces
                    // it with one bound to the newest reply list, so the dialog never shows stale
                    // replies.
                    findViewById(R.id.replies).setOnClickListener(view -> {
                        // With no replies the list dialog is not built and a short toast is shown
                        // instead.
                        if (detialsOrderModel.getResult().getListReply().size() != 0){

                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialoge_sheet_list2, null);
                            AlertDialog dialog = new AlertDialog.Builder(DetailsSupportActivity.this).create();

                            dialog.setView(dialogView);
                            // A transparent window background lets the layout's own background
                            // shape show around the list.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            // The replies are copied into a new list, which is what ReplaisAdapter
                            // receives.
                            List userList = new ArrayList<>();
                            userList.addAll(detialsOrderModel.getResult().getListReply());

                            RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setLayoutManager(new LinearLayoutManager(DetailsSupportActivity.this));
                            recyclerView.setHasFixedSize(true);
                            // Keeps up to 50 off-screen item views ready, so scrolling back over
                            // them does not rebind them.
                            recyclerView.setItemViewCacheSize(50);
                            recyclerView.setAdapter(new ReplaisAdapter(userList));

                            dialogView.findViewById(R.id.exit).setOnClickListener(view14 -> dialog.dismiss());

                            dialog.show();

                        }else{
                            Toast.makeText(DetailsSupportActivity.this, "لايوجد ردود", Toast.LENGTH_SHORT).show();

                        }

                    });

                    // The order detail is rendered as HTML. API 24 and later use the compact-mode
                    // flag, and older releases use the single-argument form.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        details.setText(Html.fromHtml(""+detialsOrderModel.getResult().getOrderDetail(),Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        details.setText(Html.fromHtml(""+detialsOrderModel.getResult().getOrderDetail()));
                    }

                    // Runs on every successful load, so after each reply, status change or forward
                    // the confirm dialog appears again while the server still reports NeedConfirm
                    // as 1. Any exception here is dropped so the details already filled in stay on
                    // screen.
                    try {
                        if (detialsOrderModel.getResult().getNeedConfirm() ==1) {
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialoge_msg, null);
                            AlertDialog alert = new AlertDialog.Builder(DetailsSupportActivity.this).create();

                            alert.setView(dialogView);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            ((LinearLayout) dialogView.findViewById(R.id.confirm)).setOnClickListener(view13 -> {
                                alert.dismiss();
                                dialog2.show();
                                // The confirm button sends action "3" and the close button sends
                                // action "4". Either way ChangeOrderStatus reloads the order on
                                // success.
                                ChangeOrderStatus(Sid, "3");
                            });

                            ((LinearLayout) dialogView.findViewById(R.id.close)).setOnClickListener(view15 -> {
                                alert.dismiss();
                                dialog2.show();
                                ChangeOrderStatus(Sid, "4");
                            });

                            alert.show();
                        }
                    } catch (Exception ignored) {

                    }

                } else {
                    dialog2.dismiss();
                    try {
                        // A non-2xx body is expected to be JSON with a "Message" field. Bodies
                        // that do not parse show a general error.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // On parse failure or a missing "Message" key, control falls to the catch
                        // block and the general connection toast is shown instead.
                        Toast.makeText(DetailsSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception ignored) {
                        Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailsOrderModel> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's font interceptor applies to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Posts a reply as a form request. Details pass through convertToArabic first, and the literal
     * fields "SendReply" and "11" are sent unchanged.
     */
    public void SendReply(final String Sid, final String Details,final String IdRequest){
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.SendReply(Token,
                "application/x-www-form-urlencoded",
                "SendReply",
                "" + Sid,
                "" + convertToArabic(Details),
                "" + IdRequest,
                "11").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NotNull Call<StatusModel> call, @NotNull Response<StatusModel> response) {
                // Dismissed first on every outcome. On success it is shown again only for the
                // reload that GetOrderDetail then dismisses.
                dialog2.dismiss();

                if (response.isSuccessful()) {
                    // The server's message is shown as-is; the "" + prefix makes a null message
                    // display as the text "null".
                    Toast.makeText(DetailsSupportActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    dialog2.show();
                    GetOrderDetail();
                } else {
                    // A 401 clears the stored token and opens LoginActivity. CLEAR_TOP finishes
                    // any activities above an existing LoginActivity in the task, while this
                    // activity is not finished here.
                    if (response.code() == 401) {

                        SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
                        editor.putString("token", "");
                        editor.apply();

                        Toast.makeText(DetailsSupportActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(DetailsSupportActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        try {
                            // Same error-body handling as GetOrderDetail: the "Message" field is
                            // shown, and any body that does not parse gives the general connection
                            // toast.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(DetailsSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                            Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<StatusModel> call, @NotNull Throwable t) {
                dialog2.dismiss();
                Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a status action for order Sid, with ActionSid chosen by the confirm dialog's buttons.
     * Success, 401 and error handling mirror SendReply, including the reload on success.
     */
    public void ChangeOrderStatus(final String Sid, final String ActionSid){
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.ChangeOrderStatus(Token,
                "application/x-www-form-urlencoded",
                "ChangeOrderStatus",
                "" + Sid,
                "" + ActionSid).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NotNull Call<StatusModel> call, @NotNull Response<StatusModel> response) {
                dialog2.dismiss();

                if (response.isSuccessful()) {
                    Toast.makeText(DetailsSupportActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    dialog2.show();
                    GetOrderDetail();
                } else {
                    if (response.code() == 401) {

                        SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
                        editor.putString("token", "");
                        editor.apply();

                        Toast.makeText(DetailsSupportActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(DetailsSupportActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(DetailsSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                            Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<StatusModel> call, @NotNull Throwable t) {
                dialog2.dismiss();
                Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Replaces each Arabic-Indic digit with the matching ASCII digit and leaves other characters
     * alone, e.g. "room ٤٢" becomes "room 42". A null input becomes the text "null" because of the
     * string concatenation.
     */
    public String convertToArabic(String value) {
        String newValue = (value + "");
        // replaceAll takes a regular expression, but each pattern here is one plain character, so
        // it matches literally.
        newValue = newValue.replaceAll("١", "1").replaceAll("٢", "2").replaceAll("٣", "3").replaceAll("٤", "4")
                .replaceAll("٥", "5").replaceAll("٦", "6").replaceAll("٧", "7").replaceAll("٨", "8")
                .replaceAll("٩", "9").replaceAll("٠", "0");
        return newValue;
    }

    /**
     * Fetches employees and passes them to GetUserList, which fills name_sp. The caller shows
     * dialog2 first, and every path in this callback dismisses it.
     */
    public void UserList(final Spinner name_sp){
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.UserList(Token,"UserList").enqueue(new Callback<List<UserListModelAPI>>() {
            @Override
            public void onResponse(Call<List<UserListModelAPI>> call, Response<List<UserListModelAPI>> response) {
                if (response.isSuccessful()) {
                    dialog2.dismiss();
                    final List<UserListModelAPI> listEmploy =response.body();
                    GetUserList(name_sp,listEmploy);
                } else {
                    try {
                        dialog2.dismiss();
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(DetailsSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        dialog2.dismiss();
                        Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<UserListModelAPI>> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Turns the employee list into two parallel arrays for the spinner, where the same index gives
     * the display name and the code. Slot 0 is the prompt with id "0"; employee i sits in slot i+1.
     */
    public void GetUserList(Spinner spinner, final List<UserListModelAPI> listEmploy){
        // Both arrays are one longer than the list. For example, two employees give length 3: slot
        // 0 is the prompt, slot 1 the first employee and slot 2 the second.
        final String[] name=new String[listEmploy.size()+1];
        final String[] idList=new String[listEmploy.size()+1];
        name[0]="اختر الموظف المراد التحويل اليه";
        idList[0]="0";
        for (int i=0;i<listEmploy.size();i++){
            name[i+1]=listEmploy.get(i).getDESC_AR();
            idList[i+1]=listEmploy.get(i).getCODE();
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,name));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object selected = parent.getItemAtPosition(position);
                try {
                    ((TextView) view).setTextColor(Color.BLACK);
                }catch (Exception ignored){

                }
                if (selected != null) {
                    // Stored in activity fields that the save handler reads. Choosing the prompt
                    // at position 0 stores "0", which that handler rejects; choosing position 2
                    // stores the second employee's code.
                    selectedUserID = idList[position];
                    selectedNameUser = name[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Forwards order Sid to employee DestSid, with DistSid and the literal "11" sent as extra form
     * fields. On success it reloads the order and closes the picker alert; on failure the picker
     * stays open so the user can try again.
     */
    public void SaveForward(final String Sid, final String DistSid, final String DestSid,final AlertDialog alert){
        ApiInterface request = ApiClient.getClient(Config.B_URL + Config.BASIC_URL_New_Support).create(ApiInterface.class);
        request.SaveForward(Token,
                "application/x-www-form-urlencoded",
                "SaveForward",
                "" + Sid,
                "" + DistSid,
                "" + DestSid,
                "11").enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NotNull Call<StatusModel> call, @NotNull Response<StatusModel> response) {
                dialog2.dismiss();

                if (response.isSuccessful()) {
                    Toast.makeText(DetailsSupportActivity.this, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                    dialog2.show();
                    GetOrderDetail();
                    // Closed after the reload is started, so the picker disappears only once the
                    // server has accepted the forward.
                    alert.dismiss();
                } else {
                    if (response.code() == 401) {

                        SharedPreferences.Editor editor = getSharedPreferences("moi", MODE_PRIVATE).edit();
                        editor.putString("token", "");
                        editor.apply();

                        Toast.makeText(DetailsSupportActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(DetailsSupportActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(DetailsSupportActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                            Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<StatusModel> call, @NotNull Throwable t) {
                dialog2.dismiss();
                Toast.makeText(DetailsSupportActivity.this, "حدث خطأ في الإتصال بالسيرفر ... الرجاء التأكد من الإتصال بالإنترنت", Toast.LENGTH_LONG).show();
            }
        });
    }

}
