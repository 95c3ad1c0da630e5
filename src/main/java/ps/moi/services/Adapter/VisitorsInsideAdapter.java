/*
 * Lists visitors who are inside in result_visitor_inside_item rows, showing the English name,
 * passport number, passport nation and visitor number. Tapping a row opens the visitor card screen
 * with that row's visitor number, which is looked up from the list when the row is tapped. Each
 * holder that is constructed reloads the stored "Permissions" string into a field shared by the
 * whole adapter.
 */
package ps.moi.services.Adapter;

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

import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.Models.Foreigners.VisitorsInsideModelAPI;
import ps.moi.services.R;

public class VisitorsInsideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VisitorsInsideModelAPI.DataModel> citizenList;
    private Context context;
    /**
     * Shared across rows and rewritten from the "moi" preferences each time a holder is built; it
     * is empty only until the first holder is created.
     */
    String Permissions = "";

    public VisitorsInsideAdapter(List<VisitorsInsideModelAPI.DataModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_visitor_inside_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always passes, since onCreateViewHolder only creates this adapter's ViewHolder.
        if (holder instanceof ViewHolder) {
            final VisitorsInsideModelAPI.DataModel visitorsSearchModel = citizenList.get(position);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).name_en.setText(visitorsSearchModel.getFullNameEn());
            ((ViewHolder) holder).name_en.setTypeface(font);

            ((ViewHolder) holder).passport.setText(visitorsSearchModel.getPassportNo() + "");
            ((ViewHolder) holder).passport_nation.setText(visitorsSearchModel.getPassportNation() + "");
            ((ViewHolder) holder).id_card.setText(visitorsSearchModel.getVisitorNo() + "");

        }
    }


    @Override
    public int getItemCount() {
        return citizenList.size();
    }


    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the slot, not the visitor.
        return position;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView id_card, passport, passport_nation, name_en;

        public ViewHolder(final View view) {
            super(view);
            name_en = (TextView) view.findViewById(R.id.name_en);
            passport_nation = (TextView) view.findViewById(R.id.passport_nation);
            id_card = (TextView) view.findViewById(R.id.card_id);
            passport = (TextView) view.findViewById(R.id.passport);
            SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Permissions = prefs.getString("Permissions", "");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped. NO_POSITION, as during a
                    // pending removal, stops the tap before citizenList.get, which would otherwise
                    // receive -1 and throw.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, result_search_card_visitor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the same "Idno" key and target screen as the other visitor adapters,
                    // and the intent carries the NEW_TASK flag.
                    intent.putExtra("Idno", citizenList.get(getBindingAdapterPosition()).getVisitorNo());
                    context.startActivity(intent);
                }
            });


        }

    }
}
