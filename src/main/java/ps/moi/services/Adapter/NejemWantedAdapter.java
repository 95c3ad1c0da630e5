/*
 * Renders wanted-person records as RecyclerView rows and connects each row's buttons to screens
 * and panels. Each holder reads the saved token and a ministry sequence from the "moi"
 * preferences. A sequence of "14" switches the row to an alternate top section and hides some
 * details in the popup. Binding fills the names, id, status and reply count, and decodes a Base64
 * photo. Its listeners open the photo full size, load replies or receivers through static
 * WantedActivity members and expand its bottom sheet, show a details balloon, or open the event
 * details screen.
 */
package ps.moi.services.Adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.util.List;

import ps.moi.services.Models.Nejem.Wanted_Model;
import ps.moi.services.NejemPAL.DetailsEventActivity;
import ps.moi.services.NejemPAL.WantedActivity;
import ps.moi.services.R;
import ps.moi.services.helper.TouchImageView;

public class NejemWantedAdapter extends RecyclerView.Adapter<NejemWantedAdapter.ViewHolder> {
    /**
     * Overwritten by every new holder from preferences, and an empty string when none is saved.
     */
    String Token;

    private Context context;

    ProgressDialog progressDialog;
    /**
     * Held by reference, so clear() also empties the list the caller passed in.
     */
    private List<Wanted_Model.Data_list> ListI;

    public NejemWantedAdapter(Context context, List<Wanted_Model.Data_list> ListIn) {
        this.ListI = ListIn;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read once per holder, so a changed preference affects only holders created after the
         * change.
         */
        String MinistrySeq;
        boolean minstry_hawjez;
        TextView labale;
        LinearLayout arrow_b, top, top_hawajez;
        TextView Name_wanted, id_num, sign, timeMain, dateMain, type_id;
        TextView jehaz_name, InsertMinistry, InsertDate, Case_data, H_Case_data, reply_btn, H_reply_btn, reciver_minstry;
        ImageView img;


        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View view) {
            super(view);

            SharedPreferences use_pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);
            Token = use_pref.getString("token", "");
            MinistrySeq = use_pref.getString("PalStarMinistry", "");

            // This is an exact string match. Only "14" selects the alternate layout and the
            // reduced popup, and an empty or missing value picks the default.
            minstry_hawjez = MinistrySeq.equals("14");

            labale = view.findViewById(R.id.labale);
            arrow_b = view.findViewById(R.id.arrow_b);

            top = view.findViewById(R.id.top);
            top_hawajez = view.findViewById(R.id.top_hawajez);

            Name_wanted = view.findViewById(R.id.Name_wanted);
            id_num = view.findViewById(R.id.id_num);
            sign = view.findViewById(R.id.sign);
            timeMain = view.findViewById(R.id.timeMain);
            dateMain = view.findViewById(R.id.dateMain);
            type_id = view.findViewById(R.id.type_id);

            jehaz_name = view.findViewById(R.id.jehaz_name);
            InsertMinistry = view.findViewById(R.id.InsertMinistry);
            InsertDate = view.findViewById(R.id.InsertDate);

            Case_data = view.findViewById(R.id.Case_data);
            H_Case_data = view.findViewById(R.id.H_Case_data);

            reply_btn = view.findViewById(R.id.reply_btn);
            H_reply_btn = view.findViewById(R.id.H_reply_btn);


