/*
 * Shows a list of citizen applications in a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the row layout and MyViewHolder looks up its views once. onBindViewHolder then copies
 * the type, office, received date and status of the entry at the bound position into those views,
 * and picks the row icon's background from the status. The constructor keeps the caller's list
 * reference and reads it on every bind and count, so list changes show only after the adapter is
 * notified.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.CitizenApplicationAPI;
import ps.moi.services.R;

public class ApplicationAdapter extends RecyclerView.Adapter<
        ApplicationAdapter.MyViewHolder> {


    /**
     * Backing rows: the list size is the row count, and a list index equals the adapter position.
     */
    private List<CitizenApplicationAPI.CitizenApplication> applicationList;

    public ApplicationAdapter(List<CitizenApplicationAPI.CitizenApplication> applicationList) {
        this.applicationList = applicationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_raw_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CitizenApplicationAPI.CitizenApplication application = applicationList.get(position);

        holder.type_transaction.setText(application.getAppType());
        holder.place_transaction.setText(application.getOffice());
        holder.date_transaction.setText(application.getAppRcvDate());
        holder.status_transaction.setText(application.getAppStatus());

        // Only an exact match with this fixed status text gets the application_true background;
        // any other status gets application_false. Both branches set a background, so a recycled
        // row never keeps the previous entry's icon.
        if (application.getAppStatus().equals("مستلمة")) {
            holder.application.setBackgroundResource(R.drawable.application_true);
        } else {
            holder.application.setBackgroundResource(R.drawable.application_false);

        }
    }
    @Override
    public int getItemCount() {
        return applicationList.size();
    }


    /**
     * Caches the row's views so binding does not search the layout each time; the status text
     * lives in the view with id type_cause.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView type_transaction, place_transaction, date_transaction, status_transaction;
        public Context context;
        ImageView application;
        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            type_transaction = (TextView) view.findViewById(R.id.transaction);
            date_transaction = (TextView) view.findViewById(R.id.Date_transaction);
            status_transaction = (TextView) view.findViewById(R.id.type_cause);
            place_transaction = (TextView) view.findViewById(R.id.place);
            application = (ImageView) view.findViewById(R.id.application);

        }
    }
}
