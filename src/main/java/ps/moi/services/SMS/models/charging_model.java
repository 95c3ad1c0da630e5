/*
 * Represents one charging entry parsed from JSON, where Request_Count, Accept_Count and
 * Request_Date each map to the field of the same name and are all kept as strings.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class charging_model {

    @SerializedName("Request_Count")
    private String Request_Count;

    @SerializedName("Accept_Count")
    private String Accept_Count;

    public String getAccept_Count() {
        return Accept_Count;
    }

    public String getRequest_Count() {
        return Request_Count;
    }

    public String getRequest_Date() {
        return Request_Date;
    }

    public void setAccept_Count(String accept_Count) {
        Accept_Count = accept_Count;
    }

    public void setRequest_Count(String request_Count) {
        Request_Count = request_Count;
    }

    public void setRequest_Date(String request_Date) {
        Request_Date = request_Date;
    }

    /**
     * Declared after the accessors; Gson binds fields through the annotation, so their position
     * does not matter.
     */
    @SerializedName("Request_Date")
    private String Request_Date;

}
