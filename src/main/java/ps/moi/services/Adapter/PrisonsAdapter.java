/*
 * Binds a list of prisoner search results to cards in a RecyclerView and opens a details screen
 * when a card is tapped. onCreateViewHolder inflates prisons_item and builds a MyViewHolder. Its
 * constructor looks up the views, applies the bold asset font to the name and stores the view's
 * context in the adapter's shared context field. onBindViewHolder then fills the texts, shows or
 * hides the photo, and attaches a click listener that copies every field of the row into Intent
 * extras. The context field is set only once a holder exists, so binding depends on creation
 * having run first.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.PrisonsModel.Item_search_prisons;
import ps.moi.services.PrisonPolice.ResultPrisonsPoliceActivity;
import ps.moi.services.Prisons.DetailsPrisonResult;
import ps.moi.services.R;
import ps.moi.services.helper.PicassoTrustAll;

public class PrisonsAdapter extends RecyclerView.Adapter<PrisonsAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes made to it elsewhere show only after the matching notify call.
     */
    private List<Item_search_prisons> relationsModelList;
    /**
     * Not set by the constructor. Each MyViewHolder overwrites it with its view's context, which
     * comes from the parent used in onCreateViewHolder. Image loading and the click listener both
     * use it.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_person;
        TextView id_card;
        TextView Status;
        TextView date_Birth;
        ImageView img;
        CardView imgLL;
        TextView PrisinorCenter;

        MyViewHolder(View view) {
            super(view);
            // Writes the outer adapter's field, so the adapter has a context as soon as the first
            // holder is built.
            context = view.getContext();
            name_person = view.findViewById(R.id.name_person);
            // The font is read from assets once per holder, not once per bind, since holders are
            // reused across rows.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            name_person.setTypeface(typeface);
            id_card = view.findViewById(R.id.id_card);
            Status = view.findViewById(R.id.Status);
            date_Birth = view.findViewById(R.id.date);
            img = view.findViewById(R.id.img_cityizen);
            imgLL = view.findViewById(R.id.cv_img);
            context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            PrisinorCenter = view.findViewById(R.id.PrisinorCenter);
        }
    }

    public PrisonsAdapter(List<Item_search_prisons> relationsModelList) {
        this.relationsModelList = relationsModelList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prisons_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        // Captured as final so the click listener below refers to this row's item. Rebinding a
        // recycled holder replaces the listener along with the item.
        final Item_search_prisons item_search_prisons = relationsModelList.get(i);
        holder.name_person.setText(item_search_prisons.getFullName());
        holder.id_card.setText(item_search_prisons.getPrisinorIdNum());

        holder.Status.setText(item_search_prisons.getStatus());
        holder.PrisinorCenter.setText(item_search_prisons.getPrisinorCenter());
        holder.date_Birth.setText(item_search_prisons.getDateBirth());
        // getImage() must not be null, since equals is called on it. An empty string means no
        // photo and hides both the image and its card.
        if (!item_search_prisons.getImage().equals("")) {
            // Only exceptions thrown while these calls run are caught, and in that case both views
            // are hidden.
            try {

                PicassoTrustAll.getInstance(context)
                        .load(item_search_prisons.getImage())
                        .into(holder.img);
                // Visibility is set in every branch because a recycled holder may still carry an
                // earlier row's state, for example a row without a photo bound after one with a
                // photo.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The military police results open their own details screen (police/prisonerIssues).
                Intent i = new Intent(context, context instanceof ResultPrisonsPoliceActivity
                        ? ps.moi.services.PrisonPolice.DetailsPrisonResult.class : DetailsPrisonResult.class);
                // Extras are keyed by string literals, so the details screen must read them with
                // the same spellings, including Renerns and Mounth. Each value is passed exactly
                // as its getter returns it.
                i.putExtra("PrisinorIdNum", item_search_prisons.getPrisinorIdNum());
                i.putExtra("PrisinorCenter", item_search_prisons.getPrisinorCenter());
                i.putExtra("Status", item_search_prisons.getStatus());
                i.putExtra("PrisonerStatus", item_search_prisons.getPrisonerStatus());
                i.putExtra("FullName", item_search_prisons.getFullName());
                i.putExtra("DateBirth", item_search_prisons.getDateBirth());
                i.putExtra("Image", item_search_prisons.getImage());
                i.putExtra("FirstEnterDate", item_search_prisons.getFirstEnterDate());
                i.putExtra("PrisonEnterDate", item_search_prisons.getPrisonEnterDate());
                i.putExtra("Renerns", item_search_prisons.getRenerns());
                i.putExtra("Precedents", item_search_prisons.getPrecedents());
                i.putExtra("DangerDesc", item_search_prisons.getDangerDesc());
                i.putExtra("Allowvisit", item_search_prisons.getAllowvisit());
                i.putExtra("VacationHours", item_search_prisons.getVacationHours());
                i.putExtra("VacationLastDate", item_search_prisons.getVacationLastDate());
                i.putExtra("VacationNotes", item_search_prisons.getVacationNotes());
                i.putExtra("HalfTime", item_search_prisons.getHalfTime());
                i.putExtra("ThirdTerm", item_search_prisons.getThirdTerm());
                i.putExtra("FinleReleasDate", item_search_prisons.getFinleReleasDate());
                i.putExtra("FinleReleasDateWithFine", item_search_prisons.getFinleReleasDateWithFine());
                i.putExtra("Note", item_search_prisons.getNote());
                i.putExtra("LatestReleaseDate", item_search_prisons.getLatestReleaseDate());
                i.putExtra("FirstStopDate", item_search_prisons.getFirstStopDate());
                i.putExtra("Age", item_search_prisons.getAge());
                i.putExtra("Day", item_search_prisons.getDay());
                i.putExtra("Mounth", item_search_prisons.getMounth());
                i.putExtra("Year", item_search_prisons.getYear());

                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the list at call time; an empty list yields zero rows.
        return relationsModelList.size();
    }
}
