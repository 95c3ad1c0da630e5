/*
 * Lists traffic violation records, one row per DriverViolationModel.ResultItem, in
 * row_search_car_traffic. Some lines are built from several fields plus fixed Arabic labels. The
 * price line joins the amount with a payment status, using a fallback label when the status is
 * absent. The action line appends the document type only when it is present.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ps.moi.services.Models.Car.DriverViolationModel;
import ps.moi.services.R;

public class SearshTrafficCarAdapter extends RecyclerView.Adapter<SearshTrafficCarAdapter.ViewHolder> {

    Context context;
    /**
     * Declared as List, though the constructor accepts only an ArrayList. The caller's list is
     * held directly.
     */
    private List<DriverViolationModel.ResultItem> carData;


    public SearshTrafficCarAdapter(Context context , ArrayList<DriverViolationModel.ResultItem> carData) {
        this.carData = carData;
        this.context = context;
    }

    @Override
    public SearshTrafficCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_car_traffic, parent, false);
        return new SearshTrafficCarAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearshTrafficCarAdapter.ViewHolder holder, int position) {
        final DriverViolationModel.ResultItem currentCarS = carData.get(position);

        // Appending "" lets non-text values be shown. A null value appears as "null".
        holder.traffic.setText(currentCarS.getVIOLATING()+"");
        holder.date_traffic.setText(currentCarS.getVIOLTIONDAT()+"");
        holder.place.setText(currentCarS.getPROVINNM());
        // The status is tested by comparing its string form with "null". For example, a sum of 200
        // with a null TRAFCSTAT shows "200 (" + fixed label + ")", while a status X shows "200
        // (X)". A status whose text is literally "null" also gets the fallback label.
        holder.price.setText(currentCarS.getGETSUMVIOLATION() + " " + "(" + ((currentCarS.getTRAFCSTAT() + "").equals("null") ? "غير مدفوع" : currentCarS.getTRAFCSTAT() ) + ")");

        holder.CARNO.setText("اسم السائق: "+currentCarS.getNAMES());
        holder.TYP_NM.setText("نوع المركبة: "+currentCarS.getTYPNM());
        // DOCTYP is appended after BKTYP only when its string form is not "null". Otherwise the
        // line ends with BKTYP followed by a space.
        holder.CAR_TYP.setText("الاجراء : "+currentCarS.getBKTYP()+" "+(!(currentCarS.getDOCTYP()+"").equals("null") ? currentCarS.getDOCTYP() : ""));



    }

    @Override
    public int getItemCount() {
        return carData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView traffic , date_traffic  ,place  , price  ;
        LinearLayout data_car ;
        TextView CARNO ;
        TextView TYP_NM ;
        TextView CAR_TYP ;


        ViewHolder(View itemView) {
            super(itemView);
            data_car = itemView.findViewById(R.id.data_car);
            traffic =  itemView.findViewById(R.id.traffic);
            date_traffic =  itemView.findViewById(R.id.date_traffic);
            place =  itemView.findViewById(R.id.place);
            price =  itemView.findViewById(R.id.price);
            // data_car is made visible at holder creation, so every row shows this block whatever
            // the layout's default visibility is.
            data_car.setVisibility(View.VISIBLE);

            CARNO = itemView.findViewById(R.id.CARNO);
            TYP_NM = itemView.findViewById(R.id.TYP_NM);
            CAR_TYP = itemView.findViewById(R.id.CAR_TYP);

        }
    }
}
