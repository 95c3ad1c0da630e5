/*
 * Backs the list of contacts in one group with a RecyclerView adapter that can be filtered by name
 * and lets each row be edited or deleted on the server. Tapping a row copies that contact's id,
 * name, mobile and group into adapter fields, and the popup menu, the edit dialog and the delete
 * call all read those fields, so a tap must come before either action. Edits and deletes are sent
 * through Retrofit with a token from the "moi" shared preferences. On success, all_contacts
 * reloads the whole group and refills both the shown list and the unfiltered original. A 401 reply
 * sends the user to LoginActivity.
 */
package ps.moi.services.SMS.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Activities.ContactGroupActivity;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.contacts;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class   contacts_in_group_adapter extends RecyclerView.Adapter<contacts_in_group_adapter.MyViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Rows are drawn from this list; after a non-empty filter it is a new list that holds only the
     * matches.
     */
    private List<contacts> contactsList;
    /**
     * Unfiltered contacts. It starts as the very same list object as contactsList, so until a
     * non-empty filter runs, both fields point to one list.
     */
    private List<contacts> orig;
    /**
     * Kept as a field so that editContact's success callback can close the edit dialog.
     */
    AlertDialog dialog;
    EditText name,mobile;
    /**
     * dialog2 shows progress for an edit or a delete, and dialog3 shows progress for the reload
     * that follows.
     */
    private ProgressDialog dialog2,dialog3;
    private String Msg="";
    /**
     * Contactid, Name, mobile1 and groupid are copied from the tapped row by the click listener in
     * onBindViewHolder, and the menu actions read them later.
     */
    private String Contactid ="";
    private String Name ="";
    private String mobile1 ="";
    private String groupid ="";


    /**
     * editContact and deleteContact read this from shared preferences; all_contacts reuses
     * whatever value was stored here last.
     */
    String Token ="";

    /**
     * Sent as the group of an edited contact. Each onBindViewHolder call overwrites it with that
     * row's group, so it holds the group of the row bound most recently.
     */
    String Select_spinner_id_group = "0";

    @Override
    public Filter getFilter() {
        // Filtering runs against orig, so narrowing or widening the query always starts from the
        // full list.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<contacts> result;
                // An empty query returns orig itself, which makes contactsList and orig the same
                // object again.
                if (charString.isEmpty()) {
                    result = orig;
                } else {
                    ArrayList<contacts> filteredList = new ArrayList<>();

                    for (contacts data : orig) {
                        // Case-insensitive substring match on the name only. For example, "an"
                        // matches "Joanna" and "ANDY", and the mobile number is never searched.
                        if (data.getName().toLowerCase().contains(charString.toLowerCase()) ) {
                            filteredList.add(data);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list with the filter result and redraws every row.
                contactsList = (ArrayList<contacts>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, number;
        public ImageView delete,imageView , edit;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            number = (TextView) view.findViewById(R.id.number);
            delete = (ImageView) view.findViewById(R.id.delete);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            edit = (ImageView) view.findViewById(R.id.edit);


        }
    }


    /**
     * Both fields start as the caller's list, so the adapter shows that list and later changes it
     * in place.
     */
    public contacts_in_group_adapter(Context mContext, List<contacts> contactsList) {
        this.mContext = mContext;
        this.contactsList = contactsList;
        orig = contactsList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.person_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // position indexes the shown list, which may be filtered, not orig.
        final contacts contact = contactsList.get(position);
        holder.name.setText(contact.getName());
        holder.number.setText(contact.getMobile());

        // The round avatar shows the first character of the name, so each name needs at least one
        // character.
        TextDrawable drawable = TextDrawable.builder()
                .buildRound("" + contact.getName().charAt(0), mContext.getResources().getColor(R.color.colorAccent));
        holder.imageView.setImageDrawable(drawable);

        Select_spinner_id_group =  contact.getGroupID();

        // The tap stores this row's values in the adapter fields before opening the menu, so the
        // chosen action applies to this contact.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contactid = contact.getID();
                Name = contact.getName();
                mobile1 = contact.getMobile();
                groupid = contact.getGroupID();

                showPopupMenu(v);
            }
        });
    }

    /**
     * Shows the edit/delete popup menu for the tapped contact
     */
    private void showPopupMenu(View view)
    {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.contacts, popup.getMenu());
        // The listener acts on the fields set by the row click, not on the view passed in here.
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }


    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns true for the two handled items so the click counts as consumed; any other
            // item falls through to false.
            switch (menuItem.getItemId())
            {
                case R.id.edit:
                    edit_contact_dialoug();
                    return true;
                case R.id.delete:
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("هل انت متأكد من الحذف؟");
                    builder.setCancelable(true)
                            .setPositiveButton(
                                    "نعم",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            // Reads Contactid when "yes" is pressed, which is the
                                            // contact whose row was tapped last.
                                            deleteContact(Contactid);
                                        }
                                    });

                    builder.setNegativeButton(
                            "لا",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });
                    androidx.appcompat.app.AlertDialog alert109 = builder.create();
                    alert109.show();
                    return true;
                default:
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }


    public void edit_contact_dialoug() {
        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.edit_contact, null);

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setView(customView);
        name = (EditText) customView.findViewById(R.id.name_person);
        mobile = (EditText) customView.findViewById(R.id.mobile);
        Spinner group = (Spinner) customView.findViewById(R.id.group);
        // The group spinner is hidden, so the group cannot be changed here; the request sends
        // Select_spinner_id_group instead.
        group.setVisibility(View.GONE);
        name.setText(Name);
        mobile.setText(mobile1);
        Button btn = (Button) customView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("group id",""+Select_spinner_id_group);
                String _name = name.getText().toString();
                String _mobile = mobile.getText().toString();
                // The dialog stays open while the request runs; only a successful edit closes it.
                editContact(_name,_mobile,Contactid,Select_spinner_id_group);
            }
        });
        dialog = mBuilder.create();
        dialog.show();
    }

    public void editContact(final String name , String mobile , String contactid ,String groupid) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري التعديل...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();


        // If no token is stored, the request is sent with an empty string.
        SharedPreferences pref = mContext.getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = pref.getString("token", "");
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiInterface.ContactEdit(Token,contactid,name,mobile,groupid);
        call.enqueue   (new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response1) {

                dialog2.dismiss();
                if (response1.isSuccessful())
                {
                    ResponseMsg obj = response1.body();

                    // Reloads the group from the server so the edited values appear, then shows
                    // the server's message and closes the edit dialog.
                    all_contacts();

                    Toast.makeText(mContext,obj.Message,Toast.LENGTH_LONG).show();
                    dialog.cancel();
                }
                else
                    {
                    try {
                        // 401 means the token was rejected. The server message is shown, and
                        // LoginActivity is opened with CLEAR_TOP, which removes any activities
                        // above it if it is already in the task.
                        if (response1.code() == 401) {
                            dialog2.dismiss();
                            Toast.makeText(mContext, ErrorBody.message(response1), Toast.LENGTH_LONG).show();
                           Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        }
                        else {
                            dialog2.dismiss();
                            // The error body is expected to be JSON with a "Message" key. If it
                            // cannot be read or parsed, the catch below only dismisses the
                            // progress dialog.
                            JSONObject jObjError = new JSONObject(response1.errorBody().string());
                            Toast.makeText(mContext, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        dialog2.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(mContext,"حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void deleteContact(String contactid) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الحذف...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();

        SharedPreferences pref = mContext.getSharedPreferences("moi", Context.MODE_PRIVATE);
        Token = pref.getString("token", "");
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiInterface.ContactDelete(Token,contactid);
        call.enqueue   (new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response1) {

                dialog2.dismiss();
                // Only a successful delete is handled; any other status code just closes the
                // progress dialog with no message.
                if (response1.isSuccessful())
                {
                    ResponseMsg obj = response1.body();
                    all_contacts();
                    Toast.makeText(mContext,obj.Message,Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(mContext,"حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();            }
        });
    }


    /**
     * Replaces the list contents with all contacts of ContactGroupActivity.IDgroup. It relies on
     * Token already being set, and mContext being the ContactGroupActivity whose no_data it shows.
     */
    public void all_contacts() {
        dialog3 = new ProgressDialog(mContext);
        dialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog3.setMessage("جاري التحديث...");
        dialog3.setIndeterminate(true);
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();

        ((ContactGroupActivity) mContext).findViewById(R.id.no_data).setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        // IDgroup is a static field of ContactGroupActivity, turned into a string by appending it
        // to "". An empty second argument is passed with it.
        Call<contactlist> call = apiInterface.ContactGetAll(Token, "", ContactGroupActivity.IDgroup+"");
        call.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {
                if (response.isSuccessful()) {
                    contactsList.clear();

                    contactlist obj = response.body();
                    // Example: with no filter, contactsList and orig are one list, so the clear
                    // above already emptied orig and the single addAll fills both. After a search
                    // they are separate lists, so orig is refilled here on its own.
                    if (contactsList != orig) {
                        orig.clear();
                        orig.addAll(obj.getContactslist());
                    }
                    contactsList.addAll(obj.getContactslist());

                    notifyDataSetChanged();
                    dialog3.dismiss();
                    notifyDataSetChanged();


                } else {
                    try {
                        if (response.code() == 401) {
                            dialog3.dismiss();
                            Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else if (response.code() == 404) {
                            contactsList.clear();
                            orig.clear();
                            dialog3.dismiss();
                            ((ContactGroupActivity) mContext).findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }
                        else {
                            dialog3.dismiss();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(mContext, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        dialog3.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {
                // If the throwable has no message, the resulting NullPointerException is caught
                // after the dialog is dismissed, and no toast appears.
                try {
                    dialog3.dismiss();
                    Toast.makeText(mContext, t.getMessage().toString(), Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                }

            }
        });
    }


}
