/*
 * Models a reply that holds visitor application entries. The envelope carries StatusCode, Message
 * and a ResultModel whose Data list holds DataModel rows. Gson fills each field from the JSON key
 * in its annotation, and every value stays a String, dates and day counts included.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsAppPicInfoResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private ResultModel Result;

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

    public ResultModel getResult() {
        return Result;
    }

    public void setResult(ResultModel result) {
        Result = result;
    }

    /**
     * Data is null when the reply has no Data key.
     */
    public class ResultModel {

        @SerializedName("Data")
        private List<DataModel> Data;

        public List<DataModel> getData() {
            return Data;
        }

        public void setData(List<DataModel> data) {
            Data = data;
        }
    }

    public class DataModel {

        @SerializedName("VisitConfirmDate")
        public String VisitConfirmDate;

        @SerializedName("StampNo")
        public String StampNo;

        /**
         * The JSON key AppDate lands in the field AppDt, which getAppDt and setAppDt read and
         * write. Changing this annotation, not the field name, is what breaks the mapping.
         */
        @SerializedName("AppDate")
        public String AppDt;

        /**
         * AppDays is text, so the caller must parse it to get a number of days.
         */
        @SerializedName("AppDays")
        public String AppDays;

        @SerializedName("Name")
        public String Name;

        @SerializedName("IsDown")
        public String IsDown;

        public String getAppDays() {
            return AppDays;
        }

        public void setAppDays(String appDays) {
            AppDays = appDays;
        }

        /**
         * getIsDowm and setIsDowm read and write the IsDown field. Use these when an IsDown
         * accessor is needed.
         */
        public String getIsDowm() {
            return IsDown;
        }

        public void setIsDowm(String isDown) {
            IsDown = isDown;
        }

        public String getAppDt() {
            return AppDt;
        }

        public void setAppDt(String appDt) {
            AppDt = appDt;
        }

        public String getVisitConfirmDate() {
            return VisitConfirmDate;
        }

        public void setVisitConfirmDate(String visitConfirmDate) {
            VisitConfirmDate = visitConfirmDate;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getStampNo() {
            return StampNo;
        }

        public void setStampNo(String stampNo) {
            StampNo = stampNo;
        }
    }
}
