/*
 * Maps a JSON reply listing records per WORKER_NO. Each record carries a CONST_ID and CONST_NAME,
 * a contract description, start, leave, end and visit dates, and a visit type description. It has
 * the widest record of the work models here: the keys of OwnerHistoryModel plus CONST_ID,
 * CONTRACT_DESC and LEAVE_DATE. Gson binds every field by its @SerializedName key, and no value is
 * parsed or checked.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerHistoryModel {

    @SerializedName("Message")
    public String Message;

    /**
     * StatusCode is an int, so it reads as 0 when the reply leaves it out.
     */
    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result is null when the reply has no Result key, and an empty JSON array gives an empty
     * list.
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


        @SerializedName("WORKER_NO")
        public String WORKER_NO;

        public String getWORKER_NO() {
            return WORKER_NO;
        }

        public void setWORKER_NO(String wORKER_NO) {
            WORKER_NO = wORKER_NO;
        }

        /**
         * CONST_ID and CONST_NAME arrive as separate keys and separate strings, and nothing here
         * checks that they agree.
         */
        @SerializedName("CONST_ID")
        public String CONST_ID;

        public String getCONST_ID() {
            return CONST_ID;
        }

        public void setCONST_ID(String cONST_ID) {
            CONST_ID = cONST_ID;
        }

        @SerializedName("CONST_NAME")
        public String CONST_NAME;

        public String getCONST_NAME() {
            return CONST_NAME;
        }

        public void setCONST_NAME(String cONST_NAME) {
            CONST_NAME = cONST_NAME;
        }

        @SerializedName("CONTRACT_DESC")
        public String CONTRACT_DESC;

        public String getCONTRACT_DESC() {
            return CONTRACT_DESC;
        }

        public void setCONTRACT_DESC(String cONTRACT_DESC) {
            CONTRACT_DESC = cONTRACT_DESC;
        }

        @SerializedName("START_DATE")
        public String START_DATE;

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String sTART_DATE) {
            START_DATE = sTART_DATE;
        }

        /**
         * LEAVE_DATE and END_DATE are distinct keys, each kept as sent, and neither is filled from
         * the other.
         */
        @SerializedName("LEAVE_DATE")
        public String LEAVE_DATE;

        public String getLEAVE_DATE() {
            return LEAVE_DATE;
        }

        public void setLEAVE_DATE(String lEAVE_DATE) {
            LEAVE_DATE = lEAVE_DATE;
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
         * This is the same key OwnerHistoryModel binds, so both models read the visit type in its
         * descriptive form.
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
