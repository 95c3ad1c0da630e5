/*
 * Shows medical referral results as RecyclerView rows, each with a referral date and its Arabic
 * diagnosis. Holders find the two text views once when they are created. Binding fills them from
 * the item at the row's position in the list given to the constructor.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Medical.ReferralsResponse;
import ps.moi.services.R;

public class MedicalReferralsAdapter extends RecyclerView.Adapter<MedicalReferralsAdapter.MyViewHolder> {
    /**
     * Overwritten by each holder constructor with the context of that holder's item view.
     */
    Context context;
    private List<ReferralsResponse.ResultItem> referralList;
    ProgressDialog nDialog;

    public MedicalReferralsAdapter(List<ReferralsResponse.ResultItem> referralList) {
        this.referralList = referralList;
    }

    @NonNull
    @Override
    public MedicalReferralsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_medical_referrals, parent, false);
        return new MedicalReferralsAdapter.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MedicalReferralsAdapter.MyViewHolder holder, final int position) {

        final ReferralsResponse.ResultItem Item = referralList.get(position);
        // Concatenating with an empty string renders a null date or diagnosis as the text null
        // instead of failing.
        holder.RM_DATE.setText("" + Item.getRMDATE());
        holder.RM_DIAGNOSIS_AR.setText("" + Item.getRMDIAGNOSISAR());

    }

    @Override
    public int getItemCount() {
        // The row count follows the constructor's list directly, because the constructor stores
        // the same reference without copying it.
        return referralList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView RM_DATE, RM_DIAGNOSIS_AR;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            RM_DATE = view.findViewById(R.id.RM_DATE);
            RM_DIAGNOSIS_AR = view.findViewById(R.id.RM_DIAGNOSIS_AR);
        }
    }


}
