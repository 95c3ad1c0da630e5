/*
 * Maps a JSON reply listing work records. Each record names a CONST_NAME and carries start, end,
 * visit and leave dates, a visit type, a contract description and a resource name. Gson binds
 * every field by its @SerializedName key, and the dates stay as the server's strings, so ordering
 * or comparing them needs parsing by the caller. The outer object pairs the list with a status
 * code and message.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewWorkModel {

    @SerializedName("Message")
    public String Message;

    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result stays null when its key is absent, and an empty JSON array gives an empty list.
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


        @SerializedName("CONST_NAME")
        public String CONST_NAME;

        public String getCONST_NAME() {
            return CONST_NAME;
        }

        public void setCONST_NAME(String cONST_NAME) {
            CONST_NAME = cONST_NAME;
        }

        /**
         * All four date fields in this record are plain strings, and no date format is enforced
         * here.
         */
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
         * VISIT_TYPE holds the raw type value, unlike the history models, which read a
         * VISIT_TYPE_DESC key instead.
         */
        @SerializedName("VISIT_TYPE")
        public String VISIT_TYPE;

        public String getVISIT_TYPE() {
            return VISIT_TYPE;
        }

        public void setVISIT_TYPE(String vISIT_TYPE) {
            VISIT_TYPE = vISIT_TYPE;
        }

        @SerializedName("LEAVE_DATE")
        public String LEAVE_DATE;

        public String getLEAVE_DATE() {
            return LEAVE_DATE;
        }

        public void setLEAVE_DATE(String lEAVE_DATE) {
            LEAVE_DATE = lEAVE_DATE;
        }

        @SerializedName("CONTRACT_DESC")
        public String CONTRACT_DESC;

        public String getCONTRACT_DESC() {
            return CONTRACT_DESC;
        }

        public void setCONTRACT_DESC(String cONTRACT_DESC) {
            CONTRACT_DESC = cONTRACT_DESC;
        }

        /**
         * ResourceName is the only key in this record written in mixed case. Gson matches keys
         * case-sensitively, so the annotation must match it exactly.
         */
        @SerializedName("ResourceName")
        public String ResourceName;

        public String getResourceName() {
            return ResourceName;
        }

        public void setResourceName(String resourceName) {
            ResourceName = resourceName;
        }

    }
}
