/*
 * Lists visitor records as cards showing name, sponsor, passport number and nation, application
 * date, end date and a count of days exceeded, and opens the visitor detail screen on tap.
 * onCreateViewHolder inflates the card, and the inner ViewHolder finds its seven text views once.
 * onBindViewHolder fills them from the record at the given position in the list passed to the
 * constructor. It uses the stored context both to load the font and to start the detail activity.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.Models.VisitorModel.VisitorsViolatorsResponseAPI;
import ps.moi.services.R;

public class VisitorsViolatorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VisitorsViolatorsResponseAPI.DataModel> citizenList;
    private Context context;


    public VisitorsViolatorsAdapter(List<VisitorsViolatorsResponseAPI.DataModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view_lang = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_visitor_violators,
                parent, false);
        return new ViewHolder(view_lang);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // The record is read by position, so the position must lie within the list that
            // getItemCount sizes.
            VisitorsViolatorsResponseAPI.DataModel dataModel = citizenList.get(position);
            // The font is read from assets on each bind and applied only to the name view.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).name_en.setText(dataModel.getFullNameEn());
            ((ViewHolder) holder).name_en.setTypeface(typeface);

            ((ViewHolder) holder).sponsor.setText("" + dataModel.getSponsor());
            ((ViewHolder) holder).passport.setText("" + dataModel.getPassportNumber());
            ((ViewHolder) holder).passport_nation.setText("" + dataModel.getNation());
            ((ViewHolder) holder).AppDt.setText("" + dataModel.getAppDt());
            ((ViewHolder) holder).end_date.setText("" + dataModel.getEndDate());


            ((ViewHolder) holder).num_date.setText("" + dataModel.getExceedsDays());

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception while building or starting the intent is swallowed, so a
                    // failed launch leaves the tap doing nothing instead of ending the app.
                    try {
                        Intent i = new Intent(context, result_search_card_visitor.class);
                        // NEW_TASK allows the launch from a context that is not an Activity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The detail screen receives the visitor ID under the key Idno, taken from
                        // this card's own record.
                        i.putExtra("Idno", dataModel.getVisitorId());
                        context.startActivity(i);
                    } catch (Exception ignored) {

                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return citizenList.size();
    }

    /**
     * Position doubles as the item ID, so IDs shift when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_en, passport_nation, passport, sponsor, AppDt, end_date, num_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name_en = itemView.findViewById(R.id.name_en);
            passport_nation = itemView.findViewById(R.id.passport_nation);
            passport = itemView.findViewById(R.id.passport);
            sponsor = itemView.findViewById(R.id.sponsor);
            AppDt = itemView.findViewById(R.id.AppDt);
            end_date = itemView.findViewById(R.id.end_date);
            num_date = itemView.findViewById(R.id.num_date);

        }
    }


}
