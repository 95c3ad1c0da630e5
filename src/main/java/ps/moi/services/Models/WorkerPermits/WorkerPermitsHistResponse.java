/*
 * Gson maps a JSON envelope with Message, StatusCode and Result keys onto this read-only model,
 * where Result wraps a Data list of permit-history rows. Gson fills the fields by reflection, so
 * there are no setters. A key missing from the JSON leaves its string null and StatusCode at 0.
 * Callers reach the rows through getResult().getData(), and either step can be null when its key
 * is absent.
 */
package ps.moi.services.Models.WorkerPermits;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerPermitsHistResponse {

    @SerializedName("Message")
    private String message;

    /**
     * Held as a primitive, so a response without StatusCode reads as 0 rather than null.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    @SerializedName("Result")
    private Result result;


    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("Data")
        private List<DataItem> data;

        public List<DataItem> getData() {
            return data;
        }
    }

    /**
     * One history row. Every value, including dates and sequence numbers, stays as the raw string
     * the server sent.
     */
    public static class DataItem {

        @SerializedName("DeleteReason")
        private String deleteReason;

        @SerializedName("FullName")
        private String fullName;

        @SerializedName("IdNum")
        private String idNum;

        @SerializedName("LicenceNo")
        private String licenceNo;

        /**
         * No date parsing happens here, so FromDate and ToDate keep whatever format the server
         * uses.
         */
        @SerializedName("FromDate")
        private String fromDate;

        @SerializedName("ToDate")
        private String toDate;
        @SerializedName("Flag")
        private String flag;
        @SerializedName("SeqNo")
        private String seqNo;


        public String getSeqNo() {
            return seqNo;
        }

        public String getDeleteReason(){
            return deleteReason;
        }

        public String getFullName() {
            return fullName;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getLicenceNo() {
            return licenceNo;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public String getFlag() {
            return flag;
        }


    }
}
