/*
 * Shows one prisoner's record. Everything happens in onCreateView: it inflates the layout, binds
 * each view by id and copies the static fields of DetailsPrisonResult into them, putting "-" in
 * place of blank optional values. Tapping the name or the ID number copies that text to the
 * clipboard. Tapping the photo opens imgeAlertDialog, which reuses whatever drawable img_card
 * holds at that moment, so it depends on onCreateView having bound and loaded img_card first.
 */
package ps.moi.services.PrisonPolice.Fragments;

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

import ps.moi.services.PrisonPolice.DetailsPrisonResult;
import ps.moi.services.R;
import ps.moi.services.helper.PicassoTrustAll;
import ps.moi.services.helper.TouchImageView;

public class tab1DataPrison extends Fragment {
    View view;
    /**
     * Each TextView is bound by id in onCreateView and filled from the DetailsPrisonResult field
     * of the same or a similar name; Day, Mounth and Year take DayT, MounthT and YearT.
     */
    TextView PrisinorCenter, Date_of_birth, FirstEnterDate, PrisonEnterDate, Status, PrisonerStatus, FinleReleasDateWithFine, FirstStopDate;
    TextView Allowvisit, VacationHours, VacationLastDate, VacationNotes, id_prison, DangerDesc, HalfTime, ThirdTerm, FinleReleasDate, Note, LatestReleaseDate, Age, Day, Mounth, Year;
    TextView name;
    /**
     * Each box is ticked only when its DetailsPrisonResult flag is anything other than "0", and
     * stays unticked otherwise.
     */
    CheckBox Renerns, Precedents;

    public Bundle extras;

    ImageView img, img_card;
    CardView cvId, cardView, cvId2, cvId3;

    /**
     * Both strings are loaded from shared preferences in onCreateView and default to "" when the
     * key is absent.
     */
    String Token = "", Permissions = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ViewPump.init sets a process-wide configuration that makes Calligraphy apply Regular.ttf
        // by default; each call to onCreateView installs it again.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        view = inflater.inflate(R.layout.fragment_tab1_data_prison, container, false);
        SharedPreferences pref = getActivity().getSharedPreferences("moi", Context.MODE_PRIVATE);
        Permissions = pref.getString("Permissions", "");
        Token = pref.getString("token", "");

        extras = getActivity().getIntent().getExtras();

        Renerns = (CheckBox) view.findViewById(R.id.Renerns);
        Precedents = (CheckBox) view.findViewById(R.id.Precedents);

        name = view.findViewById(R.id.name);
        // Copies the text shown at tap time, which is the value set further down from FullName.
        name.setOnClickListener(view -> {
            ClipboardManager cManager2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cData2 = ClipData.newPlainText("text", name.getText());
            cManager2.setPrimaryClip(cData2);
            Toast.makeText(getContext(), "تم نسخ الاسم الى الحافظة", Toast.LENGTH_LONG).show();
        });

        cardView = (CardView) view.findViewById(R.id.cvId1);
        cvId = (CardView) view.findViewById(R.id.cvimg_card);
        cvId2 = (CardView) view.findViewById(R.id.cvId2);
        cvId3 = (CardView) view.findViewById(R.id.cvId3);
        img_card = (ImageView) view.findViewById(R.id.img_card);
        img = (ImageView) view.findViewById(R.id.img_card1);

        // These three cards are made visible whatever the data holds.
        cardView.setVisibility(View.VISIBLE);
        cvId2.setVisibility(View.VISIBLE);
        cvId3.setVisibility(View.VISIBLE);

        id_prison = view.findViewById(R.id.id_prison);
        id_prison.setOnClickListener(view -> {
            ClipboardManager cManager1 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData cData1 = ClipData.newPlainText("text", id_prison.getText());
            cManager1.setPrimaryClip(cData1);
            Toast.makeText(getContext(), "تم نسخ رقم الهوية الى الحافظة", Toast.LENGTH_LONG).show();
        });
        PrisinorCenter = view.findViewById(R.id.PrisinorCenter);
        Date_of_birth = view.findViewById(R.id.DateBirth);
        FirstEnterDate = view.findViewById(R.id.FirstEnterDate);
        PrisonEnterDate = view.findViewById(R.id.PrisonEnterDate);
        Status = view.findViewById(R.id.Status);
        PrisonerStatus = view.findViewById(R.id.PrisonerStatus);
        Allowvisit = view.findViewById(R.id.Allowvisit);
        VacationHours = view.findViewById(R.id.VacationHours);
        VacationLastDate = view.findViewById(R.id.VacationLastDate);
        VacationNotes = view.findViewById(R.id.VacationNotes);
        DangerDesc = view.findViewById(R.id.DangerDesc);
        HalfTime = view.findViewById(R.id.HalfTime);
        ThirdTerm = view.findViewById(R.id.ThirdTerm);
        FinleReleasDate = view.findViewById(R.id.FinleReleasDate);
        FinleReleasDateWithFine = view.findViewById(R.id.FinleReleasDateWithFine);
        Note = view.findViewById(R.id.Note);
        LatestReleaseDate = view.findViewById(R.id.LatestReleaseDate);
        FirstStopDate = view.findViewById(R.id.FirstStopDate);
        Age = view.findViewById(R.id.Age);
        Day = view.findViewById(R.id.Day);
        Mounth = view.findViewById(R.id.Mounth);
        Year = view.findViewById(R.id.Year);

