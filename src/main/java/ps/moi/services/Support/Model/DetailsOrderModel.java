/*
 * Gson binding for a JSON response with a status code, a message and one detailed record under
 * Result, whose ListReply array becomes a list of reply objects. Each @SerializedName string is
 * the exact JSON key a field is read from, so changing that string changes the mapping, while
 * renaming the Java field does not. Gson sets the public fields directly by reflection, so the
 * getters and setters serve app code and read or replace those same fields. Keys missing from the
 * JSON leave Strings and lists null and ints 0.
 */
package ps.moi.services.Support.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsOrderModel {

    /**
     * A StatusCode value that is not a number makes Gson's parse throw instead of leaving 0.
     */
    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;
    /**
     * Stays null when the response has no Result key, so callers check it before reading the
     * record.
     */
    @SerializedName("Result")
    public DataModel Result;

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

    public DataModel getResult() {
        return Result;
    }

    public void setResult(DataModel result) {
        Result = result;
    }

    /**
     * An inner, not static nested, class, so creating one in code with new needs an enclosing
     * DetailsOrderModel, written outer.new DataModel().
     */
    public class DataModel {

        @SerializedName("Sid")
        public String Sid ;
        @SerializedName("DestSid")
        public String DestSid ;
        @SerializedName("Title")
        public String Title ;
        @SerializedName("OrderDetail")
        public String OrderDetail ;
        @SerializedName("SenderFullName")
        public String SenderFullName ;
        @SerializedName("NumberYear")
        public String NumberYear ;
        /**
         * InsertDate, OrderDate and OrderTime are kept as raw strings; nothing here parses them as
         * dates, so any formatting is left to the code that shows them.
         */
        @SerializedName("InsertDate")
        public String InsertDate ;
        @SerializedName("OrderDate")
        public String OrderDate ;
        @SerializedName("OrderTime")
        public String OrderTime ;
        @SerializedName("Status")
        public String Status ;
        /**
         * The record's only numeric field; it reads 0 when the key is missing, which callers
         * cannot tell apart from an explicit 0.
         */
        @SerializedName("NeedConfirm")
        public int NeedConfirm ;

        @SerializedName("DirectionDesc")
        public String DirectionDesc;

        @SerializedName("SenderUserName")
        public String SenderUserName;

        @SerializedName("System_Desc")
        public String System_Desc;

        @SerializedName("SenderPhone")
        public String SenderPhone;

        @SerializedName("TimeAgo")
        public String TimeAgo;

        /**
         * Each array element becomes a ReplyModel; an empty JSON array gives an empty list, but a
         * missing ListReply key leaves null, so iterate only after a null check.
         */
        @SerializedName("ListReply")
        public List<ReplyModel> ListReply ;

        public int getNeedConfirm() {
            return NeedConfirm;
        }

        public void setNeedConfirm(int needConfirm) {
            NeedConfirm = needConfirm;
        }

        public List<ReplyModel> getListReply() {
            return ListReply;
        }

        public void setListReply(List<ReplyModel> listReply) {
            ListReply = listReply;
        }

        public String getSid() {
            return Sid;
        }

        public void setSid(String sid) {
            Sid = sid;
        }

        public String getDestSid() {
            return DestSid;
        }

        public void setDestSid(String destSid) {
            DestSid = destSid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getOrderDetail() {
            return OrderDetail;
        }

        public void setOrderDetail(String orderDetail) {
            OrderDetail = orderDetail;
        }

        public String getNumberYear() {
            return NumberYear;
        }

        public void setNumberYear(String numberYear) {
            NumberYear = numberYear;
        }

        public String getSenderFullName() {
            return SenderFullName;
        }

        public void setSenderFullName(String senderFullName) {
            SenderFullName = senderFullName;
        }

        public String getInsertDate() {
            return InsertDate;
        }

        public void setInsertDate(String insertDate) {
            InsertDate = insertDate;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String orderDate) {
            OrderDate = orderDate;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getDirectionDesc() {
            return DirectionDesc;
        }

        public void setDirectionDesc(String directionDesc) {
            DirectionDesc = directionDesc;
        }

        public String getSenderUserName() {
            return SenderUserName;
        }

        public void setSenderUserName(String senderUserName) {
            SenderUserName = senderUserName;
        }

        public String getSystem_Desc() {
            return System_Desc;
        }

        public void setSystem_Desc(String system_Desc) {
            System_Desc = system_Desc;
        }

        public String getSenderPhone() {
            return SenderPhone;
        }

        public void setSenderPhone(String senderPhone) {
            SenderPhone = senderPhone;
        }

        public String getTimeAgo() {
            return TimeAgo;
        }

        public void setTimeAgo(String timeAgo) {
            TimeAgo = timeAgo;
        }


    }

    /**
     * Also an inner class, with one instance per ListReply element; its SenderFullName, OrderDate
     * and OrderTime share key names with DataModel but are read from each reply object.
     */
    public   class ReplyModel {

        @SerializedName("SenderFullName")
        public String SenderFullName ;
        @SerializedName("OrderFullDate")
        public String OrderFullDate ;
        @SerializedName("OrderDate")
        public String OrderDate ;
        @SerializedName("OrderTime")
        public String OrderTime ;
        /**
         * The key is matched letter for letter, and the field and accessor names keep the same
         * spelling as the JSON.
         */
        @SerializedName("ReplyBoudy")
        public String ReplyBoudy ;

        public String getSenderFullName() {
            return SenderFullName;
        }

        public void setSenderFullName(String senderFullName) {
            SenderFullName = senderFullName;
        }

        public String getOrderFullDate() {
            return OrderFullDate;
        }

        public void setOrderFullDate(String orderFullDate) {
            OrderFullDate = orderFullDate;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public void setOrderDate(String orderDate) {
            OrderDate = orderDate;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getReplyBoudy() {
            return ReplyBoudy;
        }

        public void setReplyBoudy(String replyBoudy) {
            ReplyBoudy = replyBoudy;
        }
    }
}
