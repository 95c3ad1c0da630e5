/*
 * Shows support orders as cards in a RecyclerView, one card per OrderModel.DataModel. Each holder
 * stores its view's Context into the adapter's shared context field when it is created. Binding
 * then uses that field to load the bold font and the image and to start DetailsSupportActivity, so
 * binding relies on a holder having been built first. The adapter keeps the list it is given, so
 * whoever changes that list must notify the adapter.
 */
package ps.moi.services.Support.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;
import ps.moi.services.Support.DetailsSupportActivity;
import ps.moi.services.Support.Model.OrderModel;
import ps.moi.services.helper.PicassoTrustAll;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyViewHolder> {
    /**
     * Set by each MyViewHolder constructor, not by the adapter's constructor, and null until the
     * first holder exists.
     */
    public Context context;
    List<OrderModel.DataModel> list;

    public OrdersAdapter(List<OrderModel.DataModel> list) {
        this.list = list;
    }

    @Override
    public OrdersAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_support, parent, false);
        return new OrdersAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrdersAdapter.MyViewHolder holder, int position) {
        final OrderModel.DataModel resultModel = list.get(position);

        // The bold font is created from assets on every bind, using the context captured by the
        // holders.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

        // Prefixing with an empty string turns each value into text, so a null field shows as the
        // word null instead of throwing.
        holder.Title.setText("" + resultModel.getTitle());
        holder.Title.setTypeface(font);
        holder.date.setText("" + resultModel.getOrderDate());
        holder.system.setText("" + resultModel.getSystem_Desc());
        holder.status.setText("" + resultModel.getStatusDesc());
        holder.OrderTypeDesc.setText("" + resultModel.getOrderTypeDesc());

        // If loading the image throws, the drawable is cleared so a recycled holder does not keep
        // the previous order's picture.
        try {
            PicassoTrustAll.getInstance(context)
                    .load("" + resultModel.getUrlImg())
                    .into(holder.image);
        } catch (Exception ex) {
            holder.image.setImageDrawable(null);
        }

        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailsSupportActivity.class);
                Bundle bundle = new Bundle();
                // The details screen receives the destination id and the two description strings
                // as Bundle extras under these keys.
                bundle.putString("id", "" + resultModel.getDestSid());
                bundle.putString("DistTypeDesc", "" + resultModel.getDistTypeDesc());
                bundle.putString("OrderTypeDesc", "" + resultModel.getOrderTypeDesc());

                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView Title, date, status, system, OrderTypeDesc;
        Button details;
        ImageView image;

        public MyViewHolder(View v) {
            super(v);
            context = v.getContext();

            this.image = (ImageView) v.findViewById(R.id.image);
            this.Title = (TextView) v.findViewById(R.id.title);
            this.date = (TextView) v.findViewById(R.id.date);
            this.status = (TextView) v.findViewById(R.id.status);
            this.system = (TextView) v.findViewById(R.id.system);
            this.details = (Button) v.findViewById(R.id.details);
            this.OrderTypeDesc = (TextView) v.findViewById(R.id.OrderTypeDesc);

        }
    }
}
