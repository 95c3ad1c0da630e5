/*
 * Shows the delivery results of a sent message in a RecyclerView, with one row for each
 * status_each_sms entry that gives its send status and mobile number.
 */
package ps.moi.services.SMS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;
import ps.moi.services.SMS.models.status_each_sms;

public class details_adapter   extends RecyclerView.Adapter<details_adapter.MyViewHolder> {

    private Context mContext;
    private List<status_each_sms> details_smsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView status, mobiles;



        public MyViewHolder(View view) {
            super(view);
            status = (TextView) view.findViewById(R.id.status_send);
            mobiles = (TextView) view.findViewById(R.id.mobiles);
         }
    }


    /**
     * Keeps the caller's list itself, so any change the caller makes shows only after the adapter
     * is notified.
     */
    public details_adapter(Context mContext, List<status_each_sms> details_smsList) {
        this.mContext = mContext;
        this.details_smsList = details_smsList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.details_raw_item, parent, false);

        return new MyViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Each row reads its status and mobile from the entry at the same index; nothing is
        // filtered or reordered.
        final status_each_sms feed = details_smsList.get(position);

        holder.status.setText(feed.getStatus());
        holder.mobiles.setText(feed.getMobile());

    }

    @Override
    public int getItemCount() {
        // The row count always equals the size of the list passed to the constructor.
        return details_smsList.size();
    }


}
