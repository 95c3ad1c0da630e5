/*
 * Binds prisoner records to RecyclerView rows, showing more or fewer fields depending on the
 * permissions text stored under "Permissions" in the "moi" shared preferences. onCreateViewHolder,
 * the MyViewHolder constructor and onBindViewHolder each re-read that text and run the same
 * three-tier test. The tiers are a manager tier with the full layout, a judicial-police tier with
 * a reduced layout, and a crossings tier showing only the current status and leave date. The three
 * tests must stay in step, because the inflated layout decides which view ids exist and binding
 * writes only to the fields looked up for that tier.
 */
package ps.moi.services.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.moi.services.Models.CitizenModel.PrisonerAPI;
import ps.moi.services.R;

public class PrisonerAdapter extends RecyclerView.Adapter<PrisonerAdapter.MyViewHolder> {
    private List<PrisonerAPI.DetaislModel> prisonerList;
    /**
     * Supplied by the adapter constructor and read inside the holder constructor to open the
     * preferences, so it must be set before any holder is created.
     */
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView number, Category, Accusation,  Status, PrisonName, StatusNow;
        TextView firstStopDate, PoliceNo, policeName, CourtNo, Court;
        TextView Judgment, CloseStatus, CloseFileDate, StartDate, EndDate, Half;
        TextView thirds, day, week, month, year, Fine, Fday, Fweek, Fmonth ,Fyear;
        TextView DateOfLeave, GoverningName, ReasonRelease, LiberationDate, dayNum, Notes;
        CheckBox ch1, ch2;


        MyViewHolder(View view) {
            super(view);
            SharedPreferences pref;
            // Re-reads the permissions here so the holder's lookups follow the same tier that
            // onCreateViewHolder used to choose the layout.
            pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);

            // A missing key yields "", which contains none of the tokens tested below.
            String Permissions = pref.getString("Permissions", "");




