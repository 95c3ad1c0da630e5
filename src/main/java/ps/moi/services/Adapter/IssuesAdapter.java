/*
 * Binds citizen issue records to rows showing type, public number, personal number, date and side.
 * The TYPE value also selects the caption shown before the number. Most values are concatenated
 * with "" so that nulls appear as "null". The date is passed straight to the view.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.CitizenIssueAPI;
import ps.moi.services.R;

public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.MyViewHolder> {

    private List<CitizenIssueAPI.CitizenIssue> issueList;

    public IssuesAdapter(List<CitizenIssueAPI.CitizenIssue> issueList) {
        this.issueList = issueList;
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type, id_public, pid ,date_issue , side , label ;
        Context context ;


        MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            label = view.findViewById(R.id.label);
            type = view.findViewById(R.id.typeIssues);
            id_public = view.findViewById(R.id.id);
            pid = view.findViewById(R.id.pid);
            date_issue = view.findViewById(R.id.date_issue);
            side = view.findViewById(R.id.side);

        }
    }

    @Override
    public IssuesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reviews_raw_item, parent, false);

        return new IssuesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IssuesAdapter.MyViewHolder holder, int position) {
        CitizenIssueAPI.CitizenIssue issue = issueList.get(position);
        holder.type.setText(""+issue.getTYPE());
        // TYPE "2" gets the first caption; any other value, such as "1", gets the general-number
        // caption. A null TYPE would throw here, because equals is called on it.
        holder.label.setText(issue.getTYPE().equals("2")?"قضايا  المكافحة | ":"الرقم العام | ");
        holder.id_public.setText(""+issue.getID());
        holder.pid.setText(""+issue.getPID());
        // Passed straight to the view, so a null date shows as empty text rather than "null".
        holder.date_issue.setText(issue.getDATE());
        holder.side.setText(""+issue.getSIDE());



    }

    @Override
    public int getItemCount() {
        return issueList.size();
    }
}
