/*
 * Shows a log of citizen queries, one row per entry. Each row holds the user name, full name, date
 * and time, source with IP, device data and an optional query-type note. The caller supplies the
 * list and a context. Binding builds each label by joining fixed Arabic prefixes with the entry's
 * fields. The note is the only view whose visibility depends on the data: it appears only when the
 * query type is non-empty.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.DelgatesModel.QueryCtznLogModel;
import ps.moi.services.R;

public class CtznQueryLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QueryCtznLogModel.DataItem> citizenList;
    private Context context;

    public CtznQueryLogAdapter(List<QueryCtznLogModel.DataItem> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_log_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Labels below join fixed prefixes with the entry's fields; date D and time T appear
            // as "D - T", and source S with address A as the source prefix, S, " Ip: ", A.
            QueryCtznLogModel.DataItem citizenSearchModel = citizenList.get(position);
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).QueryValue.setText("" + citizenSearchModel.getUserName());
            ((ViewHolder) holder).Name.setText("" + citizenSearchModel.getFullName());
            ((ViewHolder) holder).EventDate.setText(citizenSearchModel.getTransDate() + " - " + citizenSearchModel.getTransTime());
            ((ViewHolder) holder).source.setText("المصدر: "+citizenSearchModel.getSource() + " Ip: "+citizenSearchModel.getIp());
            ((ViewHolder) holder).UserAgent.setText("بيانات الجهاز: " + citizenSearchModel.getUserAgent());
            try {
                // A null query type makes equals throw, and the catch hides the note just as for
                // an empty one. Every path sets visibility, so a recycled row cannot keep an
                // earlier note.
                if (citizenSearchModel.getQueryType().equals(""))
                {
                    ((ViewHolder) holder).Note.setVisibility(View.GONE);
                }
                else {
                    ((ViewHolder) holder).Note.setText("نوع الاستعلام: " + citizenSearchModel.getQueryType());
                    ((ViewHolder) holder).Note.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                ((ViewHolder) holder).Note.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).Name.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        // Counts the list as it is now, so the adapter must be notified after the list changes.
        return citizenList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the six text views per row; bind reads them through casts after its type check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView QueryValue, Name,  EventDate,source,UserAgent,Note;

        public ViewHolder(View itemView) {
            super(itemView);

            QueryValue = itemView.findViewById(R.id.QueryValue);
            Name = itemView.findViewById(R.id.Name);
            EventDate = itemView.findViewById(R.id.EventDate);
            source = itemView.findViewById(R.id.source);
           UserAgent = itemView.findViewById(R.id.UserAgent);
           Note = itemView.findViewById(R.id.Note);

        }
    }


}
