/*
 * Shows a list of GovAndNonGovOrgModel.ResultMode records in a RecyclerView, one row per record,
 * using the same result_search_owner_job layout as the other work adapters. The constructor keeps
 * the caller's list by reference, and each bind reads its row by position. A bind writes the ID
 * number, a description line and a labelled status line, and hides the date, la and source views.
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

import ps.moi.services.Models.Work.GovAndNonGovOrgModel;
import ps.moi.services.R;

public class GovAndNonGovWorkAdapter extends RecyclerView.Adapter<GovAndNonGovWorkAdapter.MyViewHolder> {
    /**
     * Rows in display order; its size is what getItemCount reports.
     */
    List<GovAndNonGovOrgModel.ResultMode> jobList;

    public GovAndNonGovWorkAdapter(List<GovAndNonGovOrgModel.ResultMode> observationList) {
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

        GovAndNonGovOrgModel.ResultMode item = jobList.get(position);
        // Appending an empty string turns whatever getIDC returns into a String for setText; a
        // null shows as the text null.
        holder.id_card.setText(item.getIDC()+"");
        holder.desc1.setText(item.getSTATUS_DESC_DESC()+"");
        // A fixed Arabic label and a space go before the getSTATUS_DESC value.
        holder.desc2.setText("الحالة "+item.getSTATUS_DESC());
        // These three views are hidden on every bind, so recycled rows stay consistent without
        // resetting them.
        holder.date.setVisibility(View.GONE);
        holder.la.setVisibility(View.GONE);
        holder.source.setVisibility(View.GONE);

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
         * Finds each child view once when the row is inflated; binds only write to these fields.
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
            date = itemView.findViewById(R.id.date);

        }
    }
}
