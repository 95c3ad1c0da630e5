/*
 * Wraps a response envelope whose Result member is a list of CarInfoModel records, alongside a
 * numeric status code and a message, all filled by Gson.
 */
package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarInfoModelAPI {
    @SerializedName("StatusCode")

    private int StatusCode;

    @SerializedName("Message")

    private String Message;

    /**
     * Null when the JSON has no Result member; StatusCode stays 0 when its key is missing.
     */
    @SerializedName("Result")
    private List<CarInfoModel> Result;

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

    public List<CarInfoModel> getResult() {
        return Result;
    }

    public void setResult(List<CarInfoModel> result) {
        Result = result;
    }
}
