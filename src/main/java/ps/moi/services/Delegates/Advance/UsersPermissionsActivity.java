/*
 * Lets a user grant permissions either to individually chosen users or to a user group, using
 * either a hand-picked permission tree or a saved permission group. onCreate reads two boolean
 * extras that pick one of four modes, shows the matching widgets and starts the Retrofit loads:
 * user categories then users, or user groups, plus either permission groups or the permission
 * tree. Each asynchronous callback fills a spinner, the user chips or the tree, and dismisses the
 * shared progress dialog. The save button checks that the needed selections exist and hands
 * comma-separated ids to SaveUserPerm, which picks one of four save endpoints by the same two
 * flags and finishes the activity on success.
 */
package ps.moi.services.Delegates.Advance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;

import org.json.JSONObject;

import ps.moi.services.Delegates.TreeView.MyNodeViewFactory;
import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.Models.DelgatesModel.ResponsePermissionModel;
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

/**
 * Screen state lives in fields shared by onCreate, the network callbacks and the save handler, so
 * a callback's result is only visible to saving after that callback has run.
 */
public class UsersPermissionsActivity extends AppCompatActivity {

    /**
     * Spinners for user category, user group and permission group; each is looked up only in the
     * mode that shows it, so the others stay null.
     */
    Spinner UserCategory_sp,group_name_sp,group_Perm_sp;
    private ViewGroup viewGroup;
    /**
     * One progress dialog reused for loading and saving; its message is swapped before each show,
     * and whichever callback finishes dismisses it.
     */
    ProgressDialog dialog ;
    private TreeNode root;
    private TreeView treeView ;
    /**
     * Both are read from the "moi" shared preferences; Token is sent with every request,
     * Permissions is only searched as lowercased text.
     */
    String Token , Permissions  ;
    UChipView cvTag ;
    /**
     * Built in GetUsers from the fetched user list; null until that call succeeds, which the save
     * handler checks before reading checked users.
     */
    UserChipAdapter adapter;
    List<UserLISTModelAPI.UserLITSModel> modelListUser ;
    /**
     * Static copy of the launch extras, overwritten on every onCreate, so it reflects the most
     * recently created instance.
     */
    public static Bundle extras;
    /**
     * The two launch flags that select the mode; both default to false when no extras are passed,
     * which gives the per-user, per-permission mode.
     */
    boolean is_GroupUsers = false , is_GroupPermissions = false  ;
    /**
     * Select_UserCategory is sent to ListUser as the category filter, with "" meaning no filter;
     * the two group ids hold "0" until a real spinner entry is chosen, and "0" is what the save
     * handler rejects.
     */
    String  Select_UserCategory = "" ,selectedUserGroupID = "0" , selectedPermGroupID = "0" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures ViewPump with a Calligraphy interceptor that applies fonts/Regular.ttf as the
        // default font; the context wrapping that routes inflation through it is done in
        // attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_list_permsions_list_users);
        TextView titel_header = findViewById(R.id.txt_title);

        Bundle extras = getIntent().getExtras();
        // The local extras shadows the static field of the same name, so this line is what
        // publishes it.
        UsersPermissionsActivity.extras = extras;

        // getBoolean returns false for a missing key, so an absent flag behaves like false.
        if (extras != null) {
            is_GroupUsers          = extras.getBoolean("is_GroupUsers");
            is_GroupPermissions    = extras.getBoolean("is_GroupPermissions");
        }

        SharedPreferences prefs = getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = prefs.getString("Permissions", "");
        Token = prefs.getString("token", "");

        findViewById(R.id.arrow).setOnClickListener(v -> {
            finish();
        });

        // Container that receives the permission tree view once ListPermission succeeds.
        viewGroup = (RelativeLayout) findViewById(R.id.container);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("جاري تحميل البيانات . يرجى الإنتظار ....");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        // Empty root node; ListPermission attaches the level-0 permissions under it before the
        // TreeView is built.
        root = TreeNode.root();
        // Shown before any request starts; the first callback to finish dismisses it, so with two
        // loads running it can close before the second one is done.
        dialog.show();
        cvTag = findViewById(R.id.cvTag);

