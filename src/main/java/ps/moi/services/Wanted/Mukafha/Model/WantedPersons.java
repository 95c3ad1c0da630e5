/*
 * Gson model for one person entry in the paged list that WantedPersonsAPI.WantedPersonsData
 * carries. It holds the same identity, date, party, cancellation and photo fields as
 * WantedDetialsPersons.ResultModel, but not its note, case date or notification type. All of these
 * are kept as strings exactly as received.
 */
package ps.moi.services.Wanted.Mukafha.Model;

import com.google.gson.annotations.SerializedName;

public class WantedPersons {

    /**
     * Public fields and accessors give the same value; Gson sets the fields directly by
     * reflection.
     */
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
     * Photo is stored as the raw string from the reply; nothing in this class loads or decodes it.
     */
    @SerializedName("Photo")
    public String Photo;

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
