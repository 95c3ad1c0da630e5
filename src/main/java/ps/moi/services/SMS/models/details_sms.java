/*
 * Holds the detail of one sent message: its text, count and status as strings mapped from
 * lowercase JSON keys, plus the reciepts_list array, whose elements Gson builds as
 * status_each_sms.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class details_sms {
    /**
     * Accepts a raw List and stores it as is, so element types are not checked here.
     */
    public details_sms(String text, String count, String status, List reciepts_list) {
        this.text = text;
        this.count = count;
        this.status = status;
        this.reciepts_list = reciepts_list;
    }

    @SerializedName("text")
   private String text;
    @SerializedName("count")
   private String count;
    @SerializedName("status")
   private String status;

    public String getStatus() {
        return status;
    }

    public List<status_each_sms> getReciepts_list() {
        return reciepts_list;
    }

    public String getCount() {
        return count;
    }

    public String getText() {
        return text;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setReciepts_list(List<status_each_sms> reciepts_list) {
        this.reciepts_list = reciepts_list;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Declared last, but its annotation still binds it to the JSON key reciepts_list.
     */
    @SerializedName("reciepts_list")
    private List<status_each_sms> reciepts_list;
}
