/*
 * Shows a list of car search results and, when a row is tapped, fetches that car's full record and
 * opens a details screen. onBindViewHolder writes four values from each CarSearchModel into the
 * row. Each holder's click listener reads a stored token, shows a progress dialog kept in the
 * shared dialog field, and passes the car number shown in the row to SearshCar. SearshCar sends
 * the request asynchronously through Retrofit, and the response handlers dismiss whatever dialog
 * that field holds. The dialog must therefore be assigned before SearshCar runs. On success, the
 * first result's fields are copied into Intent extras for result_search_car_data.
 */
package ps.moi.services.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ps.moi.services.Car.result_search_car_data;
import ps.moi.services.Models.Car.CarInfoModel;
import ps.moi.services.Models.Car.CarInfoModelAPI;
import ps.moi.services.Models.Car.CarSearchModel;
import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.ApiInterface;
import ps.moi.services.Rest.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearshCarAdvanceAdapter extends RecyclerView.Adapter<SearshCarAdvanceAdapter.ViewHolder> {

    /**
     * One field is shared by every row. Each click replaces it with a new dialog, and the callback
     * dismisses whichever dialog the field holds when the response arrives.
     */
    ProgressDialog dialog ;
    private Context context;
    private ArrayList<CarSearchModel> carData;
    /**
     * Holds a copy of the results from the most recent successful response. It is replaced by a
     * fresh list on every success.
     */
    List<CarInfoModel> list ;
    public SearshCarAdvanceAdapter(Context context , ArrayList<CarSearchModel> carData) {
        this.carData = carData;
        this.context = context;
    }
    @Override
    public SearshCarAdvanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_car_adv, parent, false);
        return new SearshCarAdvanceAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearshCarAdvanceAdapter.ViewHolder holder, int position) {
        final CarSearchModel currentCarS = carData.get(position);

        // The car number shown here is read back from the TextView by the click listener, so the
        // displayed text is exactly what gets searched.
        holder.car_no.setText(currentCarS.getCAR_NO());
        holder.model_year.setText(currentCarS.getMODEL_YEAR() );
        holder.car_company.setText(currentCarS.getCAR_COMPANY_NAME() );
        holder.color_car.setText(currentCarS.getCAR_COLOR_NAME() );
    }

    @Override
    public int getItemCount() {
        return carData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView car_no ,  car_company , model_year , color_car ;

        public ViewHolder(View itemView) {
            super(itemView);
            car_no =  itemView.findViewById(R.id.number_car);
            car_company =  itemView.findViewById(R.id.type_car);
            model_year =  itemView.findViewById(R.id.mode_year);
            color_car =  itemView.findViewById(R.id.color_car);

            // The listener is attached once, when the holder is created, not on each bind. Because
            // it reads car_no at click time, it follows whichever row the recycled holder
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The token comes from the "moi" preferences under the key "token" and is sent
                    // as the first argument of the API call.
                    SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
                    String token = prefs.getString("token", "");

                    dialog = new ProgressDialog(context);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("جاري إحضار التفاصيل . يرجى الإنتظار ....");
                    dialog.setIndeterminate(true);
                    // The dialog stays up while the request runs. Only the response handlers below
                    // dismiss it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // SearshCar is called after the dialog has been assigned and shown, because
                    // every callback path calls dialog.dismiss().
                    SearshCar(token , car_no.getText().toString());


                }
            });
        }
    }
    public void SearshCar(String token , String numberCar){


        // A client for Config.BASIC_URL_NewECitizen is built on every search. The car number is
        // the only per-row value in the request; the other arguments are fixed literals.
        ApiInterface apiService = ApiClient.getClient(Config.BASIC_URL_NewECitizen).create(ApiInterface.class);
        Call<CarInfoModelAPI> call = apiService.Car(token,"Car","application/x-www-form-urlencoded","",
                numberCar,"");
        // enqueue returns at once, and the result arrives later in one of the two callbacks.
        // Retrofit on Android delivers these callbacks on the main thread, so the UI calls in them
        // are made on that thread.
        call.enqueue(new Callback<CarInfoModelAPI>() {
            @Override
            public void onResponse(Call<CarInfoModelAPI> call, Response<CarInfoModelAPI> response) {
                if (response.isSuccessful()) {

                    final CarInfoModelAPI mod = response.body();
                    list = new ArrayList<>();

                    list.clear();
                    list.addAll(mod.getResult());

                    // Only the first result feeds the details screen. Any further results are kept
                    // only in list.
                    CarInfoModel model = mod.getResult().get(0);
                    dialog.dismiss();

                    String name = model.getOWNER_NAME();
                    String id = model.getCAR_NO();
                    // date and licence_date both come from getLICENSE_DATE, so the extras "date"
                    // and "licence_date" carry the same value.
                    String date = model.getLICENSE_DATE();
                    String name_car = model.getCAR_COMPANY_NAME();
                    String color_car = model.getCAR_COLOR_NAME();
                    String num_shasi = model.getSHASI_NO();
                    String model_year = model.getMODEL_YEAR();
                    String using_type = model.getUSING_TYPE_NAME();
                    String ownr_type = model.getOWNER_TYPE_NAME();
                    String reg_date = model.getReg_Date();
                    String licence_date = model.getLICENSE_DATE();
                    String engine_num = model.getENGINE_NO();
                    String fuel_type = model.getFUEL_TYPE_NAME();
                    String owner_id = model.getOWNER_ID();
                    String CAR_STATUS_NAME = model.getCAR_STATUS_NAME();

                    // The extra keys are string literals. Renaming one here changes what the
                    // receiving screen finds under that key.
                    Intent i = new Intent(context, result_search_car_data.class);
                    i.putExtra("name", name);
                    i.putExtra("id", id);
                    i.putExtra("date", date);
                    i.putExtra("name_car", name_car);
                    i.putExtra("color_car", color_car);
                    i.putExtra("num_shasi", num_shasi);
                    i.putExtra("model_year", model_year);
                    i.putExtra("using_type", using_type);
                    i.putExtra("ownr_type", ownr_type);
                    i.putExtra("reg_date", reg_date);
                    i.putExtra("licence_date", licence_date);
                    i.putExtra("engine_num", engine_num);
                    i.putExtra("fuel_type", fuel_type);
                    i.putExtra("owner_id", owner_id);
                    i.putExtra("CAR_STATUS_NAME", CAR_STATUS_NAME);
                    // The extra holds null when the picture array is missing or empty, and
                    // otherwise only its first element. For example, with three pictures, element
                    // 0 is sent.
                    i.putExtra("Picture", model.getPicture() == null || model.getPicture().length == 0 ? null : model.getPicture()[0]);

                    context.startActivity(i);

                } else {
                    try {
                        // For a non-2xx response, the error body is parsed as JSON and its
                        // "Message" is shown. If the body cannot be read, is not JSON, or has no
                        // Message, the catch shows the exception's message instead. Both branches
                        // dismiss the dialog.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        dialog.dismiss();
                        Toast.makeText(context, jObjError.getString("Message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        dialog.dismiss();
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<CarInfoModelAPI> call, Throwable t) {
                // On a network or conversion failure, a fixed connection-error message is shown
                // instead of any server text.
                dialog.dismiss();
                Toast.makeText(context, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();

            }
        });

    }

}
