/*
 * Describes a paged reply that lists cross moves. The envelope holds StatusCode, Message and a
 * ResultModel, which carries the totals TotalCount, TotalCountPage and TotalPage beside a Data
 * list of DataModel rows. Gson binds each field through its @SerializedName key. Every value can
 * be reached through its getter and setter, and DataModel values also through their public fields.
 * Nothing here computes or checks the paging numbers; they are whatever the reply supplied.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCrossMovesResponseAPI {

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
     * The three paging totals are primitive ints, so any total missing from the reply reads as 0,
     * which looks the same as a true zero.
     */
    public class ResultModel {

        @SerializedName("TotalCount")
        private int TotalCount;

        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

        /**
         * Holds the rows of the current page. It is null rather than empty when the reply has no
         * Data key.
         */
        @SerializedName("Data")
        private List<DataModel> Data;

        public int getTotalCountPage() {
            return TotalCountPage;
        }

        public void setTotalCountPage(int totalCountPage) {
            TotalCountPage = totalCountPage;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            TotalPage = totalPage;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public List<DataModel> getData() {
            return Data;
        }

        public void setData(List<DataModel> data) {
            Data = data;
        }
    }

    /**
     * Fields are public and also wrapped by accessors, so code may set them either way; both paths
     * write the same field. MoveDT is kept as the raw string from the reply.
     */
    public class DataModel {

        @SerializedName("TransType")
        public String TransType;

        @SerializedName("TransStatus")
        public String TransStatus;

        @SerializedName("CrossDesc")
        public String CrossDesc;

        @SerializedName("MoveDT")
        public String MoveDT;

        /**
         * VisitorId is kept as text, so it compares as a string, not a number.
         */
        @SerializedName("VisitorId")
        public String VisitorId;

        @SerializedName("PersonType")
        public String PersonType;

        @SerializedName("FullName")
        public String FullName;

        @SerializedName("TransTypeDesc")
        public String TransTypeDesc;

        public String getVisitorId() {
            return VisitorId;
        }

        public void setVisitorId(String visitorId) {
            VisitorId = visitorId;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getPersonType() {
            return PersonType;
        }

        public void setPersonType(String personType) {
            PersonType = personType;
        }

        public String getTransTypeDesc() {
            return TransTypeDesc;
        }

        /**
         * TRANSDesc is bound to its own key, TRANSDesc, apart from TransTypeDesc. The two are
         * independent fields despite their close names, and setting one leaves the other
         * untouched.
         */
        @SerializedName("TRANSDesc")
        public String TRANSDesc;

        public String getTRANSDesc() {
            return TRANSDesc;
        }

        public void setTRANSDesc(String TRANSDesc) {
            this.TRANSDesc = TRANSDesc;
        }

        public void setTransTypeDesc(String transTypeDesc) {
            TransTypeDesc = transTypeDesc;
        }

        public String getTransType() {
            return TransType;
        }

        public void setTransType(String transType) {
            TransType = transType;
        }

        public String getTransStatus() {
            return TransStatus;
        }

        public void setTransStatus(String transStatus) {
            TransStatus = transStatus;
        }

        public String getCrossDesc() {
            return CrossDesc;
        }

        public void setCrossDesc(String crossDesc) {
            CrossDesc = crossDesc;
        }

        public String getMoveDT() {
            return MoveDT;
        }

        public void setMoveDT(String moveDT) {
            MoveDT = moveDT;
        }
    }
}
