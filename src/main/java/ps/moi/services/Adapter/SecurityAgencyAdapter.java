/*
 * Shows security agency records, with TYPE and ID_NO in each row of security_agency_raw_item. The
 * context field is not taken in the constructor. Each holder sets it from its own view.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.SecurityAgency_modelAPI;
import ps.moi.services.R;

public class SecurityAgencyAdapter extends RecyclerView.Adapter<SecurityAgencyAdapter.MyViewHolder> {

    /**
     * Null until the first MyViewHolder is created. After that, each new holder overwrites it with
     * its view's context.
     */
    Context context;
    private List<SecurityAgency_modelAPI.resultModel> agencyList;


    public class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView application;

        TextView TYPE , id_num ;



        MyViewHolder(View view) {
            super(view);
            context = view.getContext();

            TYPE = view.findViewById(R.id.TYPE);
            id_num = view.findViewById(R.id.id_num);



        }
    }

    public SecurityAgencyAdapter(List<SecurityAgency_modelAPI.resultModel> agencyList) {
        this.agencyList = agencyList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.security_agency_raw_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        SecurityAgency_modelAPI.resultModel resultModel = agencyList.get(position);
        // Appending "" turns both values into Strings. A null TYPE or ID_NO is displayed as
        // "null".
        holder.TYPE.setText(resultModel.getTYPE()+"");
        holder.id_num.setText(resultModel.getID_NO()+"");


    }

    @Override
    public int getItemCount() {
        // agencyList is used as given, so it must be non-null before the RecyclerView asks for the
        // count.
        return agencyList.size();
    }
}
