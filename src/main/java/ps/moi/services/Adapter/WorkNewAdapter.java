/*
 * Binds work records from a list into cards, each showing a name, a pair of dates, a contract
 * description and a visit type with its date. MyViewHolder caches the views once per inflated
 * card, and onBindViewHolder only sets text, with no click handling.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Work.NewWorkModel;
import ps.moi.services.R;

public class WorkNewAdapter extends RecyclerView.Adapter<WorkNewAdapter.MyViewHolder> {

    List<NewWorkModel.ResultMode> jobList;

    public WorkNewAdapter(List<NewWorkModel.ResultMode> jobList) {
        this.jobList = jobList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view_lang = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_new_work,
                parent, false);
        return new MyViewHolder(view_lang);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewWorkModel.ResultMode dataModel = jobList.get(position);
        holder.source.setText(dataModel.getCONST_NAME());
        // Start and end dates are joined by a single space; for example, values A and B are shown
        // as "A B".
        holder.date_info.setText(dataModel.getSTART_DATE() + " " + dataModel.getEND_DATE());
        // Prefixing an empty string turns the value into a String, so the text overload of setText
        // is used.
        holder.desc1.setText("" + dataModel.getCONTRACT_DESC());
        // Visit type and visit date share one line, again separated by a single space.
        holder.desc2.setText(dataModel.getVISIT_TYPE() + " " + dataModel.getVISIT_DATE());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, which must not be
        // null.
        return jobList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView source, date_info, desc1, desc2;
        ImageView image;
        Context context;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The context comes from the inflated card's own view.
            context = itemView.getContext();
            source = itemView.findViewById(R.id.source);
            date_info = itemView.findViewById(R.id.date_info);
            desc1 = itemView.findViewById(R.id.desc1);
            desc2 = itemView.findViewById(R.id.desc2);
            image = itemView.findViewById(R.id.image);

        }
    }
}
