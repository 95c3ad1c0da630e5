/*
 * Binds court judgment records to rows showing the accusation, judgment, court name, date and
 * notes. Every value is passed straight to its TextView with no formatting. The Context given to
 * the constructor is stored, but binding does not use it.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.JudgmentsAPI;
import ps.moi.services.R;

public class JudgmentsAdapter extends RecyclerView.Adapter<JudgmentsAdapter.MyViewHolder> {

    private List<JudgmentsAPI.ResultModel> judgmentList;
    Context context;

    /**
     * The list is kept by reference, so changes the caller makes appear only after the
     * RecyclerView is notified.
     */
    public JudgmentsAdapter(Context context , List<JudgmentsAPI.ResultModel> judgmentList) {
        this.judgmentList = judgmentList;
        this.context = context;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView accusation, judgment ,CourtName,Date ,Notes ;

        MyViewHolder(View view) {
            super(view);

            accusation = view.findViewById(R.id.accusation);
            judgment = view.findViewById(R.id.judgment);
            CourtName = view.findViewById(R.id.CourtName);
            Date = view.findViewById(R.id.Date);
            Notes = view.findViewById(R.id.Notes);

        }
    }

    @Override
    public JudgmentsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.judgments_raw_item, parent, false);

        return new JudgmentsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JudgmentsAdapter.MyViewHolder holder, int position) {
        JudgmentsAPI.ResultModel judgment = judgmentList.get(position);
        // A null field shows as empty text, because TextView treats null as an empty string.
        holder.accusation.setText(judgment.getAccusation());
        holder.judgment.setText(judgment.getJudgment());
        holder.CourtName.setText(judgment.getCourtName());
        holder.Date.setText(judgment.getDate());
        holder.Notes.setText(judgment.getNotes());

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and no empty-state view is managed here.
        return judgmentList.size();
    }
}
