/*
 * Gson model of a lost-ID search response: a numeric status code, a message and, under "Result", a
 * list of LostItem_Result entries. LostItem_Result is the same item type the results screen reads
 * from its intent.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LostIdAppModel {

    @SerializedName("StatusCode")
    private int StatusCode;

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

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private List<LostItem_Result> result_list;

    public List<LostItem_Result> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<LostItem_Result> result_list) {
        this.result_list = result_list;
    }
}
