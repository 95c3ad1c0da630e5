/*
 * Binds travel ticket search results to rows in a RecyclerView. onBindViewHolder copies each
 * TicketResponse.DataItem's fields into text views that the ViewHolder looks up once. It then uses
 * the mobile, status, urgency and bus values to decide which optional parts of the row are shown.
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

import ps.moi.services.Models.SearchTicket.TicketResponse;
import ps.moi.services.R;

public class SearchTicktAdapter extends RecyclerView.Adapter<SearchTicktAdapter.ViewHolder> {
    /**
     * Held by reference to the caller's list; a null list shows as zero rows because getItemCount
     * catches the failure.
     */
    private List<TicketResponse.DataItem> Data;
    Context context;

    public SearchTicktAdapter(Context context, List<TicketResponse.DataItem> carData) {
        this.Data = carData;
        this.context = context;
    }

    @Override
    public SearchTicktAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_travel_search_ticket, parent, false);
        return new SearchTicktAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SearchTicktAdapter.ViewHolder holder, int position) {
        final TicketResponse.DataItem data = Data.get(position);

        // The name, ID number and destination get a leading space to set them off from their
        // labels; the other values are concatenated with an empty string to make plain text.
        holder.name.setText(" " + data.getFullName());
        holder.id_card.setText(" " + data.getIdNum());
        holder.Destination.setText(" " + data.getDestination());
        holder.status.setText(data.getStatus() + "");
        holder.registration_date.setText(data.getInsertDate() + "");
        holder.TravelDate.setText(data.getTravelDate() + "");
        holder.passport_nation.setText(data.getPassportNation() + "");
        holder.passport.setText(data.getPassport() + "");
        holder.SystemDesc.setText(data.getSystemDesc() + "");



        // Every optional part is set to VISIBLE or GONE in both branches because holders are
        // recycled: without the else branch, a row reused from an item that hid the phone line
        // would keep it hidden.
        if (!data.getMobile().equals("")) {
            holder.mobile_l.setVisibility(View.VISIBLE);
            holder.phone.setText(data.getMobile() + "");
        } else {
            holder.mobile_l.setVisibility(View.GONE);
        }

        // A status equal to this exact literal gets the red background and hides the accepted and
        // urgency lines; any other status gets the green background and shows the accepted
        // message.
        if (data.getStatus().equals("ملغي")) {
            holder.status.setBackgroundResource(R.drawable.button_red2);
            holder.AcceptedMessage.setVisibility(View.GONE);
            holder.RequestUrgency.setVisibility(View.GONE);

        } else {
            holder.status.setBackgroundResource(R.drawable.button_green3);
            holder.AcceptedMessage.setText("حالة التسجيل: " + data.getAcceptedMessage());
            holder.AcceptedMessage.setVisibility(View.VISIBLE);
            // The urgency line appears only when the urgency value is non-empty, and only for
            // statuses outside the literal above.
            if (!data.getRequestUrgency().equals("")) {
                holder.RequestUrgency.setText("حالة الاستعجال: " + data.getRequestUrgency());
                holder.RequestUrgency.setVisibility(View.VISIBLE);

            } else {
                holder.RequestUrgency.setVisibility(View.GONE);

            }
        }
        // An empty bus value hides the whole bus layout; otherwise the layout is shown and the
        // booking message goes into DateSheet inside it.
        if (data.getBus().equals("")) {
            holder.bus.setVisibility(View.GONE);
        } else {
            holder.bus.setVisibility(View.VISIBLE);
            holder.DateSheet.setText(data.getBookMessage() + "");

        }

    }

    @Override
    public int getItemCount() {
        // Catching the NullPointerException that a null Data raises lets RecyclerView see an empty
        // list instead of failing.
        try {
            return (Data.size());
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, Destination, registration_date, TravelDate, Bus_num, SystemDesc, phone, id_card, status, AcceptedMessage, RequestUrgency, passport, passport_nation, DateSheet;
        RelativeLayout bus;
        LinearLayout mobile_l;

        public ViewHolder(View view) {
            super(view);
            bus = view.findViewById(R.id.bus);
            mobile_l = view.findViewById(R.id.mobile_l);
            name = (TextView) view.findViewById(R.id.name);
            id_card = (TextView) view.findViewById(R.id.id_card);
            registration_date = (TextView) view.findViewById(R.id.registration_date);
            TravelDate = (TextView) view.findViewById(R.id.TravelDate);
            Destination = (TextView) view.findViewById(R.id.Destination);
            status = (TextView) view.findViewById(R.id.status);
            Bus_num = (TextView) view.findViewById(R.id.Bus_num);
            AcceptedMessage = (TextView) view.findViewById(R.id.AcceptedMessage);
            RequestUrgency = (TextView) view.findViewById(R.id.RequestUrgency);
            DateSheet = (TextView) view.findViewById(R.id.DateSheet);
            passport_nation = (TextView) view.findViewById(R.id.passport_nation);
            passport = (TextView) view.findViewById(R.id.passport);
            phone = (TextView) view.findViewById(R.id.phone);
            SystemDesc = (TextView) view.findViewById(R.id.SystemDesc);

        }
    }

}
