/*
 * Holds the parsed JSON reply of a ticket search in two layers. The outer layer has Message,
 * StatusCode and Result, and inside Result sit a second Message and StatusCode plus a Data list of
 * DataItem bookings. Both nested classes are static, so they need no outer instance. The classes
 * have no setters or constructors, so values get in through Gson's reflective filling. A caller
 * reading bookings follows getResult().getData() and should expect null at either step when the
 * key is absent.
 */
package ps.moi.services.Models.SearchTicket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResponse {

    @SerializedName("Message")
    private String message;

    /**
     * A missing StatusCode reads as 0 because the field is a primitive int.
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

    /**
     * Result repeats Message and StatusCode from the outer level. The two pairs are separate
     * fields and either may report something the other does not, so code deciding success has to
     * pick which one it checks.
     */
    public static class Result {

        @SerializedName("Message")
        private String message;

        @SerializedName("StatusCode")
        private int statusCode;

        /**
         * Data is null rather than an empty list when the key is missing, so callers that loop
         * over it guard for null.
         */
        @SerializedName("Data")
        private List<DataItem> data;

        public String getMessage() {
            return message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public List<DataItem> getData() {
            return data;
        }
    }

    public static class DataItem {

        /**
         * SystemDesc and OrderNum keep capitalised field names while the rest are lower camel
         * case. Only the SerializedName keys matter to Gson, so the field spelling has no effect
         * on parsing.
         */
        @SerializedName("SystemDesc")
        private String SystemDesc;

        @SerializedName("OrderNum")
        private String OrderNum;

        @SerializedName("Status")
        private String status;

        @SerializedName("Ticket")
        private String ticket;

        @SerializedName("Destination")
        private String destination;

        @SerializedName("Bus")
        private String bus;

        @SerializedName("BookMessage")
        private String bookMessage;

        @SerializedName("TravelDate")
        private String travelDate;

        @SerializedName("InsertDate")
        private String insertDate;

        @SerializedName("BookName")
        private String bookName;

        @SerializedName("CategoryTitle")
        private String categoryTitle;

        @SerializedName("AcceptedMessage")
        private String acceptedMessage;

        @SerializedName("Mobile")
        private String mobile;

        @SerializedName("Passport")
        private String passport;

        @SerializedName("PassportNation")
        private String passportNation;

        @SerializedName("StatusInfo")
        private String statusInfo;

        @SerializedName("FullName")
        private String fullName;

        @SerializedName("NameEn")
        private String nameEn;

        /**
         * IdNum and Seq are the only int fields in DataItem. A value too large for an int, or not
         * numeric, makes Gson fail the whole reply, and a missing key reads as 0.
         */
        @SerializedName("IdNum")
        private int idNum;

        @SerializedName("BookDate")
        private String bookDate;

        @SerializedName("TicketNo")
        private String ticketNo;

        @SerializedName("RequestUrgency")
        private String requestUrgency;

        @SerializedName("DayName")
        private String dayName;

        @SerializedName("Seq")
        private int seq;

        // ---------- Getters ----------

        public String getOrderNum() {
            return OrderNum;
        }

        public String getSystemDesc() {
            return SystemDesc;
        }

        public String getStatus() {
            return status;
        }

        public String getTicket() {
            return ticket;
        }

        public String getDestination() {
            return destination;
        }

        public String getBus() {
            return bus;
        }

        public String getBookMessage() {
            return bookMessage;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public String getAcceptedMessage() {
            return acceptedMessage;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPassport() {
            return passport;
        }

        public String getPassportNation() {
            return passportNation;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public String getFullName() {
            return fullName;
        }

        public String getNameEn() {
            return nameEn;
        }

        public int getIdNum() {
            return idNum;
        }

        public String getBookDate() {
            return bookDate;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getRequestUrgency() {
            return requestUrgency;
        }

        public String getDayName() {
            return dayName;
        }

        public int getSeq() {
            return seq;
        }
    }
}
