/*
 * Maps a JSON reply listing records keyed by WORKER_NO. Each record carries a CONST_NAME, start,
 * end and visit dates, and a visit type description. Gson binds fields by their @SerializedName
 * keys, and every value stays a raw string. The status code and message sit beside the list with
 * no checks or derived values.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnerHistoryModel {

    @SerializedName("Message")
    public String Message;

    /**
     * StatusCode is an int and defaults to 0 when the key is absent.
     */
    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result is null when its key is missing, so check it before iterating.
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


        /**
         * WORKER_NO is kept as a String with no format check, so the value is carried exactly as
         * Gson reads it.
         */
        @SerializedName("WORKER_NO")
        public String WORKER_NO;

        public String getWORKER_NO() {
            return WORKER_NO;
        }

        public void setWORKER_NO(String wORKER_NO) {
            WORKER_NO = wORKER_NO;
        }

        @SerializedName("CONST_NAME")
        public String CONST_NAME;

        public String getCONST_NAME() {
            return CONST_NAME;
        }

        public void setCONST_NAME(String cONST_NAME) {
            CONST_NAME = cONST_NAME;
        }

        @SerializedName("START_DATE")
        public String START_DATE;

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String sTART_DATE) {
            START_DATE = sTART_DATE;
        }

        @SerializedName("END_DATE")
        public String END_DATE;

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String eND_DATE) {
            END_DATE = eND_DATE;
        }

        @SerializedName("VISIT_DATE")
        public String VISIT_DATE;

        public String getVISIT_DATE() {
            return VISIT_DATE;
        }

        public void setVISIT_DATE(String vISIT_DATE) {
            VISIT_DATE = vISIT_DATE;
        }

        /**
         * This field reads the descriptive VISIT_TYPE_DESC key, not the raw VISIT_TYPE key that
         * NewWorkModel binds.
         */
        @SerializedName("VISIT_TYPE_DESC")
        public String VISIT_TYPE_DESC;

        public String getVISIT_TYPE_DESC() {
            return VISIT_TYPE_DESC;
        }

        public void setVISIT_TYPE_DESC(String vISIT_TYPE_DESC) {
            VISIT_TYPE_DESC = vISIT_TYPE_DESC;
        }

    }

}
