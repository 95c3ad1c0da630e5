/*
 * Lists a person's relatives as cards, each showing name, id number, relation and birth date, plus
 * a photo and a document date when available. The holder constructor sets the adapter's context
 * and reads the stored Permissions string from the moi preferences into a field. It also attaches
 * a click listener that opens result_search_card for the id number currently shown.
 * onBindViewHolder uses that Permissions string to decide whether photos may be loaded at all.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.Models.CitizenModel.RelationModelAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.helper.PicassoTrustAll;

public class RelationshipAdapter extends RecyclerView.Adapter<RelationshipAdapter.MyViewHolder> {

    private List<RelationModelAPI.RelationsModel> relationsModelList;
    /**
     * Set by each MyViewHolder from its view, so binding relies on a holder having been created
     * first.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView full_name;
        TextView id_card;
        TextView relationship;
        TextView date_Birth;
        ImageView img;
        CardView imgLL;
        LinearLayout DocLayout;
        TextView DocDate, DocInserDt;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            full_name = view.findViewById(R.id.name_person_relation);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            full_name.setTypeface(typeface);
            id_card = view.findViewById(R.id.id_card);
            relationship = view.findViewById(R.id.relationship);
            date_Birth = view.findViewById(R.id.date);
            img = view.findViewById(R.id.img_cityizen);
            imgLL = view.findViewById(R.id.cv_img);
            // Re-read for every new holder, so a change to the stored permissions reaches the
            // adapter when the next holder is built.
            Permissions = context.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("Permissions","");
            DocLayout=view.findViewById(R.id.DocLayout);
            DocDate=view.findViewById(R.id.DocDate);
            DocInserDt=view.findViewById(R.id.DocInserDt);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(context, result_search_card.class);
                    // The id is read from the TextView at click time rather than captured, so
                    // after recycling it follows whichever row is bound now.
                    intent.putExtra("Idno",id_card.getText().toString());
                    context.startActivity(intent);
                }
            });
        }
    }
    /**
     * Starts empty, so no photo permission is seen until a holder has been built.
     */
    String Permissions="";
    public RelationshipAdapter(List<RelationModelAPI.RelationsModel> relationsModelList) {
        this.relationsModelList = relationsModelList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.relation_ship_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        final RelationModelAPI.RelationsModel relationsModelAPI = relationsModelList.get(i);
        holder.full_name.setText(relationsModelAPI.getNAME());
        holder.id_card.setText(relationsModelAPI.getID_NO());
        holder.relationship.setText(relationsModelAPI.getRelative());
        holder.date_Birth.setText(relationsModelAPI.getCI_BIRTH_DT());
        // Only the stored string is lowercased; the constant is used as is, and a substring match
        // is enough. Without the permission only img is set to GONE here.
        if (!Permissions.toLowerCase().contains(permissions.photo_city))
        {
            holder.img.setVisibility(View.GONE);
        }
        else
        {
            // getIMAGE() must not be null, and an empty string hides the image and its card. Both
            // views are set in each branch so recycled holders don't keep an earlier row's photo
            // state.
            if (!relationsModelAPI.getIMAGE().equals("")) {
                try {

                    PicassoTrustAll.getInstance(context)
                            .load(relationsModelAPI.getIMAGE())
                            .into(holder.img);
                    holder.imgLL.setVisibility(View.VISIBLE);
                    holder.img.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    holder.img.setVisibility(View.GONE);
                    holder.imgLL.setVisibility(View.GONE);
                }
            } else {
                holder.img.setVisibility(View.GONE);
                holder.imgLL.setVisibility(View.GONE);
            }
        }

        // Both "-" and an empty string count as no document date, and getDocDate() must not be
        // null. Any other value shows the layout with both dates; a null insert date appears as
        // "null".
        if (!relationsModelAPI.getDocDate().equals("-")&&!relationsModelAPI.getDocDate().equals(""))
        {
            holder.DocLayout.setVisibility(View.VISIBLE);
            holder.DocDate.setText(""+relationsModelAPI.getDocDate());
            holder.DocInserDt.setText(""+relationsModelAPI.getDocInserDt());
        }
        else
        {
            holder.DocLayout.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        // One card per relation in the list as passed in; an empty list gives none.
        return relationsModelList.size();
    }
}
