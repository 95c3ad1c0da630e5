/*
 * Shows border-crossing records in visitor_cross_raw_item rows and opens the visitor card screen
 * when a row is tapped. The adapter gets no Context in its constructor. Instead, each holder's
 * constructor copies its view's context into the shared field, and because a holder is always
 * created before it is bound, the field is set by the time any tap handler runs. Each bind fills
 * the name, movement, status, date, crossing and person type, colours the movement label, and
 * installs a fresh click listener for the bound entry.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.Models.VisitorModel.AllCrossMovesResponseAPI;
import ps.moi.services.R;

public class VisitorTravelAdapter extends RecyclerView.Adapter<VisitorTravelAdapter.MyViewHolder> {

    private List<AllCrossMovesResponseAPI.DataModel> travelList;
    /**
     * Shared by all rows and overwritten each time a holder is created.
     */
    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView  name, movement, cause, date_travel, border, type;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            name = view.findViewById(R.id.name);
            movement = view.findViewById(R.id.movement);
            cause = view.findViewById(R.id.causes);
            date_travel = view.findViewById(R.id.Date_travel);
            border = view.findViewById(R.id.border);
            type = view.findViewById(R.id.type);
        }
    }


    public VisitorTravelAdapter(List<AllCrossMovesResponseAPI.DataModel> travelList) {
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
        holder.movement.setText(travel.getTransTypeDesc());
        // The green background is used only when getTransTypeDesc equals that exact literal. Any
        // other text, including a null value, gets red.
        try {
            if ("وصول".equals(travel.getTransTypeDesc())) {
                holder.movement.setBackgroundResource(R.drawable.button_green);
            } else {
                holder.movement.setBackgroundResource(R.drawable.button_red);
            }
        } catch (Exception e) {
        }
        // The empty-string prefix makes non-text values displayable, and a null value shows as the
        // text "null".
        holder.cause.setText("" + travel.getTransStatus());
        holder.date_travel.setText("" + travel.getMoveDT());
        holder.border.setText("" + travel.getCrossDesc());
        holder.type.setText("" + travel.getPersonType());

        // The listener captures this bind's entry, so rebinding a recycled row replaces it with a
        // listener for the new entry. The visitor id goes as the "Idno" extra, the NEW_TASK flag
        // is set on the launch, and any exception while starting is swallowed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, result_search_card_visitor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Idno", travel.getVisitorId());
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return travelList.size();
    }
}
