/*
 * Shows the departure breakdown from a daily border statistics response in a RecyclerView. Each
 * row shows an item's visit purpose as the label and its count beside it. The list given to the
 * constructor is kept by reference and read on every bind and size query, so changes to it appear
 * only after the caller notifies the adapter.
 */
package ps.moi.services.Adapter.border_travels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.TicketModel.ResponseDailyBorderStatistic;
import ps.moi.services.R;

public class DepartureDetailsAdapter extends RecyclerView.Adapter<DepartureDetailsAdapter.MyViewHolder> {

    /**
     * Held as given and never copied here. A null list throws NullPointerException on the first
     * getItemCount call.
     */
    private List<ResponseDailyBorderStatistic.DepartureDetailsItem> list;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public TextView label, count;

        public MyViewHolder(View view) {
            super(view);
            context =view.getContext();
            label = view.findViewById(R.id.label);
            count= view.findViewById(R.id.count);
        }
    }
    public DepartureDetailsAdapter(List<ResponseDailyBorderStatistic.DepartureDetailsItem> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category_border, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position stays within 0..list.size()-1 only while every change to the list is
        // reported to the adapter.
        ResponseDailyBorderStatistic.DepartureDetailsItem t=list.get(position);
        holder.label.setText(t.getVisitPurpose());
        holder.count.setText(t.getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