        // User-group mode hides the user chips and shows the group spinner; otherwise users are
        // loaded, first through the category spinner when the stored permissions allow several
        // sides.
        if(is_GroupUsers){
            titel_header.setText("اختيار مجموعة مستخدمين ومنح لهم صلاحيات");
            cvTag.setVisibility(View.GONE);
            findViewById(R.id.group_l).setVisibility(View.VISIBLE);
            group_name_sp = findViewById(R.id.group_name_sp) ;
            GetGroupUser();
        }else {
            cvTag.setVisibility(View.VISIBLE);
            // When the category list is shown, GetUsers is not called here but from the category
            // spinner's selection listener, once categories arrive.
            if(Permissions.toLowerCase().contains(permissions.MultiSidedApp)){
                findViewById(R.id.UserCategoryL).setVisibility(View.VISIBLE);
                UserCategory_sp = findViewById(R.id.UserCategory_sp) ;
                GetUserCategory();
            }else {
                GetUsers();
            }
            findViewById(R.id.group_l).setVisibility(View.GONE);
        }

        // Permission-group mode replaces the permission tree with a group spinner, so
        // ListPermission is never called and treeView stays null in this mode.
        if(is_GroupPermissions){
            if(!is_GroupUsers)
                titel_header.setText("اختيار المستخدمين ومنح لهم مجموعة صلاحيات");
            else
                titel_header.setText("اختيار مجموعة مستخدمين ومنح لهم مجموعة صلاحيات");
            findViewById(R.id.group_permission_l).setVisibility(View.VISIBLE);
            // Hiding the tree container here is why the save handler skips its treeView check when
            // is_GroupPermissions is true.
            viewGroup.setVisibility(View.GONE);
            group_Perm_sp = findViewById(R.id.group_Perm_sp) ;
            GetGroupPerm();
        }else {
            findViewById(R.id.group_permission_l).setVisibility(View.GONE);
            viewGroup.setVisibility(View.VISIBLE);
            ListPermission();
        }

