/*
 * Shows a list of marriage contract results in a RecyclerView, one inflated row per item. The
 * constructor keeps the caller's list by reference, and that list is read on every bind and count.
 * Each view holder finds its seven text views once when it is created. Binding then copies the
 * item at the row's position into them as text.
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

import ps.moi.services.Models.CitizenModel.MarriageContractResponse;
import ps.moi.services.R;

public class MarriageContractAdapter extends RecyclerView.Adapter<MarriageContractAdapter.MyViewHolder> {
    /**
     * Assigned from each new holder's view, so it stays null until the first row is created.
     */
    Context context;
    private List<MarriageContractResponse.ResultItem> contractList;
    ProgressDialog nDialog;

    public MarriageContractAdapter(List<MarriageContractResponse.ResultItem> contractList) {
        this.contractList = contractList;
    }

    @NonNull
    @Override
    public MarriageContractAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies the
        // layout parameters.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item_marriage_contract, parent, false);
        return new MarriageContractAdapter.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MarriageContractAdapter.MyViewHolder holder, final int position) {

        final MarriageContractResponse.ResultItem Item = contractList.get(position);
        // The empty-string prefix turns any value into text, so a null field shows as the word
        // null instead of throwing.
        holder.ContractType.setText("" + Item.getContractType());
        holder.ContractNo.setText("" + Item.getContractNo());
        holder.ContractDate.setText("" + Item.getContractDate());
        holder.HusbandName.setText("" + Item.getHusbandName());
        holder.HusbandIdNum.setText("" + Item.getHusbandIdNum());
        holder.WifeName.setText("" + Item.getWifeName());
        holder.WifeIdNum.setText("" + Item.getWifeIdNum());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so rows added to or removed from it
        // elsewhere appear only once the adapter is notified.
        return contractList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView ContractType, ContractNo, ContractDate, HusbandName, HusbandIdNum, WifeName, WifeIdNum;

        MyViewHolder(View view) {
            super(view);
            // Every holder overwrites the adapter-wide context with its own view's context, and
            // the progress dialog below is built from that context.
            context = view.getContext();

            ContractType = view.findViewById(R.id.ContractType);
            ContractNo = view.findViewById(R.id.ContractNo);
            ContractDate = view.findViewById(R.id.ContractDate);
            HusbandName = view.findViewById(R.id.HusbandName);
            HusbandIdNum = view.findViewById(R.id.HusbandIdNum);
            WifeName = view.findViewById(R.id.WifeName);
            WifeIdNum = view.findViewById(R.id.WifeIdNum);

            nDialog = new ProgressDialog(context);
            nDialog.setIndeterminate(false);
            nDialog.setMessage("يرجى الإنتظار ...جاري التحميل ...");
            nDialog.setCancelable(true);
        }
    }
}
