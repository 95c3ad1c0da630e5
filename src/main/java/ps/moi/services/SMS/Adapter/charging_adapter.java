/*
 * Binds a list of charging requests to RecyclerView rows, one row per list entry, showing each
 * request's date, accepted count and requested count. The adapter keeps the list it was given by
 * reference, so the row count and bound values follow that list's current contents.
 */
package ps.moi.services.SMS.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;
import ps.moi.services.SMS.models.charging_model;

public class charging_adapter extends RecyclerView.Adapter<charging_adapter.MyViewHolder> {

    List<charging_model> chargingList;
    Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView date,num_accpte,num_reguired;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            num_accpte = view.findViewById(R.id.numsms_accept);
            num_reguired = view.findViewById(R.id.numsms_required);

        }
    }


    public charging_adapter(Context mContext, List<charging_model> chargingList) {
        this.mContext = mContext;
        this.chargingList = chargingList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to its parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charging_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final charging_model charging = chargingList.get(position);

        holder.date.setText(charging.getRequest_Date());

        // An empty accept count means the request has no answer yet, so a fixed pending-approval
        // label replaces the number; any other value is shown as it is.
        if (charging.getAccept_Count().equals("")) {
            holder.num_accpte.setText("بإنتظار الموافقة");
        }else {
            holder.num_accpte.setText(charging.getAccept_Count());

        }
        holder.num_reguired.setText(charging.getRequest_Count());

    }

    @Override
    public int getItemCount() {
        return chargingList.size();
    }
}
