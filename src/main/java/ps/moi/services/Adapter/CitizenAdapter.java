/*
 * Shows citizen search results as rows with name, ID number, birth date and region. A photo
 * appears only when the user holds the photo permission and the entry has a non-empty picture
 * string. The adapter keeps the result list and a context supplied by the caller. The permission
 * string starts empty, and each ViewHolder constructor reloads it from the moi preferences, so the
 * first bind already sees the stored value. Tapping a row starts result_search_card with the row's
 * ID number under the Idno extra.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Citizen.result_search_card;
import ps.moi.services.Models.CitizenModel.CitizenSearchResponseAPI;
import ps.moi.services.R;
import ps.moi.services.Rest.permissions;
import ps.moi.services.helper.PicassoTrustAll;

public class CitizenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the stored value in each ViewHolder constructor, which always runs before any
     * bind.
     */
    String Permissions = "";
    private int checkedPosition = 0;
    private List<CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel> citizenList;


    /**
     * The given context serves font assets, preferences, image loading and starting the result
     * screen.
     */
    public CitizenAdapter(List<CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_name_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns ViewHolder, so this check always passes; it guards
        // the casts below.
        if (holder instanceof ViewHolder) {
            CitizenSearchResponseAPI.CitizenSearchResponse.CitizenSearchModel citizenSearchModel = citizenList.get(position);
            // The font is loaded from assets on every bind.
            Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).full_name.setText(citizenSearchModel.getFullName());
            ((ViewHolder) holder).full_name.setTypeface(t);
            ((ViewHolder) holder).id_card.setText("" + citizenSearchModel.getID_NUM());
            ((ViewHolder) holder).date_Birth.setText(citizenSearchModel.getBirthDate());
            ((ViewHolder) holder).city.setText(citizenSearchModel.getRegoin());
            // Without the permission, both the image and its card are hidden and no picture load
            // is attempted.
            if (!Permissions.toLowerCase().contains(permissions.photo_city))
            {
                ((ViewHolder) holder).img.setVisibility(View.GONE);
                ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
            }
            else {
                // An empty picture string skips loading and hides the photo. A non-empty one
                // starts the load and shows the card.
                if (!citizenSearchModel.getPicture().equals("")){
                    try {
                        // The catch only covers exceptions thrown by this call itself; in that
                        // case the photo and card are hidden as if there were no picture.
                        PicassoTrustAll.getInstance(context).load(citizenSearchModel.getPicture()).into(((ViewHolder) holder).img);
                        ((ViewHolder) holder).cv_img.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).img.setVisibility(View.VISIBLE);

                    }catch (Exception e){
                        ((ViewHolder) holder).img.setVisibility(View.GONE);
                        ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
                    }
                }
                else {
                    ((ViewHolder) holder).img.setVisibility(View.GONE);
                    ((ViewHolder) holder).cv_img.setVisibility(View.GONE);
                }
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
        TextView full_name, id_card, city, date_Birth;
        ImageView img;
        CardView cv_img;

        public ViewHolder(View itemView) {
            super(itemView);

            full_name = itemView.findViewById(R.id.name);
            id_card = itemView.findViewById(R.id.card_id);
            city = itemView.findViewById(R.id.city);
            date_Birth = itemView.findViewById(R.id.date);
            img = itemView.findViewById(R.id.img_cityizen);
            cv_img = itemView.findViewById(R.id.cv_img);
            SharedPreferences switchPreferences = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Permissions = switchPreferences.getString("Permissions", "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at tap time so the extra matches the entry now at this row, even after
                    // inserts or removals. NO_POSITION means the holder is no longer bound to an
                    // item, and the tap is ignored.
                    int pos = ViewHolder.this.getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, result_search_card.class);
                    // Starting an activity from a non-activity context requires this flag; it also
                    // places the screen in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Idno",citizenList.get(pos).getID_NUM());
                    context.startActivity(intent);
                }
            });

        }
    }


}
