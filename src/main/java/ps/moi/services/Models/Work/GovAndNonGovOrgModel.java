/*
 * Maps a JSON reply whose Result is a list of status records. Each record is an IDC value with a
 * status description and a second, more detailed description, all strings. Gson fills the fields
 * by their @SerializedName keys, and the class adds no logic beyond getters and setters.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GovAndNonGovOrgModel {

    @SerializedName("Message")
    public String Message;

    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result is null rather than empty when the reply omits the key.
     */
    @SerializedName("Result")
    public List<ResultMode> Result;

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

    public List<ResultMode> getResult() {
        return Result;
    }

    public void setResult(List<ResultMode> result) {
        Result = result;
    }

    public class ResultMode {

        @SerializedName("IDC")
        public String IDC;

        public String getIDC() {
            return IDC;
        }

        public void setIDC(String iDC) {
            IDC = iDC;
        }

        @SerializedName("STATUS_DESC")
        public String STATUS_DESC;

        public String getSTATUS_DESC() {
            return STATUS_DESC;
        }

        public void setSTATUS_DESC(String sTATUS_DESC) {
            STATUS_DESC = sTATUS_DESC;
        }

        /**
         * The doubled DESC is the literal JSON key. Shortening it in the annotation would stop the
         * value from binding.
         */
        @SerializedName("STATUS_DESC_DESC")
        public String STATUS_DESC_DESC;

        public String getSTATUS_DESC_DESC() {
            return STATUS_DESC_DESC;
        }

        public void setSTATUS_DESC_DESC(String sTATUS_DESC_DESC) {
            STATUS_DESC_DESC = sTATUS_DESC_DESC;
        }

    }


}
