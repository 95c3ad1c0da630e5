/*
 * Holds one search hit for a sent message: its ID, text, date, sender id and send count, all
 * strings. Gson fills it from JSON, or code builds it with the four-argument constructor.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class sms_search_model {
    public sms_search_model(String ID, String SMS, String sms_date, String senderid) {
        this.ID = ID;
        this.SMS = SMS;
        this.sms_date = sms_date;
        this.senderid = senderid;
    }

    @SerializedName("ID")
   public String ID;

    /**
     * The text field is named SMS in code but is read from the JSON key sms_Arabic.
     */
    @SerializedName("sms_Arabic")
    public String SMS;

    @SerializedName("sms_date")
   public String sms_date;

    @SerializedName("senderid")
    public String senderid;

    /**
     * The constructor leaves this null until parsing, setSEND_CNT or direct assignment fills it.
     */
    @SerializedName("SEND_CNT")
    public String SEND_CNT;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSMS() {
        return SMS;
    }

    public void setSMS(String SMS) {
        this.SMS = SMS;
    }

    public String getSms_date() {
        return sms_date;
    }

    public void setSms_date(String sms_date) {
        this.sms_date = sms_date;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public String getSEND_CNT() {
        return SEND_CNT;
    }

    public void setSEND_CNT(String SEND_CNT) {
        this.SEND_CNT = SEND_CNT;
    }
}
