/*
 * Binds a list of prisoner case records to rows of one inflated issues layout in a RecyclerView.
 * The holder looks up each view once when it is created. onBindViewHolder then copies each case's
 * values into those views as text, numbering rows from one. No permission check is made, so every
 * row shows the same fields.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.PrisonsModel.Item_Prisoner_Issues_list;
import ps.moi.services.R;

public class PrisonerIssuesAdapter extends RecyclerView.Adapter<PrisonerIssuesAdapter.MyViewHolder> {

    public Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView number;
        public TextView FirstStopDate, StatusDesc, JudmentEndDate, HalfTime, ThirdTerm, Day, Mounth;
        public TextView Year, EndWithoutFine, CaseNumber, CaseCategory, Police, PoliceNO, Court;
        public TextView CourtNo, Judgment, Note, TheCharge;


        /**
         * Some holder fields read views under ids with other names: HalfTime from Half, ThirdTerm
         * from thirds, Police from policeName and PoliceNO from PoliceNo. The issues layout must
         * define each of those ids.
         */
        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            number = view.findViewById(R.id.number);
            FirstStopDate = view.findViewById(R.id.FirstStopDate);
            StatusDesc = view.findViewById(R.id.StatusDesc);
            JudmentEndDate = view.findViewById(R.id.JudmentEndDate);
            HalfTime = view.findViewById(R.id.Half);
            ThirdTerm = view.findViewById(R.id.thirds);
            Day = view.findViewById(R.id.Day);
            Mounth = view.findViewById(R.id.Mounth);
            Year = view.findViewById(R.id.Year);
            EndWithoutFine = view.findViewById(R.id.EndWithoutFine);
            CaseNumber = view.findViewById(R.id.CaseNumber);
            CaseCategory = view.findViewById(R.id.CaseCategory);
            Police = view.findViewById(R.id.policeName);
            PoliceNO = view.findViewById(R.id.PoliceNo);
            Court = view.findViewById(R.id.Court);
            CourtNo = view.findViewById(R.id.CourtNo);
            Judgment = view.findViewById(R.id.Judgment);
            Note = view.findViewById(R.id.Note);
            TheCharge = view.findViewById(R.id.TheCharge);

        }
    }


    /**
     * Stores a reference to the caller's list in issueList, which is declared at the end of the
     * class, without copying it.
     */
    public PrisonerIssuesAdapter(List<Item_Prisoner_Issues_list.Item_search_prisons> issueList) {
        this.issueList = issueList;
    }

    @Override
    public PrisonerIssuesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prisoner_raw_item_issues, parent, false);

        // Every row uses the same layout, so viewType is not consulted.
        return new PrisonerIssuesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrisonerIssuesAdapter.MyViewHolder holder, int position) {
        // position is an index into the stored list, below the count that getItemCount reports.
        Item_Prisoner_Issues_list.Item_search_prisons issue = issueList.get(position);

        // Appending "" converts each value to text, so a null getter result shows as the word
        // null.
        holder.FirstStopDate.setText(issue.getFirstStopDate()+ "");
        holder.StatusDesc.setText(issue.getStatusDesc()+ "");
        holder.JudmentEndDate.setText(issue.getJudmentEndDate()+ "");
        holder.HalfTime.setText(issue.getHalfTime()+ "");
        holder.ThirdTerm.setText(issue.getThirdTerm()+ "");
        holder.Day.setText(issue.getDay()+ "");
        holder.Mounth.setText(issue.getMounth()+ "");
        holder.Year.setText(issue.getYear()+ "");
        holder.EndWithoutFine.setText(issue.getEndWithoutFine()+ "");

        // Row numbers start at one: position 0 shows "# 1".
        holder.number.setText("# " +(position + 1));
        holder.CaseNumber.setText(issue.getCaseNumber()+ "");
        holder.CaseCategory.setText(issue.getCaseCategory()+ "");
        holder.Police.setText(issue.getPolice()+ "");
        holder.PoliceNO.setText(issue.getPoliceNO()+ "");
        holder.Court.setText(issue.getCourt()+ "");
        holder.CourtNo.setText(issue.getCourtNo()+ "");
        holder.Judgment.setText(issue.getJudgment()+ "");
        holder.Note.setText(issue.getNote()+ "");
        holder.TheCharge.setText(issue.getTheCharge() + "");


    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is not called at all.
        return issueList.size();
    }

    private List<Item_Prisoner_Issues_list.Item_search_prisons> issueList;


}
