/*
 * Wraps a response envelope whose Result member is a list of CarSearchModel entries, with a status
 * code and message beside it, for Gson to fill.
 */
package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSearchModelAPI {
    @SerializedName("StatusCode")

    private int StatusCode;

    @SerializedName("Message")

    private String Message;

    /**
     * Null when the JSON lacks Result, and an empty list when Result is an empty array.
     */
    @SerializedName("Result")
    private List<CarSearchModel> Result;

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

    public List<CarSearchModel> getResult() {
        return Result;
    }

    public void setResult(List<CarSearchModel> result) {
        Result = result;
    }
}
