/*
 * Gson binding for a reply holding only a status code and a message, read from the StatusCode and
 * Message keys; a missing code leaves 0.
 */
package ps.moi.services.Support.Model;

import com.google.gson.annotations.SerializedName;

public class StatusModel {

    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;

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
}
