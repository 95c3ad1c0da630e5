/*
 * Lists a user's query-log entries in a RecyclerView, one row per entry from the list given to the
 * constructor. onCreateViewHolder inflates each row and its holder finds the five text views.
 * onBindViewHolder copies the entry's fields into them and hides the note line when the entry has
 * no note.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.DelgatesModel.UsersQueryLogModel;
import ps.moi.services.R;

public class UsersQueryLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference; getItemCount and each bind read it, so the caller must notify the adapter
     * after changing it.
     */
    private List<UsersQueryLogModel.DataItem> citizenList;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView QueryValue,EventDate,source,UserAgent,Note;


        public ViewHolder(View itemView) {
            super(itemView);
            QueryValue = itemView.findViewById(R.id.QueryValue);
            EventDate = itemView.findViewById(R.id.EventDate);
            source = itemView.findViewById(R.id.source);
            UserAgent = itemView.findViewById(R.id.UserAgent);
            Note = itemView.findViewById(R.id.Note);


        }
    }


    public UsersQueryLogAdapter(List<UsersQueryLogModel.DataItem> list, Context context) {
        citizenList = list;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_log_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // onCreateViewHolder only makes this holder type, so the check passes for every row it
            // built.
            if(holder instanceof ViewHolder)
            {
                final UsersQueryLogModel.DataItem model = citizenList.get(position);

                Typeface fontBold = Typeface.createFromAsset(context.getAssets(),
                        "fonts/bold.ttf");

                ((ViewHolder) holder).QueryValue.setText(""+model.getQueryValue());
                ((ViewHolder) holder).EventDate.setText(""+model.getEventDate());
                ((ViewHolder) holder).source.setText(""+model.getSource());
                ((ViewHolder) holder).UserAgent.setText(""+model.getUserAgent());
                ((ViewHolder) holder).Note.setText(""+model.getNote());

                // A null note was just written as "null"; hiding the view keeps that text off
                // screen, and any exception here hides it too.
                try{

                    ((ViewHolder) holder).Note.setVisibility((model.getNote()==null)?View.GONE:View.VISIBLE);

                }catch (Exception e){ ((ViewHolder) holder).Note.setVisibility(View.GONE);}



            }

    }

    @Override
    public int getItemCount() {
        return citizenList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
