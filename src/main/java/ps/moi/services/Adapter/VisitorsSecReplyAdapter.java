/*
 * Shows each security-reply record for a visitor as a card in a RecyclerView and opens that
 * visitor's detail screen when the card is tapped. onCreateViewHolder inflates one card layout and
 * wraps it in the inner ViewHolder, which looks up its views once. onBindViewHolder then fills
 * those views from the record at the same position in the list given to the constructor. The note
 * row appears only when the record carries non-empty note text.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.Models.Foreigners.SecReplyReportModelAPI;
import ps.moi.services.R;

public class VisitorsSecReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, read by position during binding and sized by getItemCount; it is stored as
     * passed in, so later changes by the caller show only once the RecyclerView is notified.
     */
    private List<SecReplyReportModelAPI.DataModel> citizenList;
    private Context context;


    public VisitorsSecReplyAdapter(List<SecReplyReportModelAPI.DataModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view_lang = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_visitor_sec_reply,
                parent, false);
        return new ViewHolder(view_lang);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the inner ViewHolder type is bound, and onCreateViewHolder here creates no other
        // type.
        if (holder instanceof ViewHolder) {
            SecReplyReportModelAPI.DataModel dataModel = citizenList.get(position);
            // The bold font is loaded from the app assets on every bind and applied only to the
            // name.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).name_en.setText(dataModel.getFullNameEn());
            ((ViewHolder) holder).name_en.setTypeface(typeface);

            ((ViewHolder) holder).sponsor.setText("" + dataModel.getSponsor());
            ((ViewHolder) holder).passport.setText("" + dataModel.getPassportNumber());
            ((ViewHolder) holder).passport_nation.setText("" + dataModel.getNation());
            ((ViewHolder) holder).status.setText("" + dataModel.getReplyStatus());
            // An empty note hides the whole note row. If getReplyNots returns null, equals throws
            // NullPointerException and the catch hides the row too, so each bind sets the row's
            // visibility one way or the other.
            try {

                if (dataModel.getReplyNots().equals("")) {
                    ((ViewHolder) holder).note_l.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).note_l.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).note.setText("" + dataModel.getReplyNots());

                }


            } catch (Exception e) {
                ((ViewHolder) holder).note_l.setVisibility(View.GONE);

            }
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed with a context that is not
                    // an Activity.
                    Intent i = new Intent(context, result_search_card_visitor.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The detail screen receives the visitor ID under the key Idno; the listener
                    // captures this position's dataModel, so each card opens its own record.
                    i.putExtra("Idno", dataModel.getVisitorId());
                    context.startActivity(i);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return citizenList.size();
    }

    /**
     * Returns the adapter position as the item ID, so an ID follows a place in the list rather
     * than a record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout note_l;
        TextView name_en, passport_nation, passport, sponsor, note, status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name_en = itemView.findViewById(R.id.name_en);
            passport_nation = itemView.findViewById(R.id.passport_nation);
            passport = itemView.findViewById(R.id.passport);
            sponsor = itemView.findViewById(R.id.sponsor);
            note = itemView.findViewById(R.id.note);
            note_l = itemView.findViewById(R.id.note_l);
            status = itemView.findViewById(R.id.status);

        }
    }


}
