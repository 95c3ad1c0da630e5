/*
 * Lists phone numbers as strings in a RecyclerView, each row inflated from item_phone_num. Tapping
 * the number copies it to the system clipboard and shows a toast, and tapping the call icon opens
 * the dialer with the number filled in. The adapter's context field is set by each MyViewHolder
 * constructor and read by the click listeners, so listeners rely on a holder having been created
 * first, which RecyclerView does before any bind.
 */
package ps.moi.services.Adapter.Work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.R;

public class MobileAndPhoneAdapter extends RecyclerView.Adapter<MobileAndPhoneAdapter.MyViewHolder> {
    private List<String> phoneList;
    /**
     * Shared by all rows; taken from the item view of the most recently created holder.
     */
    Context context;

    public MobileAndPhoneAdapter(List<String> phoneList) {
        this.phoneList = phoneList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone_num, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Silences the lint check on the ClipboardManager cast from getSystemService.
     */
    @SuppressLint("ServiceCast")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String s = phoneList.get(position);
        holder.phone_num.setText(s + "");

        // Listeners are replaced on every bind and capture this row's number, so a recycled row
        // acts on its new number, not the old one.
        holder.phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
                // The clip label is the constant "text"; the clip content is the number exactly as
                // held in the list.
                ClipData clip = ClipData.newPlainText("text", s);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "تم نسخ الرقم الى الحافظة", Toast.LENGTH_LONG).show();
            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number ready; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + s));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return phoneList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView phone_num;
        ImageView call;

        MyViewHolder(View view) {
            super(view);
            // Writes the outer adapter's context field, which the click listeners in
            // onBindViewHolder use.
            context = view.getContext();
            phone_num = view.findViewById(R.id.phone_num);
            call = view.findViewById(R.id.call);

        }
    }
}
