/*
 * Shows one prisoner's details on a tab, taking every value from the static fields of
 * DetailsPrisonResult, which must already be filled before the view is created. onCreateView sets
 * up the default font, inflates the layout, reads the stored token and permissions, binds the
 * views, then copies each value into its view with fallbacks for empty or missing data. The photo
 * is loaded through PicassoTrustAll, and tapping it calls imgeAlertDialog, which shows the same
 * drawable in a zoomable TouchImageView. Tapping the name or ID text copies it to the clipboard.
 */
package ps.moi.services.Prisons.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ps.moi.services.Prisons.DetailsPrisonResult;
import ps.moi.services.R;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

//tab1 data

public class tab1DataPrison extends Fragment {

    /**
     * Root of the inflated layout; later lookups such as the release-date and note rows are found
     * through it.
     */
    View view;
    TextView name, id_prison, PrisinorCenter, Date_of_birth, FirstEnterDate, PrisonEnterDate;
    TextView Status, PrisonerStatus, Allowvisit, VacationHours, VacationLastDate, VacationNotes, DangerDesc;
    TextView HalfTime, ThirdTerm, FinleReleasDate, FinleReleasDateWithFine, Age, Day, Mounth, Year, LatestReleaseDate;
    TextView FirstStopDate, Note;
    CheckBox Renerns, Precedents;
    CardView cardView, cvId, cvId2, cvId3;
    public Bundle extras;
    ImageView img, img_card;

    /**
     * Both default to empty strings when the keys are missing from the "moi" preferences.
     */
    String Token = "", Permissions = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ViewPump.init replaces the process-wide configuration, so each creation of this fragment
        // installs it again before the layout is inflated.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab1_data_prison, container, false);

        // Same private preferences file that tab2_DataIssues reads its token from.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = sharedPreferences.getString("Permissions", "");
        Token = sharedPreferences.getString("token", "");


        // Null when the host activity was started without extras.
        extras = getActivity().getIntent().getExtras();
        //check
        Renerns = (CheckBox) view.findViewById(R.id.Renerns);
        Precedents = (CheckBox) view.findViewById(R.id.Precedents);

        //Text View
        name = (TextView) view.findViewById(R.id.name);
        // Copies the currently displayed name, not the source field, as a plain-text clip labelled
        // "text", then confirms with a long toast.
        name.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", name.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });

        //card hide OR visibale
        cardView = (CardView) view.findViewById(R.id.cvId1);
        cvId = (CardView) view.findViewById(R.id.cvimg_card);
        cvId2 = (CardView) view.findViewById(R.id.cvId2);
        cvId3 = (CardView) view.findViewById(R.id.cvId3);

        img_card = (ImageView) view.findViewById(R.id.img_card);
        img = (ImageView) view.findViewById(R.id.img_card1);

        // Forced visible on every view creation, whatever the layout's default visibility is.
        cardView.setVisibility(View.VISIBLE);
        cvId2.setVisibility(View.VISIBLE);
        cvId3.setVisibility(View.VISIBLE);

