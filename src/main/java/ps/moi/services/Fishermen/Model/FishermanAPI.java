/*
 * Holds a server response parsed by Gson, where each SerializedName maps a JSON key (Message,
 * StatusCode, Result) to a field, and Result carries a list of ResultData records; the getters and
 * setters only read and replace these fields.
 */
package ps.moi.services.Fishermen.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FishermanAPI {
    @SerializedName("Message")
    private String Message;
    @SerializedName("StatusCode")
    private int StatusCode;
    /**
     * Gson leaves this null when the JSON has no Result key, so callers should check it before
     * iterating.
     */
    @SerializedName("Result")
    private List<ResultData> Result;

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

    public List<ResultData> getResult() {
        return Result;
    }

    public void setResult(List<ResultData> result) {
        Result = result;
    }

}
