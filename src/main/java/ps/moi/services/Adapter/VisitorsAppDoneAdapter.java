/*
 * Lists visitor applications in result_visitor_app_done rows. When a row that has a picture is
 * tapped, it shows that picture in a zoomable dialog. onBindViewHolder fills the text fields,
 * shows or hides the stage-description and application-description blocks, and installs a click
 * listener. That listener passes the entry's Base64 picture to the holder's imgeAlertDialog, which
 * decodes it into a TouchImageView. The dialog has a close icon that cancels it, and it uses the
 * dialog_animation window style.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.Foreigners.VisitorAppDoneModelAPI;
import ps.moi.services.R;
import ps.moi.services.helper.TouchImageView;

public class VisitorsAppDoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VisitorAppDoneModelAPI.DataModel> citizenList;
    /**
     * Used for the bold font asset and, through the holder, to inflate and build the picture
     * dialog.
     */
    private Context context;

    public VisitorsAppDoneAdapter(List<VisitorAppDoneModelAPI.DataModel> citizenList, Context context) {
        this.citizenList = citizenList;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_visitor_app_done, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true, because onCreateViewHolder creates only this adapter's ViewHolder.
        if (holder instanceof ViewHolder) {
            final VisitorAppDoneModelAPI.DataModel visitorsSearchModel = citizenList.get(position);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
            ((ViewHolder) holder).name_en.setText(visitorsSearchModel.getFullNameEn());
            ((ViewHolder) holder).name_en.setTypeface(font);

            ((ViewHolder) holder).name.setText(visitorsSearchModel.getFullName());
            ((ViewHolder) holder).VisitorNumber.setText(visitorsSearchModel.getVisitorId() + "");
            ((ViewHolder) holder).date_of_birth.setText(visitorsSearchModel.getSponsorName() + "");
            ((ViewHolder) holder).status.setText(visitorsSearchModel.getAppDown() + "");
            ((ViewHolder) holder).AppIssueDt.setText(visitorsSearchModel.getAppIssueDt() + "");
            ((ViewHolder) holder).AppStayEndDt.setText(visitorsSearchModel.getAppStayEndDt() + "");
            ((ViewHolder) holder).Days.setText(visitorsSearchModel.getDays() + "");
            // An empty stage description hides note_l. A null one makes equals throw, and the
            // catch hides note_l as well. A non-empty value shows it with the text.
            try {
                if (visitorsSearchModel.getStageDesc().equals("")) {
                    ((ViewHolder) holder).note_l.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).note_l.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).StageDesc.setText(visitorsSearchModel.getStageDesc() + "");
                }
            } catch (Exception e) {
                ((ViewHolder) holder).note_l.setVisibility(View.GONE);
            }
            // AppDesc_l follows the same rule as note_l: empty or null hides it, and a non-empty
            // value shows it with the text.
            try {
                if (visitorsSearchModel.getAppDesc().equals("")) {
                    ((ViewHolder) holder).AppDesc_l.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).AppDesc_l.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).AppDesc.setText(visitorsSearchModel.getAppDesc() + "");
                }
            } catch (Exception e) {
                ((ViewHolder) holder).AppDesc_l.setVisibility(View.GONE);
            }

            // The listener holds this bind's entry and holder, so a rebind replaces it. An empty
            // picture does nothing, and a null one throws inside equals and is swallowed, so only
            // a non-empty picture opens the dialog.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!visitorsSearchModel.getPicture().equals("")) {
                            ((ViewHolder) holder).imgeAlertDialog(visitorsSearchModel.getPicture());
                        }
                    } catch (Exception e) {
                    }
                }

            });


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

        TextView name_en, name, VisitorNumber, status, date_of_birth, StageDesc, AppIssueDt, AppStayEndDt, Days, AppDesc;
        LinearLayout note_l, AppDesc_l;

        public ViewHolder(final View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            name_en = (TextView) view.findViewById(R.id.name_en);
            VisitorNumber = (TextView) view.findViewById(R.id.VisitorNumber);
            status = (TextView) view.findViewById(R.id.status);
            date_of_birth = (TextView) view.findViewById(R.id.date_of_birth);
            StageDesc = (TextView) view.findViewById(R.id.StageDesc);
            note_l = view.findViewById(R.id.note_l);
            AppDesc_l = view.findViewById(R.id.AppDesc_l);
            AppIssueDt = view.findViewById(R.id.AppIssueDt);
            AppStayEndDt = view.findViewById(R.id.AppStayEndDt);
            Days = view.findViewById(R.id.Days);
            AppDesc = view.findViewById(R.id.AppDesc);



        }
        /**
         * Builds a new dialog on every call. The Base64 string is decoded inside a try block: if
         * decoding throws, the error is ignored and the dialog still opens, with the image view
         * left as the layout defines it. The close icon and the window animation are set up after
         * create and before show.
         */
        public void imgeAlertDialog(String imgBase64) {
            LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View influre = inflater2.inflate(R.layout.imge_dialog, null);
            // Created but not shown yet. The close listener below holds this same instance, so
            // tapping the icon cancels the dialog it belongs to.
            final AlertDialog alert = new AlertDialog.Builder(context).create();
            final TouchImageView img = (TouchImageView) influre.findViewById(R.id.img_card1);
            final byte[] decodedString;
            try {
                decodedString = Base64.decode(imgBase64, Base64.DEFAULT);
                img.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (Exception e) {
            }
            final ImageView close = (ImageView) influre.findViewById(R.id.close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.cancel();
                }
            });

            alert.setView(influre);
            // getWindow is read after create, so the animation attribute is set on the dialog's
            // window before show displays it.
            alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            alert.show();
        }

    }
}
