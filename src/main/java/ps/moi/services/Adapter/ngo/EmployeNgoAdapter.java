/*
 * Shows an association's employees from an NGO details response, one card per employee. Each card
 * holds the name in a bold asset font, the ID number, the contract start and end dates, a combined
 * job line and the contract type. The Context passed to the constructor is kept for loading assets
 * at bind time, while row layouts are inflated from the parent's context.
 */
package ps.moi.services.Adapter.ngo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.NGOModel.NgoDetailsResponseAPI;
import ps.moi.services.R;

public class EmployeNgoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NgoDetailsResponseAPI.EmployeesItem> EmployeesItem;
    private Context context;

    public EmployeNgoAdapter(List<NgoDetailsResponseAPI.EmployeesItem> member, Context context){
        this.EmployeesItem   = member;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_employees_ngo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            NgoDetailsResponseAPI.EmployeesItem ngo = EmployeesItem.get(position);
            // Loaded from app assets on every bind, not cached, so each bound row repeats the
            // asset read.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

            ViewHolder vh = (ViewHolder) holder;

            vh.FULL_NAME.setText(ngo.getEMPNAME());
            vh.FULL_NAME.setTypeface(typeface);
            // Concatenating with an empty string hands setText a String, so a null ID shows as the
            // text null instead of failing.
            vh.ID_NO.setText(""+ngo.getIDNO());
            // Removes the midnight time suffix, so a stamp ending in a space plus 12:00:00 AM
            // keeps its date part with a trailing space. A null date throws NullPointerException.
            vh.ELICTION_DT.setText(ngo.getCONTRACTSTARTDT().replace("12:00:00 AM", ""));
            vh.CONTRACT_END_DT.setText(ngo.getCONTRACTENDDT().replace("12:00:00 AM", ""));
            // Joins the job code, the job name in the association and the staff state, with one
            // space and then two. A null part appears as the text null.
            vh.POSITION_DESC.setText(ngo.getJOBCD()+" "+ngo.getJOPNAMEINASSOC()+"  "+ngo.getSTAFFSTATE());
            vh.BOARD_TYPE_DESC.setText(ngo.getCONTRACTTYPECD());

        }
    }

    @Override
    public int getItemCount() {
        return EmployeesItem.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView FULL_NAME,ID_NO,ELICTION_DT,CONTRACT_END_DT,POSITION_DESC,BOARD_TYPE_DESC;


        public ViewHolder(View view) {
            super(view);

            FULL_NAME = view.findViewById(R.id.FULL_NAME);
            ID_NO = view.findViewById(R.id.ID_NO);
            ELICTION_DT = view.findViewById(R.id.ELICTION_DT);
            CONTRACT_END_DT = view.findViewById(R.id.CONTRACT_END_DT);
            POSITION_DESC = view.findViewById(R.id.POSITION_DESC);
            BOARD_TYPE_DESC = view.findViewById(R.id.BOARD_TYPE_DESC);


        }
    }
}
