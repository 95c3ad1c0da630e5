/*
 * Shows each fisherman's sea entry from a shared list as one row_fishermen row with eight text
 * fields. The adapter keeps the list object it was given and reads its size and items live. The
 * owner must therefore change that same list and then call notifyDataSetChanged.
 */
package ps.moi.services.Fishermen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Fishermen.Model.ResultData;
import ps.moi.services.R;

/**
 * Lists the fishermen's sea entries found by FishermenSearchFragment: the fisherman, the boat and
 * the times and places of going out to sea and coming back.
 */
public class FishermenAdapter extends RecyclerView.Adapter<FishermenAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy: FishermenSearchFragment clears and refills it
     * in place.
     */
    private List<ResultData> list;

    public FishermenAdapter(List<ResultData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fishermen, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All eight views are overwritten on every bind, so a recycled row never keeps text from
        // an earlier item.
        ResultData item = list.get(position);
        holder.FisherName.setText(item.getFisherName());
        holder.FisherSsn.setText(item.getFisherSsn());
        holder.BoatNumber.setText(item.getBoatNumber());
        holder.BoatOwner.setText(item.getBoatOwner());
        holder.POutDate.setText(item.getPOutDate());
        holder.GovOutName.setText(item.getGovOutName());
        holder.PInDate.setText(item.getPInDate());
        holder.GovInName.setText(item.getGovInName());
    }

    @Override
    public int getItemCount() {
        // The size is read live, so it matches the list after each clear and refill.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are looked up once per holder, so binding needs no findViewById.
         */
        TextView FisherName, FisherSsn, BoatNumber, BoatOwner, POutDate, GovOutName, PInDate, GovInName;

        public ViewHolder(View view) {
            super(view);
            FisherName = view.findViewById(R.id.FisherName);
            FisherSsn = view.findViewById(R.id.FisherSsn);
            BoatNumber = view.findViewById(R.id.BoatNumber);
            BoatOwner = view.findViewById(R.id.BoatOwner);
            POutDate = view.findViewById(R.id.POutDate);
            GovOutName = view.findViewById(R.id.GovOutName);
            PInDate = view.findViewById(R.id.PInDate);
            GovInName = view.findViewById(R.id.GovInName);
        }
    }
}
