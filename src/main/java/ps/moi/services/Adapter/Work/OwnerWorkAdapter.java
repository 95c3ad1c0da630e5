/*
 * Shows a list of OwnerHistoryModel.ResultMode records in a RecyclerView, each row inflated from
 * result_search_owner_job. The constructor keeps the caller's list by reference. Each bind writes
 * the worker number, a name line, a start and end line, and a visit line. desc2 and the image are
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

import ps.moi.services.Models.Work.OwnerHistoryModel;
import ps.moi.services.R;

public class OwnerWorkAdapter extends RecyclerView.Adapter<OwnerWorkAdapter.MyViewHolder> {

    /**
     * Rows in display order; its size is the item count.
     */
    List<OwnerHistoryModel.ResultMode> jobList;

    public OwnerWorkAdapter(List<OwnerHistoryModel.ResultMode> observationList) {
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

        OwnerHistoryModel.ResultMode item = jobList.get(position);
        holder.id_card.setText(item.getWORKER_NO() + "");
        holder.desc1.setText(item.getCONST_NAME() + "");

        // Starts empty so a missing end date leaves only the start date followed by a space.
        String end_date = "";
        try {
            if (item.getEND_DATE() != null)
                end_date = item.getEND_DATE();
        } catch (Exception e) {
        }

        // Both are hidden unconditionally, so this list never shows them.
        holder.desc2.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        // Start S with end E gives "S E"; with no end date it gives "S ".
        holder.date_info.setText(item.getSTART_DATE() + " " + end_date);

        // A null or empty visit type shows the placeholder; otherwise type and visit date are
        // joined by one space, e.g. "V" and "D" give "V D".
        try {
            if (item.getVISIT_TYPE_DESC() == null || item.getVISIT_TYPE_DESC().equals(""))
                holder.source.setText("غير متوفر");
            else
                holder.source.setText(item.getVISIT_TYPE_DESC() + " " + item.getVISIT_DATE());
        } catch (Exception e) {
        }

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
         * Finds each child view once per inflated row for reuse on later binds.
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
