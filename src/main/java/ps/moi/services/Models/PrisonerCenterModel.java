/*
 * Maps a JSON reply with StatusCode, Message and Result keys onto private fields through Gson's
 * SerializedName keys, and the nested Result class holds a charge, a prisoner center, a status and
 * two dates. There are no setters, so values come only from parsing. A key missing from the reply
 * leaves its field null, or 0 for statusCode.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class PrisonerCenterModel {

    @SerializedName("StatusCode")
    private int statusCode;
    @SerializedName("Message")
    private String message;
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

    public static class Result {
        @SerializedName("TheCharge")
        private String theCharge;
        @SerializedName("PrisonerCenter")
        private String prisonerCenter;
        @SerializedName("Status")
        private String status;


        /**
         * Both dates stay as the raw strings sent in the reply; nothing here parses or checks
         * their format.
         */
        @SerializedName("ArrestDate")
        private String arrestDate;
        @SerializedName("JudgmentEndDate")
        private String judgmentEndDate;


        public String getStatus() {
            return status;
        }

        public String getTheCharge() {
            return theCharge;
        }

        public String getPrisonerCenter() {
            return prisonerCenter;
        }

        public String getArrestDate() {
            return arrestDate;
        }

        public String getJudgmentEndDate() {
            return judgmentEndDate;
        }


    }


}