            reciver_minstry = view.findViewById(R.id.reciver_minstry);
            img = view.findViewById(R.id.img);


            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("يرجى الانتظار ....");
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);




        }
    }


    @Override
    public NejemWantedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_wanted_layout, parent, false);

        return new NejemWantedAdapter.ViewHolder(v);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final Wanted_Model.Data_list s = ListI.get(position);
        holder.jehaz_name.setText("" + s.getMinistryDesc());
        holder.InsertMinistry.setText("" + s.getInsertMinistry());
        holder.InsertDate.setText("" + s.getInsertDate());

        // Both sections have their visibility set on every bind, so a recycled holder never keeps
        // the other mode's state.
        if (holder.minstry_hawjez) {
            holder.top.setVisibility(View.GONE);
            holder.top_hawajez.setVisibility(View.VISIBLE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
            holder.top_hawajez.setVisibility(View.GONE);
        }
        // The static IsArrested flag is compared as a string. Outside the arrested tab ("1") the
        // status and its label show; on it both are hidden. A null value throws here.
        if (!WantedActivity.IsArrested.equals("1")) {
            holder.sign.setText("" + s.getStatusDesc());
            holder.sign.setVisibility(View.VISIBLE);
            holder.labale.setVisibility(View.VISIBLE);
        } else {

            holder.sign.setVisibility(View.GONE);
            holder.labale.setVisibility(View.GONE);
        }

        // Name parts are joined with single spaces, and a null part appears as the text null.
        holder.Name_wanted.setText(s.getFirstName() + " " + s.getFatherName() + " " + s.getGrandName() + " " + s.getFamilyName());
        holder.id_num.setText("" + s.getId_Num());


        // The reply count is wrapped in parentheses after the label, so a count of 3 shows the
        // label followed by (3).
        holder.reply_btn.setText("الردود (" + s.getCountReply() + ")");

        try {
            // If Base64.decode throws, the catch clears the image so a recycled holder does not
            // keep the previous row's picture. Bytes that are not an image give a null
            // bitmap, which clears the view.
            byte[] decodedBytes = Base64.decode(s.getImage(), Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            holder.img.setImageBitmap(bmp);

        } catch (Exception e) {
            holder.img.setImageBitmap(null);
        }

        // The full-size dialog reuses the drawable currently in the row's image view. It shows
        // whatever the last bind decoded, or nothing if decoding failed.
        holder.img.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View alertLayout = inflater.inflate(R.layout.imge_dialog, null);
            final AlertDialog alert = new AlertDialog.Builder(context).create();
            TouchImageView full_img = alertLayout.findViewById(R.id.img_card1);
            full_img.setImageDrawable(holder.img.getDrawable());
            ImageView close = alertLayout.findViewById(R.id.close);
            close.setOnClickListener(v1 -> {
                alert.cancel();

            });

            alert.setView(alertLayout);
            // The window is reached after create() and before show(), so the animation style is in
            // place when the dialog opens.
            alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            alert.show();

        });

        // Asks WantedActivity to load replies for this event and expands its static bottom sheet.
        // That sheet must already be set up by WantedActivity when the button is tapped.
        holder.reply_btn.setOnClickListener(v -> {
            WantedActivity.getRelpys(s.getEventSeq());
            WantedActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        });


        // Does the same as the main reply button, for the alternate top section.
        holder.H_reply_btn.setOnClickListener(v -> {
            WantedActivity.getRelpys(s.getEventSeq());
            WantedActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        });


        // A new balloon is built on each tap, and its content views are looked up and filled right
        // after it is shown.
        holder.arrow_b.setOnClickListener(v -> {
            {

                final Balloon balloonCi = new Balloon.Builder(context)
                        .setLayout(R.layout.dialoge_detiales_wanted)

                        .setArrowVisible(false)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
                        .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                        .build();


                // Placed to the left of the arrow view, with offsets of 0 and 160.
                balloonCi.showAlignLeft(v, 0, 160);

                TextView Statu = (TextView) balloonCi.getContentView().findViewById(R.id.status);
                Statu.setText("" + s.getStatusDesc());
                TextView Type = (TextView) balloonCi.getContentView().findViewById(R.id.Type);

                TextView Priority = (TextView) balloonCi.getContentView().findViewById(R.id.Priority);
                Priority.setText("" + s.getPriority());

                TextView Sign = (TextView) balloonCi.getContentView().findViewById(R.id.Signs);
                Sign.setText("" + s.getSigns());
                TextView LastAddress = (TextView) balloonCi.getContentView().findViewById(R.id.LastAddress);
                TextView Notes = (TextView) balloonCi.getContentView().findViewById(R.id.Notes);


                // In the alternate mode, the notes, type and last-address rows are hidden and
                // their values are never set. Otherwise all three are filled.
                if (holder.minstry_hawjez) {
                    (balloonCi.getContentView().findViewById(R.id.NoteL)).setVisibility(View.GONE);
                    (balloonCi.getContentView().findViewById(R.id.TypeL)).setVisibility(View.GONE);
                    (balloonCi.getContentView().findViewById(R.id.LastAddressL)).setVisibility(View.GONE);

                } else {
                    Type.setText("" + s.getType());
                    Notes.setText("" + s.getNotes());
                    LastAddress.setText("" + s.getLastAddress());
                }


                TextView Address = (TextView) balloonCi.getContentView().findViewById(R.id.Address);
                // Region, city and district are joined with hyphens, and a null part appears as
                // null.
                Address.setText(s.getRegionDesc() + "-" + s.getCityDesc() + "-" + s.getDistrictDesc());


            }


        });


        // Opens the details screen with the event sequence under the seq key, the same extra key
        // the notification adapter uses.
        holder.Case_data.setOnClickListener(v -> {
            Intent usersIntent11 = new Intent(context, DetailsEventActivity.class);

            usersIntent11.putExtra("seq", s.getEventSeq());
            context.startActivity(usersIntent11);
        });

        // The same action as the main case button, for the alternate top section.
        holder.H_Case_data.setOnClickListener(v -> {
            Intent usersIntent11 = new Intent(context, DetailsEventActivity.class);

            usersIntent11.putExtra("seq", s.getEventSeq());
            context.startActivity(usersIntent11);
        });

        holder.reciver_minstry.setOnClickListener(v -> {

            // Uses the record's own sequence, not the event sequence that the reply and case
            // buttons pass.
            WantedActivity.getReciver(s.getSeq());

            WantedActivity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

    }


    public void clear() {
        // The size is captured before clearing, so the removal range matches the rows that were
        // displayed.
        final int size = ListI.size();
        ListI.clear();
        notifyItemRangeRemoved(0, size);
    }


    @Override
    public int getItemCount() {

        return ListI.size();

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when rows are inserted or removed ahead of an
        // item.
        return position;
    }

}
