/*
 * Shows a list of facility staff records and lets the user open one for editing or delete it on
 * the server. onBindViewHolder fills each row, wires the edit button to start
 * AddFacilityStaffActivity for that record, and wires the delete button to a confirmation dialog
 * that calls DeleteFacilityStaff. That method sends the request with the Token loaded by the view
 * holders. On success it sets the refresh flags on the staff and child screens and removes the row
 * through remove, which also toggles FacilityStaffActivity.no_data. A 401 response sends the user
 * to LoginActivity.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Facilities.AddFacilityStaffActivity;
import ps.moi.services.Facilities.FacilityChildActivity;
import ps.moi.services.Facilities.FacilityStaffActivity;
import ps.moi.services.Models.Facilitys.Facility_Staff_Model;
import ps.moi.services.Models.ResultModel2;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;
import ps.moi.services.Rest.permissions;
import ps.moi.services.User.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacilityStaffAdapter extends RecyclerView.Adapter<FacilityStaffAdapter.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list by reference, so remove and clear also change the list the caller
     * passed in.
     */
    private List<Facility_Staff_Model.Data_list> ListI;
    /**
     * Holds the most recently created confirmation dialog; both dialog buttons close it through
     * this field rather than their own dialog argument, so it must point at the dialog currently
     * shown.
     */
    AlertDialog testDialog;
    /**
     * Built by the first ViewHolder; DeleteFacilityStaff shows it before sending the request and
     * every callback branch dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Both are refilled from the "moi" preferences each time a ViewHolder is built; Token is sent
     * by DeleteFacilityStaff, and Permissions decides which row buttons stay visible.
     */
    String Token,Permissions;

    public FacilityStaffAdapter(Context context, List<Facility_Staff_Model.Data_list> companyEmployeeModelList) {
        this.ListI = companyEmployeeModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public FacilityStaffAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_staff_facility, parent, false);
        return new ViewHolder(mView);
    }

    /**
     * Ids follow the current position rather than the record, so after removing row 2 the row that
     * was at 3 reports id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    /**
     * Removes and animates out one row, then shows the empty-state view only if the list is now
     * empty; e.g. removing the only row leaves size 0 and makes no_data visible.
     */
    public void remove(int position) {
        ListI.remove(position);
        notifyItemRemoved(position);
        if (ListI.size() == 0)
            FacilityStaffActivity.no_data.setVisibility(View.VISIBLE);
        else FacilityStaffActivity.no_data.setVisibility(View.GONE);
    }

    /**
     * The size is taken before clearing because notifyItemRangeRemoved needs the count of rows
     * that existed; read afterwards it would be 0. Unlike remove, this leaves no_data untouched.
     */
    public void clear() {
        int size = this.ListI.size();
        this.ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final Facility_Staff_Model.Data_list item = ListI.get(i);

        // The four name parts are joined with single spaces as text, so a null part appears as the
        // word "null".
        viewHolder.name.setText("" + item.getFirstName() + " " + item.getSecondName()
                + " " + item.getThirdName() + " " + item.getLastName());
        viewHolder.Mobile.setText("" + item.getMobile());
        viewHolder.JopTitle.setText("" + item.getJopTitle());
        // The note container is hidden when the note is empty, so a recycled row never keeps the
        // previous item's note visible.
        if (!item.getNotes().equals("")) {
            viewHolder.Notes.setText("" + item.getNotes());
            viewHolder.note_l.setVisibility(View.VISIBLE);
        } else {
            viewHolder.note_l.setVisibility(View.GONE);
        }
        viewHolder.IdNum.setText("" + item.getIdNum());
        viewHolder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the record's seq plus the parent seq held statically in
                // FacilityStaffActivity; FLAG_ACTIVITY_CLEAR_TOP brings an existing instance
                // forward and closes activities above it.
                Intent i = new Intent(context, AddFacilityStaffActivity.class);
                i.putExtra("is_Edit", true);
                i.putExtra("seq", item.getSeq());
                i.putExtra("seqParent", FacilityStaffActivity.seq);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelable, so back or an outside tap closes the dialog without deleting; the
                // message names the full staff member.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("تحذير"); //set alertdialog title
                builder.setCancelable(true);
                builder.setMessage("هل انت متأكد من حذف بيانات " + item.getFirstName() + " " + item.getSecondName()
                        + " " + item.getThirdName() + " " + item.getLastName());
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        testDialog.dismiss();
                        // The row is looked up again by its seq when the request returns, so
                        // removals in the meantime do not make this delete the wrong row.
                        DeleteFacilityStaff(item.getSeq(), viewHolder.getBindingAdapterPosition());
                    }
                });
                builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        testDialog.dismiss();
                    }
                });
                // Stored before show so the button listeners, which run later, can dismiss this
                // exact dialog.
                testDialog = builder.create();
                testDialog.show();
            }
        });
    }

    /**
     * Sends a form-encoded delete for seq asynchronously; pos is accepted but the success path
     * locates the row by seq instead.
     */
    public void DeleteFacilityStaff(String seq, int pos) {
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<ResultModel2> call = apiService.DeleteFacilityStaff(Token, "application/x-www-form-urlencoded", "" + seq);
        call.enqueue(new Callback<ResultModel2>() {
            @Override
            public void onResponse(Call<ResultModel2> call, Response<ResultModel2> response) {
                if (response.isSuccessful()) {
                    progressDialog.dismiss();
                    // Static flags on both screens are raised only after the server confirms the
                    // delete.
                    FacilityChildActivity.isUpdateChild = true;
                    FacilityStaffActivity.isUpdateStaff = true;
                    // Removes only the first row whose seq matches; if the row has already gone,
                    // nothing is removed but the server message is still shown.
                    for (int i = 0; i < ListI.size(); i++)
                        if (seq.equals(ListI.get(i).getSeq())) { remove(i); break; }
                    Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    progressDialog.dismiss();
                    try {
                        // 401 means the token was rejected, so the user is sent to log in again;
                        // any other code is read as JSON and its "Message" shown.
                        if (response.code() == 401) {
                            Toast.makeText(context, "انتهت الجلسة الخاصة بك الرجاء معاودة تسجيل الدخول", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);
                        } else {
                            // The error body can only be read once
                            String errorBody = response.errorBody().string();
                            JSONObject jObjError = new JSONObject(errorBody);
                            Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                            System.out.println("AddChildFacility :code: " + response.code() + " error: " + errorBody);
                        }
                    } catch (Exception e) {
                        // Reached when the error body is missing, is not JSON, or has no
                        // "Message"; the generic connection message is shown instead.
                        e.printStackTrace();
                        Toast.makeText(context, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Network or conversion failure: the list stays unchanged and only the spinner is
            // closed.
            @Override
            public void onFailure(Call<ResultModel2> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, "حدث خطأ اثناء الاتصال يرجى التأكد من الاتصال والمحاولة مرة اخرى", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each holder re-reads the "moi" preferences into the adapter's Token and Permissions. The
     * first holder builds the adapter's progressDialog, which every delete shows and dismisses.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, Mobile, Notes, JopTitle, IdNum;
        LinearLayout note_l;
        Button edit, delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            note_l = itemView.findViewById(R.id.note_l);
            name = itemView.findViewById(R.id.name);
            IdNum = itemView.findViewById(R.id.IdNum);
            edit = itemView.findViewById(R.id.edit);
            Mobile = itemView.findViewById(R.id.Mobile);
            JopTitle = itemView.findViewById(R.id.JopTitle);
            Notes = itemView.findViewById(R.id.Notes);
            delete = itemView.findViewById(R.id.delete);
            SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = prefs.getString("token", "");
            Permissions = prefs.getString("Permissions", "");
            // Permission checks are substring tests on the lower-cased string, so the button stays
            // visible only when the text contains that permission code.
            if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Staff_Delete))
                delete.setVisibility(View.GONE);
            // Visibility is set once when the holder is built, not on each bind, so it persists
            // while the holder is recycled.
            if (!Permissions.toLowerCase().contains(permissions.FACILITIES_Staff_Update))
                edit.setVisibility(View.GONE);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("يرجى الانتظار ....");
                progressDialog.setIndeterminate(true);
                // Outside taps cannot close the spinner while a delete runs, though the back key
                // still can.
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }
}
