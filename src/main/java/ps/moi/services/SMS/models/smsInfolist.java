/*
 * Wraps a reply whose Result array is parsed into Sms entries, with StatusCode and Message beside
 * it. Unlike the similar wrappers, all three fields are private and can be reached only through
 * the accessors.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class smsInfolist {
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private List<Sms> smslist ;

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

    public List<Sms> getSmslist() {
        return smslist;
    }

    public void setSmslist(List<Sms> smslist) {
        this.smslist = smslist;
    }
}
