/*
 * Exposes, with no setter, the array Gson reads from the lowercase JSON key data.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public  class all_smslist {
    @SerializedName("data")
    private all_msg[] smslist;

    public all_msg[] getSmslist() {
        return smslist;
    }
}