        id_prison = (TextView) view.findViewById(R.id.id_prison);
        // Same copy-to-clipboard behaviour as the name, using the ID text view's content.
        id_prison.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", id_prison.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
        });

        PrisinorCenter = (TextView) view.findViewById(R.id.PrisinorCenter);
        Date_of_birth = (TextView) view.findViewById(R.id.DateBirth);
        FirstEnterDate = (TextView) view.findViewById(R.id.FirstEnterDate);
        PrisonEnterDate = (TextView) view.findViewById(R.id.PrisonEnterDate);
        Status = (TextView) view.findViewById(R.id.Status);
        PrisonerStatus = (TextView) view.findViewById(R.id.PrisonerStatus);
        Allowvisit = (TextView) view.findViewById(R.id.Allowvisit);
        VacationHours = (TextView) view.findViewById(R.id.VacationHours);
        VacationLastDate = (TextView) view.findViewById(R.id.VacationLastDate);
        VacationNotes = (TextView) view.findViewById(R.id.VacationNotes);
        DangerDesc = (TextView) view.findViewById(R.id.DangerDesc);
        HalfTime = (TextView) view.findViewById(R.id.HalfTime);
        ThirdTerm = (TextView) view.findViewById(R.id.ThirdTerm);
        FinleReleasDate = (TextView) view.findViewById(R.id.FinleReleasDate);
        FinleReleasDateWithFine = (TextView) view.findViewById(R.id.FinleReleasDateWithFine);
        Note = (TextView) view.findViewById(R.id.Note);
        LatestReleaseDate = (TextView) view.findViewById(R.id.LatestReleaseDate);
        FirstStopDate = (TextView) view.findViewById(R.id.FirstStopDate);
        Age = (TextView) view.findViewById(R.id.Age);
        Day = (TextView) view.findViewById(R.id.Day);
        Mounth = (TextView) view.findViewById(R.id.Mounth);
        Year = (TextView) view.findViewById(R.id.Year);


        //fill the views from the loaded prisoner details
        try {
            //Renerns
            if (!DetailsPrisonResult.Renerns.equals("0"))
                Renerns.setChecked(true);
        } catch (Exception e) {
        }
        // Each flag has its own try, so a null field only leaves its box unchecked; any value
        // other than "0", e.g. "1", checks the box.
        try {
            //Precedents
            if (!DetailsPrisonResult.Precedents.equals("0"))
                Precedents.setChecked(true);
        } catch (Exception e) {
        }
        // If the bold font asset cannot be loaded, the exception is swallowed and the name is not
        // set either, because setText comes after it in the same try.
        try {
            //FullName
            Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
            name.setTypeface(myTypeface);
            // Appending "" turns a null value into the text "null" instead of throwing.
            name.setText(DetailsPrisonResult.FullName + "");


        } catch (Exception e) {
        }
        id_prison.setText(DetailsPrisonResult.PrisinorIdNum + "");
        PrisinorCenter.setText(DetailsPrisonResult.PrisinorCenter);
        Status.setText(DetailsPrisonResult.Status);
        PrisonerStatus.setText(DetailsPrisonResult.PrisonerStatus);
        Date_of_birth.setText(DetailsPrisonResult.DateBirth);
        // The literal is compared first so a null Status does not throw; only this exact status
        // value reveals the latest release date row, otherwise the row keeps its layout
        // visibility.
        if ("إفراج".equals(DetailsPrisonResult.Status)) {
            LatestReleaseDate.setText(DetailsPrisonResult.LatestReleaseDate);
            view.findViewById(R.id.L_LatestReleaseDate).setVisibility(View.VISIBLE);
        }
        FirstEnterDate.setText(DetailsPrisonResult.FirstEnterDate);
        FirstStopDate.setText(DetailsPrisonResult.FirstStopDate);
        PrisonEnterDate.setText(DetailsPrisonResult.PrisonEnterDate);
        DangerDesc.setText(DetailsPrisonResult.DangerDesc);
        Age.setText(DetailsPrisonResult.Age);
        // Only the exact value "0" shows the negative answer; anything else, including null, shows
        // the positive one.
        Allowvisit.setText("0".equals(DetailsPrisonResult.Allowvisit) ? "لا" : "نعم");
        // TextUtils.isEmpty treats null and "" alike, so either case shows "-"; the same rule
        // applies to the next six fields.
        VacationHours.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationHours) ? "-" : DetailsPrisonResult.VacationHours);
        VacationLastDate.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationLastDate) ? "-" : DetailsPrisonResult.VacationLastDate);
        VacationNotes.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationNotes) ? "-" : DetailsPrisonResult.VacationNotes);
        HalfTime.setText(TextUtils.isEmpty(DetailsPrisonResult.HalfTime) ? "-" : DetailsPrisonResult.HalfTime);
        ThirdTerm.setText(TextUtils.isEmpty(DetailsPrisonResult.ThirdTerm) ? "-" : DetailsPrisonResult.ThirdTerm);
        FinleReleasDate.setText(TextUtils.isEmpty(DetailsPrisonResult.FinleReleasDate) ? "-" : DetailsPrisonResult.FinleReleasDate);
        FinleReleasDateWithFine.setText(TextUtils.isEmpty(DetailsPrisonResult.FinleReleasDateWithFine) ? "-" : DetailsPrisonResult.FinleReleasDateWithFine);
        // Appending "" converts these values to text, so they can be non-string values.
        Day.setText(DetailsPrisonResult.DayT + "");
        Mounth.setText(DetailsPrisonResult.MounthT + "");
        Year.setText(DetailsPrisonResult.YearT + "");
        try {
            // An empty note hides the whole note row; a null Note throws here, the exception is
            // swallowed, and the row stays as the layout defines it.
            if (DetailsPrisonResult.Note.equals("")) {
                view.findViewById(R.id.NoteL).setVisibility(View.GONE);
            } else {
                Note.setText(DetailsPrisonResult.Note);
            }
        } catch (Exception e) {
        }
        //image
        try {
            // An empty URL shows the bundled avatar as the image view's background instead of
            // loading anything.
            if (DetailsPrisonResult.Image.equals("")) {
                img_card.setBackgroundResource(R.drawable.avatar);
            } else {
                try {
                    // Picasso loads asynchronously, so this catch only covers errors raised while
                    // building the request, not download failures.
                    PicassoTrustAll.getInstance(getContext())
                            .load(DetailsPrisonResult.Image)
                            .into(img_card);

                } catch (Exception e) {
                    img_card.setBackgroundResource(R.drawable.avatar);
                }
            }
        } catch (Exception e) {
            // Reached when Image is null, because equals throws; the whole photo card is then
            // hidden.
            view.findViewById(R.id.cvimg_card).setVisibility(View.GONE);
        }

        // Opens the enlarged view of whatever img_card currently shows.
        img_card.setOnClickListener(view -> {
            imgeAlertDialog();
        });

        return view;
    }

    /**
     * Builds the dialog from the imge_dialog layout and reuses the drawable already shown in
     * img_card rather than loading the image again.
     */
    public void imgeAlertDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.imge_dialog, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is created from an empty builder, and its content is attached afterwards
        // through alert.setView, which must happen before show.
        final AlertDialog alert = builder.create();

        final TouchImageView imageView = (TouchImageView) layout.findViewById(R.id.img_card1);
        imageView.setImageDrawable(img_card.getDrawable());


        ImageView close = (ImageView) layout.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancel closes the dialog from the layout's own close icon.
                alert.cancel();
            }
        });

        alert.setView(layout);
        // The window animation is set before show so that it takes effect when the dialog appears.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }
}
