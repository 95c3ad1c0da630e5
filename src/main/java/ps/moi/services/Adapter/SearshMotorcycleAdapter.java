/*
 * Displays a list of motorcycle search records, one row per MotorcycleModelAPI.SearchModel. Nine
 * values are bound by name to matching view IDs in row_motorcycle. Rows have no click handling.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.Models.Car.MotorcycleModelAPI;
import ps.moi.services.R;

public class SearshMotorcycleAdapter extends RecyclerView.Adapter<SearshMotorcycleAdapter.ViewHolder> {

    ProgressDialog dialog ;
    private Context context;
    /**
     * The adapter keeps the caller's list, not a copy. Later changes to that list change what
     * getItemCount and onBindViewHolder see.
     */
    private ArrayList<MotorcycleModelAPI.SearchModel> carData;
    List<CarInfoModel> list ;
    public SearshMotorcycleAdapter(Context context , ArrayList<MotorcycleModelAPI.SearchModel> carData) {
        this.carData = carData;
        this.context = context;
    }
    @Override
    public SearshMotorcycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_motorcycle, parent, false);
        return new SearshMotorcycleAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearshMotorcycleAdapter.ViewHolder holder, int position) {
        final MotorcycleModelAPI.SearchModel currentCarS = carData.get(position);

        // Appending "" turns each value into a String whatever the getter's type. A null value
        // therefore shows as the text "null"; for example, a missing PLACE displays "null".
        holder.ID_NUM.setText(currentCarS.getID_NUM()+"");
        holder.VIN_NO.setText(currentCarS.getVIN_NO()+"" );
        holder.COLOR_DESC.setText(currentCarS.getCOLOR_DESC()+"" );
        holder.DATE_LOSS.setText(currentCarS.getDATE_LOSS()+"" );
        holder.OWNER_NAME.setText(currentCarS.getOWNER_NAME()+"" );
        holder.PLACE.setText(currentCarS.getPLACE()+"" );
        holder.VICHLE_NAME_DESC.setText(currentCarS.getVICHLE_NAME_DESC()+"" );
        holder.DEPARTMENT_DESC.setText(currentCarS.getDEPARTMENT_DESC()+"" );
        holder.SECTION_DESC.setText(currentCarS.getSECTION_DESC()+"" );

    }

    @Override
    public int getItemCount() {
        return carData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each field is assigned once, in the constructor, from the view ID of the same name.
         */
        TextView ID_NUM ,
                VIN_NO,
                COLOR_DESC,
                DATE_LOSS,
                OWNER_NAME,
                PLACE,
                VICHLE_NAME_DESC,
                DEPARTMENT_DESC,
                SECTION_DESC;

        /**
         * All lookups happen once per holder, so binding a recycled row does no further
         * findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ID_NUM =  itemView.findViewById(R.id.ID_NUM);
            VIN_NO =  itemView.findViewById(R.id.VIN_NO);
            COLOR_DESC =  itemView.findViewById(R.id.COLOR_DESC);
            DATE_LOSS =  itemView.findViewById(R.id.DATE_LOSS);
            OWNER_NAME =  itemView.findViewById(R.id.OWNER_NAME);
            PLACE =  itemView.findViewById(R.id.PLACE);
            VICHLE_NAME_DESC =  itemView.findViewById(R.id.VICHLE_NAME_DESC);
            DEPARTMENT_DESC =  itemView.findViewById(R.id.DEPARTMENT_DESC);
            SECTION_DESC =  itemView.findViewById(R.id.SECTION_DESC);
        }
    }


}
