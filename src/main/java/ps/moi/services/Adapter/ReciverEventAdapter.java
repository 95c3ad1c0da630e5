/*
 * Shows a list of ministry descriptions as rows in the bold asset font, using the context passed
 * to the constructor to load that font. clear empties the list and tells the RecyclerView how many
 * rows were removed.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Nejem.Item_search_reciver;
import ps.moi.services.R;

public class ReciverEventAdapter extends RecyclerView.Adapter<ReciverEventAdapter.ViewHolder> {


    private List<Item_search_reciver.MinistryDesc> ListI;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_message_profile;

        TextView text_message_name;

        public ViewHolder(View view) {
            super(view);
            image_message_profile = view.findViewById(R.id.image_message_profile);
            text_message_name = view.findViewById(R.id.name);
        }

    }

    public ReciverEventAdapter(Context context, List<Item_search_reciver.MinistryDesc> ListI) {
        this.ListI = ListI;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reciver_event, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The font is created from assets on every bind, since the holder does not keep one.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        final Item_search_reciver.MinistryDesc eachInbox = ListI.get(position);
        context.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("USER_ID", "");
        holder.text_message_name.setTypeface(typeface);
        // Concatenating with an empty string turns a null description into the text "null" rather
        // than passing null to setText.
        holder.text_message_name.setText(eachInbox.getMinistryDesc() + "");


    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    public void clear() {
        // The size is read before clearing, because after clear() it would be 0. With 5 rows,
        // positions 0 to 4 are reported as removed.
        final int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item that moves to another position gets a different id.
        return position;
    }
}
