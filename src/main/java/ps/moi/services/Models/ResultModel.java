/*
 * Holds a status reply parsed by Gson: an int StatusCode, a Message, and a Result kept as one
 * string. The fields are public and have setters, so values can change after parsing.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class ResultModel {
    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;
    @SerializedName("Result")
    public String Result;

    public ResultModel() {
    }


    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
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
