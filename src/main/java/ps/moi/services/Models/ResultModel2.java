/*
 * Carries only StatusCode and Message from a reply. It has no Result field, so Gson ignores any
 * Result key when parsing into this type.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class ResultModel2 {
    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;


    public ResultModel2() {
    }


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
