/*
 * Holds a paged JSON reply about visitors, which Gson fills by matching each @SerializedName key
 * to its field. The outer object carries a status code and message, Result carries page counters
 * beside a list, and each DataModel in that list is one visitor record. Every record value stays a
 * raw string, and callers read it through the getters after deserialization.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsViolatorsResponseAPI {

    /**
     * The quoted key in the annotation, not the field name, decides which JSON value lands here.
     * Renaming the field is harmless, but changing the key stops the value from binding.
     */
    @SerializedName("Message")
    private String Message;

    /**
     * This is a primitive int, so a reply without StatusCode reads as 0 rather than null.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    /**
     * Result stays null when the reply has no Result key, so check it before reading counts or
     * data.
     */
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
     * The three page counters are not derived from the list size. Each holds what the server sent,
     * or 0 when its key is missing.
     */
    public class ResultModel {

        @SerializedName("TotalCount")
        private int TotalCount;

        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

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


        /**
         * Data binds to the lowercase key data, unlike the capitalised keys around it. It is null,
         * not empty, when that key is absent.
         */
        @SerializedName("data")
        private List<DataModel> Data;

        public List<DataModel> getData() {
            return Data;
        }

        public void setData(List<DataModel> data) {
            Data = data;
        }
    }

    public class DataModel {


        @SerializedName("AppDt")
        public String AppDt;

        public String getAppDt() {
            return AppDt;
        }

        public void setAppDt(String appDt) {
            AppDt = appDt;
        }


        @SerializedName("VisitorId")
        public String VisitorId;

        public String getVisitorId() {
            return VisitorId;
        }

        public void setVisitorId(String visitorId) {
            VisitorId = visitorId;
        }


        @SerializedName("FullNameEn")
        public String FullNameEn;

        public String getFullNameEn() {
            return FullNameEn;
        }

        public void setFullNameEn(String fullNameEn) {
            FullNameEn = fullNameEn;
        }


        @SerializedName("PassportNumber")
        public String PassportNumber;

        public String getPassportNumber() {
            return PassportNumber;
        }

        public void setPassportNumber(String passportNumber) {
            PassportNumber = passportNumber;
        }


        @SerializedName("Nation")
        public String Nation;

        public String getNation() {
            return Nation;
        }

        public void setNation(String nation) {
            Nation = nation;
        }


        @SerializedName("Sponsor")
        public String Sponsor;

        public String getSponsor() {
            return Sponsor;
        }

        public void setSponsor(String sponsor) {
            Sponsor = sponsor;
        }


        /**
         * ExceedsDays is kept as a String, so any day arithmetic needs parsing first.
         */
        @SerializedName("ExceedsDays")
        public String ExceedsDays;

        public String getExceedsDays() {
            return ExceedsDays;
        }

        public void setExceedsDays(String exceedsDays) {
            ExceedsDays = exceedsDays;
        }


        /**
         * This value is read from the JSON key AppEndDt, although the field and its accessors are
         * named EndDate.
         */
        @SerializedName("AppEndDt")
        public String EndDate;

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }
    }

}
