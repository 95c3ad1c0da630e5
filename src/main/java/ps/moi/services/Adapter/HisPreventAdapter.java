/*
 * Fills a list with prevention history records, one row per item. Each row shows the record's
 * description, date, organization and the user who entered it. An icon and text color depend on
 * whether the description equals a fixed literal. The adapter reads its Context from the first row
 * view its holder constructor receives.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.HisPreventResponse;
import ps.moi.services.R;

public class HisPreventAdapter extends RecyclerView.Adapter<HisPreventAdapter.MyViewHolder> {

    private List<HisPreventResponse.DataItem> preventList;
    /**
     * Set in each holder's constructor from the row view. It is null until the first holder
     * exists, which always happens before any bind.
     */
    Context context;

    public HisPreventAdapter(List<HisPreventResponse.DataItem> preventList) {
        this.preventList = preventList;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type, date_p, ORG_p ,note ;
        ImageView application ;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            type = view.findViewById(R.id.typ_p);
            date_p = view.findViewById(R.id.date_p);
            ORG_p = view.findViewById(R.id.ORG_p);
            note = view.findViewById(R.id.notes_p);
            application = view.findViewById(R.id.application);

        }
    }

    @Override
    public HisPreventAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prevent_history_raw_item, parent, false);

        return new HisPreventAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HisPreventAdapter.MyViewHolder holder, int position) {
        HisPreventResponse.DataItem prevent = preventList.get(position);

        // A null description shows as "null" here and is styled like any non-matching value below.
        holder.type.setText(""+prevent.getTransDesc());

        // Any exception while loading colors or images is swallowed. A recycled row then keeps the
        // color and image it had from its previous item.
        try {
            // Only an exact match with this literal gets red text and the false_prevent image; any
            // other value, including null, gets green.
            if ("منع".equals(prevent.getTransDesc())){
                holder.type.setTextColor(context.getResources().getColor(R.color.red));

                holder.application.setBackgroundResource(R.drawable.false_prevent);
            }else {
                holder.type.setTextColor(context.getResources().getColor(R.color.green_dark));
                holder.application.setBackgroundResource(R.drawable.true_prevent);
            }
        }catch (Exception e){

        }

        // ""+ renders null dates and organizations as the text "null".
        holder.date_p.setText(""+prevent.getTransDt());
        holder.ORG_p.setText(""+prevent.getOrgDesc());

        // The entering user is shown after a fixed Arabic label. A null user appears as "null".
        holder.note.setText("مدخل المنع : "+prevent.getTransUser());





    }

    @Override
    public int getItemCount() {
        return preventList.size();
    }
}
