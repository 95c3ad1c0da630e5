/*
 * Renders a list of view records into item_view_event rows, one row per list entry, through
 * RecyclerView's create-then-bind cycle. Each holder reads the stored permission string from the
 * "moi" preferences once, when it is created. Every bind tests that copy to decide whether the
 * viewer's name and region are shown. Each bind also writes the insert date, ministry text, view
 * source and read details, and sets visibility in both branches of every check, so a recycled row
 * never keeps the state of the entry it showed before. clear empties the backing list in place and
 * reports the removal.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Nejem.UserViews_list;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;

public class ViewsEventAdapter extends RecyclerView.Adapter<ViewsEventAdapter.ViewHolder> {

    /**
     * The caller's list is stored by reference, not copied, so clear below also empties the list
     * the caller holds.
     */
    private List<UserViews_list.Data_list> ListI;
    private Context context;

    public ViewsEventAdapter(Context context, List<UserViews_list.Data_list> ListI) {
        this.ListI = ListI;
        this.context = context;
    }

    @Override
    public ViewsEventAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewsEventAdapter.ViewHolder holder, int position) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        final UserViews_list.Data_list doc = ListI.get(position);
        SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
        String USER_ID = prefs.getString("USER_ID", "");

        // This is a substring test on the lowercased permission string: the name line appears only
        // when the permission constant occurs somewhere in it, and otherwise the name is removed
        // from the layout with GONE.
        if (holder.Permissions.toLowerCase().contains(permissions.Nejem_pal_show_name_reply)) {
            holder.text_message_name.setText(doc.getUserFullName() + " ( " + doc.getMinistryRegion() + " )");
            holder.text_message_name.setVisibility(View.VISIBLE);
            holder.text_message_name.setTypeface(font);
        } else {
            holder.text_message_name.setVisibility(View.GONE);
        }
        holder.jehaz_send.setTypeface(font);

        // Concatenating with an empty string turns any value into text, null included, so a null
        // date shows as "null" instead of throwing.
        holder.text_message_time.setText("" + doc.getInsertDate());
        holder.jehaz_send.setText(doc.getMinistryDesc());
        try {
            // The catch hides the source label only if building or setting this text throws.
            holder.ViewSource.setText("( " + doc.getViewSource() + " )");
            holder.ViewSource.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            holder.ViewSource.setVisibility(View.GONE);
        }
        try {
            // An empty read date hides the whole read block. A null one makes equals throw, and
            // the catch below hides the block as well.
            if (doc.getReadDate().equals("")) {
                holder.ReadDateL.setVisibility(View.GONE);
            } else {
                holder.ReadDate.setText(doc.getReadDate());
                holder.ReadDateL.setVisibility(View.VISIBLE);
                holder.ReadSource.setText("( " + doc.getReadSource() + " )");

            }
        } catch (Exception e) {
            holder.ReadDateL.setVisibility(View.GONE);

        }


    }


    @Override
    public int getItemCount() {
        return ListI.size();
    }

    public void clear() {
        // The size is taken before clearing so the notification covers every removed row; with an
        // empty list it reports a range of zero.
        int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id belongs to a slot in the list rather than to a record, and
        // it changes when items shift.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView image_message_profile;
        String Token;
        String Permissions;
        SharedPreferences prefs;
        TextView text_message_time, text_message_name,jehaz_send,ViewSource,ReadSource, ReadDate;
        LinearLayout ReadDateL;
        public ViewHolder(View view) {
            super(view);
            image_message_profile = (ImageView) view.findViewById(R.id.image_message_profile);
            prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = prefs.getString("token", "");
            text_message_name = view.findViewById(R.id.name);
            Permissions = prefs.getString("Permissions", "");
            jehaz_send = view.findViewById(R.id.jehaz_name);
            text_message_time = view.findViewById(R.id.text_message_time);
            ViewSource = view.findViewById(R.id.ViewSource);
            ReadDateL = view.findViewById(R.id.ReadDateL);
            ReadSource = view.findViewById(R.id.ReadSource);
            ReadDate = view.findViewById(R.id.ReadDate);

        }
    }
}
