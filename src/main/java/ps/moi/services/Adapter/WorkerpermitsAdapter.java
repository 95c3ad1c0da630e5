/*
 * Lists worker permit records with name, ID number and date range. When the stored permission text
 * allows it, a tap opens the permit history screen for that worker's ID number. The adapter fields
 * for the context and the permission text are filled in each MyViewHolder constructor, from the
 * inflated view and the "moi" SharedPreferences. RecyclerView creates a holder before binding it,
 * so both fields are set before onBindViewHolder first reads them.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.WorkerPermits.WorkerPermitsResponse;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.WorkerPermits.ResultWorkerpermitsHistActivity;

public class WorkerpermitsAdapter extends
        RecyclerView.Adapter<WorkerpermitsAdapter.MyViewHolder> {
    private List<WorkerPermitsResponse.DataItem> relationsModelList;
    private Context context;
    /**
     * Permission text from the SharedPreferences key Permissions, defaulting to an empty string;
     * each new holder overwrites it with the value stored at that moment.
     */
    String Permissions;

    public WorkerpermitsAdapter(List<WorkerPermitsResponse.DataItem> relationsModelList) {
        this.relationsModelList = relationsModelList;
    }

    @NonNull
    @Override
    public WorkerpermitsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workerpermits_item, parent, false);

        return new WorkerpermitsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerpermitsAdapter.MyViewHolder holder, int position) {
        WorkerPermitsResponse.DataItem list = relationsModelList.get(position);

        holder.name.setText(list.getFullName());
        holder.id_card.setText(list.getIdNum());
        holder.FromDate.setText(list.getFromDate());
        holder.ToDate.setText(list.getToDate());
        // A row gets a click listener only when the lowercased stored permission text contains the
        // permissions.WorkerpermitsHis constant as a substring.
        if (Permissions.toLowerCase().contains(permissions.WorkerpermitsHis)) {

            holder.itemView.setOnClickListener(view -> {
                Intent i = new Intent(context, ResultWorkerpermitsHistActivity.class);
                String id = list.getIdNum();
                // The history screen receives the worker's ID number under the key IdNum.
                i.putExtra("IdNum", id);
                context.startActivity(i);
            });
        }

    }

    @Override
    public int getItemCount() {
        return relationsModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, id_card, FromDate, ToDate;

        MyViewHolder(View view) {
            super(view);
            // Sets the adapter-wide context that the click listener later uses to start the
            // history activity.
            context = view.getContext();

            name = view.findViewById(R.id.name);
            // The bold font is loaded once per created holder, not on every bind, and applies only
            // to the name.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            name.setTypeface(typeface);
            id_card = view.findViewById(R.id.id_card);
            FromDate = view.findViewById(R.id.FromDate);
            ToDate = view.findViewById(R.id.ToDate);
            SharedPreferences sh = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            // Reading the permission text here, in holder creation, rather than on each bind means
            // a stored change is seen only by holders created afterwards.
            Permissions = sh.getString("Permissions", "");
        }
    }
}
