/*
 * Binds a Gson reply whose Result is a single ResultModel object carrying two strings,
 * RELATIONSHIP and FILE_STATUS_DESC. A JSON array under Result would not match this object type
 * and Gson would reject it. An absent Result leaves getResult returning null.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

public class SocialAffairsModel {
    /**
     * An int, so a reply lacking StatusCode reads as 0.
     */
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

    public class ResultModel {
        @SerializedName("RELATIONSHIP")
        private String RELATIONSHIP;

        @SerializedName("FILE_STATUS_DESC")
        private String FILE_STATUS_DESC;

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }

        public void setRELATIONSHIP(String RELATIONSHIP) {
            this.RELATIONSHIP = RELATIONSHIP;
        }

        public String getFILE_STATUS_DESC() {
            return FILE_STATUS_DESC;
        }

        public void setFILE_STATUS_DESC(String FILE_STATUS_DESC) {
            this.FILE_STATUS_DESC = FILE_STATUS_DESC;
        }
    }

}
