/*
 * Maps a JSON reply listing periods for a WORKER_NO. Each period has a WANTWORK_DESC description
 * and start and end dates, all as strings. Gson fills the fields by their @SerializedName keys,
 * and the outer status code and message travel with the list unchanged.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnemploymentHistoryModel {

    @SerializedName("Message")
    public String Message;

    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result is null, not empty, when the reply has no Result key.
     */
    @SerializedName("Result")
    public List<ResultMode> Result;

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

    public List<ResultMode> getResult() {
        return Result;
    }

    public void setResult(List<ResultMode> result) {
        Result = result;
    }

    public class ResultMode {


        @SerializedName("WORKER_NO")
        public String WORKER_NO;

        public String getWORKER_NO() {
            return WORKER_NO;
        }

        public void setWORKER_NO(String wORKER_NO) {
            WORKER_NO = wORKER_NO;
        }

        /**
         * This field binds to the key WANTWORK_DESC exactly as written, because Gson matches keys
         * case-sensitively.
         */
        @SerializedName("WANTWORK_DESC")
        public String WANTWORK_DESC;

        public String getWANTWORK_DESC() {
            return WANTWORK_DESC;
        }

        public void setWANTWORK_DESC(String wANTWORK_DESC) {
            WANTWORK_DESC = wANTWORK_DESC;
        }

        /**
         * Both dates are raw strings, and nothing here parses them or checks that the start comes
         * before the end.
         */
        @SerializedName("START_DATE")
        public String START_DATE;

        public String getSTART_DATE() {
            return START_DATE;
        }

        public void setSTART_DATE(String sTART_DATE) {
            START_DATE = sTART_DATE;
        }

        @SerializedName("END_DATE")
        public String END_DATE;

        public String getEND_DATE() {
            return END_DATE;
        }

        public void setEND_DATE(String eND_DATE) {
            END_DATE = eND_DATE;
        }

    }
}
