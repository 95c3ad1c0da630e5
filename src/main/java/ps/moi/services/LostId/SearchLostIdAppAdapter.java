/*
 * Turns each search-result item into a row showing the ID number, full name, date and description,
 * plus a button that opens LastTwoOldImageActivity for that item. The list passed to the
 * constructor is read directly by position. Its size sets the row count, and changes to it only
 * show after the adapter is notified.
 */
package ps.moi.services.LostId;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ps.moi.services.Models.LostItem_Result;
import ps.moi.services.R;

public class SearchLostIdAppAdapter extends RecyclerView.Adapter<SearchLostIdAppAdapter.ViewHolder> {


    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder both read it directly.
     */
    private ArrayList<LostItem_Result> resultData;
    /**
     * Used only to start the next activity from a row's button.
     */
    private Context context;

    public SearchLostIdAppAdapter(Context context, ArrayList<LostItem_Result> resultData) {
        this.resultData = resultData;
        this.context = context;
    }

    /**
     * Looks up the row's views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView ID_NUM,name,AppDate,MinistryDesc;
        Button ShowImage;
        public ViewHolder(View itemView) {
            super(itemView);

            ShowImage = (Button) itemView.findViewById(R.id.ShowImage);
            ID_NUM = (TextView) itemView.findViewById(R.id.IdNum);
            name = (TextView) itemView.findViewById(R.id.name);
            AppDate = (TextView) itemView.findViewById(R.id.AppDate);
            MinistryDesc = (TextView) itemView.findViewById(R.id.MinistryDesc);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_lost_id, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Declared final so the click listener below can capture the item bound at this position.
        final LostItem_Result item = resultData.get(position);

        // Concatenating with an empty string turns each value into text, so a null field shows as
        // the word null.
        holder.ID_NUM.setText(""+item.getIdNum());
        holder.name.setText(""+item.getFullName());
        holder.AppDate.setText(""+item.getAppDate());
        holder.MinistryDesc.setText(""+item.getMinistryDesc());

        // Each rebind of a recycled row replaces the previous listener, so a click always refers
        // to the item currently shown.
        holder.ShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, LastTwoOldImageActivity.class);
                // This flag lets startActivity work even when the stored context is not an
                // Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extra keys are case-sensitive and must match the ones the target activity reads.
                i.putExtra("Idno",item.getIdNum());
                i.putExtra("Name",""+item.getFullName());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return resultData.size();
    }

}
