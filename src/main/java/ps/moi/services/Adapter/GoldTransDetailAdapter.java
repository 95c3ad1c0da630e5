/*
 * Read-only list adapter for the jewellery items of one gold transaction, built by
 * GoldTransAdapter inside its detail dialog. Each row shows type, subtype, item, caliber, count,
 * weight, and price followed by currency type; the adapter has no click handling and no methods
 * that change the list.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Gold.TransDetailModel;
import ps.moi.services.R;

public class GoldTransDetailAdapter extends RecyclerView.Adapter<GoldTransDetailAdapter.MyViewHolder> {
    /**
     * The list given at construction is used by reference; the row count always follows its
     * current size.
     */
    private List<TransDetailModel.ListJewelleryItem> jewelleryList;

    public GoldTransDetailAdapter(List<TransDetailModel.ListJewelleryItem> jewelleryList) {
        this.jewelleryList = jewelleryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_item_gold_trans_detail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final TransDetailModel.ListJewelleryItem model = jewelleryList.get(position);
        // Each value is turned into text by concatenation, so a null field appears as "null".
        holder.JewellryType.setText("" + model.getJewellryType());
        holder.JewellrySubType.setText("" + model.getJewellrySubType());
        holder.JewelryItem.setText("" + model.getJewelryItem());
        holder.JewelryCaliber.setText("" + model.getJewelryCaliber());
        holder.Count.setText("" + model.getCount());
        holder.Weight.setText("" + model.getWeight());
        // Price and currency type are joined with a space, e.g. price 250 with currency type "USD"
        // shows "250 USD".
        holder.Price.setText("" + model.getPrice() + " " + model.getCurrencyType());

    }

    @Override
    public int getItemCount() {
        return jewelleryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView JewellryType, JewellrySubType, JewelryItem, JewelryCaliber, Count, Weight, Price;
        Context context;

        MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            JewellryType = itemView.findViewById(R.id.JewellryType);
            JewellrySubType = itemView.findViewById(R.id.JewellrySubType);
            JewelryItem = itemView.findViewById(R.id.JewelryItem);
            JewelryCaliber = itemView.findViewById(R.id.JewelryCaliber);
            Count = itemView.findViewById(R.id.Count);
            Weight = itemView.findViewById(R.id.Weight);
            Price = itemView.findViewById(R.id.Price);
        }
    }
}
