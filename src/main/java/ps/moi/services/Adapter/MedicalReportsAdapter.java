/*
 * Shows medical report results in a RecyclerView, reusing the referral row layout. Each holder
 * changes the row's caption to a report heading. Binding places a report's creation date and
 * Arabic diagnosis into the fields that the layout names for referrals. Rows are read from the
 * list given to the constructor.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Medical.ReportsResponse;
import ps.moi.services.R;

public class MedicalReportsAdapter extends RecyclerView.Adapter<MedicalReportsAdapter.MyViewHolder> {
    Context context;
    private List<ReportsResponse.ResultItem> reportList;

    public MedicalReportsAdapter(List<ReportsResponse.ResultItem> reportList) {
        this.reportList = reportList;
    }

    @NonNull
    @Override
    public MedicalReportsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same layout as the referral rows, so the caption text set in the holder is
        // what tells the two lists apart.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_medical_referrals, parent, false);
        return new MedicalReportsAdapter.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MedicalReportsAdapter.MyViewHolder holder, final int position) {

        final ReportsResponse.ResultItem Item = reportList.get(position);
        // The report's creation date goes into the view that the shared layout names for a
        // referral date.
        holder.RM_DATE.setText("" + Item.getMRCREATEDON());
        holder.RM_DIAGNOSIS_AR.setText("" + Item.getMRDIAGNOSISAR());

    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView RM_DATE, RM_DIAGNOSIS_AR;
        TextView lable;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            lable = view.findViewById(R.id.lable);
            // Set once per holder rather than on each bind, because the caption is the same for
            // every row.
            lable.setText("التقرير | ");

            RM_DATE = view.findViewById(R.id.RM_DATE);
            RM_DIAGNOSIS_AR = view.findViewById(R.id.RM_DIAGNOSIS_AR);

        }
    }

}
