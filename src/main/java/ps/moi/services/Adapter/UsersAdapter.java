/*
 * Shows a list of managed user accounts, each row with its quota use, status colour and action
 * icons, and runs the actions behind those icons. Each holder reads the saved token and permission
 * string from the "moi" preferences and hides any icon the permissions lack; the first holder also
 * builds the shared progress dialog. Binding fills the row and wires its icons: edit and
 * permissions open other screens, log opens a date-range dialog that starts the log results
 * screen, and change password and clear device open dialogs that call the server through Retrofit.
 * Both server calls use the token read by the holders, so a holder must exist before they run.
 */
package ps.moi.services.Adapter;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import ps.moi.services.Delegates.AddUserActivity;
import ps.moi.services.Delegates.ResultLogUserActivity;
import ps.moi.services.Delegates.TreeView.PermissionsActivity;
import ps.moi.services.Delegates.UsersActivity;
import ps.moi.services.Models.DelgatesModel.UsersModel;
import ps.moi.services.Models.ResultModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.ViewHolder> {

    /**
     * Held by reference; remove and clear change it in place and tell RecyclerView which rows
     * went.
     */
    private List<UsersModel.DataItem> ListI;
    private Context context;
    /**
     * Filled from preferences in each holder's constructor; an absent key leaves an empty string.
     */
    String Token,Permissions;
    ProgressDialog progressDialog;
    /**
     * "1" is set by the web radio button and "2" by the mobile one, checked when a log dialog
     * opens.
     */
    String Type="2";
    /**
     * Layout of the most recent log dialog, replaced each time one opens.
     */
    View alertLayout;
    /**
     * The most recent change-password dialog, kept so ChangePassword can close it when the server
     * answers with success.
     */
    AlertDialog dialogChangePassword;

    public UsersAdapter(Context context, List<UsersModel.DataItem> mediaList) {
        this.ListI = mediaList;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout RL;
        TextView FullName,UserName,Qouta,SpengingQouta;
        private ProgressBar progressBar;
        ImageView imageView,edit,log,permison,change_password,remove_device_id;
        LinearLayout QutaL;


        public ViewHolder(View itemView) {
            super(itemView);
            RL=itemView.findViewById(R.id.RL);
            QutaL=itemView.findViewById(R.id.QutaL);
            FullName=itemView.findViewById(R.id.FullName);
            UserName=itemView.findViewById(R.id.UserName);
            Qouta=itemView.findViewById(R.id.Qouta);
            SpengingQouta=itemView.findViewById(R.id.SpengingQouta);
            progressBar=itemView.findViewById(R.id.progress_bar);
            imageView=itemView.findViewById(R.id.image_view);
            edit=itemView.findViewById(R.id.edit);
            log=itemView.findViewById(R.id.log);
            permison=itemView.findViewById(R.id.permison);
            change_password=itemView.findViewById(R.id.change_password);
            remove_device_id=itemView.findViewById(R.id.remove_device_id);

            // Token and Permissions are adapter fields, so each new holder's read replaces the
            // values that every row and both server calls use.
            final SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token=prefs.getString("token","");
            Permissions=prefs.getString("Permissions","");

            // Permissions are matched as substrings of the lowercased string: an empty string
            // hides all five icons, and an icon stays only when its constant appears somewhere in
            // the text.
            if(!Permissions.toLowerCase().contains(permissions.UserUpdatePerm)){
                edit.setVisibility(View.GONE);
            }
            if(!Permissions.toLowerCase().contains(permissions.UsersQueryLogPerm)){
                log.setVisibility(View.GONE);
            }
            if(!Permissions.toLowerCase().contains(permissions.GrantPermissionsPerm)){
                permison.setVisibility(View.GONE);
            }
            if(!Permissions.toLowerCase().contains(permissions.ChangePasswordPerm)){
                change_password.setVisibility(View.GONE);
            }
            if(!Permissions.toLowerCase().contains(permissions.ClearPhonePerm)){
                remove_device_id.setVisibility(View.GONE);
            }



            // The first holder builds this shared field, so all rows and both network calls use
            // that same dialog.
            if(progressDialog==null) {
                progressDialog=new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("يرجى الانتظار ....");
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Every row uses the same layout; viewType is not read.
     */
    public UsersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_users, parent, false);
        return new UsersAdapter.ViewHolder(v);
    }

    /**
     * Removes the item at that position and animates just that row away, then shows or hides the
     * activity's no-data view by the new size; position must be inside the list.
     */
    public void remove(int position) {
        ListI.remove(position);
        notifyItemRemoved(position);
        if(ListI.size()==0)
            UsersActivity.no_data.setVisibility(View.VISIBLE);
        else
            UsersActivity.no_data.setVisibility(View.GONE);

    }

    /** The name the dialogs and screens show: the user name when the full name is empty or "-1". */
    private static String shownName(UsersModel.DataItem model) {
        return (model.getFullName().equals("")||model.getFullName().equals("-1"))?model.getUserName():model.getFullName();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UsersModel.DataItem model = ListI.get(position);

        // Inactive (status "0") or blocked ("1") users get the red card; both branches set a
        // background, so a recycled row never keeps the previous user's colour.
        if(model.getStatus().equals("0") || model.getISBLOCKED().equals("1"))
            holder.RL.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_red));
        else
            holder.RL.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle));

        // "-1" marks no full name: the view is made invisible but still takes its space.
        if(model.getFullName().equals("-1"))
            holder.FullName.setVisibility(View.INVISIBLE);
        else
        {
            holder.FullName.setText(""+model.getFullName());
            holder.FullName.setVisibility(View.VISIBLE);
        }

        // The quota string sets the bar's range; a value that fails to parse, such as an empty or
        // null quota, sets the range to zero and hides the quota line.
        try {
            holder.progressBar.setMax(Integer.parseInt(model.getQouta()));
            holder.QutaL.setVisibility(View.VISIBLE);
        }catch (Exception e)
        {
            holder.progressBar.setMax(0);
            holder.QutaL.setVisibility(View.GONE);

        }

        // The bar shows what is left: quota "10" and spent "3" give progress 7 of 10; if either
        // fails to parse, progress is 0.
        try {
            holder.progressBar.setProgress(Integer.parseInt(model.getQouta())-Integer.parseInt(model.getSpengingQouta()));
        }catch (Exception e)
        {
            holder.progressBar.setProgress(0);
        }

        holder.UserName.setText(""+model.getUserName());
        // The quota text is shown as received, even when it did not parse.
        holder.Qouta.setText(" /  "+model.getQouta());

        // Same remainder as text, so the row reads "7 /  10" in the example; when either value
        // fails to parse, the quota itself is shown in its place.
        try {
            holder.SpengingQouta.setText("" + (Integer.parseInt(model.getQouta())-Integer.parseInt(model.getSpengingQouta())));
        }catch (Exception e)
        {
            holder.SpengingQouta.setText(""+model.getQouta());

        }

        // A new random opaque colour is picked on every bind, so a row's avatar colour can change
        // when it scrolls back into view.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        try {
            // The avatar is the first letter of the shown name; an empty name throws, and the
            // catch leaves the image view unchanged.
            TextDrawable drawable = TextDrawable.builder().buildRound(shownName(model).charAt(0)+"", color);
            holder.imageView.setImageDrawable(drawable);
        }catch (Exception e){}


        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the user form in edit mode for this user's seq.
                Intent intent= new Intent(context, AddUserActivity.class);
                intent.putExtra("is_Edit", true);
                intent.putExtra("seq", model.getSeq());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });


        holder.remove_device_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for confirmation first; only the positive button shows the progress dialog
                // and sends the clear request, and the negative one just cancels.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("هل أنت متأكد من التفريغ ل ("+shownName(model)+")");
                builder.setCancelable(true);
                builder.setPositiveButton("نعم", (dialog, id) -> {


                            progressDialog.show();
                            CleanDeviceID(model.getSeq());

                        });
                builder.setNegativeButton("لا", (dialog, id) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        holder.permison.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the permissions screen for a single user: is_Group is false and the group
                // extras are sent empty, with the user keyed by seq as a string.
                Intent intent= new Intent(context, PermissionsActivity.class);
                intent.putExtra("is_Edit", true);
                intent.putExtra("is_Group", false);
                intent.putExtra("seq", ""+model.getSeq());
                intent.putExtra("FullName", shownName(model));
                intent.putExtra("Sid", "");
                intent.putExtra("GroupPermId", "");
                intent.putExtra("group_name", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });


        holder.log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchDisplayAlertDialog(model.getSeq(),shownName(model));

            }
        });

        holder.change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChangePasswordAlertDialog(model.getSeq(),shownName(model));

            }
        });
    }

    /**
     * Builds and shows the log filter dialog for one user; the search button starts the log
     * results screen with the chosen source type, both dates and the user id.
     */
    public void SearchDisplayAlertDialog(String userId,String userName){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertLayout = inflater.inflate(R.layout.dialoge_filter_log, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);

        TextView name = (TextView)alertLayout.findViewById(R.id.name);
        name.setText(""+userName);

        final EditText et_start_date = (EditText)alertLayout.findViewById(R.id.et_start_date);
        final EditText et_to_date = (EditText)alertLayout.findViewById(R.id.et_to_date);

        DatePicker(et_start_date);
        DatePicker(et_to_date);


        RadioButton r_web = (RadioButton) alertLayout.findViewById(R.id.r_web);
        RadioButton r_mobile = (RadioButton) alertLayout.findViewById(R.id.r_mobile);
        // Reset on every open so an earlier dialog's choice does not carry over; mobile is the
        // default until the web button is checked.
        Type="2";

        r_web.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) Type="1";
        });

        r_mobile.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)Type="2";

        });

        Button btn_Search= (Button)alertLayout.findViewById(R.id.btn_Search);

        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btn_Search.setOnClickListener(v -> {

            // Both dates are required; a missing one marks that field with an error and nothing
            // starts. The dialog stays open after a search starts.
            if(et_start_date.getText().toString().equals("")){et_start_date.setError("مطلوب *");}
            else if(et_to_date.getText().toString().equals("")){et_to_date.setError("مطلوب *");}
            else{
                // Dates go as the dd/MM/yyyy text the pickers wrote, and Type as "1" or "2".
                Intent intent= new Intent(context, ResultLogUserActivity.class);
                intent.putExtra("Type", ""+Type);
                intent.putExtra("start_date", ""+et_start_date.getText());
                intent.putExtra("to_date", ""+et_to_date.getText());
                intent.putExtra("userId", ""+userId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

        });

// show it
        dialog.show();
    }

    /**
     * Builds and shows the password dialog for one user; an empty entry only shows a toast,
     * otherwise the progress dialog opens and ChangePassword sends the new password.
     */
    public void ChangePasswordAlertDialog(String userId,String userName){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.dialoge_change_password, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);

        TextView name = (TextView)alertLayout.findViewById(R.id.name);
        name.setText(""+userName);

        final EditText et_change_password = (EditText)alertLayout.findViewById(R.id.et_change_password);

        Button btn_change_password= (Button)alertLayout.findViewById(R.id.btn_change_password);

        alert.setView(alertLayout);
        // Stored in the field rather than a local so the response callback can close the latest
        // dialog on success.
        dialogChangePassword = alert.create();
        dialogChangePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btn_change_password.setOnClickListener(v -> {

            if(et_change_password.getText().toString().equals("")){Toast.makeText(context, "الرجاء ادخال كلمة المرور الجديدة", Toast.LENGTH_LONG).show();}
            else{
                progressDialog.show();
                ChangePassword(userId,et_change_password.getText().toString());
            }

        });

// show it
        dialogChangePassword.show();
    }

    /**
     * Makes the field open a date picker on tap and writes the chosen date into it as dd/MM/yyyy
     * in US digits.
     */
    public void DatePicker(EditText et_to_date){
        // Read once here, so the picker first opens on the day this field was set up.
        Calendar myCalendar2 = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener datePickerListener = (view1, year, month,
                                                                       day) -> {
            Calendar myCalendar = Calendar.getInstance();
            // The picker's month is zero-based, as Calendar expects, so the third month arrives as
            // 2 and is formatted as "03".
            myCalendar.set(year, month, day);

            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            et_to_date.setText(sdf.format(myCalendar.getTime()));
        };


        // One picker is made per field and reused on every tap.
        DatePickerDialog pickerDialog2 = new DatePickerDialog(context, datePickerListener,
                myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                myCalendar2.get(Calendar.DAY_OF_MONTH));
        et_to_date.setOnClickListener(v -> pickerDialog2.show());
    }


    // Clears the device id registered for the user on the server
    public void CleanDeviceID(String seq) {
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.
                getClient(Config.BASIC_URL_NewECitizen).
                create(ApiInterface.class);

        // Sends the token, a form content type, the action name "CleanDeviceID" and the user's
        // seq; enqueue runs the request off the main thread and delivers the callbacks on it.
        Call<ResultModel> call = apiInterface.CleanDeviceID(Token,"application/x-www-form-urlencoded","CleanDeviceID",seq);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {
                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    // Shows the server's message with every "e:" removed.
                    Toast.makeText(context,response.body().getMessage().replace("e:",""),Toast.LENGTH_LONG).show();

                }else {
                    progressDialog.dismiss();
                    try {
                                // HTTP 401 is taken as an expired session: a toast, then the login
                                // screen; any other error status gives a generic toast, and an
                                // exception while reporting is dropped.
                                if (response.code() == 401) {

                                    Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG)
                                            .show();
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                } else
                                    Toast.makeText(context, "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                            }
                    catch (Exception e){}
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                // No response at all, such as a network failure, dismisses the dialog and shows a
                // connection error toast.
                progressDialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Same request and response handling as CleanDeviceID, with the action "ChangePassword" and
     * the new password added.
     */
    public void ChangePassword(String seq,String password) {
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.
                getClient(Config.BASIC_URL_NewECitizen).
                create(ApiInterface.class);

        Call<ResultModel> call = apiInterface.ChangePassword(Token,"application/x-www-form-urlencoded","ChangePassword",seq,password);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {
                if(response.isSuccessful()){
                    progressDialog.dismiss();
                    // Only success closes the password dialog; an error status or failure leaves
                    // it open with the entered password for another try.
                    dialogChangePassword.dismiss();
                    Toast.makeText(context,response.body().getMessage().replace("e:",""),Toast.LENGTH_LONG).show();

                }else {
                    progressDialog.dismiss();
                    try {
                                if (response.code() == 401) {

                                    Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG)
                                            .show();
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                } else
                                    Toast.makeText(context, "تأكد من ادخال البيانات بشكل صحيح", Toast.LENGTH_LONG).show();
                            }
                    catch (Exception e){}
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The size is read before clearing so the range notice covers every row that was shown.
     */
    public void clear() {
        int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    /**
     * Uses the position as the id, so an item's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
