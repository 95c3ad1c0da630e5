/*
 * Envelope for a passport lookup reply: StatusCode, Message and a Result that is one Passport
 * object rather than a list. Gson fills Passport's string fields from the keys of the same names.
 * Each field can be reached directly or through its getter and setter.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

public class VisitorsPassportInfoAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * Null when the reply has no Result key, so check it before reading any passport field. The
     * int StatusCode, by contrast, reads as 0 when absent.
     */
    @SerializedName("Result")
    private Passport Result;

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

    public Passport getResult() {
        return Result;
    }

    public void setResult(Passport result) {
        Result = result;
    }

    public class Passport {

        @SerializedName("Type")
        public String Type;

        @SerializedName("Number")
        public String Number;

        @SerializedName("Nation")
        public String Nation;

        @SerializedName("Country")
        public String Country;

        /**
         * IssueDate and ExpiredDate are raw strings, so checking expiry means parsing ExpiredDate
         * in a format this class does not define.
         */
        @SerializedName("IssueDate")
        public String IssueDate;

        @SerializedName("ExpiredDate")
        public String ExpiredDate;

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String nation) {
            Nation = nation;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String issueDate) {
            IssueDate = issueDate;
        }

        public String getExpiredDate() {
            return ExpiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            ExpiredDate = expiredDate;
        }
    }
}
