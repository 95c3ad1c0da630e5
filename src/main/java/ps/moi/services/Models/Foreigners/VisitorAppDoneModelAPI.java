/*
 * Holds one JSON reply for a paged list of visitor application records. The top-level object
 * carries a status code, a message and a Result. Result holds the page of DataModel rows and three
 * totals. Gson fills every field by its @SerializedName key, so the annotation text, not the field
 * name, must match the server's JSON. Readers check the status and message, then take
 * getResultModel().getData(); no accessor validates or converts anything.
 */
package ps.moi.services.Models.Foreigners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorAppDoneModelAPI {



    /**
     * Same page shape as the other report replies: a row list plus TotalCount, TotalCountPage and
     * TotalPage. Each total falls back to 0 when its key is missing.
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
     * One application row in which every value, including day counts and dates, is a String.
     * Deserializing therefore never fails on number or date format, and any parsing is left to the
     * code that reads the row.
     */
    public class DataModel
    {

        @SerializedName("AppDesc")
        public String AppDesc;

        /**
         * Arrives as text; turning it into a number needs Integer.parseInt or similar, which
         * throws on null or non-numeric text.
         */
        @SerializedName("Days")
        public String Days;

        @SerializedName("FullName")
        public String FullName;

        @SerializedName("FullNameEn")
        public String FullNameEn;

        public String getAppDesc() {
            return AppDesc;
        }

        public void setAppDesc(String appDesc) {
            AppDesc = appDesc;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String days) {
            Days = days;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getFullNameEn() {
            return FullNameEn;
        }

        public void setFullNameEn(String fullNameEn) {
            FullNameEn = fullNameEn;
        }

        public String getVisitorId() {
            return VisitorId;
        }

        public void setVisitorId(String visitorId) {
            VisitorId = visitorId;
        }

        public String getSponsorName() {
            return SponsorName;
        }

        public void setSponsorName(String sponsorName) {
            SponsorName = sponsorName;
        }

        public String getAppDown() {
            return AppDown;
        }

        public void setAppDown(String appDown) {
            AppDown = appDown;
        }

        public String getAppIssueDt() {
            return AppIssueDt;
        }

        public void setAppIssueDt(String appIssueDt) {
            AppIssueDt = appIssueDt;
        }

        public String getAppStayEndDt() {
            return AppStayEndDt;
        }

        public void setAppStayEndDt(String appStayEndDt) {
            AppStayEndDt = appStayEndDt;
        }

        public String getStageDesc() {
            return StageDesc;
        }

        public void setStageDesc(String stageDesc) {
            StageDesc = stageDesc;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }

        /**
         * These fields sit after the accessors, but declaration order does not affect Gson, which
         * matches by key name.
         */
        @SerializedName("VisitorId")
        public String VisitorId;
        @SerializedName("SponsorName")
        public String SponsorName;
        @SerializedName("AppDown")
        public String AppDown;
        /**
         * Kept exactly as the server sends it; any date parsing or comparison is up to the reader.
         */
        @SerializedName("AppIssueDt")
        public String AppIssueDt;
        @SerializedName("AppStayEndDt")
        public String AppStayEndDt;
        @SerializedName("StageDesc")
        public String StageDesc;
        /**
         * Carried as one String whatever its content; nothing in this class decodes or checks it.
         */
        @SerializedName("Picture")
        public String Picture;
    }

    /**
     * Null when Result is absent from the JSON, so check it before reading rows.
     */
    @SerializedName("Result")
    private ResultModel resultModel;

    /**
     * A missing StatusCode key leaves this at 0.
     */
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
