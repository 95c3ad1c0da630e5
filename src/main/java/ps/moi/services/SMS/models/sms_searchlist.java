/*
 * Sits between the paged search reply and its rows: the JSON Data array is turned into
 * sms_search_model items kept in smslist.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class sms_searchlist {
    @SerializedName("Data")
    private List<sms_search_model> smslist;

    public List<sms_search_model> getSmslist() {
        return smslist;
    }

    public void setSmslist(List<sms_search_model> smslist) {
        this.smslist = smslist;
    }
}
