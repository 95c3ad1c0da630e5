/*
 * Lists people from a search response, showing each one's full name and ID number. When the stored
 * permission string allows it, tapping a row opens DetailsArab48Result for that person, passing
 * IdNum, FullName and SSeq as intent extras. Context and the permission string are adapter fields,
 * but each MyViewHolder constructor fills them, reading Permissions from the private preferences
 * file moi. Binding relies on that, and RecyclerView creates a holder before it binds one.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Arab48.DetailsArab48Result;
import ps.moi.services.Models.ECitizen48.ECitizen48ResponseNew;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class Arab48Adapter extends RecyclerView.Adapter<
        Arab48Adapter.MyViewHolder> {


    private List<ECitizen48ResponseNew.DataItem> relationsModelList;
    private Context context;
    /**
     * Raw permission text, null until the first holder is constructed; it is searched in lower
     * case.
     */
    String Permissions;

    public Arab48Adapter(List<ECitizen48ResponseNew.DataItem> relationsModelList) {
        this.relationsModelList = relationsModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.arab48_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ECitizen48ResponseNew.DataItem model_r = relationsModelList.get(position);

        holder.name.setText(model_r.getFullName());
        holder.id_card.setText(model_r.getIdNum());

        // A substring test: the permission constant appearing anywhere in the lowercased text is
        // enough. Rows failing it get no click listener set here.
        if (Permissions.toLowerCase().contains(permissions.Arab48Deatiels))
        {
            // The lambda captures the entry bound at this moment, so the extras belong to that
            // entry, not to whatever the row shows later.
            holder.itemView.setOnClickListener(view -> {

                Intent intent = new Intent(context, DetailsArab48Result.class);
                intent.putExtra("IdNum", model_r.getIdNum());
                intent.putExtra("FullName", model_r.getFullName());
                intent.putExtra("SSeq", model_r.getSSeq());
                context.startActivity(intent);

            });
        }

    }

    @Override
    public int getItemCount() {
        return relationsModelList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, id_card;
        ImageView img;
        CardView imgLL;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            name = (TextView) view.findViewById(R.id.name);
            // Loads the bold font from assets once per created row rather than once per bind.
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            name.setTypeface(t);
            id_card = (TextView) view.findViewById(R.id.id_card);
            img = (ImageView) view.findViewById(R.id.img_cityizen);
            imgLL = (CardView) view.findViewById(R.id.cv_img);
            // Re-read for every new holder, so a change stored in preferences reaches rows created
            // after it.
            SharedPreferences switchPreferences = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Permissions = switchPreferences.getString("Permissions", "");

        }
    }


}
