/*
 * Parses a reply's Message and StatusCode. The StatusCode key lands in the field Status, so
 * callers read it through getStatus.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class addfbResponse {

    @SerializedName("Message")
    private String Message;
    @SerializedName("StatusCode")
    private int Status;

    public addfbResponse() {
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
