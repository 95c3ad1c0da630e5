/*
 * Shows one visitor's crossing moves in the visitor_cross_raw_item layout. Every bind hides the
 * name and the l_id block, so each row lists only the movement, its description, date and
 * crossing. The movement code comes from getTransType and the description from getTRANSDesc. The
 * list is taken as given without copying, and rows have no click handling.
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

import ps.moi.services.Models.VisitorModel.AllCrossMovesResponseAPI;
import ps.moi.services.R;

public class VisitorTravelMoveAdapter extends RecyclerView.Adapter<VisitorTravelMoveAdapter.MyViewHolder> {

    private List<AllCrossMovesResponseAPI.DataModel> travelList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        Context context;
        TextView name, movement, cause, date_travel, border;
        LinearLayout l_id;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            name = view.findViewById(R.id.name);
            movement = view.findViewById(R.id.movement);
            cause = view.findViewById(R.id.causes);
            date_travel = view.findViewById(R.id.Date_travel);
            border = view.findViewById(R.id.border);
            l_id = view.findViewById(R.id.l_id);
        }
    }


    public VisitorTravelMoveAdapter(List<AllCrossMovesResponseAPI.DataModel> travelList) {
        this.travelList = travelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.visitor_cross_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AllCrossMovesResponseAPI.DataModel travel = travelList.get(position);
        holder.name.setText(travel.getFullName());
        holder.movement.setText(travel.getTransType());
        try {
            // Green is used only for an exact match with the literal, otherwise red, a null value
            // included.
            if ("وصول".equals(travel.getTransType())) {
                holder.movement.setBackgroundResource(R.drawable.button_green);
            } else {
                holder.movement.setBackgroundResource(R.drawable.button_red);
            }
        } catch (Exception e) {
        }
        // These values go to setText as they are, without the empty-string prefix that the other
        // travel adapter uses.
        holder.cause.setText(travel.getTRANSDesc());
        holder.date_travel.setText(travel.getMoveDT());
        holder.border.setText(travel.getCrossDesc());
        // The hiding is repeated on every bind rather than done once in the holder, so whatever
        // visibility the layout gives these views is overridden each time a row is shown.
        holder.name.setVisibility(View.GONE);
        holder.l_id.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes the caller makes to it show up
        // after a notify call.
        return travelList.size();
    }
}
