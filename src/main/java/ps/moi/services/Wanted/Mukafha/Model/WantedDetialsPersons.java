/*
 * Gson data model for a server reply that carries a message, an integer status code and a list of
 * detailed person records. Gson fills the wrapper's private fields and turns each list element
 * into an inner ResultModel, matching JSON keys through @SerializedName. The getters and setters
 * only read and write those fields, with no checks or conversion.
 */
package ps.moi.services.Wanted.Mukafha.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WantedDetialsPersons {
    /**
     * Gson matches on the annotation string, not on the field name, so the JSON key must stay
     * exactly "Message" even if the field is renamed.
     */
    @SerializedName("Message")
    private String Message;

    /**
     * Holds one ResultModel per array element; if the reply has no "Result" key the field stays
     * null rather than an empty list.
     */
    @SerializedName("Result")
    private List<ResultModel> Result;

    /**
     * A primitive int, so a missing "StatusCode" key leaves it at 0.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<ResultModel> getResult() {
        return Result;
    }

    public void setResult(List<ResultModel> Result) {
        this.Result = Result;
    }

    /**
     * Not static, so Java code creating one directly needs an enclosing instance, written as
     * outer.new ResultModel().
     */
    public class ResultModel {
        @SerializedName("Note")
        public String Note;

        /**
         * Dates arrive and stay as plain strings; nothing here parses or checks their format.
         */
        @SerializedName("CaseDate")
        public String CaseDate;

        @SerializedName("TypeNotification")
        public String TypeNotification;

        @SerializedName("ID")
        public String ID;

        @SerializedName("ID_NUM")
        public String ID_NUM;

        @SerializedName("FullName")
        public String FullName;

        @SerializedName("InserDate")
        public String InserDate;

        @SerializedName("ConcernedParty")
        public String ConcernedParty;

        @SerializedName("CancelNotification")
        public String CancelNotification;

        /**
         * Photo is kept as the raw string from the reply; nothing in this class loads or decodes
         * it.
         */
        @SerializedName("Photo")
        public String Photo;

        public String getNote() { return Note; }
        public void setNote(String Note) { this.Note = Note; }

        public String getCaseDate() { return CaseDate; }
        public void setCaseDate(String CaseDate) { this.CaseDate = CaseDate; }

        public String getTypeNotification() { return TypeNotification; }
        public void setTypeNotification(String TypeNotification) { this.TypeNotification = TypeNotification; }

        public String getID() { return ID; }
        public void setID(String ID) { this.ID = ID; }

        public String getID_NUM() { return ID_NUM; }
        public void setID_NUM(String ID_NUM) { this.ID_NUM = ID_NUM; }

        public String getFullName() { return FullName; }
        public void setFullName(String FullName) { this.FullName = FullName; }

        public String getInserDate() { return InserDate; }
        public void setInserDate(String InserDate) { this.InserDate = InserDate; }

        public String getConcernedParty() { return ConcernedParty; }
        public void setConcernedParty(String ConcernedParty) { this.ConcernedParty = ConcernedParty; }

        public String getCancelNotification() { return CancelNotification; }
        public void setCancelNotification(String CancelNotification) { this.CancelNotification = CancelNotification; }

        public String getPhoto() { return Photo; }
        public void setPhoto(String Photo) { this.Photo = Photo; }
    }
}
