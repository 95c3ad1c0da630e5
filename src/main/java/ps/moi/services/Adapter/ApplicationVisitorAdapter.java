/*
 * Lists visitor applications in a RecyclerView, filling each row with the entry's name,
 * application date, confirmed visit date and day count. Binding reads the IsDowm flag. The value
 * "0" selects the application_true background and shows the day-count layout; any other value
 * selects application_false and hides that layout. The holder constructor also stores its row's
 * context into the adapter's public context field, so that one field is shared by all rows and
 * holds the context of whichever row was created last.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.VisitorModel.VisitorsAppPicInfoResponseAPI;
import ps.moi.services.R;

public class ApplicationVisitorAdapter extends RecyclerView.Adapter<
        ApplicationVisitorAdapter.MyViewHolder> {


    private List<VisitorsAppPicInfoResponseAPI.DataModel> applicationList;
    public Context context;

    public ApplicationVisitorAdapter(List<VisitorsAppPicInfoResponseAPI.DataModel> applicationList) {
        this.applicationList = applicationList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transactions_visitor_raw_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VisitorsAppPicInfoResponseAPI.DataModel application = applicationList.get(position);

        // Prefixing with an empty string turns each value into text. A null getter result
        // therefore shows as the word null, and a numeric value is never taken by setText as a
        // resource id.
        holder.AppDesc.setText("" + application.getName());
        holder.AppDt.setText("" + application.getAppDt());
        holder.VisitConfirmDate.setText("" + application.getVisitConfirmDate());
        holder.AppDays.setText("" + application.getAppDays());

        // Both branches set the background and the visibility, so a recycled row cannot keep the
        // state of an entry bound to it earlier.
        if (application.getIsDowm().equals("0")){
            holder.application.setBackgroundResource(R.drawable.application_true);
            holder.AppDays.setText(""+application.getAppDays());
            holder.l_day_num.setVisibility(View.VISIBLE);

        }else{
            holder.application.setBackgroundResource(R.drawable.application_false);
            holder.l_day_num.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return applicationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView AppDesc, VisitConfirmDate, AppDt, AppDays;
        ImageView application;
        LinearLayout l_day_num;

        public MyViewHolder(View view) {
            super(view);
            // Writes the outer adapter's field, not a holder field, and each newly created row
            // overwrites it.
            context = view.getContext();
            AppDesc = (TextView) view.findViewById(R.id.AppDesc);
            AppDays = (TextView) view.findViewById(R.id.AppDays);
            VisitConfirmDate = (TextView) view.findViewById(R.id.VisitConfirmDate);
            AppDt = (TextView) view.findViewById(R.id.AppDt);
            application = (ImageView) view.findViewById(R.id.application);
            l_day_num = (LinearLayout) view.findViewById(R.id.l_day_num);

        }
    }
}
