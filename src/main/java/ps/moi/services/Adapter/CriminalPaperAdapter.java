/*
 * Lists criminal paper records, one row per entry, showing each record's code and case date. The
 * holder caches both text views, and binding copies the two values from the entry at the bound
 * position.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.CriminalPaperAPI;
import ps.moi.services.R;

public class CriminalPaperAdapter extends RecyclerView.Adapter<
        CriminalPaperAdapter.MyViewHolder> {


    private List<CriminalPaperAPI.resultList> issueList;


    public CriminalPaperAdapter(List<CriminalPaperAPI.resultList> issueList) {
        this.issueList = issueList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.criminal_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CriminalPaperAPI.resultList issueModel = issueList.get(position);

        // The empty-string prefix makes the code text whatever its type, since a plain int passed
        // to setText would be read as a string resource id.
        holder.id_public.setText("" + issueModel.getCOD());
        holder.date_issue.setText(issueModel.getCASE_DAT());

    }

    @Override
    public int getItemCount() {
        return issueList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView id_public, date_issue;
        Context context;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            // The code is shown in the view whose id is id.
            id_public = (TextView) view.findViewById(R.id.id);
            date_issue = (TextView) view.findViewById(R.id.date_issue);

        }
    }


}
