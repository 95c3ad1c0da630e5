/*
 * Shows a three-level permission tree with checkboxes, for either one user or a permission group,
 * and saves the ticked items to the server. onCreate reads the intent extras and the stored token,
 * then calls ListPermission. Its callback builds TreeNodes under the shared root and creates
 * treeView, and the save button does nothing until then. Saving turns the selected nodes into a
 * comma-separated id string through getSelectedNodes and sends it with AddGroupPermission in group
 * mode, or SaveUserPerm otherwise. One ProgressDialog is reused: its message is set and it is
 * shown before each request, and the callbacks dismiss it.
 */
package ps.moi.services.Delegates.TreeView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.json.JSONObject;

import ps.moi.services.Delegates.GroupPermissionActivity;
import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Support.Model.StatusModel;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PermissionsActivity extends AppCompatActivity {

    /**
     * Stays null until a successful list response has built the tree, so the save handler checks
     * it before reading any selection.
     */
    private TreeView treeView;
    private ViewGroup viewGroup;
    /**
     * Created once in onCreate, before the request starts, because the ListPermission callback
     * attaches every top-level node to it.
     */
    private TreeNode root;
    /**
     * is_Group chooses which save request is sent and shows the group-name section. is_Edit only
     * changes the title, and only in group mode.
     */
    boolean is_Edit = false, is_Group = false;
    ProgressDialog dialog;
    /**
     * Static, so it is shared by all instances and replaced by the extras of whichever intent last
     * created this activity.
     */
    public static Bundle extras;
    /**
     * seq is sent both to ListPermission and to SaveUserPerm, and GroupPermId only to
     * ListPermission. Sid and the typed group name go to AddGroupPermission, and Token is the
     * first argument of every request.
     */
    String Permissions, Token, seq = "", Sid = "", FullName = "", group_name = "", GroupPermId = "";
    EditText group_name_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before setContentView so that the layout inflated next goes through the
        // Calligraphy interceptor and gets the default font. This works together with the wrapped
        // context in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());

        super.setContentView(R.layout.activity_list_permsion);

        extras = getIntent().getExtras();
        if (extras != null) {
            is_Edit = extras.getBoolean("is_Edit");
            is_Group = extras.getBoolean("is_Group");

            seq = extras.getString("seq");
            group_name = extras.getString("group_name", "");
            GroupPermId = extras.getString("GroupPermId");
            Sid = extras.getString("Sid");
            // A missing FullName becomes an empty string, so the name label stays hidden when the
            // extra is absent or is an empty string.
            FullName = extras.getString("FullName", "");
        }

        TextView user_name_txt = findViewById(R.id.user_name_txt);
        if (!FullName.equals("")) {
            user_name_txt.setText("" + FullName);
            user_name_txt.setVisibility(View.VISIBLE);
        }


        TextView lable = findViewById(R.id.lable);
        group_name_et = findViewById(R.id.group_name_et);
        group_name_et.setText("" + group_name);

        // The group section is shown whenever is_Group is set. The edit title needs both is_Group
        // and is_Edit.
        if (is_Group) {
            if (is_Edit) {
                lable.setText("تعديل مجموعة صلاحيات");
            }
            findViewById(R.id.group_l).setVisibility(View.VISIBLE);
        }


        // Both values fall back to an empty string when nothing has been stored under "moi".
        SharedPreferences preferences = getSharedPreferences("moi", MODE_PRIVATE);
        Permissions = preferences.getString("Permissions", "");
        Token = preferences.getString("token", "");


        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });


        viewGroup = (RelativeLayout) findViewById(R.id.container);


        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        root = TreeNode.root();

        // The dialog is shown before the call starts, and the ListPermission callbacks dismiss it
        // on success, on an error code and on a network failure.
        dialog.show();
        ListPermission();


        findViewById(R.id.save_btn).setOnClickListener(v -> {
            if (treeView == null) {
                return;
            }


            if (is_Group) {
                // A blank or whitespace-only name sends nothing and puts an error on the field.
                // Otherwise the trimmed name is sent with type "1".
                if (!group_name_et.getText().toString().trim().equals("")) {
                    dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                    dialog.show();

                    AddGroupPermission("" + Sid, "" + group_name_et.getText().toString().trim(), getSelectedNodes(), "1");

                } else {
                    group_name_et.setError("مطلوب *");
                    group_name_et.requestFocus();
                }
            } else {
                dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                dialog.show();
                // seq is passed as SaveUserPerm's Sid parameter.
                SaveUserPerm("" + seq, getSelectedNodes());
            }


        });
    }


    /**
     * Builds the id string sent on save. Example: a selected level-1 node with id 5, and a
     * selected level-2 node with id 9 whose parent is 5, give the list [5, 9, 5]. The set reduces
     * this to 5, 9, and the result is "5,9,".
     */
    private String getSelectedNodes() {
        StringBuilder buffer = new StringBuilder("");
        List<TreeNode> nodes = treeView.getSelectedNodes();
        List<String> Sel_Ids = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            // The cast holds because ListPermission stores a ResponsePermissionModel.DataItem as
            // the value of every node it builds.
            ResponsePermissionModel.DataItem dataItem = (ResponsePermissionModel.DataItem) nodes.get(i).getValue();


            Sel_Ids.add(dataItem.getId());
            // third-level nodes also send the id of their parent
            if (treeView.getSelectedNodes().get(i).getLevel() == 2) {
                Sel_Ids.add(dataItem.getParenId());
            }

        }

        // LinkedHashSet drops repeated ids but keeps first-seen order, so a parent id added by
        // several selected children appears once.
        Set<String> uniqueList = new LinkedHashSet<>(Sel_Ids);


        ArrayList<String> cleanEmp = new ArrayList<>(uniqueList);

        // Each id is followed by a comma, so the string keeps a trailing comma. No selection gives
        // an empty string.
        for (int j = 0; j < cleanEmp.size(); j++) {
            buffer.append(cleanEmp.get(j) + ",");
        }

        return buffer.toString();
    }


    /**
     * Requests the permission tree for seq and GroupPermId. On success it turns the nested result
     * into TreeNodes under root and puts the new TreeView into the container. On an error code it
     * shows the session-expired or server message, and on a network failure a general connection
     * toast.
     */
    public void ListPermission() {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResponsePermissionModel> call = apiInterface.ListPermission(Token,
                "application/x-www-form-urlencoded", "" + seq, "" + GroupPermId);
        call.enqueue(new Callback<ResponsePermissionModel>() {
            @Override
            public void onResponse(Call<ResponsePermissionModel> call, Response<ResponsePermissionModel> response) {

                if (response.isSuccessful()) {
                    ResponsePermissionModel responsePermissionModel = response.body();

                    for (int i = 0; i < responsePermissionModel.getResult().getData().size(); i++) {

                        TreeNode ParentTreeNode = new TreeNode(responsePermissionModel.getResult().getData().get(i));

                        ParentTreeNode.setLevel(0);
                        // Only a hasPerm of exactly "1" pre-ticks the node. Any other value leaves
                        // it unticked, and the same rule is used at all three levels.
                        ParentTreeNode.setSelected(responsePermissionModel.getResult().getData().get(i).getHasPerm().equals("1"));


                        // Only three levels are read. A listChild below the third level is not
                        // turned into nodes.
                        for (int j = 0; j < responsePermissionModel.getResult().getData().get(i).getListChild().size(); j++) {
                            TreeNode level1TreeNode = new TreeNode(responsePermissionModel.getResult().getData().get(i).getListChild().get(j));

                            level1TreeNode.setLevel(1);
                            level1TreeNode.setSelected(responsePermissionModel.getResult().getData().get(i).getListChild().get(j).getHasPerm().equals("1"));



                            for (int k = 0; k < responsePermissionModel.getResult().getData().get(i).getListChild().get(j).getListChild().size(); k++) {
                                TreeNode level3TreeNode = new TreeNode(responsePermissionModel.getResult().getData().get(i).getListChild().get(j).getListChild().get(k));

                                level3TreeNode.setLevel(2);
                                level3TreeNode.setSelected(responsePermissionModel.getResult().getData().get(i).getListChild().get(j).getListChild().get(k).getHasPerm().equals("1"));

                                level1TreeNode.addChild(level3TreeNode);
                            }


                            ParentTreeNode.addChild(level1TreeNode);
                        }


                        root.addChild(ParentTreeNode);
                    }

                    // The view is created once, after every node has been attached, and fills the
                    // container.
                    treeView = new TreeView(root, PermissionsActivity.this, new MyNodeViewFactory());
                    View view = treeView.getView();
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(view);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    try {
                        // A 401 shows the session toast and opens LoginActivity with CLEAR_TOP. It
                        // does not return, so it then goes on to read the error body like any
                        // other code except 404.
                        if (response.code() == 401) {

                            Toast.makeText(PermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(PermissionsActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        // A 404 shows no toast. A missing or non-JSON body shows a general error
                        // toast from the catch.
                        if (response.code() != 404) {
                            // A null error body or a body that is not JSON throws, and the catch
                            // below shows the general connection toast instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PermissionsActivity.this, "" + jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponsePermissionModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Sends the group id, the group name, the selected-id string and a type to the server. A
     * successful response shows the server message if there is a body, sets the update flag and
     * closes the screen.
     */
    public void AddGroupPermission(String Sid, String groupName, String GroupPermissionsId, String Type_) {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<StatusModel> call = apiInterface.AddGroupPermission(Token,
                "application/x-www-form-urlencoded", "" + Sid, "" + groupName, "" + GroupPermissionsId, "" + Type_, "");
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                try {

                    if (response.isSuccessful()) {


                        dialog.dismiss();

                        StatusModel statusModel = response.body();

                        if (statusModel != null) {
                            Toast.makeText(PermissionsActivity.this, "" + statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        try {
                            // The flag is set before finish() so it is already true when this
                            // screen closes.
                            GroupPermissionActivity.isUpdateGroupPermission = true;
                        } catch (Exception e) {

                        }
                        finish();

                    } else {
                        dialog.dismiss();
                        if (response.code() == 401) {

                            Toast.makeText(PermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(PermissionsActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        // Both branches show the server's "Message" field, so every non-success
                        // code, 401 included, ends in the same message. A missing or unparsable
                        // body falls through to the outer catch.
                        if (response.code() == 404) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PermissionsActivity.this, "" + jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PermissionsActivity.this, "" + jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {
                    Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Saves the selected-id string for one user. A successful response shows the server message if
     * there is a body and closes the screen.
     */
    public void SaveUserPerm(String Sid, String Perms) {
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<StatusModel> call = apiInterface.SaveUserPerm(Token,
                "application/x-www-form-urlencoded", "" + Sid, "" + Perms);
        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {

                try {

                    if (response.isSuccessful()) {


                        dialog.dismiss();

                        StatusModel statusModel = response.body();

                        if (statusModel != null) {
                            Toast.makeText(PermissionsActivity.this, "" + statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        finish();

                    } else {
                        dialog.dismiss();
                        if (response.code() == 401) {

                            Toast.makeText(PermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(PermissionsActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);

                        }
                        // Only 404 shows the server message. Any other failing code except 401
                        // just closes the dialog with no toast.
                        if (response.code() == 404) {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(PermissionsActivity.this, "" + jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {
                    Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(PermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated in this activity pass through the
        // interceptors set up with ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
