/*
 * Holds one prisoner record as Gson reads it from a JSON object. Each field is tied to its key by
 * SerializedName, so the keys, spelled exactly as written, decide what gets filled, not the field
 * names. Every value, including Seq, Age and the dates, is kept as a String, so no parsing, range
 * check or number conversion happens here, and an absent key leaves null. Fields are public and
 * each getter or setter only reads or writes its field, so the two paths are interchangeable.
 * Item_Prisons_search_list carries lists of this class.
 */
package ps.moi.services.Models.PrisonsModel;

import com.google.gson.annotations.SerializedName;

public class Item_search_prisons {
    /**
     * Seq is held as text, so a string comparison would put "10" before "9". Convert it before
     * ordering numerically.
     */
    @SerializedName("Seq")
    public String Seq;
    @SerializedName("PrisinorIdNum")
    public String PrisinorIdNum;
    @SerializedName("PrisinorCenter")
    public String PrisinorCenter;
    @SerializedName("Status")
    public String Status;
    @SerializedName("FullName")
    public String FullName;
    @SerializedName("DateBirth")
    public String DateBirth;
    /**
     * Age arrives as text alongside DateBirth and is not derived from it here, so the two can
     * disagree if the JSON values do.
     */
    @SerializedName("Age")
    public String Age;
    @SerializedName("FirstEnterDate")
    public String FirstEnterDate;
    @SerializedName("PrisonEnterDate")
    public String PrisonEnterDate;
    @SerializedName("FirstStopDate")
    public String FirstStopDate;
    @SerializedName("LatestReleaseDate")
    public String LatestReleaseDate;
    @SerializedName("PrisonerStatus")
    public String PrisonerStatus;
    /**
     * Image is kept as the raw JSON string; nothing in this class decodes or checks it.
     */
    @SerializedName("Image")
    public String Image;
    @SerializedName("Note")
    public String Note;
    @SerializedName("Renerns")
    public String Renerns;
    @SerializedName("Precedents")
    public String Precedents;
    @SerializedName("DangerDesc")
    public String DangerDesc;
    /**
     * Allowvisit is text, not a boolean, so callers compare it against whatever value the JSON
     * sends.
     */
    @SerializedName("Allowvisit")
    public String Allowvisit;
    @SerializedName("FinleReleasDate")
    public String FinleReleasDate;
    /**
     * FinleReleasDate and FinleReleasDateWithFine are two independent strings. Neither is computed
     * from the other, or from HalfTime and ThirdTerm.
     */
    @SerializedName("FinleReleasDateWithFine")
    public String FinleReleasDateWithFine;
    @SerializedName("HalfTime")
    public String HalfTime;
    @SerializedName("ThirdTerm")
    public String ThirdTerm;

    /**
     * Day, Mounth and Year are three separate strings with the same keys as in the case entries of
     * Item_Prisoner_Issues_list. They are not combined into one value here, and each is null on
     * its own when its key is missing.
     */
    @SerializedName("Day")
    public String Day;
    @SerializedName("Mounth")
    public String Mounth;
    @SerializedName("Year")
    public String Year;

    /**
     * The three vacation fields are filled independently, so a record may have VacationNotes
     * without VacationHours or VacationLastDate.
     */
    @SerializedName("VacationHours")
    public String VacationHours;
    @SerializedName("VacationLastDate")
    public String VacationLastDate;
    @SerializedName("VacationNotes")
    public String VacationNotes;



    /**
     * The getters and setters below do no checking; a setter stores null or an empty string just
     * as given.
     */
    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getMounth() {
        return Mounth;
    }

    public void setMounth(String mounth) {
        Mounth = mounth;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getFirstStopDate() {
        return FirstStopDate;
    }

    public void setFirstStopDate(String firstStopDate) {
        FirstStopDate = firstStopDate;
    }

    public String getLatestReleaseDate() {
        return LatestReleaseDate;
    }

    public void setLatestReleaseDate(String latestReleaseDate) {
        LatestReleaseDate = latestReleaseDate;
    }

    public String getPrisonerStatus() {
        return PrisonerStatus;
    }

    public void setPrisonerStatus(String prisonerStatus) {
        PrisonerStatus = prisonerStatus;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getHalfTime() {
        return HalfTime;
    }

    public void setHalfTime(String halfTime) {
        HalfTime = halfTime;
    }

    public String getThirdTerm() {
        return ThirdTerm;
    }

    public void setThirdTerm(String thirdTerm) {
        ThirdTerm = thirdTerm;
    }

    public String getFinleReleasDate() {
        return FinleReleasDate;
    }

    public void setFinleReleasDate(String finleReleasDate) {
        FinleReleasDate = finleReleasDate;
    }

    public String getFinleReleasDateWithFine() {
        return FinleReleasDateWithFine;
    }

    public void setFinleReleasDateWithFine(String finleReleasDateWithFine) {
        FinleReleasDateWithFine = finleReleasDateWithFine;
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public String getPrisinorIdNum() {
        return PrisinorIdNum;
    }

    public void setPrisinorIdNum(String prisinorIdNum) {
        PrisinorIdNum = prisinorIdNum;
    }

    public String getPrisinorCenter() {
        return PrisinorCenter;
    }

    public void setPrisinorCenter(String prisinorCenter) {
        PrisinorCenter = prisinorCenter;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getDateBirth() {
        return DateBirth;
    }

    public void setDateBirth(String dateBirth) {
        DateBirth = dateBirth;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getFirstEnterDate() {
        return FirstEnterDate;
    }

    public void setFirstEnterDate(String firstEnterDate) {
        FirstEnterDate = firstEnterDate;
    }

    public String getPrisonEnterDate() {
        return PrisonEnterDate;
    }

    public void setPrisonEnterDate(String prisonEnterDate) {
        PrisonEnterDate = prisonEnterDate;
    }

    public String getRenerns() {
        return Renerns;
    }

    public void setRenerns(String renerns) {
        Renerns = renerns;
    }

    public String getPrecedents() {
        return Precedents;
    }

    public void setPrecedents(String precedents) {
        Precedents = precedents;
    }

    public String getDangerDesc() {
        return DangerDesc;
    }

    public void setDangerDesc(String dangerDesc) {
        DangerDesc = dangerDesc;
    }

    public String getAllowvisit() {
        return Allowvisit;
    }

    public void setAllowvisit(String allowvisit) {
        Allowvisit = allowvisit;
    }

    public String getVacationHours() {
        return VacationHours;
    }

    public void setVacationHours(String vacationHours) {
        VacationHours = vacationHours;
    }

    public String getVacationLastDate() {
        return VacationLastDate;
    }

    public void setVacationLastDate(String vacationLastDate) {
        VacationLastDate = vacationLastDate;
    }

    public String getVacationNotes() {
        return VacationNotes;
    }

    public void setVacationNotes(String vacationNotes) {
        VacationNotes = vacationNotes;
    }
}
