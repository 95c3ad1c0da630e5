/*
 * Lists NGO application records from an app response, showing the association name, visitor
 * serial, applicant name, status description and insert time. Each value is turned into text, so a
 * null appears as the text null. Besides display, clear empties the list in place with a removal
 * notification. Each holder constructor also reads the token and Permissions from the moi shared
 * preferences and builds a spinner progress dialog, storing all three in adapter-wide fields that
 * the latest holder overwrites.
 */
package ps.moi.services.Adapter.ngo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.NgoApp.NogAppResponse;
import ps.moi.services.R;

public class NgoAppAdapter extends RecyclerView.Adapter<NgoAppAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, so clear empties the caller's list too.
     */
    private List<NogAppResponse.DataItem> ListI;
    private Context context;
    ProgressDialog progressDialog;
    String Token;
    String Permissions;

    /**
     * Unlike the other adapters here, this constructor takes the context first and the list
     * second.
     */
    public NgoAppAdapter(Context context, List<NogAppResponse.DataItem> ListI) {
        this.ListI     =ListI;
        this.context   =context;
    }

    @NonNull
    @Override
    public NgoAppAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ngo_app, parent, false);
        return new NgoAppAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NgoAppAdapter.ViewHolder holder, int position) {
        NogAppResponse.DataItem dataItem=ListI.get(position);
        holder.AssocName.setText(""+dataItem.getAssocName());
        holder.VisitorSer.setText(""+dataItem.getVisitorSer());
        holder.FullName.setText(""+dataItem.getFullName());
        holder.AppStatusDesc.setText(""+dataItem.getAppStatusDesc());
        holder.InsertDT.setText(""+dataItem.getInsertDT());

    }

    public void clear() {
        // The size is taken before clearing because it is zero afterwards. With five items the
        // notification covers positions 0 to 4, and an empty list reports a zero-length range.
        int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView AssocName,VisitorSer,
                FullName,AppStatusDesc,
                InsertDT;

        public ViewHolder(View view) {
            super(view);

            AssocName      = view.findViewById(R.id.AssocName);
            VisitorSer     = view.findViewById(R.id.VisitorSer);
            FullName       = view.findViewById(R.id.FullName);
            AppStatusDesc  = view.findViewById(R.id.AppStatusDesc);
            InsertDT       = view.findViewById(R.id.InsertDT);

            // Uses the adapter's context field, not the view's. Missing keys fall back to empty
            // strings.
            SharedPreferences preferences=context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = preferences.getString("token", "");
            Permissions = preferences.getString("Permissions", "");

            // Configured as an indeterminate spinner with a fixed Arabic message, which touches
            // outside the dialog do not cancel.
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);


        }
    }
}
