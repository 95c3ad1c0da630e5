/*
 * Wraps a list reply whose StatusCode and Message sit beside a Result array; Gson turns each
 * Result element into a charging_model and stores the list in chargList.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class charginglist {

    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    /**
     * A reply without a Result key leaves chargList null, not empty.
     */
    @SerializedName("Result")
    private List<charging_model> chargList ;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public List<charging_model> getChargList() {
        return chargList;
    }

    public void setChargList(List<charging_model> chargList) {
        this.chargList = chargList;
    }
}
