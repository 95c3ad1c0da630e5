/*
 * Lists status counts from a daily border statistics response, with one row per status showing its
 * description and count. Each row is coloured by status: one fixed status text gets the green
 * background drawable and green count colour, and every other status gets the color1 pair. The
 * holder constructor fills the adapter's shared context field, and the bind step uses that field
 * to load these resources.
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

public class StatisticCountAdapter extends RecyclerView.Adapter<StatisticCountAdapter.MyViewHolder>  {

    private List<ResponseDailyBorderStatistic.StatisticCountItem> list;
    /**
     * Null until the first holder is built, then set from that item view's context in
     * MyViewHolder. onBindViewHolder therefore depends on onCreateViewHolder having run first,
     * which RecyclerView does before any bind.
     */
    public  Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView label, count;

        public MyViewHolder(View view) {
            super(view);
            context =view.getContext();
            label = view.findViewById(R.id.label);
            count= view.findViewById(R.id.count);


        }
    }


    public StatisticCountAdapter(List<ResponseDailyBorderStatistic.StatisticCountItem> list) {
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_statistic_count_border, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ResponseDailyBorderStatistic.StatisticCountItem t=list.get(position);
        holder.label.setText(t.getStatusDesc());
        holder.count.setText(t.getCount());

        // Exact string match against the fixed status text, and a null status description throws
        // here. Both branches set the background and the text colour, so a recycled row never
        // keeps the styling of the item it showed before.
        if (t.getStatusDesc().equals("مغادرة")){
            holder.label.setBackground(     context.getResources().getDrawable(R.drawable.button_green2));
            holder.count.setTextColor(      context.getResources().getColor(R.color.green));
        }else {
            holder.label.setBackground(     context.getResources().getDrawable(R.drawable.button_color1));
            holder.count.setTextColor(      context.getResources().getColor(R.color.color1));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }





}
