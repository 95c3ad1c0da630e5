package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of ApiInterface.GetTrafficCar: the usual StatusCode and Message, with a
 * Result holding the car's data ("cardata") and its traffic entries ("list_car"). StatusCode is 0
 * when the key is missing, and Message and Result are null when theirs are.
 */
public class CarTrafficModelAPI {
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private ResultCarDataModel Result;

    public int getStatusCode() {
        return StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public ResultCarDataModel getResult() {
        return Result;
    }
}
