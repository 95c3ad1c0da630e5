/*
 * Shows a list of GazaGovModel.ResultMode records in a RecyclerView, one row per record, each
 * inflated from the result_search_owner_job layout. The list given to the constructor is held by
 * reference, so getItemCount and onBindViewHolder read it as it is at each call, and the caller
 * must notify the adapter after changing it. Each bind writes the ID number and a combined status
 * line, hides the date block, the la block and the image, and shows desc2 only when the type value
 * is non-empty.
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

import ps.moi.services.Models.Work.GazaGovModel;
import ps.moi.services.R;

public class GazaGovAdapter extends RecyclerView.Adapter<GazaGovAdapter.MyViewHolder> {

    /**
     * Backing rows: row n on screen is jobList.get(n), so the list size is the item count.
     */
    List<GazaGovModel.ResultMode> jobList;

    public GazaGovAdapter(List<GazaGovModel.ResultMode> observationList) {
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

        GazaGovModel.ResultMode item = jobList.get(position);
        holder.id_card.setText(item.getID_NO());
        // Joins the two status values as "detail ( status ) ", so detail A and status B give "A (
        // B ) "; a null value appears as the text null through string concatenation.
        holder.desc1.setText(item.getEMP_WORK_STATUS_DET_OUT()+" ( "+item.getEMP_WORK_STATUS_OUT() +" ) ");
        holder.date.setVisibility(View.GONE);
        holder.la.setVisibility(View.GONE);

        try {
            // A null type makes equals throw, and the catch below hides desc2, so null and empty
            // both hide the line.
            if (item.getEMP_TYPE_OUT().equals("")){
                holder.desc2.setVisibility(View.GONE);
            }
            else {
                // Type and place are joined by a single space, e.g. "T" and "P" give "T P".
                holder.desc2.setText(item.getEMP_TYPE_OUT()+" "+item.getPLACE_DESC_OUT());
                // A recycled holder may still have desc2 hidden
                holder.desc2.setVisibility(View.VISIBLE);

            }
        }catch (Exception e){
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
        LinearLayout date, la;
        Context context;

        /**
         * Looks up each child view once per inflated row, so later binds reuse these references.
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
            date = itemView.findViewById(R.id.date);
            la = itemView.findViewById(R.id.la);

        }
    }

}
