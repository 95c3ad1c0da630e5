/*
 * Holds one JSON reply listing visitors as a paged result. The reply has the same status, message
 * and Result envelope as the other Foreigners replies, filled by Gson through @SerializedName
 * keys. Its rows use different keys, such as PassportNo and VisitorNo, so the row classes are not
 * interchangeable with the other replies.
 */
package ps.moi.services.Models.Foreigners;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsInsideModelAPI {

    /**
     * Page wrapper. Data is null when its key is missing, and each int total is 0 when its key is
     * missing.
     */
    public class ResultModel
    {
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

        @SerializedName("TotalCount")
        private int TotalCount;

        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

    }

    /**
     * One visitor row with four String values, each null when its JSON key is absent. Both the
     * public fields and the accessors reach the same value.
     */
    public class DataModel
    {
        @SerializedName("FullNameEn")
        public String FullNameEn;
        @SerializedName("VisitorNo")
        public String VisitorNo;
        @SerializedName("PassportNo")
        public String PassportNo;
        @SerializedName("PassportNation")
        public String PassportNation;

        public String getFullNameEn() {
            return FullNameEn;
        }

        public void setFullNameEn(String fullNameEn) {
            FullNameEn = fullNameEn;
        }

        public String getVisitorNo() {
            return VisitorNo;
        }

        public void setVisitorNo(String visitorNo) {
            VisitorNo = visitorNo;
        }

        public String getPassportNo() {
            return PassportNo;
        }

        public void setPassportNo(String passportNo) {
            PassportNo = passportNo;
        }

        public String getPassportNation() {
            return PassportNation;
        }

        public void setPassportNation(String passportNation) {
            PassportNation = passportNation;
        }
    }

    /**
     * Null when the reply carries no Result object, so guard it before calling getData.
     */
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
