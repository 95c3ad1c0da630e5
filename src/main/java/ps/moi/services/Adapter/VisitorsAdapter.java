/*
 * Lists visitor search results in result_visitor_item rows, with the Arabic and English names,
 * visitor number, birth date and an optional photo decoded from Base64. Tapping a row opens the
 * visitor card screen for that row's visitor number. Each holder that is created also reloads the
 * stored "Permissions" string into a field shared by the whole adapter. The photo area falls back
 * to hiding both the image and its card when the picture is empty, null or throws while decoding.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Foreigners.Visitors.result_search_card_visitor;
import ps.moi.services.Models.VisitorModel.VisitorsSearchResponseAPI;
import ps.moi.services.R;

public class VisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<VisitorsSearchResponseAPI.VisitorsSearchResponse.VisitorsSearchModel> citizenList;
    private Context context;
    /**
     * Starts empty and is overwritten from preferences by every holder construction, so once the
     * first row exists it holds the stored value.
     */
    String Permissions = "";

    public VisitorsAdapter(List<VisitorsSearchResponseAPI.VisitorsSearchResponse.VisitorsSearchModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_visitor_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only this adapter's ViewHolder, so this check always passes.
        if (holder instanceof ViewHolder) {
            final VisitorsSearchResponseAPI.VisitorsSearchResponse.VisitorsSearchModel visitorsSearchModel = citizenList.get(position);
            // The bold font asset is loaded on each bind and applied to both name fields.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).full_name.setText(visitorsSearchModel.getFullNameAr());
            ((ViewHolder) holder).full_name.setTypeface(font);
            ((ViewHolder) holder).id_card.setText(visitorsSearchModel.getVisitorNo() + "");
            ((ViewHolder) holder).date_Birth.setText(visitorsSearchModel.getDOB() + "");
            ((ViewHolder) holder).name_en.setText(visitorsSearchModel.getFullNameEn());
            ((ViewHolder) holder).name_en.setTypeface(font);
            try {
                // There are three outcomes. An empty string hides the photo. A null picture makes
                // equals throw, and the outer catch hides the photo. A non-empty picture is
                // decoded, and an exception from Base64 decoding lands in the inner catch, which
                // hides it too.
                if (!visitorsSearchModel.getPicture().equals("")) {
                    try {
                        // On success, both the card and the image are set visible again, which
                        // undoes a GONE left over from a recycled row.
                        byte[] decodedString = Base64.decode(visitorsSearchModel.getPicture(), Base64.DEFAULT);
                        ((ViewHolder) holder).img.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                        ((ViewHolder) holder).cv_img.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        ((ViewHolder) holder).img.setVisibility(View.GONE);
                        ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ((ViewHolder) holder).img.setVisibility(View.GONE);
                ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
            }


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

        TextView id_card, name_en, full_name, date_Birth;
        ImageView img;
        CardView cv_img;

        public ViewHolder(final View view) {
            super(view);
            full_name = (TextView) view.findViewById(R.id.name);
            name_en = (TextView) view.findViewById(R.id.name_en);
            id_card = (TextView) view.findViewById(R.id.card_id);
            date_Birth = (TextView) view.findViewById(R.id.date);
            img = (ImageView) view.findViewById(R.id.img_cityizen);
            cv_img = view.findViewById(R.id.cv_img);
            SharedPreferences prefs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            // Reads the same "moi" preferences file and key as the other adapters; a missing key
            // yields an empty string.
            Permissions = prefs.getString("Permissions", "");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up when the row is tapped, not captured at bind time.
                    // NO_POSITION, for example while the item is being removed, ends the tap
                    // before the list is indexed.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, result_search_card_visitor.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The visitor number from the current list entry goes as the "Idno" extra, the
                    // same key the travel adapter uses for the visitor id.
                    intent.putExtra("Idno", citizenList.get(getBindingAdapterPosition()).getVisitorNo());
                    context.startActivity(intent);
                }
            });


        }


    }
}
