/*
 * Gson model of a response with a numeric status code, a message and a list of judgment records
 * under "Result". Each record stores ten string values. Some Java names differ from their JSON
 * keys, so a field can be renamed only while its @SerializedName stays, and changing an annotation
 * value changes which key fills it. Gson ignores declaration order, so the fields declared after
 * the accessors are mapped the same way.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class Name : JudgmentsAPI.java
 */

public class JudgmentsAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private List<ResultModel> Result;

    public List<ResultModel> getResult() {
        return Result;
    }

    public void setResult(List<ResultModel> result) {
        Result = result;
    }

    /**
     * Every value, including Date and Year, is kept as text; nothing here parses numbers or dates.
     */
    public class ResultModel {

        @SerializedName("ID_NUM")
        private String ID_NUM;
        /**
         * The JSON key is FullName, while the field and its accessors use FULLNAME.
         */
        @SerializedName("FullName")
        private String FULLNAME;
        @SerializedName("Accusation")
        private String Accusation;

        public String getID_NUM() {
            return ID_NUM;
        }

        public void setID_NUM(String ID_NUM) {
            this.ID_NUM = ID_NUM;
        }

        public String getFULLNAME() {
            return FULLNAME;
        }

        public void setFULLNAME(String FULLNAME) {
            this.FULLNAME = FULLNAME;
        }

        public String getAccusation() {
            return Accusation;
        }

        public void setAccusation(String accusation) {
            Accusation = accusation;
        }

        public String getJudgment() {
            return judgment;
        }

        public void setJudgment(String judgment) {
            this.judgment = judgment;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getCourtName() {
            return CourtName;
        }

        public void setCourtName(String courtName) {
            CourtName = courtName;
        }

        public String getPanel() {
            return Panel;
        }

        public void setPanel(String panel) {
            Panel = panel;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

        public String getSer() {
            return Ser;
        }

        public void setSer(String ser) {
            Ser = ser;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String year) {
            Year = year;
        }

        /**
         * The JSON key is lower-case judgment. Gson matches keys case-sensitively by default, so a
         * "Judgment" key would not fill this field.
         */
        @SerializedName("judgment")
        private String judgment;


        @SerializedName("Date")
        private String Date;
        @SerializedName("CourtName")
        private String CourtName;
        @SerializedName("Panel")
        private String Panel;
        @SerializedName("Notes")
        private String Notes;
        /**
         * Ser and Year are strings like every other field in the record.
         */
        @SerializedName("Ser")
        private String Ser;
        @SerializedName("Year")
        private String Year;

    }

}
