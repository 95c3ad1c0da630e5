/*
 * Shows a list of CitizenWorkModelAPI.CitizenWorkModel records in a RecyclerView, each row
 * inflated from the result_search_job layout. The constructor keeps the caller's list by
 * reference, and onBindViewHolder reads the record at the bound position. Date, source and first
 * description fall back to a fixed Arabic placeholder when their value is an empty string. The
 * second description and the image appear together, only when the second description is non-empty.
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

import ps.moi.services.Models.CitizenModel.CitizenWorkModelAPI;
import ps.moi.services.R;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.MyViewHolder> {

    /**
     * Rows in display order; its size is the item count.
     */
    List<CitizenWorkModelAPI.CitizenWorkModel> jobList;

    public JobAdapter(List<CitizenWorkModelAPI.CitizenWorkModel> observationList) {
        this.jobList = observationList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_search_job, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        CitizenWorkModelAPI.CitizenWorkModel citizenWorkModel = jobList.get(position);
        holder.id_card.setText(citizenWorkModel.getID_NO());

        // Requires getData_Date to be non-null because equals is called on it; an empty string
        // shows the placeholder instead of a blank field.
        if (citizenWorkModel.getData_Date().equals(""))
            holder.date_info.setText("غير متوفر");
        else
            holder.date_info.setText(citizenWorkModel.getData_Date());

        // Same rule for the source: non-null required, empty replaced by the placeholder.
        if (citizenWorkModel.getData_Source().equals(""))
            holder.source.setText("غير متوفر");
        else
            holder.source.setText(citizenWorkModel.getData_Source());

        // Same rule for the first description.
        if (citizenWorkModel.getWork_Desc1().equals(""))
            holder.desc1.setText("غير متوفر");
        else
            holder.desc1.setText(citizenWorkModel.getWork_Desc1());

        // desc2 and the image share one condition, so they are always shown or hidden as a pair.
        if (citizenWorkModel.getWork_Desc2().equals("")){
            holder.desc2.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);

        }
        else {
            holder.desc2.setText(citizenWorkModel.getWork_Desc2());
            // A recycled holder may still have these views hidden
            holder.desc2.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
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
         * Finds each child view once per inflated row so each bind only sets text and visibility.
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
