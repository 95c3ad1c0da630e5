/*
 * Lists association search results, showing the Arabic name and, when present, the English name in
 * a bold asset font. Tapping a row opens the association's detail card screen. The click handler
 * is attached once per holder and reaches the adapter's list and context through the inner class.
 * It looks up the row's adapter position at tap time instead of capturing an item at bind time, so
 * a recycled row opens the record it currently shows.
 */
package ps.moi.services.Adapter.ngo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.NGOModel.NgoSearchResponseAPI;
import ps.moi.services.NGO.result_card_ngo;
import ps.moi.services.R;

public class NgoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NgoSearchResponseAPI.NgoSearchResponse> citizenList;
    private Context context;

    public NgoAdapter(List<NgoSearchResponseAPI.NgoSearchResponse> streetList, Context context) {
        this.citizenList    =streetList;
        this.context        =context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_ngo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            NgoSearchResponseAPI.NgoSearchResponse currentItem = citizenList.get(position);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");

            ViewHolder vh = (ViewHolder) holder;
            vh.name.setText(""+currentItem.getNAME_AR());
            vh.name.setTypeface(typeface);
            // A dash marks a missing English name and hides the field. A null English name throws
            // NullPointerException here.
            if (currentItem.getNAME_EN().equals("-")){
                vh.name_en.setVisibility(View.GONE);
            }else{
                // recycled rows may have been hidden for an earlier item
                vh.name_en.setVisibility(View.VISIBLE);
                vh.name_en.setText(""+currentItem.getNAME_EN());
            }
            // Set even when the field is hidden, so the font is already in place if the row is
            // reused for an item with an English name.
            vh.name_en.setTypeface(typeface);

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

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView name_en;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            name_en = view.findViewById(R.id.name_en);

            view.setOnClickListener((clickedView) -> {
                // The position is read at tap time because the holder may have been rebound to
                // another item since it was created.
                int position = getBindingAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, for example
                // after removal or before a pending layout pass. The tap is ignored rather than
                // indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent =new Intent(context, result_card_ngo.class);
                // Lets startActivity work from a context that is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NgoSearchResponseAPI.NgoSearchResponse currentItem=citizenList.get(position);
                // The detail screen receives the association number under the Idno key.
                intent.putExtra("Idno",currentItem.getASSOCIATION_NO());
                context.startActivity(intent);

            });

        }
    }
}
