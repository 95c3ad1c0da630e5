/*
 * Lists notification entries in a RecyclerView and opens a details screen when a row is tapped.
 * Each holder reads a saved token from the "moi" preferences and builds a progress dialog when it
 * is created. Binding fills the title and details, and shows the count description only when the
 * count is positive. It also splits the insert date into a date part and a time part, then
 * attaches the click handler. clear() empties the shared list and reports the removed range.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Nejem.NotficationModel;
import ps.moi.services.NejemPAL.DetailsEventActivity;
import ps.moi.services.R;

public class NejemNotificatinAdapter extends RecyclerView.Adapter<NejemNotificatinAdapter.ViewHolder> {
    /**
     * Refreshed from preferences by every new holder, and an empty string when no token is stored.
     */
    String Token;

    private Context context;

    ProgressDialog progressDialog;
    private List<NotficationModel.Data_list> ListI;

    public NejemNotificatinAdapter(Context context, List<NotficationModel.Data_list> ListIn) {
        this.ListI = ListIn;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, details, and_more,
                timeMain, dateMain;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            details = (TextView) view.findViewById(R.id.details);
            and_more = (TextView) view.findViewById(R.id.and_more);
            timeMain = (TextView) view.findViewById(R.id.timeMain);
            dateMain = (TextView) view.findViewById(R.id.dateMain);

            // Uses the adapter's context, so the constructor must have set it before any holder is
            // created.
            SharedPreferences use_pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = use_pref.getString("token", "");
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);


        }
    }


    @Override
    public NejemNotificatinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nejem_notifaction_item_row, parent, false);

        return new NejemNotificatinAdapter.ViewHolder(v);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // The font is loaded from assets again on every bind, then applied to the title and, when
        // it is shown, the count line.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

        final NotficationModel.Data_list s = ListI.get(position);
        holder.title.setText("" + s.getTitle());
        holder.title.setTypeface(custom_font);
        holder.details.setText("" + s.getDetails());

        String Sdate = s.getInsert_Date();
        // Any exception while reading the count hides the extra line, the same as a count of zero
        // or less.
        try {
            if (s.getCount() > 0) {
                holder.and_more.setText("" + s.getCount_Desc());
                holder.and_more.setVisibility(View.VISIBLE);
            holder.and_more.setTypeface(custom_font);

            } else {
                holder.and_more.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            holder.and_more.setVisibility(View.GONE);
        }
        try {
            // expected format: "<date> <time> <AM/PM>"
            holder.dateMain.setText("");
            // Both fields are blanked first, so a recycled row never keeps old values. A date with
            // no spaces fills only the date field, and a null date leaves both fields empty.
            holder.timeMain.setText("");
            String date[] = Sdate.split(" ");
            holder.dateMain.setText(date[0]);
            holder.timeMain.setText(date[1] + " " + date[2]);
        } catch (Exception e) {
        }


        {

            // The listener captures this row's item, so a tap opens details for the item bound
            // here, passing its reference sequence as the seq extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent usersIntent11 = new Intent(context, DetailsEventActivity.class);

                    usersIntent11.putExtra("seq", s.getRef_Seq());
                    context.startActivity(usersIntent11);



                }
            });

        }

    }

    public void clear() {
        final int size = ListI.size();
        ListI.clear();
        // The size is taken before clearing, so the removal notice covers every row that was
        // shown. An empty list gives a range of zero.
        notifyItemRangeRemoved(0, size);
    }


    @Override
    public int getItemCount() {

        return ListI.size();

    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id shifts whenever rows before it are
        // removed.
        return position;
    }

}
