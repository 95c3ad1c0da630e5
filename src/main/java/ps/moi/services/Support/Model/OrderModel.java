/*
 * Gson binding for a paged list response: a status code and message wrap a Result that holds
 * paging counters and, under the JSON key Data, the summary records for one page. Gson writes the
 * public fields by reflection using each @SerializedName key, and the accessors only read or
 * replace those same fields. Declaration order, which here mixes fields and methods, has no effect
 * on parsing. Missing keys leave ints at 0 and Strings and lists at null.
 */
package ps.moi.services.Support.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderModel {

    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;
    /**
     * Null when the JSON has no Result key, so code reading the paging data or the list checks it
     * first.
     */
    @SerializedName("Result")
    public ResultModel Result;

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
     * An inner (non-static) class, so building one with new requires an enclosing OrderModel, as
     * in order.new ResultModel().
     */
    public   class ResultModel {


        public List<DataModel> getListModels() {
            return listModels;
        }

        public void setListModels(List<DataModel> listModels) {
            this.listModels = listModels;
        }

        /**
         * The four counters are copied as the JSON gives them; nothing here derives one from
         * another or checks that CurrentPage falls within TotalPage.
         */
        @SerializedName("TotalCount")
        public  int TotalCount ;
        @SerializedName("TotalCountPage")
        public int TotalCountPage;

        @SerializedName("TotalPage")
        public int TotalPage;
        @SerializedName("CurrentPage")
        public int CurrentPage;

        /**
         * The field name differs from its key: the JSON Data array fills listModels, which
         * getListModels returns. Renaming the field keeps parsing intact; changing the annotation
         * string does not.
         */
        @SerializedName("Data")
        public List<DataModel> listModels;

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

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            CurrentPage = currentPage;
        }
    }

    /**
     * One summary row of the page. Every field is a String, so a JSON number under a key such as
     * RowNums or NumberYear is stored as its text.
     */
    public   class DataModel {

        @SerializedName("Sid")
        public String Sid;

        public String getOrderTypeDesc() {
            return OrderTypeDesc;
        }

        public void setOrderTypeDesc(String orderTypeDesc) {
            OrderTypeDesc = orderTypeDesc;
        }

        @SerializedName("RowNums")
        public String RowNums;
        @SerializedName("FullName")
        public String FullName;
        @SerializedName("Title")
        public String Title;
        @SerializedName("UrlImg")
        public String UrlImg;

        public String getStatusDesc() {
            return StatusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            StatusDesc = statusDesc;
        }

        @SerializedName("StatusDesc")
        public String StatusDesc;

        public String getUrlImg() {
            return UrlImg;
        }

        public void setUrlImg(String urlImg) {
            UrlImg = urlImg;
        }

        public String getSystem_Desc() {
            return System_Desc;
        }

        public void setSystem_Desc(String system_Desc) {
            System_Desc = system_Desc;
        }

        /**
         * Same key as the System_Desc of the details record.
         */
        @SerializedName("System_Desc")
        public String System_Desc;

        public String getRowNums() {
            return RowNums;
        }

        public void setRowNums(String rowNums) {
            RowNums = rowNums;
        }

        public String getSid() {
            return Sid;
        }

        public void setSid(String sid) {
            Sid = sid;
        }


        @SerializedName("DistTypeDesc")
        public String DistTypeDesc;

        @SerializedName("OrderTypeDesc")
        public String OrderTypeDesc;

        public String getDistTypeDesc() {
            return DistTypeDesc;
        }

        public void setDistTypeDesc(String distTypeDesc) {
            DistTypeDesc = distTypeDesc;
        }

        @SerializedName("DestSid")
        public String DestSid ;
        /**
         * This key has an underscore, Sender_UserName, unlike the SenderUserName key of the
         * details record, so each model reads only its own spelling.
         */
        @SerializedName("Sender_UserName")
        public String Sender_UserName ;

        public String getDestSid() {
            return DestSid;
        }

        public void setDestSid(String destSid) {
            DestSid = destSid;
        }

        public String getSender_UserName() {
            return Sender_UserName;
        }

        public void setSender_UserName(String sender_UserName) {
            Sender_UserName = sender_UserName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSummery() {
            return Summery;
        }

        public void setSummery(String summery) {
            Summery = summery;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        /**
         * The key is Summery exactly as written; the accessor names keep that spelling so they
         * line up with the JSON.
         */
        @SerializedName("Summery")
        public String Summery ;
        @SerializedName("Status")
        public String Status ;

        public String getNumberYear() {
            return NumberYear;
        }

        public void setNumberYear(String numberYear) {
            NumberYear = numberYear;
        }

        @SerializedName("NumberYear")
        public String NumberYear ;

        public String getOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String orderDate) {
            OrderDate = orderDate;
        }

        @SerializedName("OrderDate")
        public String OrderDate ;




    }
}
