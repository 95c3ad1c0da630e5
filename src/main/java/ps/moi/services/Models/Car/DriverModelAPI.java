/*
 * Wraps a response envelope whose Result member is a single DriverModel object, not a list as in
 * CarInfoModelAPI and CarSearchModelAPI, with a status code and message.
 */
package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

public class DriverModelAPI {
    @SerializedName("StatusCode")

    private int StatusCode;

    @SerializedName("Message")

    private String Message;

    /**
     * Null when the JSON has no Result or it is null.
     */
    @SerializedName("Result")
    private DriverModel Result;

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

    public DriverModel getResult() {
        return Result;
    }

    public void setResult(DriverModel result) {
        Result = result;
    }
}
