/*
 * Binds a list of outgoing message records to rows that show the text and a reformatted timestamp.
 * Tapping a row opens the detail screen, and the delete icon asks for confirmation before calling
 * the server. The list passed to the constructor is held by reference and changed when a delete
 * succeeds, so the owner of the list loses the row too. The context used for dialogs, toasts and
 * navigation is taken from the row views as they are created, so at least one row must exist
 * before any handler or MessageDelete runs.
 */
package ps.moi.services.SMS.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;
import ps.moi.services.Rest.ApiClient;
import ps.moi.services.Rest.Config;
import ps.moi.services.SMS.Activities.DetailsSmsActivity;
import ps.moi.services.SMS.models.ResponseMsg;
import ps.moi.services.SMS.models.sms_search_model;
import ps.moi.services.SMS.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class sender_sms_Adapter extends RecyclerView.Adapter<sender_sms_Adapter.MyViewHolder> {

    /**
     * Held by reference, not copied: removeItem shrinks the same list object the caller passed in.
     */
    private List<sms_search_model> senderList;
    /**
     * Set in every MyViewHolder constructor from the row view, so it stays null until the first
     * row is created; every click handler and MessageDelete read it.
     */
    private Context mContext;
    /**
     * Reassigned on every MessageDelete call and dismissed in both the success and the failure
     * callback.
     */
    private ProgressDialog dialog2;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView details,time;
        public ImageView delete;
        public MyViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            details = (TextView) view.findViewById(R.id.details);
            time = (TextView) view.findViewById(R.id.time);
            delete = view.findViewById(R.id.delete);
        }
    }
    public sender_sms_Adapter(List<sms_search_model> senderList) {
        this.senderList = senderList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_sms_raw_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final sms_search_model senderMsg = senderList.get(position);
        holder.details.setText(senderMsg.getSMS());

        // server date looks like "yyyy-MM-ddTHH:mm:ss"
        String date= senderMsg.getSms_date();
        // Splitting on T puts the date part in p[0] and the time part in p[1], and they are shown
        // joined by two spaces.
        String [] p = date.split("T");
        String time = p[0]+"  "+p[1];
        holder.time.setText(time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailsSmsActivity.class);
                // The id is sent as a string extra under the key Idsms.
                intent.putExtra("Idsms",""+senderMsg.getID());
                mContext.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("هل انت متأكد من الحذف؟");
                builder.setCancelable(true)
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The position is read when Yes is pressed, not captured at bind
                                // time, so removals that shifted this row since binding are taken
                                // into account.
                                MessageDelete(senderMsg.getID(),holder.getBindingAdapterPosition());
                            }
                        })
                        .setNegativeButton("لا",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes whenever a row above it is removed.
        return  position;
    }

    @Override
    public int getItemCount() {
        return senderList.size();
    }
    /**
     * Shows a spinner that a touch outside cannot dismiss, sends the delete with the saved token,
     * and removes the row at pos only after a successful HTTP reply. Any other status, or a
     * network failure, leaves the list untouched and shows a connection error toast.
     */
    public void MessageDelete (String smsId, int pos){
        dialog2 = new ProgressDialog(mContext);
        dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog2.setMessage("جاري الحذف...");
        dialog2.setIndeterminate(true);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();

        // Same preferences file and key that the fragment reads; an empty string is sent when no
        // token is saved.
        String Token = mContext.getSharedPreferences("moi", Context.MODE_PRIVATE).getString("token", "");
        ApiInterface apiInterface = ApiClient.getClient(Config.BASIC_URL_NewSMS).create(ApiInterface.class);
        Call<ResponseMsg> call = apiInterface.MessageDelete(Token,smsId);
        call.enqueue(new Callback<ResponseMsg>() {
            @Override
            public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {

                dialog2.dismiss();
                // Success is judged by HTTP status alone, and the server's Message text is shown
                // exactly as received.
                if (response.isSuccessful()) {
                    ResponseMsg msg = response.body();
                    removeItem(pos);
                    Toast.makeText(mContext, msg.Message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseMsg> call, Throwable t) {
                dialog2.dismiss();
                Toast.makeText(mContext, "حدث خطأ في الإتصال بالسيرفر", Toast.LENGTH_LONG).show();
            }
        });
        return;
    }

    public void removeItem(int position) {
        // Removes the item from the shared list and redraws every row, which also rebinds the
        // positions the delete handlers read.
        senderList.remove(position);
        notifyDataSetChanged();
    }
}
