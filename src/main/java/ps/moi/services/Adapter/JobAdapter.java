/*
 * Binds work records to rows showing the ID number, data date, data source and two work
 * descriptions. Empty fields are replaced by a fixed placeholder text. When the second description
 * is empty, that field and its image are hidden. The holder keeps the row's Context, but binding
 * does not use it.
 */
package ps.moi.services.Adapter;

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

    List<CitizenWorkModelAPI.CitizenWorkModel> jobList;


    public JobAdapter(List<CitizenWorkModelAPI.CitizenWorkModel> jobList) {
        this.jobList = jobList;
    }

    @NonNull
    @Override
    public JobAdapter.MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_search_job,parent,false);

        return new JobAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull JobAdapter.MyViewHolder holder, int position) {

        CitizenWorkModelAPI.CitizenWorkModel model =jobList.get(position);

        // The ID number is shown as is, with no placeholder for empty values.
        holder.id_card.setText(model.getID_NO());


        // Only the exact empty string gets the placeholder. A null value would throw here, because
        // equals is called on it.
        if (model.getData_Date().equals("")){
            holder.date_info.setText("غير متوفر");
        }else {
            holder.date_info.setText(model.getData_Date());
        }


        if (model.getData_Source().equals("")){
            holder.source.setText("غير متوفر");
        }else {
            holder.source.setText(model.getData_Source());
        }


        if (model.getWork_Desc1().equals("")){
            holder.desc1.setText("غير متوفر");
        }else {
            holder.desc1.setText(model.getWork_Desc1());
        }


        // An empty second description hides both the text and its image, so the row collapses to
        // one description.
        if (model.getWork_Desc2().equals("")){
            holder.desc2.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }else {
            holder.desc2.setText(model.getWork_Desc2());
            // Visibility is set back to VISIBLE explicitly, because a recycled holder may have
            // been hidden while it showed an earlier item.
            holder.desc2.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public int getItemCount() {
        return jobList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView id_card,source,date_info,desc1,desc2;
        Context context;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            context=itemView.getContext();

            id_card=itemView.findViewById(R.id.id_card);
            source=itemView.findViewById(R.id.source);
            date_info=itemView.findViewById(R.id.date_info);
            desc1=itemView.findViewById(R.id.desc1);
            desc2=itemView.findViewById(R.id.desc2);

            image=itemView.findViewById(R.id.image);

        }
    }
}
