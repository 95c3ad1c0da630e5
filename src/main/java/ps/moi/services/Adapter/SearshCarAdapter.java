/*
 * Lists car search results and opens a details screen for a tapped car. onBindViewHolder shows
 * five fields per CarInfoModel. The click listener, set once in each ViewHolder, reads the car at
 * the holder's current position and copies its fields, plus the first picture if there is one,
 * into Intent extras for result_search_car_data.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Car.result_search_car_data;
import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.R;

public class SearshCarAdapter extends RecyclerView.Adapter<SearshCarAdapter.ViewHolder> {
    private List<CarInfoModel> carData;
    private Context context;
    /**
     * Overwritten with the stored permissions every time a ViewHolder is created.
     */
    String Permissions="";

    public SearshCarAdapter(Context context,List<CarInfoModel> carData) {
        this.carData=carData;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_search_car, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
       final CarInfoModel data = carData.get(position);

        holder.name_ownr.setText(data.getOWNER_NAME());
        holder.num_car.setText(data.getCAR_NO());
        // The date_Lic view shows the model year; the licence date reaches only the details
        // screen.
        holder.date_Lic.setText(data.getMODEL_YEAR());
        holder.name_car.setText(data.getCAR_COMPANY_NAME());
        holder.color_car.setText(data.getCAR_COLOR_NAME());

    }

    @Override
    public int getItemCount() {
        return (carData.size());
    }

    // create ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name_ownr, num_car, date_Lic, name_car, color_car;

        public ViewHolder(View view) {
            super(view);

            // Reads through the adapter's context, so the adapter must hold a usable context
            // before RecyclerView creates holders.
            SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Permissions = prefs.getString("Permissions", "");
            name_ownr = (TextView) view.findViewById(R.id.name_m_car);
            num_car = (TextView) view.findViewById(R.id.number_car);
            date_Lic = (TextView) view.findViewById(R.id.date_card_car);
            name_car = (TextView) view.findViewById(R.id.name_car);
            color_car = (TextView) view.findViewById(R.id.color_car);
            // The listener is attached once per holder and looks up the item only at click time,
            // so a recycled holder opens the car it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder has no binding position, for example while its
                    // item is being removed; carData.get would fail on that value.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    final CarInfoModel data = carData.get(getBindingAdapterPosition());
                    String name_c=data.getOWNER_NAME();
                    String id_c=data.getCAR_NO();
                    // date and licence_date both carry getLICENSE_DATE, so the details screen
                    // receives the same value under two keys.
                    String date_c=data.getLICENSE_DATE();
                    String name_car=data.getCAR_COMPANY_NAME();
                    String color_c=data.getCAR_COLOR_NAME();
                    String num_shasi=data.getSHASI_NO();
                    String model_c=data.getMODEL_YEAR();
                    String using_type=data.getUSING_TYPE_NAME();
                    String ownr_type=data.getOWNER_TYPE_NAME();
                    String reg_date=data.getReg_Date();
                    String licence_date=data.getLICENSE_DATE();
                    String engine_num=data.getENGINE_NO();
                    String fuel_type=data.getFUEL_TYPE_NAME();
                    String owner_id=data.getOWNER_ID();
                    String CAR_STATUS_NAME=data.getCAR_STATUS_NAME();

                    // These extra keys must match the ones the receiving activity reads; renaming
                    // a key on only one side drops that value.
                    Intent intent_main=new Intent(context, result_search_car_data.class);
                    intent_main.putExtra("name",name_c);
                    intent_main.putExtra("id",id_c);
                    intent_main.putExtra("date",date_c);
                    intent_main.putExtra("name_car",name_car);

                    intent_main.putExtra("color_car",color_c);
                    intent_main.putExtra("num_shasi",num_shasi);
                    intent_main.putExtra("model_year",model_c);
                    intent_main.putExtra("using_type",using_type);
                    intent_main.putExtra("ownr_type",ownr_type);
                    intent_main.putExtra("reg_date",reg_date);
                    intent_main.putExtra("licence_date",licence_date);
                    intent_main.putExtra("engine_num",engine_num );
                    intent_main.putExtra("fuel_type",fuel_type);
                    intent_main.putExtra("owner_id",owner_id);
                    intent_main.putExtra("CAR_STATUS_NAME",CAR_STATUS_NAME);
                    // Only the first picture is passed, and none when the car has no picture.
                    intent_main.putExtra("Picture",data.getPicture() == null || data.getPicture().length == 0 ? null : data.getPicture()[0]);
                    // The details screen is started from the context passed to the adapter's
                    // constructor.
                    context.startActivity(intent_main);

                }
            });
        }
    }
    }
