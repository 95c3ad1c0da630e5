/*
 * Binds a Gson reply whose Result is one ResultModel object rather than a list, holding four
 * strings keyed by the JSON names shown. A JSON array under Result would not match this shape and
 * Gson would reject it, while a missing Result leaves getResult returning null.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

public class PoliceCheckPrisonerModelAPI {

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
     * Inner and non-static, so a hand-built instance needs an enclosing
     * PoliceCheckPrisonerModelAPI.
     */
    public class ResultModel {
        @SerializedName("CenterName")
        public String CenterName;
        @SerializedName("ArrestDate")
        public String ArrestDate;
        /**
         * The annotation strings ActiveChargest and EndAreestDate are the exact keys read, so they
         * must stay spelled as they are to keep matching the reply.
         */
        @SerializedName("ActiveChargest")
        public String ActiveChargest;
        @SerializedName("EndAreestDate")
        public String EndAreestDate;



        public String getArrestDate() {
            return ArrestDate;
        }

        public void setArrestDate(String arrestDate) {
            ArrestDate = arrestDate;
        }

        public String getCenterName() {
            return CenterName;
        }

        public void setCenterName(String centerName) {
            CenterName = centerName;
        }

        public String getActiveChargest() {
            return ActiveChargest;
        }

        public void setActiveChargest(String activeChargest) {
            ActiveChargest = activeChargest;
        }

        public String getEndAreestDate() {
            return EndAreestDate;
        }

        public void setEndAreestDate(String endAreestDate) {
            EndAreestDate = endAreestDate;
        }

    }
}
