/*
 * Binds insured-person records to rows showing name, insurance status, ID number, relation and
 * expiry date. The holder constructor captures the row's Context into the adapter and sets a bold
 * font from assets on the name field. It also reads the "Permissions" preference into the adapter.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.InsuranceInfo.InsuranceInfoModel;
import ps.moi.services.R;

public class InsuranceInfoAdapter extends RecyclerView.Adapter<InsuranceInfoAdapter.MyViewHolder> {

    private List<InsuranceInfoModel.DataItem> relationsModelList;
    private Context context;
    String Permissions;

    public InsuranceInfoAdapter(List<InsuranceInfoModel.DataItem> relationsModelList) {
        this.relationsModelList = relationsModelList;

    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, Type ,id_card ,relations,ExpiredDate ;

        MyViewHolder(View view) {
            super(view);
            // The Context comes from the row view and is shared through the adapter field, so the
            // last holder created sets it.
            context = view.getContext();

            name = view.findViewById(R.id.name);
            // The font file is loaded from assets again for every holder created, not once per
            // adapter.
            Typeface typeface =  Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            name.setTypeface(typeface);
            Type = view.findViewById(R.id.Type);
            id_card = view.findViewById(R.id.id_card);
            relations = view.findViewById(R.id.relations);
            ExpiredDate = view.findViewById(R.id.ExpiredDate);

            SharedPreferences preferences = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            // Read from the "moi" preferences with an empty default, and overwritten by each new
            // holder.
            Permissions=preferences.getString("Permissions","");


        }
    }

    @Override
    public InsuranceInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insurance_info_item, parent, false);

        return new InsuranceInfoAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InsuranceInfoAdapter.MyViewHolder holder, int position) {
        InsuranceInfoModel.DataItem relationsModel = relationsModelList.get(position);
        // Values are passed straight to setText. A null value shows as empty text, because
        // TextView treats null as an empty string.
        holder.name.setText(relationsModel.getFullName());
        holder.Type.setText(relationsModel.getInsuranceStatus());
        holder.id_card.setText(relationsModel.getIdNum());
        holder.relations.setText(relationsModel.getRelativeRelation());
        holder.ExpiredDate.setText(relationsModel.getExpierDate());
    }

    @Override
    public int getItemCount() {
        return relationsModelList.size();
    }
}
