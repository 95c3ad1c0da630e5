/*
 * Shows one row per traffic violation in a DriverViolationModel result. Each row gets the document
 * type, date, province and total, plus the vehicle's number, type and class, each vehicle value
 * with an Arabic label prefix.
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

public class SearchTrafficIDnoAdapter extends RecyclerView.Adapter<SearchTrafficIDnoAdapter.ViewHolder> {
    private List<DriverViolationModel.ResultItem> carData;
    Context context;

    /**
     * Takes the caller's ArrayList by reference; getItemCount reads its current size, so later
     * changes to the list need a notify call before they appear.
     */
    public SearchTrafficIDnoAdapter(Context context, ArrayList<DriverViolationModel.ResultItem> carData) {
        this.carData = carData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_car_traffic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DriverViolationModel.ResultItem data = carData.get(position);
        holder.traffic.setText(data.getDOCTYP());
        // Only the date is concatenated with an empty string; the other getter results go straight
        // to setText.
        holder.date_traffic.setText(data.getVIOLTIONDAT() + "");
        holder.place.setText(data.getPROVINNM() );
        // The total is shown exactly as returned, with no number formatting added.
        holder.price.setText(data.getGETSUMVIOLATION() );
        holder.CARNO.setText("رقم المركبة: "+data.getCARNO());
        holder.TYP_NM.setText("نوع المركبة: "+data.getTYPNM());
        holder.CAR_TYP.setText("تصنيف المركبة: "+data.getCARTYP());

    }

    //  Create ViewHolder class
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView traffic, date_traffic, place, price,CARNO,TYP_NM,CAR_TYP;
        LinearLayout data_car;

        ViewHolder(View view) {
            super(view);
            data_car = (LinearLayout) view.findViewById(R.id.data_car);
            traffic = (TextView) view.findViewById(R.id.traffic);
            date_traffic = (TextView) view.findViewById(R.id.date_traffic);
            place = (TextView) view.findViewById(R.id.place);
            price = (TextView) view.findViewById(R.id.price);
            // The vehicle block is made visible once per holder and never hidden, so every row
            // shows the vehicle lines.
            data_car.setVisibility(View.VISIBLE);
            CARNO = (TextView) view.findViewById(R.id.CARNO);
            TYP_NM = (TextView) view.findViewById(R.id.TYP_NM);
            CAR_TYP = (TextView) view.findViewById(R.id.CAR_TYP);

        }
    }

    @Override
    public int getItemCount() {
        return (carData.size());
    }
}
