/*
 * Holds the parsed JSON reply that lists case entries for one prisoner. Gson fills the top-level
 * StatusCode, Message and Result keys, Result's Data array becomes a list of the inner
 * Item_search_prisons records, and callers reach them through getResult_list().getItems(). Inside
 * this class the simple name Item_search_prisons means the member class declared here, which
 * shadows the package-level class of the same name, so this list carries case fields rather than
 * the prisoner fields of the top-level class. Both nested classes are non-static inner classes, so
 * code that builds them by hand needs an outer instance, as in outer.new Result_list().
 */
package ps.moi.services.Models.PrisonsModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item_Prisoner_Issues_list {
    /**
     * StatusCode is a primitive int, so a reply that omits it leaves 0 here, which looks the same
     * as a real 0. A non-numeric value makes Gson reject the whole reply.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    /**
     * Gson maps this field from the JSON key Result, not from the field name, so renaming the
     * field keeps the mapping. It is null when the key is absent, and getResult_list().getItems()
     * then throws, so callers check it first.
     */
    @SerializedName("Result")
    private Result_list result_list;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Result_list getResult_list() {
        return result_list;
    }

    public void setResult_list(Result_list result_list) {
        this.result_list = result_list;
    }



    /**
     * One case entry from the Data array. Every value, dates and counts included, stays the raw
     * JSON string and is never parsed here. The fields are public and the accessors add no checks,
     * so a field and its accessor reach the same storage.
     */
    public class Item_search_prisons {
        @SerializedName("CaseNumber")
        public String CaseNumber;
        @SerializedName("CaseCategory")
        public String CaseCategory;
        @SerializedName("FirstStopDate")
        public String FirstStopDate;
        @SerializedName("StatusDesc")
        public String StatusDesc;
        @SerializedName("JudmentEndDate")
        public String JudmentEndDate;
        @SerializedName("Note")
        public String Note;
        @SerializedName("HalfTime")
        public String HalfTime;
        @SerializedName("ThirdTerm")
        public String ThirdTerm;
        /**
         * Day, Mounth and Year arrive as three separate strings and are never combined here. Each
         * one is null on its own when its key is missing.
         */
        @SerializedName("Day")
        public String Day;
        @SerializedName("Mounth")
        public String Mounth;
        @SerializedName("Year")
        public String Year;
        @SerializedName("EndWithoutFine")
        public String EndWithoutFine;
        @SerializedName("TheCharge")
        public String TheCharge;
        @SerializedName("Police")
        public String Police;
        @SerializedName("PoliceNO")
        public String PoliceNO;
        @SerializedName("Court")
        public String Court;
        @SerializedName("CourtNo")
        public String CourtNo;
        @SerializedName("Judgment")
        public String Judgment;

        public String getTheCharge() {
            return TheCharge;
        }

        public void setTheCharge(String theCharge) {
            TheCharge = theCharge;
        }

        public String getPolice() {
            return Police;
        }

        public void setPolice(String police) {
            Police = police;
        }

        public String getPoliceNO() {
            return PoliceNO;
        }

        public void setPoliceNO(String policeNO) {
            PoliceNO = policeNO;
        }

        public String getCourt() {
            return Court;
        }

        public void setCourt(String court) {
            Court = court;
        }

        public String getCourtNo() {
            return CourtNo;
        }

        public void setCourtNo(String courtNo) {
            CourtNo = courtNo;
        }

        public String getJudgment() {
            return Judgment;
        }

        public void setJudgment(String judgment) {
            Judgment = judgment;
        }

        public String getNote() {
            return Note;
        }

        public void setNote(String note) {
            Note = note;
        }

        public String getCaseNumber() {
            return CaseNumber;
        }

        public void setCaseNumber(String caseNumber) {
            CaseNumber = caseNumber;
        }

        public String getCaseCategory() {
            return CaseCategory;
        }

        public void setCaseCategory(String caseCategory) {
            CaseCategory = caseCategory;
        }

        public String getFirstStopDate() {
            return FirstStopDate;
        }

        public void setFirstStopDate(String firstStopDate) {
            FirstStopDate = firstStopDate;
        }

        public String getStatusDesc() {
            return StatusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            StatusDesc = statusDesc;
        }

        public String getJudmentEndDate() {
            return JudmentEndDate;
        }

        public void setJudmentEndDate(String judmentEndDate) {
            JudmentEndDate = judmentEndDate;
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

        public String getEndWithoutFine() {
            return EndWithoutFine;
        }

        public void setEndWithoutFine(String endWithoutFine) {
            EndWithoutFine = endWithoutFine;
        }
    }

    public class Result_list {

        /**
         * The element type resolves to the inner Item_search_prisons above, not the package-level
         * class. The list is null, not empty, when Data is absent.
         */
        @SerializedName("Data")
        private List<Item_search_prisons> items;


        public List<Item_search_prisons> getItems() {
            return items;
        }

        public void setItems(List<Item_search_prisons> items) {
            this.items = items;
        }
    }


}
