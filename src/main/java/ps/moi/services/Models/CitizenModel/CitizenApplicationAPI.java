/*
 * Gson target for a response envelope whose Result is a list of application records, each with
 * four string fields read from AppType, Office, AppRcvDate and AppStatus. The envelope's
 * StatusCode is an int that stays 0 when its key is missing, while Message and Result stay null.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenApplicationAPI {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Result")
    private List<CitizenApplication> Result;
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public List<CitizenApplication> getResult() {
        return Result;
    }

    public void setResult(List<CitizenApplication> result) {
        this.Result = result;
    }


    /**
     * Non-static inner class, so code other than Gson must create it through an enclosing
     * instance, as outer.new CitizenApplication(). Its fields are public and also exposed by
     * getters, so both paths reach the same values.
     */
    public class CitizenApplication {
        @SerializedName("AppType")
        public String AppType;

        @SerializedName("Office")
        public String Office;

        @SerializedName("AppRcvDate")
        public String AppRcvDate;

        @SerializedName("AppStatus")
        public String AppStatus;

        public String getAppType() {
            return AppType;
        }

        public void setAppType(String appType) {
            this.AppType = appType;
        }

        public String getOffice() {
            return Office;
        }

        public void setOffice(String office) {
            this.Office = office;
        }

        public String getAppRcvDate() {
            return AppRcvDate;
        }

        public void setAppRcvDate(String appRcvDate) {
            this.AppRcvDate = appRcvDate;
        }

        public String getAppStatus() {
            return AppStatus;
        }

        public void setAppStatus(String appStatus) {
            this.AppStatus = appStatus;
        }
    }
}