            // The tests run on lower-cased text, so token case does not matter. Because
            // "prisoner_manger" itself contains "prisoner", this test passes whenever the manager
            // token is present. Every field in the manager tier is looked up, including both
            // checkboxes.
            if (Permissions.toLowerCase().contains("Prisoner_manger".toLowerCase()) &&
                    Permissions.toLowerCase().contains("Prisoner".toLowerCase())){

                number = view.findViewById(R.id.number);
                Category = view.findViewById(R.id.Category);
                Accusation = view.findViewById(R.id.Accusation);
                Status = view.findViewById(R.id.Status);
                PrisonName = view.findViewById(R.id.PrisonName);
                StatusNow = view.findViewById(R.id.StatusNow);
                firstStopDate = view.findViewById(R.id.firstStopDate);
                PoliceNo = view.findViewById(R.id.PoliceNo);
                policeName = view.findViewById(R.id.policeName);
                CourtNo = view.findViewById(R.id.CourtNo);
                Court = view.findViewById(R.id.Court);
                Judgment = view.findViewById(R.id.Judgment);
                CloseStatus = view.findViewById(R.id.CloseStatus);
                CloseFileDate = view.findViewById(R.id.CloseFileDate);
                StartDate = view.findViewById(R.id.StartDate);
                EndDate = view.findViewById(R.id.EndDate);
                Half = view.findViewById(R.id.Half);
                thirds = view.findViewById(R.id.thirds);
                day = view.findViewById(R.id.day);
                week = view.findViewById(R.id.week);
                month = view.findViewById(R.id.month);
                year = view.findViewById(R.id.year);
                Fine = view.findViewById(R.id.Fine);
                Fday = view.findViewById(R.id.Fday);
                Fweek = view.findViewById(R.id.Fweek);
                Fmonth = view.findViewById(R.id.Fmonth);
                Fyear = view.findViewById(R.id.Fyear);
                DateOfLeave = view.findViewById(R.id.DateOfLeave);
                GoverningName = view.findViewById(R.id.GoverningName);
                ReasonRelease = view.findViewById(R.id.ReasonRelease);
                LiberationDate = view.findViewById(R.id.LiberationDate);
                dayNum = view.findViewById(R.id.dayNum);
                Notes = view.findViewById(R.id.Notes);
                ch1 = view.findViewById(R.id.ch1);
                ch2 = view.findViewById(R.id.ch2);
            }else {
                // The judicial-police tier makes the same lookups as the manager tier except
                // DateOfLeave, dayNum and Notes. Those fields stay null, and onBindViewHolder
                // leaves them untouched for this tier.
                if (Permissions.toLowerCase().contains("Prisoner_judicial_police".toLowerCase())){
                    number = view.findViewById(R.id.number);
                    Category = view.findViewById(R.id.Category);
                    Accusation = view.findViewById(R.id.Accusation);
                    Status = view.findViewById(R.id.Status);
                    PrisonName = view.findViewById(R.id.PrisonName);
                    StatusNow = view.findViewById(R.id.StatusNow);
                    firstStopDate = view.findViewById(R.id.firstStopDate);
                    PoliceNo = view.findViewById(R.id.PoliceNo);
                    policeName = view.findViewById(R.id.policeName);
                    CourtNo = view.findViewById(R.id.CourtNo);
                    Court = view.findViewById(R.id.Court);
                    Judgment = view.findViewById(R.id.Judgment);
                    CloseStatus = view.findViewById(R.id.CloseStatus);
                    CloseFileDate = view.findViewById(R.id.CloseFileDate);
                    StartDate = view.findViewById(R.id.StartDate);
                    EndDate = view.findViewById(R.id.EndDate);
                    Half = view.findViewById(R.id.Half);
                    thirds = view.findViewById(R.id.thirds);
                    day = view.findViewById(R.id.day);
                    week = view.findViewById(R.id.week);
                    month = view.findViewById(R.id.month);
                    year = view.findViewById(R.id.year);
                    Fine = view.findViewById(R.id.Fine);
                    Fday = view.findViewById(R.id.Fday);
                    Fweek = view.findViewById(R.id.Fweek);
                    Fmonth = view.findViewById(R.id.Fmonth);
                    Fyear = view.findViewById(R.id.Fyear);
                    GoverningName = view.findViewById(R.id.GoverningName);
                    ReasonRelease = view.findViewById(R.id.ReasonRelease);
                    LiberationDate = view.findViewById(R.id.LiberationDate);
                    ch1 = view.findViewById(R.id.ch1);
                    ch2 = view.findViewById(R.id.ch2);
                }else if (Permissions.toLowerCase().contains("Prisoner_Crossings".toLowerCase()) ||
                        Permissions.toLowerCase().contains("Prisoner".toLowerCase())){
                        // The crossings tier looks up only StatusNow and DateOfLeave. The test
                        // also accepts any text containing "prisoner", so the tier is reached once
                        // both tiers above fail. For example, "Prisoner,Other" lowers to
                        // "prisoner,other", which matches neither the manager nor the judicial
                        // token but contains "prisoner".
                        StatusNow = view.findViewById(R.id.StatusNow);
                        DateOfLeave = view.findViewById(R.id.DateOfLeave);
                     }
            }

        }
    }


    /**
     * Keeps the caller's list by reference, together with the context used for every preferences
     * read in this adapter.
     */
    public PrisonerAdapter(Context context,List<PrisonerAPI.DetaislModel> prisonerList) {
        this.prisonerList = prisonerList;
        this.context = context;
    }

    @Override
    public PrisonerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SharedPreferences pref;
        // Opens the same preferences on every row creation, so a permission change applies to rows
        // created after it.
        pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);

        // The row layout depends on the user's prisoner permissions
        String Permissions = pref.getString("Permissions", "");
        View itemView = null;
        // The order of the tests matters: manager first, then judicial police, then crossings or
        // plain prisoner, and these last two both inflate the crossing layout. For example,
        // "Prisoner_judicial_police" also contains "prisoner", but the judicial test runs first
        // and picks prisoner_raw_item_jud.
        if (Permissions.toLowerCase().contains("Prisoner_manger".toLowerCase()) &&
                Permissions.toLowerCase().contains("Prisoner".toLowerCase())){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.prisoner_raw_item, parent, false);
        }else {
            if (Permissions.toLowerCase().contains("Prisoner_judicial_police".toLowerCase()))
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.prisoner_raw_item_jud, parent, false);
            else if (Permissions.toLowerCase().contains("Prisoner_Crossings".toLowerCase()))
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.prisoner_raw_item_cross, parent, false);
            else if (Permissions.toLowerCase().contains("Prisoner".toLowerCase()))
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.prisoner_raw_item_cross, parent, false);
        }



        // The holder constructor repeats the tier test to find its views in the layout just
        // inflated.
        return new PrisonerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrisonerAdapter.MyViewHolder holder, int position) {
        // position indexes the list given to the constructor.
        PrisonerAPI.DetaislModel citizen = prisonerList.get(position);


        SharedPreferences pref;
        pref = context.getSharedPreferences("moi", Context.MODE_PRIVATE);

        // Repeats the tier test so that only the fields looked up for this tier are written. A
        // field from another tier would still be null here.
        String Permissions = pref.getString("Permissions", "");
        if (Permissions.toLowerCase().contains("Prisoner_manger".toLowerCase()) &&
                Permissions.toLowerCase().contains("Prisoner".toLowerCase())){
            // Rows are numbered from one: position 0 shows "# 1" and position 4 shows "# 5".
            holder.number.setText("# " +(position + 1));
            // Appending "" turns each value into text, so numbers can be shown and a null value
            // appears as the word null.
            holder.Category.setText(citizen.getCategory()+"");
            holder.Accusation.setText(citizen.getThmaName()+"");
            holder.Status.setText(citizen.getStatusName()+"");
            holder.StatusNow.setText(citizen.getStatusNow()+"");
            holder.policeName.setText(citizen.getPoliceName()+"");
            holder.PoliceNo.setText(citizen.getPoliceNo()+"");
            holder.PrisonName.setText(citizen.getPrisonName()+"");
            holder.GoverningName.setText(citizen.getJha()+"");
            holder.CourtNo.setText(citizen.getMhkmaNo()+"");
            holder.Court.setText(citizen.getMhkmaName()+"");
            holder.StartDate.setText(citizen.getStartDate()+"");
            holder.EndDate.setText(citizen.getEndDate()+"");
            holder.firstStopDate.setText(citizen.getFirstStopDate()+"");
            holder.Judgment.setText(citizen.getJudgment()+"");
            holder.ReasonRelease.setText(citizen.getEfrajName()+"");
            holder.LiberationDate.setText(citizen.getEfrajDate()+"");
            holder.CloseFileDate.setText(citizen.getCLOSEDATE()+"");
            holder.CloseStatus.setText(citizen.getCloseStatus()+"");
            // DateOfLeave, dayNum and Notes are written only in this tier, matching the holder's
            // lookups.
            holder.DateOfLeave.setText(citizen.getEjazaDate()+"");
            holder.Half.setText(citizen.getHalfTime()+"");
            holder.thirds.setText(citizen.getThirdDate()+"");
            holder.day.setText(citizen.getDa()+"");
            holder.week.setText(citizen.getWheek()+"");
            holder.month.setText(citizen.getMonth()+"");
            holder.year.setText(citizen.getYear()+"");
            holder.Fine.setText(citizen.getGharama()+"");
            holder.Fday.setText(citizen.getGharamaDay()+"");
            holder.Fweek.setText(citizen.getGharamaWheek()+"");
            holder.Fmonth.setText(citizen.getGharamaMonth()+"");
            holder.Fyear.setText(citizen.getGharamaYear()+"");
            holder.dayNum.setText(citizen.getEjazaDays()+"");
            holder.Notes.setText(citizen.getNotes()+"");
            // A value other than "0" ticks the box. The "0" case clears it.
            holder.ch1.setChecked(!citizen.getReturs().equals("0"));
            // For example, a precedents value of "2" ticks ch2. Setting the box on every bind also
            // resets a box left ticked by a recycled row.
            holder.ch2.setChecked(!citizen.getPrecedents().equals("0"));
        }else {
            // Writes the same values as the manager tier except leave date, leave days and notes,
            // whose views were not looked up for this tier.
            if (Permissions.toLowerCase().contains("Prisoner_judicial_police".toLowerCase())){
                holder.number.setText("# " +(position + 1));
                holder.Category.setText(citizen.getCategory()+"");
                holder.Accusation.setText(citizen.getThmaName()+"");
                holder.Status.setText(citizen.getStatusName()+"");
                holder.StatusNow.setText(citizen.getStatusNow()+"");
                holder.policeName.setText(citizen.getPoliceName()+"");
                holder.PoliceNo.setText(citizen.getPoliceNo()+"");
                holder.PrisonName.setText(citizen.getPrisonName()+"");
                holder.GoverningName.setText(citizen.getJha()+"");
                holder.CourtNo.setText(citizen.getMhkmaNo()+"");
                holder.Court.setText(citizen.getMhkmaName()+"");
                holder.StartDate.setText(citizen.getStartDate()+"");
                holder.EndDate.setText(citizen.getEndDate()+"");
                holder.firstStopDate.setText(citizen.getFirstStopDate()+"");
                holder.Judgment.setText(citizen.getJudgment()+"");
                holder.ReasonRelease.setText(citizen.getEfrajName()+"");
                holder.LiberationDate.setText(citizen.getEfrajDate()+"");
                holder.CloseFileDate.setText(citizen.getCLOSEDATE()+"");
                holder.CloseStatus.setText(citizen.getCloseStatus()+"");
                holder.Half.setText(citizen.getHalfTime()+"");
                holder.thirds.setText(citizen.getThirdDate()+"");
                holder.day.setText(citizen.getDa()+"");
                holder.week.setText(citizen.getWheek()+"");
                holder.month.setText(citizen.getMonth()+"");
                holder.year.setText(citizen.getYear()+"");
                holder.Fine.setText(citizen.getGharama()+"");
                holder.Fday.setText(citizen.getGharamaDay()+"");
                holder.Fweek.setText(citizen.getGharamaWheek()+"");
                holder.Fmonth.setText(citizen.getGharamaMonth()+"");
                holder.Fyear.setText(citizen.getGharamaYear()+"");
                holder.ch1.setChecked(!citizen.getReturs().equals("0"));
                holder.ch2.setChecked(!citizen.getPrecedents().equals("0"));
            }else if (Permissions.toLowerCase().contains("Prisoner_Crossings".toLowerCase()) ||
                    Permissions.toLowerCase().contains("Prisoner".toLowerCase()))
            {
                // Only the current status and leave date are shown here. The row number is not
                // set, since number stays null for this tier.
                holder.StatusNow.setText(citizen.getStatusNow()+"");
                holder.DateOfLeave.setText(citizen.getEjazaDate()+"");
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from the stored list, whatever the permission tier.
        return prisonerList.size();
    }
}