        try {
            // Any value other than "0", including "", ticks the box. A null field makes equals
            // throw, the catch swallows it and the box stays unticked.
            if (!DetailsPrisonResult.Renerns.equals("0"))
                Renerns.setChecked(Boolean.parseBoolean("true"));
        } catch (Exception ignored) {
        }
        try {
            if (!DetailsPrisonResult.Precedents.equals("0"))
                Precedents.setChecked(Boolean.parseBoolean("true"));
        } catch (Exception ignored) {
        }

        try {
            // If the bold asset fails to load, the exception also skips setText, so the name keeps
            // its layout text.
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bold.ttf");
            name.setTypeface(tf);
            name.setText("" + DetailsPrisonResult.FullName);
        } catch (Exception ignored) {
        }

        // Concatenating with "" turns a non-String value into text and a null into the word
        // "null".
        id_prison.setText("" + DetailsPrisonResult.PrisinorIdNum);
        PrisinorCenter.setText(DetailsPrisonResult.PrisinorCenter);
        Status.setText(DetailsPrisonResult.Status);
        PrisonerStatus.setText(DetailsPrisonResult.PrisonerStatus);

        Date_of_birth.setText(DetailsPrisonResult.DateBirth);
        // Putting the constant first means a null Status just fails the test. The release-date row
        // is revealed only on an exact match; otherwise it keeps its layout visibility.
        if ("إفراج".equals(DetailsPrisonResult.Status)) {
        LatestReleaseDate.setText(DetailsPrisonResult.LatestReleaseDate);
        view.findViewById(R.id.L_LatestReleaseDate).setVisibility(View.VISIBLE);
        }
        FirstEnterDate.setText(DetailsPrisonResult.FirstEnterDate);
        FirstStopDate.setText(DetailsPrisonResult.FirstStopDate);
        PrisonEnterDate.setText(DetailsPrisonResult.PrisonEnterDate);
        DangerDesc.setText(DetailsPrisonResult.DangerDesc);
        Age.setText(DetailsPrisonResult.Age);

        // Only the exact string "0" gives the first answer; null, "" and every other value give
        // the second.
        Allowvisit.setText("0".equals(DetailsPrisonResult.Allowvisit) ? "لا" : "نعم");
        // TextUtils.isEmpty is true for both null and "", so either shows "-"; the same rule holds
        // for the lines below.
        VacationHours.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationHours) ? "-" : DetailsPrisonResult.VacationHours);
        VacationLastDate.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationLastDate) ? "-" : DetailsPrisonResult.VacationLastDate);
        VacationNotes.setText(TextUtils.isEmpty(DetailsPrisonResult.VacationNotes) ? "-" : DetailsPrisonResult.VacationNotes);
        HalfTime.setText(TextUtils.isEmpty(DetailsPrisonResult.HalfTime) ? "-" : DetailsPrisonResult.HalfTime);
        ThirdTerm.setText(TextUtils.isEmpty(DetailsPrisonResult.ThirdTerm) ? "-" : DetailsPrisonResult.ThirdTerm);
        FinleReleasDate.setText(TextUtils.isEmpty(DetailsPrisonResult.FinleReleasDate) ? "-" : DetailsPrisonResult.FinleReleasDate);
        // Same rule with the condition inverted: a non-empty value is shown, otherwise "-".
        FinleReleasDateWithFine.setText(!TextUtils.isEmpty(DetailsPrisonResult.FinleReleasDateWithFine) ? DetailsPrisonResult.FinleReleasDateWithFine : "-");
        Day.setText("" + DetailsPrisonResult.DayT);
        Mounth.setText("" + DetailsPrisonResult.MounthT);
        Year.setText("" + DetailsPrisonResult.YearT);

        try {
            // An empty Note hides its whole row. A null Note throws and is caught, leaving the row
            // visible with its layout text.
            if (DetailsPrisonResult.Note.equals(""))
                view.findViewById(R.id.NoteL).setVisibility(View.GONE);
            else
                Note.setText(DetailsPrisonResult.Note);
        } catch (Exception ignored) {
        }

        try {
            // An empty Image sets the avatar as the background. Otherwise the URL is handed to the
            // image loader, whose result arrives later.
            if (DetailsPrisonResult.Image.equals("")) {
                img_card.setBackgroundResource(R.drawable.avatar);
            } else
                try {
                    PicassoTrustAll.getInstance(getContext()).load(DetailsPrisonResult.Image).into(img_card);
                } catch (Exception ignored) {
                    // This fallback only runs when the load call itself throws, not when the later
                    // download fails.
                    img_card.setBackgroundResource(R.drawable.avatar);
                }
        } catch (Exception e) {
            // A null Image makes equals throw, and the whole photo card is hidden.
            view.findViewById(R.id.cvimg_card).setVisibility(View.GONE);
        }
        // The click listener is attached even when the photo card was hidden above.
        img_card.setOnClickListener(view -> imgeAlertDialog());
        return view;
    }

    /**
     * Builds a closable dialog that shows img_card's current foreground drawable in a
     * TouchImageView. The avatar fallback is set as a background, so in that case, or while a
     * download is still pending, getDrawable may return null and the dialog shows no image.
     */
    public void imgeAlertDialog() {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null parent is passed because the dialog's own window hosts this view once setView is
        // called.
        View promptsView = li.inflate(R.layout.imge_dialog, null);

        final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
        ((TouchImageView) promptsView.findViewById(R.id.img_card1)).setImageDrawable(img_card.getDrawable());

        promptsView.findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.cancel();
                    }
                });

        alert.setView(promptsView);
        // The animation style is written into the window attributes before show so it applies when
        // the dialog opens; create() has already made the window.
        alert.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        alert.show();
    }


}
