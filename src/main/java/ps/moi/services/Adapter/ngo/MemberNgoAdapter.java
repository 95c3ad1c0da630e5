/*
 * Shows an association's board members from an NGO details response. Each row holds the full name
 * in a bold asset font, the ID number, the election date with its midnight time part removed, the
 * position and the board type. Every holder it builds also reloads the Permissions string from the
 * moi shared preferences into the adapter-wide field, so the field holds the value read by the
 * most recently created holder.
 */
package ps.moi.services.Adapter.ngo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.NGOModel.NgoDetailsResponseAPI;
import ps.moi.services.R;

public class MemberNgoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty until a holder is created. It also stays empty when the preferences hold no
     * Permissions key, because that is the default passed to getString.
     */
    String Permissions="";
    private List<NgoDetailsResponseAPI.Members> members;
    private Context context;

    public MemberNgoAdapter(List<NgoDetailsResponseAPI.Members> member,Context context) {
        this.members = member;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_member_ngo_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this adapter's ViewHolder, so the check passes for
        // every holder the adapter made.
        if (holder instanceof ViewHolder)  {

            NgoDetailsResponseAPI.Members ngo = members.get(position);
            // Read from assets on each bind, not kept between rows.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

            ViewHolder vh = (ViewHolder) holder;

            vh.FULL_NAME.setText(ngo.getFULL_NAME());
            vh.FULL_NAME.setTypeface(typeface);
            // The empty-string prefix gives setText a String, so a null ID appears as the text
            // null.
            vh.ID_NO.setText(""+ngo.getID_NO());
            // Strips the T00:00:00 time part of an ISO-style timestamp and leaves the date text. A
            // stamp with any other time of day is shown unchanged, and a null value throws
            // NullPointerException.
            vh.ELICTION_DT.setText(ngo.getELICTION_DT().replace("T00:00:00", ""));
            vh.POSITION_DESC.setText(ngo.getPOSITION_DESC());
            vh.BOARD_TYPE_DESC.setText(ngo.getBOARD_TYPE_DESC());


        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView FULL_NAME,ID_NO,ELICTION_DT,POSITION_DESC,BOARD_TYPE_DESC;


        public ViewHolder(View view) {
            super(view);

            FULL_NAME = view.findViewById(R.id.FULL_NAME);
            ID_NO = view.findViewById(R.id.ID_NO);
            ELICTION_DT = view.findViewById(R.id.ELICTION_DT);
            POSITION_DESC = view.findViewById(R.id.POSITION_DESC);
            BOARD_TYPE_DESC = view.findViewById(R.id.BOARD_TYPE_DESC);
            SharedPreferences preferences=context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Permissions =preferences.getString("Permissions", "");


        }
    }
}
