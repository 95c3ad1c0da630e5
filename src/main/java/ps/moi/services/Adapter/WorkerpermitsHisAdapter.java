/*
 * Shows a worker's permit history as a list of date ranges, one card per record holding only its
 * from and to dates. onCreateViewHolder inflates the history card, MyViewHolder finds the two text
 * views once, and onBindViewHolder copies the dates of the record at the given position. The cards
 * have no click handling.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.WorkerPermits.WorkerPermitsHistResponse;
import ps.moi.services.R;

public class WorkerpermitsHisAdapter extends
        RecyclerView.Adapter<WorkerpermitsHisAdapter.MyViewHolder> {
    private List<WorkerPermitsHistResponse.DataItem> relationsModelList;
    private Context context;

    public WorkerpermitsHisAdapter(List<WorkerPermitsHistResponse.DataItem> relationsModelList) {
        this.relationsModelList = relationsModelList;
    }

    @NonNull
    @Override
    public WorkerpermitsHisAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workerpermits_hist_item, parent, false);

        return new WorkerpermitsHisAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerpermitsHisAdapter.MyViewHolder holder, int position) {
        WorkerPermitsHistResponse.DataItem list = relationsModelList.get(position);

        // Dates are shown exactly as the getters return them, with no formatting.
        holder.FromDate.setText(list.getFromDate());
        holder.ToDate.setText(list.getToDate());

    }

    @Override
    public int getItemCount() {
        // The count comes directly from the list passed to the constructor, which must not be
        // null.
        return relationsModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView FromDate, ToDate;

        MyViewHolder(View view) {
            super(view);
            // Each new holder overwrites the adapter's context field with its inflated view's
            // context.
            context = view.getContext();
            FromDate = view.findViewById(R.id.FromDate);
            ToDate = view.findViewById(R.id.ToDate);
        }
    }
}
