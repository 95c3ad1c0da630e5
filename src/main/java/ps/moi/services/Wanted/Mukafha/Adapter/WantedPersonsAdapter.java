/*
 * Binds a list of WantedPersons records to RecyclerView rows that show the name, concerned party,
 * ID number and a photo loaded asynchronously through PicassoTrustAll. Tapping a row's photo opens
 * a dialog with a zoomable copy of the drawable the row currently shows. Tapping anywhere else on
 * the row starts detials_wanted_data with the item's ID under the "Idno" extra. The list is kept
 * by reference, so the caller and the adapter share it: clear() empties it and reports the removed
 * range. savedImage re-encodes image bytes as JPEG and writes them to external storage.
 */
package ps.moi.services.Wanted.Mukafha.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import ps.moi.services.Wanted.Mukafha.Model.WantedPersons;
import ps.moi.services.Wanted.Mukafha.detials_wanted_data;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

public class WantedPersonsAdapter extends RecyclerView.Adapter<WantedPersonsAdapter.ViewHolder> {

    /**
     * Used for assets, preferences, inflation and starting activities; it may be a non-Activity
     * context, which is why the row click adds FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;

    /**
     * Stored without copying, so any change the caller makes must be followed by a matching notify
     * call before the RecyclerView reads it again.
     */
    public List<WantedPersons> ListI;


    public WantedPersonsAdapter(Context context, List<WantedPersons> ListI) {
        this.ListI = ListI;
        this.context = context;
    }


    @Override
    public WantedPersonsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_wanted_persone, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,int position) {

        // The font is loaded from assets on every bind, and only the name field is given it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
        holder.name.setTypeface(typeface);

        // position comes from RecyclerView and lies in 0..getItemCount()-1.
        final WantedPersons item = ListI.get(position);

        // The + "" turns a null full name into the literal text "null" instead of passing null.
        holder.name.setText(item.getFullName() + "");
        holder.ConcernedParty.setText(item.getConcernedParty());
        holder.ID_NUM.setText(item.getID_NUM());

        // The placeholder shows until Picasso finishes. Only exceptions thrown while starting the
        // request land in the catch, which clears the image slot.
        try {
            PicassoTrustAll.getInstance(context).load(item.getPhoto())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.image_wanted);
        } catch (Exception e) {
            Log.e("WantedPersonsAdapter", "Image load failed", e);
            holder.image_wanted.setImageDrawable(null);
        }
        // Listeners are set again on every bind so a recycled holder always acts on its current
        // item and not on the one it showed before.
        holder.image_wanted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View promptView = layoutInflater.inflate(R.layout.imge_dialog, null);
                final androidx.appcompat.app.AlertDialog alert = new AlertDialog.Builder(context).create();
                TouchImageView img_card = (TouchImageView) promptView.findViewById(R.id.img_card1);
                // The dialog reuses whatever drawable the row holds now, so before the photo
                // arrives it shows the placeholder.
                img_card.setImageDrawable(holder.image_wanted.getDrawable());
                ImageView close = promptView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.cancel();
                    }
                });
                alert.setView(promptView);
                // getWindow() is non-null here because create() has already built the dialog.
                alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
                alert.show();

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, detials_wanted_data.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra carries getID(), not the ID_NUM shown in the row; the details screen
                // uses it as the key of its request.
                i.putExtra("Idno", item.getID());
                context.startActivity(i);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // The ID equals the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return ListI.size();
    }

    /**
     * The size is read before clearing because it is 0 afterwards; with 5 items this reports
     * removal of range (0, 5).
     */
    public void clear() {
        int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, ConcernedParty;
        ImageView image_wanted;
        TextView ID_NUM;
        String Token;
        SharedPreferences prfs;
        ProgressDialog dialog1;

        public ViewHolder(View itemView) {
            super(itemView);

            // The token is read from the "moi" preferences each time a holder is created.
            prfs = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = prfs.getString("token", "");

            image_wanted = (ImageView) itemView.findViewById(R.id.img_wanted);
            name = (TextView) itemView.findViewById(R.id.name_wanted);
            ConcernedParty = (TextView) itemView.findViewById(R.id.ConcernedParty);
            ID_NUM = (TextView) itemView.findViewById(R.id.ID_NUM);

            // A spinner dialog is built for each holder: indeterminate and not dismissed by
            // touching outside it.
            dialog1 = new ProgressDialog(context);
            dialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog1.setMessage("جاري تحميل الصورة . يرجى الإنتظار ....");
            dialog1.setIndeterminate(true);
            dialog1.setCanceledOnTouchOutside(false);

        }


    }

    /**
     * Decodes the bytes to a Bitmap and recompresses them as JPEG at quality 70. The result is
     * written to the external storage root as PictuerCount + ".jpg", so 3 gives "3.jpg". byArray
     * must decode to an image: decodeStream returns null otherwise, and compress would then throw.
     */
    public void savedImage(byte[] byArray, int PictuerCount) {
        ByteArrayInputStream imageStream = new ByteArrayInputStream(byArray);
        Bitmap theImage = BitmapFactory.decodeStream(imageStream, null, new BitmapFactory.Options());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        theImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        FileOutputStream stream1 = null;
        try {
            // The file is created or overwritten. Open and write failures are logged and not
            // rethrown.
            stream1 = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), PictuerCount + ".jpg"));
            stream1.write(imageBytes);
            stream1.close();
        } catch (FileNotFoundException e) {
            Log.d("No File", e.getMessage());
        } catch (IOException e) {
            Log.d("IO Error", e.getMessage());
        } finally {
            // The finally block closes the stream if it was opened but the write threw before the
            // close in the try ran.
            if (stream1 != null) {
                try {
                    stream1.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


}
