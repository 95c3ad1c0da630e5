/*
 * Lists the replies of one support order, each with its sender name, its full date and a body
 * parsed as HTML. The body goes through Html.fromHtml, in compact mode on Android N and later and
 * through the single-argument form on older versions, where the mode flag does not exist. Each
 * holder sets up its tap handler once, at creation, so the handler acts on whichever reply the
 * holder is later bound to.
 */
package ps.moi.services.Support.Adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;
import ps.moi.services.Support.Model.DetailsOrderModel;

public class ReplaisAdapter extends RecyclerView.Adapter<ReplaisAdapter.MyViewHolder> {
    List<DetailsOrderModel.ReplyModel> list;

    public ReplaisAdapter(List<DetailsOrderModel.ReplyModel> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received2, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DetailsOrderModel.ReplyModel resultModel = list.get(position);

        // The full date fills the time line, which is the view the body's tap handler hides and
        // shows.
        String time = "" + resultModel.getOrderFullDate();

        holder.text_message_name.setText("" + resultModel.getSenderFullName());
        holder.text_message_time.setText(time);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.text_message_body.setText(Html.fromHtml("" + resultModel.getReplyBoudy(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.text_message_body.setText(Html.fromHtml("" + resultModel.getReplyBoudy()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_message_body, text_message_time, text_message_name;

        public MyViewHolder(View v) {
            super(v);

            text_message_name = (TextView) v.findViewById(R.id.name);
            this.text_message_body = (TextView) v.findViewById(R.id.text_message_body);
            this.text_message_time = (TextView) v.findViewById(R.id.text_message_time);

            // Tapping the message body toggles the timestamp
            text_message_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility flips per holder, and onBindViewHolder does not reset it, so a
                    // recycled holder keeps the last visibility it was given.
                    if (text_message_time.getVisibility() == View.GONE)
                        text_message_time.setVisibility(View.VISIBLE);
                    else {
                        text_message_time.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
