/*
 * Binds wanted-person records into RecyclerView rows: each row shows the name, concerned party,
 * insert date and ID number of one DataItem and loads its photo through PicassoTrustAll with a
 * progress placeholder. Tapping a photo opens a dialog whose TouchImageView reuses the drawable
 * already in the row, so no second download happens. The adapter keeps the caller's list by
 * reference, so clear() empties that same list before notifying removal. savedImage works apart
 * from the rows: it decodes raw image bytes, re-encodes them as JPEG and writes them to external
 * storage.
 */
package ps.moi.services.Wanted.Almabahith.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ps.moi.services.R;
import ps.moi.services.Wanted.Almabahith.Model.WanterMabahithResponse;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

public class WantedMabahithAdapter extends RecyclerView.Adapter<WantedMabahithAdapter.ViewHolder> {

    /**
     * Shared with the caller and read on every bind and count, so any change made elsewhere must
     * be followed by a matching notify call.
     */
    public List<WanterMabahithResponse.DataItem> ListI;
    public  Context context;

    public WantedMabahithAdapter(Context context,List<WanterMabahithResponse.DataItem> ListI) {
            this.ListI = ListI;
            this.context=context;
    }


    /**
     * Looks up its views once when created, so each bind only sets content.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        TextView name,ConcernedParty, ID_NUM, dateMain;
        ImageView image_wanted;
        public ViewHolder(View v) {
            super(v);
            image_wanted = v.findViewById(R.id.img_wanted);
            name = v.findViewById(R.id.name_wanted);
            ConcernedParty = v.findViewById(R.id.ConcernedParty);
            ID_NUM = v.findViewById(R.id.ID_NUM);
            dateMain = v.findViewById(R.id.dateMain);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View v =  LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_wanted_persone, parent, false);

        return  new  ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The font is loaded from assets on each bind, and only the name field gets the bold face.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        holder.name.setTypeface(tf);

        WanterMabahithResponse.DataItem item = ListI.get(position);
           // Concatenating with "" turns a null full name into the text "null" instead of passing
           // null to setText.
           holder.name.setText(""+item.getFullName());
        holder.ConcernedParty.setText(item.getConcernedParty());
        holder.dateMain.setText(item.getInserDate());
        holder.ID_NUM.setText(item.getIDNUM());
        // An exception thrown while starting the load leaves the row with no image instead of
        // failing the bind; failures during the asynchronous download are not caught here.
        try {
            PicassoTrustAll.getInstance(context)
                    .load(item.getPhoto())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.image_wanted);
        }
        catch (Exception x){
            holder.image_wanted.setImageDrawable(null);
        }

        // The dialog shows whatever drawable the row holds at tap time, so before the photo
        // arrives it shows the placeholder.
        holder.image_wanted.setOnClickListener(view -> {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View promptsView = li.inflate(R.layout.imge_dialog, null);
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            TouchImageView LogoDialog = promptsView.findViewById(R.id.img_card1);
            LogoDialog.setImageDrawable(holder.image_wanted.getDrawable());
            ImageView close = promptsView.findViewById(R.id.close);
            close.setOnClickListener(view1 -> dialog.cancel());
            dialog.setView(promptsView);
            // create() has already built the dialog, so getWindow() returns a window whose
            // animation can be set before show().
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            dialog.show();
        });
    }

    @Override
    public int getItemCount() {
        return  ListI.size();
    }

    /**
     * The size is read before clearing so the removal notice covers exactly the old rows, for
     * example 25 rows gives notifyItemRangeRemoved(0, 25).
     */
    public void clear() {
        final int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Decodes the bytes to a Bitmap, compresses it as JPEG at quality 70 and writes it to the
     * external storage root as "<index>.jpg", replacing any earlier file with the same index; open
     * or write errors are logged, not rethrown.
     */
    public void savedImage(byte[] checked,int index){

        Bitmap b = BitmapFactory.decodeStream(new ByteArrayInputStream(checked), null, new BitmapFactory.Options());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodeString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        try {
            String filename = index + ".jpg";
            // try-with-resources closes the stream even when the write throws.
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), filename))) {
                out.write(imageBytes);
            }

        } catch (FileNotFoundException e) {
            Log.d("No File", e.getMessage());
        } catch (IOException e1) {
            Log.d("IO Error", e1.getMessage());
        }


    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so an id follows the slot rather than the record.
        return position;
    }
}
