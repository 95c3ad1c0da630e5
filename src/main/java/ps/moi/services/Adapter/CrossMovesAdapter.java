package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.ECitizen48.CrossMovesECitizen48Response;
import ps.moi.services.R;

public class CrossMovesAdapter extends RecyclerView.Adapter<
        CrossMovesAdapter.MyViewHolder> {


    private List<CrossMovesECitizen48Response.ResultItem> applicationList;
    public Context context;

    public CrossMovesAdapter(List<CrossMovesECitizen48Response.ResultItem> applicationList) {
        this.applicationList = applicationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.visitor_cross_raw_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CrossMovesECitizen48Response.ResultItem application = applicationList.get(position);
        holder.name.setText(application.getFullName());
        holder.movement.setText(application.getTransType());
        try {
            if ("وصول".equals(application.getTransType()))
            {
                holder.movement.setBackgroundResource(R.drawable.button_green);
            }
            else {
                holder.movement.setBackgroundResource(R.drawable.button_red);
            }
        }catch (Exception e){

        }


        holder.cause.setText(application.getTransType());
        holder.date_travel.setText(application.getMoveDT());
        holder.border.setText(application.getCrossDesc());
        holder.name.setVisibility(View.GONE);
        holder.l_id.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return applicationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        Context context;
        TextView name;
        TextView movement;
        TextView cause;
        TextView date_travel;
        TextView border;
        LinearLayout l_id;

        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            name = (TextView) view.findViewById(R.id.name);
            movement = (TextView) view.findViewById(R.id.movement);
            cause = (TextView) view.findViewById(R.id.causes);
            date_travel = (TextView) view.findViewById(R.id.Date_travel);
            border = (TextView) view.findViewById(R.id.border);
            l_id = (LinearLayout) view.findViewById(R.id.l_id);


        }
    }
}
