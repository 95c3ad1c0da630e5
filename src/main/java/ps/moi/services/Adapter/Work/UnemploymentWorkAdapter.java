/*
 * Shows a list of UnemploymentHistoryModel.ResultMode records in a RecyclerView, each row inflated
 * from result_search_owner_job. The constructor keeps the caller's list by reference. A bind
 * writes the worker number, a description line and a start and end date line. The la block, the
 * source, desc2 and the image are hidden on every bind.
 */
package ps.moi.services.Adapter.Work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Work.UnemploymentHistoryModel;
import ps.moi.services.R;

public class UnemploymentWorkAdapter extends RecyclerView.Adapter<UnemploymentWorkAdapter.MyViewHolder> {

    /**
     * Rows in display order; its size is the item count.
     */
    List<UnemploymentHistoryModel.ResultMode> jobList;

    public UnemploymentWorkAdapter(List<UnemploymentHistoryModel.ResultMode> observationList) {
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

        UnemploymentHistoryModel.ResultMode item = jobList.get(position);
        holder.id_card.setText(item.getWORKER_NO() + "");
        holder.desc1.setText(item.getWANTWORK_DESC() + "");
        // Stays empty when getEND_DATE returns null, so only the start date and the separator
        // remain.
        String end_date = "";
        try {
            if (item.getEND_DATE() != null)
                end_date = item.getEND_DATE();
        } catch (Exception e) {
        }
        // Uses two spaces as the separator, so start S and end E give "S  E", and a missing end
        // gives "S  ".
        holder.date_info.setText(item.getSTART_DATE() + "  " + end_date);
        // Hidden on every bind, so a recycled row needs no reset for these views.
        holder.la.setVisibility(View.GONE);
        holder.source.setVisibility(View.GONE);

        holder.desc2.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_card, source, date_info, desc1, desc2;
        ImageView image;
        LinearLayout la;

        Context context;

        /**
         * Finds each child view once per inflated row, including la, which this adapter hides.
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
            la = itemView.findViewById(R.id.la);
        }
    }
}
