/*
 * Gson maps the same Message, StatusCode and Result envelope as the history model onto this
 * read-only model, but each row here also carries a Type key. Values are set only by Gson
 * reflection, and absent keys leave strings null and StatusCode 0. Rows are reached through
 * getResult().getData(), and either step may be null when the JSON omits that level.
 */
package ps.moi.services.Models.WorkerPermits;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkerPermitsResponse {

    @SerializedName("Message")
    private String message;

    /**
     * A primitive int, so a missing StatusCode becomes 0, not null.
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

    public static class DataItem {

        /**
         * The JSON key is matched by the annotation, so this capitalised field name does not
         * affect parsing.
         */
        @SerializedName("Type")
        private String Type;
        @SerializedName("DeleteReason")
        private String deleteReason;

        @SerializedName("FullName")
        private String fullName;

        @SerializedName("IdNum")
        private String idNum;

        @SerializedName("LicenceNo")
        private String licenceNo;

        @SerializedName("FromDate")
        private String fromDate;

        @SerializedName("ToDate")
        private String toDate;
        /**
         * Flag and SeqNo are passed through as plain strings, with no interpretation in this
         * class.
         */
        @SerializedName("Flag")
        private String flag;
        @SerializedName("SeqNo")
        private String seqNo;

        public String getType() {
            return Type;
        }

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
