/*
 * Maps a paged reply: a message and status code, plus a "Result" object that carries page counters
 * and a "Data" list of transaction rows. Only getters exist, so instances are filled solely by
 * Gson reflection and are read-only to other code. A caller reads getResult, uses the counters to
 * decide on further pages, and reads rows from getData.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HisPreventResponse {

    @SerializedName("Message")
    private String message;

    /**
     * This stays 0 when the key is absent, since no constructor or setter assigns it.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    /**
     * This is null when the reply has no Result object, so callers must check it before reading
     * the page fields.
     */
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

    /**
     * A static nested class, unlike the inner classes in the sibling models, so it can be created
     * without an outer HisPreventResponse instance.
     */
    public static class Result {

        /**
         * The four counters are taken as sent. Nothing here checks them against each other or
         * against the size of data.
         */
        @SerializedName("TotalCountPage")
        private int totalCountPage;

        @SerializedName("TotalCount")
        private int totalCount;

        @SerializedName("TotalPage")
        private int totalPage;

        @SerializedName("CurrentPage")
        private int currentPage;

        /**
         * This is null if the key is absent and empty for an empty page.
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
     * Each row keeps all seven values as strings. Seq is text even if it holds digits, so sorting
     * it compares characters, not numbers.
     */
    public static class DataItem {

        @SerializedName("OrgDesc")
        private String orgDesc;

        /**
         * TransDt is an unparsed date string.
         */
        @SerializedName("TransDt")
        private String transDt;

        @SerializedName("Seq")
        private String seq;

        @SerializedName("FullName")
        private String fullName;

        @SerializedName("TransDesc")
        private String transDesc;

        @SerializedName("ActiveDesc")
        private String activeDesc;

        @SerializedName("TransUser")
        private String transUser;

        public String getOrgDesc() {
            return orgDesc;
        }

        public String getTransDt() {
            return transDt;
        }

        public String getFullName() {
            return fullName;
        }

        public String getTransDesc() {
            return transDesc;
        }

        public String getActiveDesc() {
            return activeDesc;
        }

        public String getTransUser() {
            return transUser;
        }
        public String getSeq() {
            return seq;
        }

    }
}