        // Validates the selections each mode needs, shows a toast and returns when one is missing,
        // otherwise switches the dialog to the saving message and calls SaveUserPerm with the ids
        // that mode's endpoint takes; unused arguments are passed as "".
        findViewById(R.id.save_btn).setOnClickListener(v -> {
            // In the tree modes, treeView is null until ListPermission has built it, so saving is
            // refused with the loading message until then.
            if(!is_GroupPermissions && treeView == null){
                Toast.makeText(UsersPermissionsActivity.this, "جاري تحميل البيانات . يرجى الإنتظار ....", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both groups mode needs a user group and a permission group, each different from the
            // "0" placeholder.
            if(is_GroupUsers && is_GroupPermissions){
                if(!selectedUserGroupID.equals("0")){
                    if(!selectedPermGroupID.equals("0")){
                        dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                        dialog.show();
                        SaveUserPerm("","");
                    }else {
                        Toast.makeText(UsersPermissionsActivity.this, "يرجى اختيار مجموعة صلاحيات", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(UsersPermissionsActivity.this, "يرجى اختيار مجموعة مستخدمين", Toast.LENGTH_SHORT).show();
                }
            }else if(is_GroupUsers){
                // User-group mode sends the group id and the selected tree ids; an empty tree
                // selection still reaches SaveUserPerm as "".
                if(!selectedUserGroupID.equals("0")){
                    dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                    dialog.show();
                    SaveUserPerm("",getSelectedNodes());
                }else {
                    Toast.makeText(UsersPermissionsActivity.this, "يرجى اختيار مجموعة مستخدمين", Toast.LENGTH_SHORT).show();
                }
            }else if(is_GroupPermissions){
                // Permission-group mode needs a chosen permission group and at least one checked
                // user chip.
                if(!selectedPermGroupID.equals("0")){
                    if (adapter == null || adapter.getAllItemChecked().isEmpty()) {
                        Toast.makeText(UsersPermissionsActivity.this, "يرجى تحديد مستخدمين", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Joins checked user ids with a trailing comma, e.g. users 12 and 40 give
                    // "12,40,".
                    StringBuilder allSelectedNode = new StringBuilder("");

                    for(int i=0;i<adapter.getAllItemChecked().size();i++){
                        allSelectedNode.append(adapter.getAllItemChecked().get(i).getUSERID()+",");
                    }
                    dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                    dialog.show();
                    SaveUserPerm(allSelectedNode.toString(),"");
                }else {
                    Toast.makeText(UsersPermissionsActivity.this, "يرجى اختيار مجموعة صلاحيات", Toast.LENGTH_SHORT).show();
                }
            }else {
                // Saving needs at least one checked user.
                if (adapter != null && !adapter.getAllItemChecked().isEmpty()) {
                    StringBuilder allSelectedNode = new StringBuilder("");

                    for(int i=0;i<adapter.getAllItemChecked().size();i++){
                        allSelectedNode.append(adapter.getAllItemChecked().get(i).getUSERID()+",");
                    }
                    dialog.setMessage("جاري الحفظ .. يرجى الإنتظار ....");
                    dialog.show();
                    // The per-user mode sends both the user id list and the tree id list, built
                    // the same trailing-comma way.
                    SaveUserPerm(allSelectedNode.toString(),getSelectedNodes());
                } else {
                    Toast.makeText(UsersPermissionsActivity.this, "يرجى تحديد مستخدمين", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns the tree selection into a comma-terminated id string. Each selected node adds its own
     * id, a level-2 node also adds its parent id, and duplicates are then dropped keeping
     * first-seen order. Example: a level-1 node with id 5 and two level-2 children 7 and 8 under
     * it give [5,7,5,8,5], then [5,7,8], then "5,7,8,". No selection gives "". Requires treeView
     * to be built.
     */
    private String getSelectedNodes() {
        StringBuilder allSelectedNode = new StringBuilder("");
        List<TreeNode> nodes = treeView.getSelectedNodes();
        List<String> tempList = new ArrayList<>();

        for (int i = 0; i < nodes.size(); i++) {
            // Node values are the ResponsePermissionModel.DataItem objects ListPermission stored,
            // so this cast relies on that method being the only builder of the tree.
            ResponsePermissionModel.DataItem responsePermModel = (ResponsePermissionModel.DataItem) nodes.get(i).getValue();

            tempList.add(responsePermModel.getId());
            // third-level permissions also need their parent's id
            if (treeView.getSelectedNodes().get(i).getLevel() == 2) {
                tempList.add(responsePermModel.getParenId());
            }
        }

        // LinkedHashSet removes repeated ids (a parent selected itself and through several
        // children) while keeping insertion order.
        LinkedHashSet<String> listToSet = new LinkedHashSet<>(tempList);
        List<String> newListProduct = new ArrayList<>(listToSet);
        for (int i = 0; i < newListProduct.size(); i++) {
            allSelectedNode.append(newListProduct.get(i) + ",");
        }
        return allSelectedNode.toString();
    }

    /**
     * Loads user categories into UserCategory_sp; its selection listener then drives GetUsers with
     * the chosen category id.
     */
    public void GetUserCategory(){
        List<RegionModelAPI.RegionModel> CodesModelList = new ArrayList<>();
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Fetches the general code list whose property name is "UserCategory".
        apiInterface.GeneralCodeProperty(Token,"UserCategory").enqueue(new Callback<RegionModelAPI>() {
            @Override
            public void onResponse(Call<RegionModelAPI> call, Response<RegionModelAPI> response) {
                // The dialog is dismissed first and any exception from doing so is ignored.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
                if (response.isSuccessful()) {
                    RegionModelAPI regionModelAPI = response.body();
                    CodesModelList.clear();
                    CodesModelList.addAll(regionModelAPI.getData());

                    // Parallel arrays indexed by spinner position: item holds the names shown,
                    // itemsIDCar_Type the SEQ values sent as the filter.
                    String[] item = new String[CodesModelList.size()];
                    String[] itemsIDCar_Type = new String[CodesModelList.size()];

                    for (int i = 0; i < CodesModelList.size(); i++) {
                        RegionModelAPI.RegionModel model = CodesModelList.get(i);
                        itemsIDCar_Type[i] = "" + model.getSEQ();
                        item[i] = model.getName();
                    }

                    ArrayAdapter<String> adapter = new  ArrayAdapter<>(UsersPermissionsActivity.this,R.layout.tv,item);

                    UserCategory_sp.setAdapter(adapter);

                    // Android calls onItemSelected for the initial position once the adapter is
                    // set, so users for the first category are loaded without any tap; each later
                    // change reloads the list.
                    UserCategory_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                            Select_UserCategory ="" + itemsIDCar_Type[pos] ;
                            // The dialog is shown again because GetUsers dismisses it when it
                            // ends.
                            dialog.show();
                            GetUsers();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });

                } else {
                    try {
                        // 401 sends the user to LoginActivity with CLEAR_TOP; since 401 is not 404
                        // it then also runs the error-body branch below, and any exception there
                        // is swallowed by the catch.
                        if (response.code() == 401) {
                            Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // 404 hides the category section, clears the filter and loads all users.
                        if (response.code() == 404) {
                            findViewById(R.id.sub_type_R).setVisibility(View.GONE);
                            Select_UserCategory = "" ;
                            dialog.show();
                            GetUsers();
                        } else {
                            // Other errors show the server's "Message" field from the JSON error
                            // body; an unparsable body throws and is silently ignored.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersPermissionsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<RegionModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersPermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the user list, filtered by Select_UserCategory, and replaces the chips adapter with
     * a fresh one holding no checked users, so each reload clears earlier checks.
     */
    public void GetUsers(){
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // A category id of "0" is sent as "" just like no category, so both mean no filter.
        apiInterface.ListUser(Token,"application/x-www-form-urlencoded","ListUser",Select_UserCategory.equals("0") ? "" : Select_UserCategory).enqueue(new Callback<UserLISTModelAPI>() {
            @Override
            public void onResponse(Call<UserLISTModelAPI> call, Response<UserLISTModelAPI> response) {
                if (response.isSuccessful()) {

                    UserLISTModelAPI modelL = response.body();
                    // A new list each time, so a reload never appends to the previous users.
                    modelListUser = new ArrayList<>();
                    modelListUser.addAll(modelL.getData());
                    // The second argument is an empty list, which gives every newly loaded chip an
                    // unchecked start.
                    adapter = new UserChipAdapter(modelListUser,new ArrayList<>());
                    cvTag.setAdapter(adapter);
                    adapter.refresh();
                    dialog.dismiss();
                } else {
                    try {
                        // 401 returns to login; other failures show the server message, and a
                        // parse failure ends silently after the dialog is already dismissed.
                        if (response.code() == 401) {
                            dialog.dismiss();
                            Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            dialog.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersPermissionsActivity.this, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLISTModelAPI> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersPermissionsActivity.this,
                        "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the permission hierarchy once and builds a three-level TreeView from it, pre-selecting
     * nodes the server marks with HasPerm "1"; assigning treeView here is what unlocks saving in
     * the tree modes.
     */
    public void ListPermission(){
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // Empty third and fourth arguments: the request is not scoped to a user, so pre-selection
        // comes from whatever HasPerm the server returns for this call.
        apiInterface.ListPermission(Token,"application/x-www-form-urlencoded","","").enqueue(new Callback<ResponsePermissionModel>() {
            @Override
            public void onResponse(Call<ResponsePermissionModel> call, Response<ResponsePermissionModel> response) {
                if (response.isSuccessful()) {

                    ResponsePermissionModel model = response.body();

                    // Levels are set by hand (0 top, 1 child, 2 grandchild) because
                    // getSelectedNodes uses level 2 to decide when a parent id must also be sent.
                    for (int i = 0; i < model.getResult().getData().size(); i++) {
                        TreeNode parent = new TreeNode(model.getResult().getData().get(i));
                        parent.setLevel(0);
                        // Only the exact string "1" marks a node selected; any other value,
                        // including "0", leaves it unselected, and a null HasPerm would throw.
                        parent.setSelected(model.getResult().getData().get(i).getHasPerm().equals("1"));

                        for (int j = 0; j < model.getResult().getData().get(i).getListChild().size(); j++) {
                            TreeNode child0 = new TreeNode(model.getResult().getData().get(i).getListChild().get(j));
                            child0.setLevel(1);
                            child0.setSelected(model.getResult().getData().get(i).getListChild().get(j).getHasPerm().equals("1"));
                            // Level-2 nodes are attached to their level-1 node before that node is
                            // added to the top-level parent, so the whole branch is complete when
                            // root receives it.
                            for (int k = 0; k < model.getResult().getData().get(i).getListChild().get(j).getListChild().size(); k++) {
                                TreeNode child1 = new TreeNode(model.getResult().getData().get(i).getListChild().get(j).getListChild().get(k));
                                child1.setLevel(2);
                                child1.setSelected(model.getResult().getData().get(i).getListChild().get(j).getListChild().get(k).getHasPerm().equals("1"));
                                child0.addChild(child1);
                            }
                            parent.addChild(child0);
                        }
                        root.addChild(parent);
                    }
                    // Built only after the whole hierarchy is in root; MyNodeViewFactory supplies
                    // the row views for each node.
                    treeView = new TreeView(root, UsersPermissionsActivity.this, new MyNodeViewFactory());
                    View view = treeView.getView();
                    // MATCH_PARENT lets the tree fill the container added to in onCreate.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(view);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    try {
                        if (response.code() == 401) {
                            Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // 404 shows nothing; every other error, including 401 after its login
                        // redirect, tries to show the server message.
                        if (response.code() == 404) {
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersPermissionsActivity.this, "" + jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponsePermissionModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersPermissionsActivity.this,
                        "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Picks one of four save endpoints by the two mode flags; each takes only two ids, so userids
     * or nodeIds is ignored where the mode uses a group id instead. Empty strings are sent as ""
     * through the "" + prefix, and success shows the server message and closes the screen.
     */
    public void SaveUserPerm(String userids , String nodeIds){
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<StatusModel> call ;
        // Both group ids come from the spinner fields, not from the arguments, which is why the
        // save handler passes "" and "".
        if(is_GroupUsers && is_GroupPermissions){
            call = apiInterface.SaveGroupUserGroupPerm(Token,"application/x-www-form-urlencoded","" + selectedUserGroupID,"" + selectedPermGroupID);
        }else if(is_GroupUsers){
            // The user group id goes with the tree selection string from getSelectedNodes.
            call = apiInterface.SaveGroupUserPerm(Token,"application/x-www-form-urlencoded","" + selectedUserGroupID,"" + nodeIds);
        }else if(is_GroupPermissions){
            // The chosen users as UserIds and the permission group as GroupPermId.
            call = apiInterface.SaveUserIdsGroupPerm(Token,"application/x-www-form-urlencoded","" + userids,"" + selectedPermGroupID);
        }else {
            // Per-user mode: comma-terminated user ids and tree ids, e.g. "12,40," and "5,7,8,".
            call = apiInterface.SaveUserIdsPerm(Token,"application/x-www-form-urlencoded", "" + userids, "" + nodeIds);
        }

        call.enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                try {
                    // The whole callback sits in one try, so a null body or unparsable error body
                    // ends without a toast after the dialog is dismissed.
                    if (response.isSuccessful()) {
                        dialog.dismiss();
                        StatusModel model = response.body();
                        Toast.makeText(UsersPermissionsActivity.this, ""+ model.getMessage(), Toast.LENGTH_SHORT).show();
                        // Finishing only on success keeps the screen and its selections for a
                        // retry after an error.
                        finish();
                    }else {
                        dialog.dismiss();
                        if (response.code() == 401) {
                            Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        // 404 shows no message; other error codes, 401 included, show the server's
                        // "Message" text.
                        if (response.code() == 404) {
                        } else {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(UsersPermissionsActivity.this, ""+ jObjError.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(UsersPermissionsActivity.this,
                        "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads user groups into group_name_sp, with a placeholder entry first, and records the chosen
     * group's id in selectedUserGroupID.
     */
    public void GetGroupUser(){
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The request path itself carries type=2; GetGroupPerm uses the same call with type=1 for
        // permission groups.
        apiInterface.GetGroupPermission(Token,"GetGroupPermission?type=2").enqueue(new Callback<GetGroupPermissionModel>() {
            @Override
            public void onResponse(Call<GetGroupPermissionModel> call, Response<GetGroupPermissionModel> response) {
                if(response.isSuccessful()) {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                    List<GetGroupPermissionModel.DataItem> list = response.body().getResult().getData();

                    // With no groups the spinner gets no adapter, so selectedUserGroupID stays "0"
                    // and saving is refused.
                    if(response.body().getResult().getData().size() == 0){
                        Toast.makeText(UsersPermissionsActivity.this, "لايوجد مجموعة مستخدمين مضافة الرجاء اضافة مجموعة", Toast.LENGTH_SHORT).show();
                    }else {
                        // Arrays are one longer than the list so index 0 can hold the prompt; list
                        // item i lands at i+1, keeping names and ids aligned with spinner
                        // positions.
                        String[] GroupNameUser = new String[list.size() + 1];
                        String[] idList = new String[list.size() + 1];

                        GroupNameUser[0] ="اختر مجموعة المستخدمين";
                        // "0" is the sentinel the save handler treats as nothing chosen.
                        idList[0] ="0" ;

                        for (int i = 0; i < list.size(); i++) {
                            GroupNameUser[i+1] = list.get(i).getName();
                            idList[i+1] = list.get(i).getId();
                        }
                        ArrayAdapter adapter = new ArrayAdapter<String>(UsersPermissionsActivity.this, android.R.layout.simple_spinner_dropdown_item, GroupNameUser);
                        group_name_sp.setAdapter(adapter);

                        group_name_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Object item = parent.getItemAtPosition(position);
                                // The selected view is recoloured black; the catch covers a null
                                // or non-TextView view.
                                try{
                                    ((TextView)view).setTextColor(Color.BLACK);
                                }catch (Exception e){}
                                if(item!=null){

                                    // Selecting the prompt row stores "0" again, so going back to
                                    // it cancels an earlier choice.
                                    selectedUserGroupID = idList[position] ;
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }else {
                    // Only 401 shows a message and leaves this screen; 400 and 404 just close the
                    // dialog, and other codes show the connection error toast.
                    if (response.code() == 401) {
                        dialog.dismiss();
                        Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // The activity is finished after starting login, so going back does not
                        // return here with an expired token.
                        finish();
                    } else if (response.code() == 400) {

                        dialog.dismiss();

                    } else if (response.code() == 404) {
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();

                        Toast.makeText(UsersPermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetGroupPermissionModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                    Toast.makeText(UsersPermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }catch (Exception e){}
            }
        });
    }

    /**
     * Same flow as GetGroupUser for permission groups: a placeholder at index 0 with id "0", real
     * groups shifted by one, and the selection stored in selectedPermGroupID for the
     * group-permission save endpoints.
     */
    public void GetGroupPerm(){
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        apiInterface.GetGroupPermission(Token,"GetGroupPermission?type=1").enqueue(new Callback<GetGroupPermissionModel>() {
            @Override
            public void onResponse(Call<GetGroupPermissionModel> call, Response<GetGroupPermissionModel> response) {
                if(response.isSuccessful()) {
                    // The list is read before the dialog is dismissed; a null body would throw
                    // here.
                    List<GetGroupPermissionModel.DataItem> list = response.body().getResult().getData();
                    try {
                        dialog.dismiss();
                    }catch (Exception e){}
                    if(response.body().getResult().getData().size() == 0){
                        Toast.makeText(UsersPermissionsActivity.this, "لايوجد مجموعة صلاحيات مضافة الرجاء اضافة مجموعة", Toast.LENGTH_SHORT).show();
                    }else {
                        // Example: groups A (id 3) and B (id 9) give names [prompt, A, B] and ids
                        // ["0","3","9"], so choosing B stores "9".
                        String[] GroupNameUser = new String[list.size() + 1];
                        String[] idList = new String[list.size() + 1];

                        GroupNameUser[0] ="اختر مجموعة الصلاحيات";
                        idList[0] ="0" ;

                        for (int i = 0; i < list.size(); i++) {
                            GroupNameUser[i+1] = list.get(i).getName();
                            idList[i+1] = list.get(i).getId();
                        }
                        ArrayAdapter adapter = new ArrayAdapter<String>(UsersPermissionsActivity.this, android.R.layout.simple_spinner_dropdown_item, GroupNameUser);
                        group_Perm_sp.setAdapter(adapter);

                        group_Perm_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Object item = parent.getItemAtPosition(position);
                                try{
                                    ((TextView)view).setTextColor(Color.BLACK);
                                }catch (Exception e){}
                                if(item!=null){

                                    // Reached on the initial automatic selection too, which sets
                                    // "0" until the user picks a real group.
                                    selectedPermGroupID = idList[position] ;
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }

                }else {
                    // Error codes are handled exactly as in GetGroupUser.
                    if (response.code() == 401) {
                        dialog.dismiss();
                        Toast.makeText(UsersPermissionsActivity.this, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(UsersPermissionsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else if (response.code() == 400) {

                        dialog.dismiss();

                    } else if (response.code() == 404) {
                        dialog.dismiss();

                    } else {
                        dialog.dismiss();

                        Toast.makeText(UsersPermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetGroupPermissionModel> call, Throwable t) {
                try {
                    dialog.dismiss();
                    Toast.makeText(UsersPermissionsActivity.this, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }catch (Exception e){}

            }
        });
    }

    /**
     * Wraps the base context with ViewPump so that layout inflation in this activity passes
     * through the interceptor configured in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
