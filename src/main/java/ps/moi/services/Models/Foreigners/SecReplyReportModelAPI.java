/*
 * Holds one JSON reply of a paged report of reply entries. Gson fills the top-level status code,
 * message and Result object, and Result carries one page of rows plus its totals. Each
 * @SerializedName ties a field to its exact JSON key, so a Java field can be renamed freely but
 * the annotation text must match the key. Callers read getStatusCode and getMessage, then walk
 * getResultModel().getData(). The accessors only return or store a field and do no checks.
 */
package ps.moi.services.Models.Foreigners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecReplyReportModelAPI {

    /**
     * Wrapper for one page of rows. The three int totals come from the same JSON object as Data.
     * Gson leaves an int at 0 when its key is missing, so a 0 total cannot tell "none" from "not
     * sent".
     */
    public class ResultModel
    {
        @SerializedName("Data")
        private List<DataModel> Data;

        public List<DataModel> getData() {
            return Data;
        }

        public void setData(List<DataModel> data) {
            Data = data;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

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

        @SerializedName("TotalCount")
        private int TotalCount;



        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;


    }

    /**
     * One report row. Every field is a String, so Gson stores each value as sent and leaves it
     * null when its key is absent. The fields are public and also have accessors, and both routes
     * reach the same value.
     */
    public class DataModel
    {
        @SerializedName("FullNameEn")
        public String FullNameEn;

        public String getReplyStatus() {
            return ReplyStatus;
        }

        public void setReplyStatus(String replyStatus) {
            ReplyStatus = replyStatus;
        }

        @SerializedName("ReplyStatus")
        public String ReplyStatus;

        @SerializedName("PassportNumber")
        public String PassportNumber;


        @SerializedName("Nation")
        public String Nation;

        @SerializedName("Sponsor")
        public String Sponsor;

        /**
         * Only filled when the JSON key matches this annotation text exactly.
         */
        @SerializedName("ReplyNots")
        public String ReplyNots;

        @SerializedName("VisitorId")
        public String VisitorId;

        public String getFullNameEn() {
            return FullNameEn;
        }

        public void setFullNameEn(String fullNameEn) {
            FullNameEn = fullNameEn;
        }

        public String getPassportNumber() {
            return PassportNumber;
        }

        public void setPassportNumber(String passportNumber) {
            PassportNumber = passportNumber;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String nation) {
            Nation = nation;
        }

        public String getSponsor() {
            return Sponsor;
        }

        public void setSponsor(String sponsor) {
            Sponsor = sponsor;
        }

        public String getReplyNots() {
            return ReplyNots;
        }

        public void setReplyNots(String replyNots) {
            ReplyNots = replyNots;
        }

        public String getVisitorId() {
            return VisitorId;
        }

        public void setVisitorId(String visitorId) {
            VisitorId = visitorId;
        }

    }

    @SerializedName("Result")
    private ResultModel resultModel;

    @SerializedName("StatusCode")
    private int StatusCode;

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

    public ResultModel getResultModel() {
        return resultModel;
    }

    public void setResultModel(ResultModel resultModel) {
        this.resultModel = resultModel;
    }

    @SerializedName("Message")
    private String Message;


}
