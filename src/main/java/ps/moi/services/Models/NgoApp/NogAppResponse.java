/*
 * Holds a paged JSON reply: a message, an integer status code and a Result object with page
 * counters and a Data array of application rows. Only getters are declared. Values get in by the
 * parser writing the private fields, and callers can read them but cannot change them through
 * these classes. Result and DataItem are static nested classes, so either can be created without
 * an outer NogAppResponse instance.
 */
package ps.moi.services.Models.NgoApp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NogAppResponse {

    @SerializedName("Message")
    private String message;
    /**
     * Null when the reply has no Result key, so getResult().getData() needs a guard before use.
     */
    @SerializedName("Result")
    private Result result;
    /**
     * Stays 0 when the key is missing, since that is the int default.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    public String getMessage() {
        return message;
    }


    public int getStatusCode() {
        return statusCode;
    }


    public Result getResult() {
        return result;
    }


    /**
     * The counters are copied from the reply as sent; none is computed from the size of data.
     */
    public static class Result {

        @SerializedName("TotalCountPage")
        private int totalCountPage;
        @SerializedName("TotalCount")
        private int totalCount;
        @SerializedName("TotalPage")
        private int totalPage;
        @SerializedName("CurrentPage")
        private int currentPage;
        /**
         * Bound to the "Data" array. An empty array gives an empty list, and a missing key gives
         * null.
         */
        @SerializedName("Data")
        private List<DataItem> data;


        public int getTotalCountPage() {
            return totalCountPage;
        }


        public int getTotalCount() {
            return totalCount;
        }


        public int getTotalPage() {
            return totalPage;
        }


        public int getCurrentPage() {
            return currentPage;
        }


        public List<DataItem> getData() {
            return data;
        }


    }

    /**
     * One row of the Data array. Every value is a String, including flags such as IsValid and
     * IsPrint and the RowNumber. A check for a set flag must therefore compare the text against
     * whatever the server sends.
     */
    public static class DataItem {

        @SerializedName("RowNumber")
        private String rowNumber;
        @SerializedName("FullName")
        private String fullName;
        @SerializedName("IsValid")
        private String isValid;
        @SerializedName("Reason")
        private String reason;
        @SerializedName("Region")
        private String region;
        @SerializedName("SponserLicenseId")
        private String sponserLicenseId;
        @SerializedName("AssocName")
        private String assocName;
        @SerializedName("Seq")
        private String seq;
        @SerializedName("VisitorId")
        private String visitorId;
        @SerializedName("AssocSeq")
        private String assocSeq;
        @SerializedName("InsertDT")
        private String insertDT;
        @SerializedName("IsPrint")
        private String isPrint;
        @SerializedName("StmpFormSeq")
        private String stmpFormSeq;
        @SerializedName("AppStatusDesc")
        private String appStatusDesc;
        @SerializedName("AppStatus")
        private String appStatus;
        @SerializedName("VisitorSer")
        private String visitorSer;
        /**
         * The key is "FBSNote", but the field name starts with a lowercase f; getFBSNote() returns
         * it.
         */
        @SerializedName("FBSNote")
        private String fBSNote;


        public String getVisitorId() {
            return visitorId;
        }

        public String getIsPrint() {
            return isPrint;
        }


        /**
         * AppStatus and AppStatusDesc come from separate keys, and this class does not keep them
         * in step.
         */
        public String getAppStatus() {
            return appStatus;
        }


        public String getFBSNote() {
            return fBSNote;
        }


        public String getVisitorSer() {
            return visitorSer;
        }


        public String getAssocSeq() {
            return assocSeq;
        }


        public String getInsertDT() {
            return insertDT;
        }


        public String getReason() {
            return reason;
        }


        public String getRowNumber() {
            return rowNumber;
        }


        public String getAssocName() {
            return assocName;
        }


        public String getSponserLicenseId() {
            return sponserLicenseId;
        }


        public String getFullName() {
            return fullName;
        }


        public String getRegion() {
            return region;
        }


        public String getAppStatusDesc() {
            return appStatusDesc;
        }


        public String getStmpFormSeq() {
            return stmpFormSeq;
        }


        public String getSeq() {
            return seq;
        }


        public String getIsValid() {
            return isValid;
        }


    }
}
