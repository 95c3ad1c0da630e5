/*
 * Shows a list of named colours, each row pairing the entry's name with a swatch painted in that
 * entry's colour. Binding takes the entry at the position and writes both fields; the adapter only
 * reads the list it is given.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Nejem.colors_list;
import ps.moi.services.R;

public class ColorAdapter extends RecyclerView.Adapter<
        ColorAdapter.MyViewHolder> {


    private List<colors_list.Data_list> data_lists;


    public ColorAdapter(List<colors_list.Data_list> data_lists) {
        this.data_lists = data_lists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        colors_list.Data_list ObjectData = data_lists.get(position);

        // The empty-string prefix shows a null name as the text null rather than passing null.
        holder.name.setText("" + ObjectData.getName());
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and some colour names, so
        // "#FF0000" paints the swatch red. Any other string throws IllegalArgumentException and
        // the bind fails.
        holder.bk_color.setBackgroundColor(Color.parseColor(ObjectData.getColor()));
    }

    @Override
    public int getItemCount() {
        return data_lists.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        Context context;
        ImageView bk_color;

        MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            name = (TextView) view.findViewById(R.id.name);
            bk_color = (ImageView) view.findViewById(R.id.bk_color);


        }
    }


}
