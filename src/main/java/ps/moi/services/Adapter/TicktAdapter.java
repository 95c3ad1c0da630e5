/*
 * Shows travel ticket records in row_travel_tiket. The status badge's background depends on the
 * flag text, and the passport and bus sections are hidden when their values are empty. Visibility
 * is set in both branches on every bind, so recycled rows do not keep another record's state.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.TicketModel.Recordes_Travel_InfoModel;
import ps.moi.services.R;

public class TicktAdapter extends RecyclerView.Adapter<TicktAdapter.ViewHolder> {

    private Context context;
    private List<Recordes_Travel_InfoModel> Data ;






    public TicktAdapter(Context context , List<Recordes_Travel_InfoModel> Data) {
        this.Data = Data;
        this.context = context;
    }
    @Override
    public TicktAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_travel_tiket, parent, false);
        return new TicktAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TicktAdapter.ViewHolder holder, final int position) {
        final Recordes_Travel_InfoModel getItem = Data.get(position);

        // Name, ID and passport get a leading space, which separates them from the labels in the
        // layout.
        holder.name.setText(" " + getItem.getName());
        holder.id_card.setText(" " + getItem.getId_Num());
        holder.passport.setText(" " + getItem.getPassport());
        holder.status.setText("" + getItem.getFlag());

        // Only a flag exactly equal to this literal gets the red background. Every other value,
        // including other spellings, gets green.
        if (getItem.getFlag().equals("ملغي")) {
            holder.status.setBackgroundResource(R.drawable.button_red2);
        } else {
            holder.status.setBackgroundResource(R.drawable.button_green3);
        }



        // The passport row is hidden only when the passport is exactly "". It is made visible
        // again otherwise, because a recycled holder may still be GONE.
        if (getItem.getPassport().equals("")) {
            holder.passport_ll.setVisibility(View.GONE);
        } else {
            holder.passport_ll.setVisibility(View.VISIBLE);
        }

        // The date and bus-number texts are written only when the bus block is shown. A hidden
        // block may keep old text, but it is not visible.
        if (getItem.getBus().equals("")) {
            holder.bus.setVisibility(View.GONE);
        } else {
            holder.bus.setVisibility(View.VISIBLE);
            holder.DateSheet.setText("| تاريخ الكشف  " + getItem.getDateSheet());
            holder.Bus_num.setText("| باص رقم  " + getItem.getBus());
        }

    }

    @Override
    public int getItemCount() {
        // When Data is null, size() throws, and the catch falls through to return 0. A null list
        // therefore shows no rows instead of crashing here.
        try{
            return Data.size() ;
        }catch (NullPointerException e){

        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bus ;
        LinearLayout    passport_ll;
        public TextView name,id_card , passport ,status ;
         TextView Bus_num , DateSheet;


        /**
         * Views are found once per holder. The explicit TextView casts have the same effect as the
         * generic findViewById inference used for the layouts.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            passport_ll = itemView.findViewById(R.id.passport_ll);

            bus = itemView.findViewById(R.id.bus);
            name = (TextView) itemView.findViewById(R.id.name);
            id_card = (TextView) itemView.findViewById(R.id.id_card);
            passport = (TextView) itemView.findViewById(R.id.passport);
            status = (TextView) itemView.findViewById(R.id.status);

            Bus_num = (TextView)itemView.findViewById(R.id.Bus_num);
            DateSheet=(TextView)itemView.findViewById(R.id.DateSheet);

        }
    }
}
