package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

/**
 * One message of all_smslist's "data" array, with the keys of sms_search_model.
 */
public class all_msg {
    @SerializedName("ID")
    public String ID;

    @SerializedName("sms_Arabic")
    public String SMS;

    @SerializedName("sms_date")
    public String sms_date;

    public String getID() {
        return ID;
    }

    public String getSMS() {
        return SMS;
    }

    public String getSms_date() {
        return sms_date;
    }
}
