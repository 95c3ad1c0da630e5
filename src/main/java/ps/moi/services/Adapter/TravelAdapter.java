/*
 * Shows a list of travel records in a RecyclerView, one inflated row per record.
 * onCreateViewHolder inflates a row and its holder looks up the four text views once.
 * onBindViewHolder fills them from the record at that position, and getItemCount makes the list's
 * size the row count. The list passed in is kept by reference, so changes to it show only after
 * the caller notifies the adapter.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.CitizenTravelModelAPI;
import ps.moi.services.R;

public class TravelAdapter extends RecyclerView.Adapter<TravelAdapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; every bind and the item count read it directly.
     */
    private List<CitizenTravelModelAPI.CitizenTravelModel> travelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView movement,cause,date_travel,border;
        Context context;

          MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            movement = view.findViewById(R.id.movement);
            cause = view.findViewById(R.id.causes);
            date_travel = view.findViewById(R.id.Date_travel);
            border = view.findViewById(R.id.border);
          }
    }


    public TravelAdapter(List<CitizenTravelModelAPI.CitizenTravelModel> filterList) {
        this.travelList = filterList;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final CitizenTravelModelAPI.CitizenTravelModel movie = travelList.get(position);

        holder.movement.setText(movie.getMOVENAME());

        // The badge step is wrapped so that any exception while setting the background leaves the
        // movement text, already set above, in place.
        try{
            // Only an exact match on this movement name gets the green badge; every other name
            // gets red. A null name gets red as well.
            if("وصول".equals(movie.getMOVENAME())){
                holder.movement.setBackgroundResource(R.drawable.button_green);

            }
            else{
                holder.movement.setBackgroundResource(R.drawable.button_red);

            }
        }catch(Exception e){}


        // Joins origin and purpose with " - "; a null part is written as the text "null".
        holder.cause.setText(movie.getARRIVE_FROM()+" - "+movie.getVISIT_PURPOSE());
        holder.date_travel.setText(movie.getCTZN_TRANS_DT());
        holder.border.setText(movie.getBORDER_TYPR());



    }

    @Override
    public int getItemCount() {
        return travelList.size();
    }



}
