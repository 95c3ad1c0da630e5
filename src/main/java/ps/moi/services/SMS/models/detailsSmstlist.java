/*
 * Wraps a message-detail reply: StatusCode and Message sit at the top level, and the JSON Result
 * value is a single object, not a list, so it is parsed into one details_sms held in detailsSms.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class detailsSmstlist {
    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Result")
    private details_sms detailsSms;

    @SerializedName("Message")
    public String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public details_sms getDetailsSms() {
        return detailsSms;
    }

    public void setDetailsSms(details_sms detailsSms) {
        this.detailsSms = detailsSms;
    }
}
