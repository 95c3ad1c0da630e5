/*
 * Lists border crossing movements, showing for each the transaction type, movement date and
 * crossing description. The type is shown twice: once in a coloured badge and once in the cause
 * field. The badge is green when the type equals a fixed text and red otherwise. The name and ID
 * areas are filled or found but hidden on every bind, so this list never shows them.
 */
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


    private List<CrossMovesECitizen48Response.ResultItem> moveList;
    public Context context;

    public CrossMovesAdapter(List<CrossMovesECitizen48Response.ResultItem> moveList) {
        this.moveList = moveList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.visitor_cross_raw_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CrossMovesECitizen48Response.ResultItem move = moveList.get(position);
        holder.name.setText(move.getFullName());
        holder.movement.setText(move.getTransType());
        try {
            // The literal is the receiver, so a null type gives false and the red badge rather
            // than an exception.
            if ("وصول".equals(move.getTransType()))
            {
                holder.movement.setBackgroundResource(R.drawable.button_green);
            }
            else {
                holder.movement.setBackgroundResource(R.drawable.button_red);
            }
        }catch (Exception e){

        }


        holder.cause.setText(move.getTransType());
        holder.date_travel.setText(move.getMoveDT());
        holder.border.setText(move.getCrossDesc());
        // The name set above is hidden here, together with the ID area, on every bind.
        holder.name.setVisibility(View.GONE);
        holder.l_id.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return moveList.size();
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
            // The cause text lives in the view with id causes.
            cause = (TextView) view.findViewById(R.id.causes);
            date_travel = (TextView) view.findViewById(R.id.Date_travel);
            border = (TextView) view.findViewById(R.id.border);
            l_id = (LinearLayout) view.findViewById(R.id.l_id);


        }
    }
}
