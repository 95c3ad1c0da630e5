/*
 * Envelope for a travel information reply. Gson fills StatusCode, Message and a Result of type
 * Travel_InfoData from the JSON keys of the same names, and the getters and setters expose them
 * directly.
 */
package ps.moi.services.Models.TicketModel;

import com.google.gson.annotations.SerializedName;

public class Travel_InfoModel {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Result")
    private Travel_InfoData Result ;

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

    public Travel_InfoData getResult() {
        return Result;
    }

    public void setResult(Travel_InfoData result) {
        Result = result;
    }
}
