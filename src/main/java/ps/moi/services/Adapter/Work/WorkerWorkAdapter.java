/*
 * Shows a list of WorkerHistoryModel.ResultMode records in a RecyclerView, each row inflated from
 * result_search_owner_job. The constructor keeps the caller's list by reference. Each bind writes
 * the worker number, a name line, a start and end line, a visit line with a placeholder fallback,
 * and a contract line that appears only when the contract description is non-empty. The image is
 * hidden on every bind.
 */
package ps.moi.services.Adapter.Work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Work.WorkerHistoryModel;
import ps.moi.services.R;

public class WorkerWorkAdapter extends RecyclerView.Adapter<WorkerWorkAdapter.MyViewHolder> {

    /**
     * Rows in display order; its size is the item count.
     */
    List<WorkerHistoryModel.ResultMode> jobList;

    public WorkerWorkAdapter(List<WorkerHistoryModel.ResultMode> observationList) {
        this.jobList = observationList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_search_owner_job, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        WorkerHistoryModel.ResultMode item = jobList.get(position);
        holder.id_card.setText(item.getWORKER_NO() + "");
        holder.desc1.setText(item.getCONST_NAME() + "");
        // Stays empty when the end date is null, giving "S " for start S instead of "S null".
        String end_date = "";
        try {
            if (item.getEND_DATE() != null)
                end_date = item.getEND_DATE();
        } catch (Exception e) {
        }

        holder.date_info.setText(item.getSTART_DATE() + " " + end_date);
        // A null visit type makes equals throw, and the catch shows the same placeholder as the
        // empty case, so null and empty look alike.
        try {
            if (item.getVISIT_TYPE_DESC().equals(""))
                holder.source.setText("غير متوفر");
            else
                holder.source.setText(item.getVISIT_TYPE_DESC() + " " + item.getVISIT_DATE());
        } catch (Exception e) {
            holder.source.setText("غير متوفر");
        }

        // A null contract description throws in equals and the catch hides desc2, so null and
        // empty are handled alike.
        try {
            if (item.getCONTRACT_DESC().equals(""))
                holder.desc2.setVisibility(View.GONE);
            else {
                // A fixed Arabic label and a space go before the contract value, e.g. contract C
                // shows as the label then "C".
                holder.desc2.setText("نوع العقد " + item.getCONTRACT_DESC());
                // A recycled holder may still have desc2 hidden
                holder.desc2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.desc2.setVisibility(View.GONE);
        }
        // Hidden on every bind, so no row of this list shows the image.
        holder.image.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_card, source, date_info, desc1, desc2;
        ImageView image;
        Context context;

        /**
         * Finds each child view once per inflated row; binds only set text and visibility.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            id_card = itemView.findViewById(R.id.id_card);
            source = itemView.findViewById(R.id.source);
            date_info = itemView.findViewById(R.id.date_info);
            desc1 = itemView.findViewById(R.id.desc1);
            desc2 = itemView.findViewById(R.id.desc2);
            image = itemView.findViewById(R.id.image);


        }
    }
}
