/*
 * Shows contact groups as cards with a round initial badge, and lets the user open, rename or
 * delete a group. The delete, edit and overflow handlers on each card first copy that group's id
 * and name into shared adapter fields. The confirmation dialog, popup menu and edit dialog then
 * read those fields. Rename and delete send the stored login token to the SMS API and, on success,
 * call allGroup, which refetches every group with the same token and refills the backing list in
 * place. A 401 from any of the three requests sends the user to the login screen.
 */
package ps.moi.services.SMS.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Activities.ContactGroupActivity;
import ps.moi.services.SMS.Fragments.GroupFragment;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.group;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class group_Adapter extends RecyclerView.Adapter<group_Adapter.MyViewHolder> {
    /**
     * The rename dialog built by edit_group. editGroup cancels it on success, so edit_group must
     * have run first.
     */
    AlertDialog dialog;
    /**
     * dialog2 is the rename/delete spinner and is replaced on each call. dialog3 is the spinner
     * for the list reload in allGroup.
     */
    ProgressDialog dialog2, dialog3;
    /**
     * groupid and groupName hold the last group tapped and are read later by the dialogs and menu.
     * Token is loaded by editGroup or deleteGroup and reused by allGroup, so allGroup depends on
     * one of them having run. group_name holds the entered new name.
     */
    String Msg = "", groupid = "", groupName = "", group_name = "", Token = "";
    private Context mContext;
    /**
     * The caller's list, held by reference. allGroup clears and refills this same object, so the
     * caller sees the new contents.
     */
    private List< group > groupList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView photo, delete, edit;
        public LinearLayout over_flow;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name_group);
            photo = view.findViewById(R.id.imageView);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
            over_flow = view.findViewById(R.id.over_flow);


        }

    }


    /**
     * Both arguments are stored as given. The list is not copied, so later changes by either side
     * are shared.
     */
    public group_Adapter(Context mContext, List< group > groupList) {
        this.mContext = mContext;
        this.groupList = groupList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Declared final so the click listeners below can capture this row's group.
        final group group = groupList.get(position);

        holder.name.setText(group.getName());
        // The badge shows the name's first character on an accent-coloured circle, for example
        // "Family" gives "F". An empty name makes charAt(0) throw.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(group.getName().charAt(0) + "", mContext.getResources().getColor(R.color.colorAccent));
        holder.photo.setImageDrawable(drawable);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's positive button reads the groupid field when it is pressed, not
                // when the dialog opens.
                groupid = group.getID();
                groupName = group.getName();

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("هل تريد حذف المجموعة؟");
                builder.setCancelable(true).setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         deleteGroup(groupid);
                     }
                 }).setNegativeButton("لا", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // Choosing no only closes the dialog and sends no request.
                         dialog.cancel();

                     }
                 });
                 builder.create().show();

            }
        });


        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edit_group fills its text box from groupName, and its save button later sends
                // groupid.
                groupid = group.getID();
                groupName = group.getName();

                edit_group();

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the group's contact screen. The "" + concatenation passes both extras as
                // strings whatever type the getters return.
                Intent intent = new Intent(mContext, ContactGroupActivity.class);
                intent.putExtra("Idno", "" + group.getID());
                intent.putExtra("name", "" + group.getName());
                mContext.startActivity(intent);
            }
        });


        holder.over_flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These must be set before the popup opens, because MyMenuItemClickListener has no
                // reference to the row and reads only these fields.
                groupid = group.getID();
                groupName = group.getName();

                showPopupMenu(v);

            }
        });
    }


    /**
     * The popup is anchored to the tapped overflow view, and its items come from R.menu.group.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.group, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());

        popup.show();
    }

    /**
     * Handles the group popup menu. It works on whichever group was last stored in groupid and
     * groupName.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {


                // Repeats the card's delete confirmation, sending the stored groupid only if the
                // user answers yes.
                case R.id.delete:

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("هل تريد حذف المجموعة؟");
                    builder.setCancelable(true).setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             deleteGroup(groupid);
                         }
                     }).setNegativeButton("لا", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.cancel();
                         }
                     });
                     builder.create().show();

                    return true;
                case R.id.edit:

                    edit_group();

                    return true;
                // Unknown items fall through to return false, which marks them as not handled.
                default:
            }
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return groupList.size();
    }


    /**
     * Builds a rename dialog prefilled with groupName. The dialog stays open until editGroup
     * succeeds, so the user can retry after an error.
     */
    public void edit_group() {
        final LayoutInflater myInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is null because the AlertDialog becomes the layout's container through
        // setView.
        final View dialogLayout = myInflater.inflate(R.layout.edit_group, null);
        AlertDialog.Builder myAlert = new AlertDialog.Builder(mContext);
        myAlert.setView(dialogLayout);


        final EditText txt = dialogLayout.findViewById(R.id.edit_group);
        final Button btn = dialogLayout.findViewById(R.id.btn);
        txt.setText(groupName);


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected. A name of only spaces such as "  "
                // passes and is sent.
                if (txt.getText().toString().equals("")) {
                    txt.setError("*");
                    Toast.makeText(mContext, "يرجى تعبئة الحقل ", Toast.LENGTH_LONG).show();
                } else {
                    group_name = txt.getText().toString();
                    editGroup(group_name, groupid);
                }
            }
        });


        // Kept in a field so editGroup's success callback can close this dialog.
        dialog = myAlert.create();
        dialog.show();
    }

    /**
     * Renames a group on the server. The flow is: show a spinner, load the token, send a
     * form-encoded request, then reload the list on success.
     */
    public void editGroup(String name, String id) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري التعديل...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();

        // The token is read from the private "moi" preferences. If it is missing, an empty string
        // is sent.
        Token = mContext.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        Msg = "";


        Retrofit retrofit = ApiClient.getClient(Config.BASIC_URL_NewSMS);

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // The arguments are the token, the form content type, the group id and the new name.
        Call< ResponseMsg > call = apiService.GroupEdit(Token, "application/x-www-form-urlencoded", id, name);

        call.enqueue(new Callback< ResponseMsg >() {
            @Override
            public void onResponse(Call< ResponseMsg > call, Response< ResponseMsg > response) {

                // The spinner is closed first so that every branch below starts with it dismissed.
                dialog2.dismiss();
                if (response.isSuccessful()) {

                    ResponseMsg res = response.body();

                    // The list is reloaded before the server's message is shown, so the new name
                    // appears without another tap.
                    allGroup();
                    Toast.makeText(mContext, res.Message, Toast.LENGTH_LONG).show();
                    // The rename dialog is closed only on success, so it stays open after any
                    // error.
                    dialog.cancel();

                } else {


                    try {
                        if (response.code() == 401) {
                            dialog2.dismiss();

                            // The error body is read as JSON with a "Message" key. A body that
                            // does not parse shows the general error text instead.
                            Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // CLEAR_TOP removes the activities above an existing login screen in
                            // the task rather than stacking another copy on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else {

                            dialog2.dismiss();
                            // For other codes, the error body is read as JSON and its "Message" is
                            // shown. A body that is not JSON or has no such key throws into the
                            // catch below.
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(mContext, obj.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        dialog2.dismiss();
                        // The exception's own text is shown, for example a JSON parse error
                        // message.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

                    }


                }
            }

            @Override
            public void onFailure(Call< ResponseMsg > call, Throwable t) {
                // This is reached when no HTTP response arrived, for example with no network, and
                // shows a connection-error toast.
                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Deletes a group on the server with the same spinner, token and error handling as editGroup.
     * There is no content type and no dialog to close on success.
     */
    public void deleteGroup(String id) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الحذف...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();

        Token = mContext.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        Msg = "";


        Retrofit retrofit = ApiClient.getClient(Config.BASIC_URL_NewSMS);

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        Call< ResponseMsg > call = apiService.GroupDelete(Token, id);

        call.enqueue(new Callback< ResponseMsg >() {
            @Override
            public void onResponse(Call< ResponseMsg > call, Response< ResponseMsg > response) {

                dialog2.dismiss();
                if (response.isSuccessful()) {

                    ResponseMsg res = response.body();

                    // Reloads the list so the deleted group's card disappears.
                    allGroup();
                    Toast.makeText(mContext, res.Message, Toast.LENGTH_LONG).show();


                } else {


                    try {
                        if (response.code() == 401) {
                            dialog2.dismiss();

                            Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else {

                            dialog2.dismiss();
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(mContext, obj.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // As in editGroup, a non-401 parse failure closes the spinner and shows
                        // the exception text.
                        dialog2.dismiss();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

                    }


                }
            }

            @Override
            public void onFailure(Call< ResponseMsg > call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Replaces the adapter's list with the server's current groups. It hides the fragment's
     * empty-state view at the start and shows it again on a 404.
     */
    public void allGroup() {

        // GroupFragment.t is a static view, so the fragment must have set it before this runs.
        GroupFragment.t.setVisibility(View.GONE);
        dialog3 = new ProgressDialog(mContext);
        dialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog3.setMessage("جاري التحديث...");
        dialog3.setIndeterminate(true);
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();



        Retrofit retrofit = ApiClient.getClient(Config.BASIC_URL_NewSMS);

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // This uses the Token field, which is set only by editGroup and deleteGroup, the only
        // callers shown.
        Call< grouplist > call = apiService.GroupGetAll(Token, "Groups?Name=");

        call.enqueue(new Callback< grouplist >() {
            @Override
            public void onResponse(Call< grouplist > call, Response< grouplist > response) {

                if (response.isSuccessful()) {
                    // The list is cleared and refilled in place, so references held elsewhere stay
                    // valid, and then a full refresh is triggered.
                    groupList.clear();

                    grouplist res = response.body();

                    groupList.addAll(res.getGroupslist());
                    notifyDataSetChanged();

                    dialog3.dismiss();
                } else {


                    try {
                        if (response.code() == 401) {
                            dialog3.dismiss();

                            Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else if (response.code() == 404) {
                            groupList.clear();
                            dialog3.dismiss();
                            GroupFragment.t.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();

                        } else {

                            dialog3.dismiss();
                            JSONObject obj = new JSONObject(response.errorBody().string());
                            Toast.makeText(mContext, obj.getString("Message"), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        dialog3.dismiss();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();

                    }


                }
            }

            @Override
            public void onFailure(Call< grouplist > call, Throwable t) {
                // The spinner is dismissed first. If the throwable has no message, toString throws
                // a NullPointerException that is swallowed, so no toast appears.
                try {
                    dialog3.dismiss();
                    Toast.makeText(mContext, t.getMessage().toString(), Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {

                }

            }
        });
    }
}
