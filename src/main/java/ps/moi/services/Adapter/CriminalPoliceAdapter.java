/*
 * Lists criminal record entries in a RecyclerView, each row showing the six fields Estdlal,
 * AdjDesc, IssueDate, BraDesc, StatusDesc and ChargDesc of the entry at that position.
 * MyViewHolder looks up the six views once per row, by ids with the same names. onBindViewHolder
 * overwrites every one of them on each bind, so nothing from an earlier entry stays on a recycled
 * row.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.CriminalRecordAPI;
import ps.moi.services.R;

public class CriminalPoliceAdapter extends RecyclerView.Adapter<
        CriminalPoliceAdapter.MyViewHolder> {


    private List<CriminalRecordAPI.resultList> issueList;

    public CriminalPoliceAdapter(List<CriminalRecordAPI.resultList> issueList) {
        this.issueList = issueList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.police_criminal_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        CriminalRecordAPI.resultList issueModel = issueList.get(position);

        // Each value gets an empty-string prefix: a null field shows as the text null, and numbers
        // are shown as text rather than taken as resource ids.
        holder.Estdlal.setText("" + issueModel.getEstdlal());
        holder.AdjDesc.setText("" + issueModel.getAdjDesc());
        holder.IssueDate.setText("" + issueModel.getIssueDate());
        holder.BraDesc.setText("" + issueModel.getBraDesc());
        holder.StatusDesc.setText("" + issueModel.getStatusDesc());
        holder.ChargDesc.setText("" + issueModel.getChargDesc());

    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, so the adapter must be notified after the list changes.
        return issueList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Estdlal, AdjDesc, IssueDate, BraDesc, StatusDesc, ChargDesc;
        Context context;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            Estdlal = (TextView) view.findViewById(R.id.Estdlal);
            AdjDesc = (TextView) view.findViewById(R.id.AdjDesc);
            IssueDate = (TextView) view.findViewById(R.id.IssueDate);
            BraDesc = (TextView) view.findViewById(R.id.BraDesc);
            StatusDesc = (TextView) view.findViewById(R.id.StatusDesc);
            ChargDesc = (TextView) view.findViewById(R.id.ChargDesc);

        }
    }


}
