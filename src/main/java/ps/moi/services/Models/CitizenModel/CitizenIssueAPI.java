/*
 * Gson target for a response envelope whose Result is a list of CitizenIssue records, each holding
 * six strings read from keys with the same names. StatusCode stays 0, and Message and Result stay
 * null, when their keys are absent.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenIssueAPI {


    @SerializedName("Message")
    private String Message;
    @SerializedName("Result")
    private List<CitizenIssue> Result;
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public List<CitizenIssue> getResult() {
        return Result;
    }

    public void setResult(List<CitizenIssue> result) {
        this.Result = result;
    }



    /**
     * Non-static inner class: an instance built by hand needs an enclosing CitizenIssueAPI, as
     * api.new CitizenIssue(...).
     */
    public class CitizenIssue {

        @SerializedName("ID_NO")
        public String ID_NO;

        @SerializedName("ID")
        public String ID;

        @SerializedName("PID")
        public String PID;

        @SerializedName("DATE")
        public String DATE;

        @SerializedName("SIDE")
        public String SIDE;

        @SerializedName("TYPE")
        public String TYPE;

        /**
         * The only constructor takes all six values in the order ID_NO, ID, PID, DATE, SIDE, TYPE
         * and assigns each to the field of the same name. Every parameter is a String, so swapping
         * two arguments still compiles and quietly stores values in the wrong fields. Gson sets
         * fields directly and does not call this constructor.
         */
        public CitizenIssue(String ID_NO, String ID, String PID, String DATE, String SIDE, String TYPE) {
            this.ID_NO = ID_NO;
            this.ID = ID;
            this.PID = PID;
            this.DATE = DATE;
            this.SIDE = SIDE;
            this.TYPE = TYPE;

        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getSIDE() {
            return SIDE;
        }

        public void setSIDE(String SIDE) {
            this.SIDE = SIDE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
