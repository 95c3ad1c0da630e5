/*
 * Shows visitor sponsor records, with name, code, address and mobile number in each row of
 * sponsor_visitor_raw_item. The public context field is set by each holder from its view rather
 * than by the constructor.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.VisitorModel.VisitorsSponsorInfoResponseAPI;
import ps.moi.services.R;

public class SponsorInfoAdapter extends RecyclerView.Adapter<SponsorInfoAdapter.MyViewHolder> {

    /**
     * Public, and null until the first MyViewHolder is created. After that, each new holder
     * overwrites it with its view's context.
     */
    public Context context;
    private List<VisitorsSponsorInfoResponseAPI.DataModel> sponsorList;


    public SponsorInfoAdapter(List<VisitorsSponsorInfoResponseAPI.DataModel> sponsorList) {
        this.sponsorList = sponsorList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sponsor_visitor_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        VisitorsSponsorInfoResponseAPI.DataModel resultModel = sponsorList.get(position);
        // The values are passed straight to setText with no String conversion, so the getters'
        // results are shown as returned. A null value leaves the field empty.
        holder.NameDesc.setText(resultModel.getNameDesc());
        holder.CodeDesc.setText(resultModel.getCodeDesc());
        holder.Address.setText(resultModel.getAddress());
        holder.TelMobile.setText(resultModel.getTelMobile());
    }

    @Override
    public int getItemCount() {
        // sponsorList is used as given and must be non-null when the count is requested.
        return sponsorList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView NameDesc, CodeDesc, Address, TelMobile;

        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            NameDesc = view.findViewById(R.id.NameDesc);
            CodeDesc = view.findViewById(R.id.CodeDesc);
            Address = view.findViewById(R.id.Address);
            TelMobile = view.findViewById(R.id.TelMobile);
        }
    }
}
