/*
 * Shows a list of groups as rows with a name, a round initial badge in a random color, and edit
 * and delete buttons. The Type field decides which screen edit opens and which screen's
 * empty-state view is updated after a removal. A delete runs through a confirmation dialog, then
 * DeleteGroupPermission's asynchronous request, and on success removes the row found by indexOfId.
 * The token and the shared spinner are set up in the ViewHolder constructor, so a delete works
 * only after at least one row holder has been created.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import ps.moi.services.Delegates.AddGroupUsersActivity;
import ps.moi.services.Delegates.GroupPermissionActivity;
import ps.moi.services.Delegates.GroupUsersActivity;
import ps.moi.services.Delegates.TreeView.PermissionsActivity;
import ps.moi.services.Models.DelgatesModel.GetGroupPermissionModel;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupAdapter  extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {


    private Context context;
    /**
     * Held by reference, not copied, so remove and clear also change the caller's list.
     */
    private List<GetGroupPermissionModel.DataItem> ListI;
    /**
     * Holds the confirmation dialog created most recently; both of its buttons dismiss it through
     * this field.
     */
    AlertDialog testDialog;
    ProgressDialog progressDialog;
    String Token,Permissions;

    /**
     * 1 means permission groups and 2 means user groups; any other value makes edit do nothing and
     * remove skip the empty-state update.
     */
    int Type;



    public GroupAdapter(Context context, List<GetGroupPermissionModel.DataItem> ListI,
                        int type) {
        this.ListI = ListI;
        this.context = context;
        this.Type=type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Name;

        Button  delete,edit;
        ImageView imageView;



        public ViewHolder(View vItem) {
            super(vItem);

            Name = (TextView) vItem.findViewById(R.id.Name);
            delete =  (Button) vItem.findViewById(R.id.delete);
            imageView = (ImageView) vItem.findViewById(R.id.image_view);
            edit =  (Button) vItem.findViewById(R.id.edit);

            // Token and Permissions are adapter fields, so every new holder overwrites them.
            // progressDialog is built by the first holder only, so the spinner a delete shows is
            // the one its callback dismisses.
            SharedPreferences preferences = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = preferences.getString("token", "");
            Permissions=preferences.getString("Permissions","");

            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("يرجى الانتظار ....");
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_groups, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Removes the item from the list before notifying, so getItemCount already reflects the
     * removal when the RecyclerView reacts. It then shows or hides the static no_data view of the
     * screen chosen by Type. Any exception from that view update is swallowed, and the row removal
     * still stands.
     */
    public void remove(int position) {
        ListI.remove(position);
        notifyItemRemoved(position);
        try {

            if (Type==1){
                if (ListI.size()==0){
                    GroupPermissionActivity.no_data.setVisibility(View.VISIBLE);
                }else {
                    GroupPermissionActivity.no_data.setVisibility(View.GONE);
                }
            }else  if (Type==2){
                if (ListI.size()==0){
                    GroupUsersActivity.no_data.setVisibility(View.VISIBLE);
                }else {
                    GroupUsersActivity.no_data.setVisibility(View.GONE);
                }
            }

        }catch (Exception ignored){

        }


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetGroupPermissionModel.DataItem item = ListI.get(position);



        // Concatenating with "" turns a null name into the text "null" instead of failing.
        holder.Name.setText(""+item.getName());



        // A new color is drawn on every bind, so a row's badge color changes whenever it is
        // rebound, for example after scrolling.
        Random rnd = new Random();
        int color =  Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        // The badge shows only the first character of the name.
        TextDrawable drawable = TextDrawable.builder().buildRound(""+item.getName().charAt(0)+"",color);
        holder.imageView.setImageDrawable(drawable);



        // Type 1 passes the id as text under both "Sid" and "GroupPermId", with empty "seq" and
        // "FullName". Type 2 passes the id, name and user category as they are.
        holder.edit.setOnClickListener(v -> {
            if (Type==1){
                Intent intent = new Intent(context, PermissionsActivity.class);

                intent.putExtra("is_Edit",true);
                intent.putExtra("is_Group",true);
                intent.putExtra("seq","");
                intent.putExtra("FullName","");
                intent.putExtra("Sid",""+item.getId());
                intent.putExtra("group_name",""+item.getName());
                intent.putExtra("GroupPermId",""+item.getId());

                // If the target activity is already in the task, the activities above it are
                // closed and that instance is brought to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if (Type==2){
                Intent intent = new Intent(context, AddGroupUsersActivity.class);

                intent.putExtra("is_Edit",true);
                intent.putExtra("GroupUserId",item.getId());
                intent.putExtra("group_name",item.getName());
                intent.putExtra("UserCategory",item.getUserCategory());

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

        });



        // A new dialog is built on every click and replaces the one held in testDialog.
        holder.delete.setOnClickListener(v -> {
            AlertDialog.Builder deleteDialog = new AlertDialog.Builder(context);
            deleteDialog.setTitle("تحذير");
            deleteDialog.setCancelable(true);
            deleteDialog.setMessage("هل انت متأكد من حذف بيانات مجموعة "+item.getName()+" ");
            deleteDialog.setIcon(android.R.drawable.ic_dialog_alert);
            deleteDialog.setPositiveButton("نعم", (dialog, id) -> {

                testDialog.dismiss();

                // The position is read when the user confirms; when the request returns, the row
                // is looked up again by its id so that earlier removals do not shift it.
                DeleteGroupPermission(item.getId(),holder.getBindingAdapterPosition());


            });
            deleteDialog.setNegativeButton("لا", (dialog, id) -> testDialog.dismiss());

            // Assigned before show() so that the button lambdas, which run later, dismiss this
            // dialog.
            testDialog = deleteDialog.create();
            testDialog.show();
        });



    }




    /**
     * Shows the spinner, then calls the delete endpoint with the stored token. On success it flags
     * both screens for refresh and removes the row that currently holds the given id.
     */
    public void DeleteGroupPermission(String Id,int position){

        progressDialog.show();

        // A client is requested for each call, using the base address in
        // Config.BASIC_URL_NewECitizen.
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        // The stored token is sent with a form-encoded content type. ""+Id sends the text "null"
        // if the id is null.
        apiInterface.DeleteGroupPermission(Token, "application/x-www-form-urlencoded",""+Id).enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                // isSuccessful covers HTTP codes 200 to 299. Every other code falls to the else
                // branch.
                if (response.isSuccessful()) {
                    progressDialog.dismiss();


                    try {
                        // Static flags that the group-user and group-permission screens can check
                        // to reload when they come back.
                        GroupUsersActivity.isUpdateGroupUser = true;
                    }catch (Exception ignored){

                    }


                    try {
                        GroupPermissionActivity.isUpdateGroupPermission = true;
                    }catch (Exception ignored){

                    }


                    // Returns -1 if the row is no longer present, for example after clear() ran
                    // while the request was pending. In that case nothing is removed.
                    int current = indexOfId(Id);
                    if (current >= 0) {
                        remove(current);
                    }

                    Toast.makeText(context,""+response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    try {
                        // A 401 shows a session-expired message and sends the user to
                        // LoginActivity. Other error bodies are expected to be JSON with a
                        // "Message" key. If parsing fails, the catch below shows a generic
                        // error toast.
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }else {
                            // the error body can only be read once
                            String errorBody = response.errorBody().string();
                            JSONObject jObjError = new JSONObject(errorBody);
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            // Logs the status code and raw error body to standard output.
                            System.out.println("AddChildFacility :code: " + response.code() + " error: " + errorBody);
                        }


                    } catch (Exception e) {
                        Toast.makeText(context, "حدث خطأ يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                    }



                }

            }

            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {

                // Reached on network failures and when the response cannot be converted. The
                // spinner is dismissed here as well, so it never stays open.
                progressDialog.dismiss();


                Toast.makeText(context, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();



            }
        });



    }









    /**
     * Scans the list from the start and returns the first match, or -1. TextUtils.equals treats
     * two nulls as equal.
     */
    private int indexOfId(String Id) {
        for (int i = 0; i < ListI.size(); i++) {
            if (TextUtils.equals(Id, ListI.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The size is read before clearing so the range notification covers every old row; for 5 items
     * it reports positions 0 to 4 removed.
     */
    public void clear() {
        int size =ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0,size);
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }


    /**
     * Returns the position itself, so an id belongs to a slot in the list rather than to a group.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }
}
