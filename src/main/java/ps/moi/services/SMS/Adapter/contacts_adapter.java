/*
 * Shows SMS contacts in a RecyclerView with a name filter, and lets the user edit or delete a
 * contact through row buttons or a popup menu. Each tap copies the chosen contact's id, name,
 * mobile and group into adapter fields, and the dialogs and network calls that follow read those
 * fields, so a tap must come before any dialog or call. Edit and delete go to the SMS REST service
 * through Retrofit; on success both call all_contacts, which refills the source list and redraws.
 * The edit dialog fills its group spinner from a separate asynchronous group request.
 */
package ps.moi.services.SMS.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import ps.moi.services.SMS.Fragments.PersonsFragment;
import ps.moi.services.SMS.helper.ErrorBody;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.contactlist;
import ps.moi.services.SMS.models.contacts;
import ps.moi.services.SMS.models.group;
import ps.moi.services.SMS.models.grouplist;
import ps.moi.services.SMS.rest.ApiInterface;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class contacts_adapter extends RecyclerView.Adapter<contacts_adapter.MyViewHolder> implements Filterable {


    /**
     * The list currently drawn: either orig itself or a filtered list built by getFilter.
     */
    private List<contacts> contactsList;
    private Context mContext;
    /**
     * dialog2 is shared by editContact and deleteContact, dialog1 belongs to the group fetch and
     * dialog3 to the contact reload; each is replaced by a new ProgressDialog on every call.
     */
    private ProgressDialog dialog1,dialog2,dialog3;
    /**
     * Holds the open edit form so that a successful edit can close it from the network callback.
     */
    private AlertDialog dialog;
    /**
     * Unfiltered source list. The constructor stores the caller's list here without copying, so
     * all_contacts clearing and refilling it also changes the caller's list.
     */
    private List<contacts> orig;
    private EditText name, mobile;
    /**
     * Set to the touched contact's group id when a row is touched, then to the group the spinner
     * reports as selected.
     */
    private String Select_spinner_id_group = "0";
    /**
     * Fields of the contact last tapped, written by the row, edit and delete listeners and read
     * later by the dialogs, the popup menu and the network calls. The delete button fills groupid
     * but not GroupName.
     */
    private String Contactid = "",Name="",mobile1="",groupid="",GroupName="";
    private List<group> groupList = new ArrayList<>();
    /**
     * Parallel arrays filled by Getgroup_in_spinner: index i holds the name and the id of the same
     * group, and a spinner position indexes both.
     */
    private String[] name_group, id_group;
    /**
     * Session token. editContact, deleteContact and Getgroup_in_spinner reread it from the "moi"
     * preferences, but all_contacts sends this field as it stands, so it relies on one of those
     * having run first.
     */
    private String Token = "";
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name,number;
        public ImageView delete,edit,imageView;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
            imageView = view.findViewById(R.id.imageView);
            delete = view.findViewById(R.id.delete);
            edit = view.findViewById(R.id.edit);
        }
    }


    /**
     * Both lists start as the same object, so until a filter result is published, a change to one
     * is a change to the other.
     */
    public contacts_adapter(Context mContext, List<contacts> contactsList) {
        this.mContext = mContext;
        this.contactsList = contactsList;
        this.orig = contactsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.person_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Filters on contact name by case-insensitive substring: with contacts Ali and Salem, the text
     * "AL" keeps both, since each lowercased name contains "al". Empty text restores orig.
     * Matching always runs over orig, so a new filter text does not depend on the previous result.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final String filterString = constraint.toString();
                List<contacts> filtered;
                if (filterString.isEmpty()) {
                    filtered = orig;
                } else {
                    final ArrayList<contacts> results = new ArrayList<>();
                    for (final contacts testList : orig) {
                        if (testList.getName().toLowerCase().contains(filterString.toLowerCase())) {
                            results.add(testList);
                        }
                    }
                    filtered = results;
                }
                oReturn.values = filtered;
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the drawn list is replaced; orig keeps every contact for the next filter or
                // reload.
                contactsList = (ArrayList<contacts>) results.values;
                notifyDataSetChanged();
            }
        };
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final contacts contacts = contactsList.get(position);

        holder.name.setText(contacts.getName());
        holder.number.setText(contacts.getMobile());

        // Requires a non-empty name: its first character becomes the letter on a round avatar
        // drawn in the accent color.
        TextDrawable drawable1 = TextDrawable.builder()
                .buildRound(contacts.getName().charAt(0)+"", mContext.getResources().getColor(R.color.colorAccent));
        holder.imageView.setImageDrawable(drawable1);

        // Row tap stores the contact's fields before opening the menu, because the menu actions
        // read Contactid, Name, mobile1 and GroupName rather than the row itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Contactid = contacts.getID()+"";
                Name = contacts.getName()+"";
                mobile1 = contacts.getMobile()+"";
                GroupName = contacts.getGroup();
                Select_spinner_id_group = contacts.getGroupID()+"";
                showPopupMenu(view);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion needs only Contactid, so this listener stores groupid and leaves
                // GroupName and the spinner id untouched.
                Contactid = contacts.getID()+"";
                Name = contacts.getName()+"";
                mobile1 = contacts.getMobile()+"";
                groupid = contacts.getGroupID()+"";

                // deleteContact runs only after the positive button; the negative button just
                // cancels the confirmation.
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("هل انت متأكد من الحذف؟");

                builder.setCancelable(true)
                        .setPositiveButton(
                                "نعم",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int id) {

                                        deleteContact(Contactid);

                                    }
                                })
                        .setNegativeButton(
                                "لا",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                final AlertDialog alert = builder.create();

                alert.show();

            }
        });
        // Same field copy as the row tap, but the edit form opens directly without the popup menu.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Contactid = contacts.getID()+"";
                Name = contacts.getName()+"";
                mobile1 = contacts.getMobile()+"";
                GroupName = contacts.getGroup();
                Select_spinner_id_group = contacts.getGroupID()+"";
                edit_contact_dialoug();
            }
        });
    }
    /**
     * Menu items are handled by MyMenuItemClickListener, which acts on the contact stored by the
     * row tap just before.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.contacts, popup.getMenu());
        popup.setOnMenuItemClickListener(new contacts_adapter.MyMenuItemClickListener());
        popup.show();
    }
    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    /**
     * Builds the edit form from the stored Name and mobile1, starts the asynchronous group load
     * for its spinner, and keeps the created dialog in the dialog field so editContact can close
     * it after a successful save.
     */
    public void edit_contact_dialoug() {

        LayoutInflater factory = LayoutInflater.from(mContext);
        final View textEntryView = factory.inflate(R.layout.edit_contact, null);

        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        adb.setView(textEntryView);


        name = textEntryView.findViewById(R.id.name_person);
        mobile = textEntryView.findViewById(R.id.mobile);
        Spinner group = textEntryView.findViewById(R.id.group);

        name.setText(Name);
        mobile.setText(mobile1);
        Button btn = textEntryView.findViewById(R.id.btn);

        Getgroup_in_spinner(group);
        group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                Object item = adapterView.getItemAtPosition(position);
                ((TextView) view).setTextColor(Color.BLACK);
                if (item != null) {
                    // The spinner position indexes id_group, since names and ids were filled from
                    // the same group list in the same order.
                    Select_spinner_id_group = id_group[position];
                    Log.e("group.setOnItemClick", "" + Select_spinner_id_group);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("group id", "" + Select_spinner_id_group);
                // Sends whatever the fields hold at tap time. If no group was selected, the
                // contact's current group id is sent.
                editContact(name.getText().toString(), mobile.getText().toString(), Contactid, Select_spinner_id_group);
            }
        });

        dialog = adb.create();
        dialog.show();

    }

    /**
     * Reads the token from the "moi" preferences on each call and sends the edit. On success the
     * list is reloaded and the edit form closed; a 401 shows the server message and opens the
     * login screen with FLAG_ACTIVITY_CLEAR_TOP; any other status shows the Message field of the
     * JSON error body.
     */
    public void editContact(final String name, final String number, String id, String groupid) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري التعديل...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
        SharedPreferences settings = mContext.getSharedPreferences("moi",
                0);

        Token = settings.getString("token", "");
        // A new service proxy for the SMS base URL is built from ApiClient on each call.
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiService.ContactEdit(Token,id,name,number,groupid);

        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {

                // Dismissed first so every branch below ends with the progress dialog closed; the
                // later dismiss calls only repeat this.
                dialog2.dismiss();
                if (response.isSuccessful()) {
                    ResponseMsg msg = response.body();

                    // The list is reloaded from the server rather than patched locally, so the
                    // edited row reflects what the server stored.
                    all_contacts();

                    Toast.makeText(mContext, msg.Message, Toast.LENGTH_LONG).show();
                    // dialog refers to the edit form from edit_contact_dialoug, whose save button
                    // starts this call.
                    dialog.cancel();


                } else {

                    try {
                        switch (response.code()) {
                            case 401: {


                                dialog2.dismiss();
                                Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();

                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);


                            }
                            break;
                            default: {
                                dialog2.dismiss();
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(mContext, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            }
                            break;
                        }

                    } catch (Exception e) {

                        // If a non-401 error body cannot be read or parsed, only the progress
                        // dialog is closed and no message is shown.
                        dialog2.dismiss();


                    }


                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {

                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Same request pattern as editContact. A non-successful response only closes the progress
     * dialog, with no message and no login redirect.
     */
    public void deleteContact( String id) {
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الحذف...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
        SharedPreferences settings = mContext.getSharedPreferences("moi",
                0);

        Token = settings.getString("token", "");
        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiService.ContactDelete(Token,id);

        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {

                dialog2.dismiss();
                if (response.isSuccessful()) {
                    ResponseMsg msg = response.body();

                    all_contacts();
                    Toast.makeText(mContext, msg.Message, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {

                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Loads all groups and, when they arrive, fills groupList and the parallel name and id arrays,
     * sets the names into the spinner and preselects the entry whose name equals GroupName. With
     * several equal names the last one stays selected, since setSelection runs for every match;
     * with none, the spinner keeps its default position.
     */
    public void Getgroup_in_spinner(final Spinner spinner) {
        SharedPreferences settings = mContext.getSharedPreferences("moi",
                0);
        Token = settings.getString("token", "");

        dialog1 = new ProgressDialog(mContext);
        dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog1.setMessage(" يرجى الإنتظار ....");
        dialog1.setIndeterminate(true);
        dialog1.setCanceledOnTouchOutside(false);

            ApiInterface apiService =
                    ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
            Call<grouplist> call = apiService.GroupGetAll(Token,"Groups?Name=");


            call.enqueue(new Callback<grouplist>() {
                @Override
                public void onResponse(Call<grouplist> call, Response<grouplist> response) {
                    if (response.isSuccessful()) {
                        grouplist result = response.body();
                        // Cleared before adding so that opening the edit form again does not pile
                        // up groups from earlier loads.
                        groupList.clear();


                        groupList.addAll(result.getGroupslist());

                        // Example: groups A with id 3 and B with id 7 give name_group {A, B} and
                        // id_group {3, 7}; choosing spinner position 1 then sets the selected
                        // group id to 7.
                        name_group = new String[groupList.size()];
                        id_group = new String[groupList.size()];
                        int position = 0;
                        for (int g = 0; g < groupList.size(); g++) {

                            group group = groupList.get(g);

                            name_group[g] = group.getName();
                            id_group[g] = group.getID();
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                mContext, R.layout.tv, name_group
                        );
                        spinner.setAdapter(adapter);
                        for (int i=0;i<groupList.size();i++){
                            if (name_group[i].equals(GroupName)){
                                 position = i;
                                spinner.setSelection(position);
                            }
                        }

                        dialog1.dismiss();

                    } else {

                        try {
                            switch (response.code()) {
                                // On 401 the server message is shown and the login screen opened
                                // with FLAG_ACTIVITY_CLEAR_TOP; other statuses show the Message
                                // field of the JSON error body, and a failure to read it is
                                // ignored.
                                case 401: {


                                    Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    mContext.startActivity(intent);


                                }
                                break;
                                default: {
                                    dialog1.dismiss();
                                    JSONObject jObjError = new JSONObject(response.errorBody().string());
                                    Toast.makeText(mContext, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                                }
                                break;
                            }

                        } catch (Exception e) {


                        }


                    }
                }

                @Override
                public void onFailure(Call<grouplist> call, Throwable t) {

                    dialog1.dismiss();
                    Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

                }
            });

    }
    /**
     * Handles the row popup menu; both actions use the contact stored by the last row tap. It
     * returns true for the edit and delete items and false for any other item, so unknown items
     * are not reported as consumed.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            switch (menuItem.getItemId()) {

                case R.id.edit:
                    edit_contact_dialoug();

                    return true;

                case R.id.delete:

                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("هل انت متأكد من الحذف؟");

                    builder.setCancelable(true)
                            .setPositiveButton(
                                    "نعم",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            // Contactid was set by the row tap that opened this
                                            // menu.
                                            deleteContact(Contactid);
                                        }
                                    })
                            .setNegativeButton(
                                    "لا",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                        }
                                    });

                    final AlertDialog alert = builder.create();

                    alert.show();
                    return true;
            }
            return false;
        }
    }

    /**
     * Reloads every contact with empty filter arguments, using the Token field as last set by
     * another request. It hides the empty-state view first and shows it again only on a 404.
     */
    public void all_contacts() {

        // The empty-state view is reached through a static field of PersonsFragment.
        PersonsFragment.no_data.setVisibility(View.GONE);

        dialog3 = new ProgressDialog(mContext);
        dialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog3.setMessage("جاري التحديث...");
        dialog3.setIndeterminate(true);
        dialog3.setCanceledOnTouchOutside(false);
        dialog3.show();


        ApiInterface apiService =
                ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<contactlist> call = apiService.ContactGetAll(Token,"","");

        call.enqueue(new Callback<contactlist>() {
            @Override
            public void onResponse(Call<contactlist> call, Response<contactlist> response) {


                if (response.isSuccessful()) {
                    // Clear and refill orig in place, then show the full list again.
                    orig.clear();
                    contactlist result = response.body();

                    orig.addAll(result.getContactslist());
                    // Pointing contactsList back at orig drops any active filter, so the whole
                    // list is shown after an edit or delete.
                    contactsList = orig;
                    notifyDataSetChanged();

                    dialog3.dismiss();

                } else {

                    try {
                        dialog3.dismiss();
                        switch (response.code()) {
                            case 401: {



                                Toast.makeText(mContext, ErrorBody.message(response), Toast.LENGTH_LONG).show();

                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);


                            }
                            break;
                            // A 404 is treated as an empty contact list: orig is emptied, the
                            // empty-state view is shown and the rows are redrawn.
                            case 404: {

                                orig.clear();
                                contactsList = orig;
                                PersonsFragment.no_data.setVisibility(View.VISIBLE);
                                notifyDataSetChanged();

                            }
                            break;
                            default: {

                                // Other statuses show the Message field of the JSON error body; if
                                // reading or parsing it throws, the catch only closes the progress
                                // dialog.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(mContext, jObjError.getString("Message"), Toast.LENGTH_LONG).show();

                            }
                            break;
                        }

                    } catch (Exception e) {
                        dialog3.dismiss();

                    }


                }
            }

            @Override
            public void onFailure(Call<contactlist> call, Throwable t) {
                // t.getMessage() can be null; the NullPointerException from calling toString on it
                // is caught, and since dismiss has already run, only the toast is lost.
                try {
                    dialog3.dismiss();
                    Toast.makeText(mContext, t.getMessage().toString(), Toast.LENGTH_LONG).show();

                }
                catch (NullPointerException e){
                }


            }
        });

    }

}
