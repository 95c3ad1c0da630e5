/*
 * Models a charge-request reply in three levels: the outer object holds StatusCode, Message and a
 * Result, Result holds a list of Data, and each Data row records one request's id, date, name and
 * requested and accepted counts. Every value, including StatusCode and the counts, is a String, so
 * callers compare or parse them as text. No field carries a serialized-name annotation, so any
 * JSON mapping has to match the field names exactly, case included.
 */
package ps.moi.services.SMS.models;

import java.util.List;

public class charge_request_model {

    private String StatusCode;
    private String Message;
    private Result Result;

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public Result getResult() {
        return Result;
    }

    /**
     * Declared as a non-static inner class, so each Data instance is tied to an enclosing
     * charge_request_model object.
     */
    public class Data {

        private String Id;
        private String ReqDate;
        private String AcceptedCount;
        private String RequestedCount;
        private String Name;

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setReqDate(String ReqDate) {
            this.ReqDate = ReqDate;
        }

        public String getReqDate() {
            return ReqDate;
        }

        public void setAcceptedCount(String AcceptedCount) {
            this.AcceptedCount = AcceptedCount;
        }

        public String getAcceptedCount() {
            return AcceptedCount;
        }

        public void setRequestedCount(String RequestedCount) {
            this.RequestedCount = RequestedCount;
        }

        public String getRequestedCount() {
            return RequestedCount;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }
    }

    public class Result {
        private List<Data> Data;

        public void setData(List<Data> Data) {
            this.Data = Data;
        }

        public List<Data> getData() {
            return Data;
        }
    }
}
