package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

/**
 * One recipient of a sent message: the mobile number and its send status, both as text. Read from
 * the "reciepts_list" entries of the message details.
 */
public class status_each_sms {

    @SerializedName("status")
    private String status;

    @SerializedName("mobile")
    private String mobile;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
