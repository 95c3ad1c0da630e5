/*
 * Binds a list of ban records to rows of one inflated layout in a RecyclerView, hiding the court
 * and crossing rows when their names are empty. Each record has a type, cause, date, issuing body,
 * notes and optional court and crossing names. onCreateViewHolder inflates the row, and the holder
 * looks up its views and stores the row's Context in the adapter's shared context field.
 * onBindViewHolder then uses that context to fetch colours, and picks red or dark green text and a
 * matching icon from the record type.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.Prevent_modelAPI;
import ps.moi.services.R;

public class PreventAdapter extends RecyclerView.Adapter<PreventAdapter.MyViewHolder> {
    private List<Prevent_modelAPI.Prevent> preventList;
    /**
     * Set by each MyViewHolder constructor, not by the adapter constructor. RecyclerView creates a
     * holder before it binds one, so this is filled by the time onBindViewHolder reads colours
     * through it.
     */
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type, cuses, date_p, ORG_p,  note;
        TextView CourtName, CrossingName;
        ImageView application;
        LinearLayout CourtNameL, CrossingNameL;




        MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            type = view.findViewById(R.id.typ_p);
            cuses = view.findViewById(R.id.CUSES_p);
            date_p = view.findViewById(R.id.date_p);
            ORG_p = view.findViewById(R.id.ORG_p);
            note = view.findViewById(R.id.notes_p);
            CourtName = view.findViewById(R.id.CourtName);
            CrossingName = view.findViewById(R.id.CrossingName);
            application = view.findViewById(R.id.application);
            CourtNameL = (LinearLayout) view.findViewById(R.id.CourtNameL);
            CrossingNameL = (LinearLayout) view.findViewById(R.id.CrossingNameL);

        }
    }


    public PreventAdapter(List<Prevent_modelAPI.Prevent> preventList) {
        this.preventList = preventList;
    }

    @Override
    public PreventAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prevent_raw_item, parent, false);

        return new PreventAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PreventAdapter.MyViewHolder holder, int position) {
        Prevent_modelAPI.Prevent prevent = preventList.get(position);
        // Appending "" turns the value into text, so a null type is shown as the word null.
        holder.type.setText(prevent.getTYP()+"");
        boolean ISJudicial = prevent.IsJudicial;


        // Both branches set every coloured view and the icon because a recycled holder keeps the
        // colours of the record it showed before. An exception thrown while colouring is caught
        // here, so the text fields below are still filled.
        try {
            // Judicial and watch-list bans are shown in red, all others in green
            if ("منع قضائي".equals(prevent.getTYP()) || "منع ترقب".equals(prevent.getTYP())){
                holder.type.setTextColor(context.getResources().getColor(R.color.red));
                holder.cuses.setTextColor(context.getResources().getColor(R.color.red));
                holder.CrossingName.setTextColor(context.getResources().getColor(R.color.red));
                holder.CourtName.setTextColor(context.getResources().getColor(R.color.red));
                holder.application.setBackgroundResource(R.drawable.false_prevent);
            }else{
                holder.type.setTextColor(context.getResources().getColor(R.color.green_dark));
                holder.cuses.setTextColor(context.getResources().getColor(R.color.green_dark));
                holder.CrossingName.setTextColor(context.getResources().getColor(R.color.green_dark));
                holder.CourtName.setTextColor(context.getResources().getColor(R.color.green_dark));
                holder.application.setBackgroundResource(R.drawable.true_prevent);
            }

        }catch (Exception e){

        }

        holder.cuses.setText(prevent.getCUSES()+"");
        holder.date_p.setText(prevent.getDT()+"");
        holder.ORG_p.setText(prevent.getBAN_ORG_DESC()+"");
        holder.note.setText(prevent.getNOTES()+"");

        // Visibility is set in both branches for the same recycling reason: a holder hidden for
        // one record must be shown again for the next. For example, a court name of "" hides
        // CourtNameL and leaves the old name text in place, unseen.
        if (prevent.getCourtName().equals("")){
            holder.CourtNameL.setVisibility(View.GONE);
        }
        else { holder.CourtName.setText(prevent.getCourtName()+"");
            holder.CourtNameL.setVisibility(View.VISIBLE);
        }

        // Follows the same rule as the court row: an empty crossing name hides CrossingNameL, and
        // any other value is written and shown.
        if (prevent.getCrossingName().equals("")){
            holder.CrossingNameL.setVisibility(View.GONE);

        }else {
            holder.CrossingName.setText(prevent.getCrossingName()+"");
            holder.CrossingNameL.setVisibility(View.VISIBLE);
        }




    }

    @Override
    public int getItemCount() {
        // The row count follows the list handed to the constructor, which the adapter keeps by
        // reference rather than copying.
        return preventList.size();
    }
}
