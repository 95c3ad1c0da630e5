/*
 * Gson model for a paged reply: an outer envelope with a message and status code whose "Result" is
 * a single object, not an array. That object, WantedPersonsData, holds the page's WantedPersons
 * list plus count and page numbers taken as received. Nothing here computes them or checks them
 * against the list size.
 */
package ps.moi.services.Wanted.Mukafha.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WantedPersonsAPI {
    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private WantedPersonsData Result;

    /**
     * A missing key leaves this at 0, since the field is a primitive int.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public WantedPersonsData getResult() {
        return Result;
    }

    public void setResult(WantedPersonsData Result) {
        this.Result = Result;
    }

    /**
     * Non-static inner class, so Java code creating one directly needs an enclosing
     * WantedPersonsAPI instance.
     */
    public class WantedPersonsData {
        @SerializedName("Data")
        private List<WantedPersons> Data;

        @SerializedName("TotalCount")
        private int TotalCount;

        /**
         * The paging ints default to 0 when their keys are absent, which cannot be told apart here
         * from a real zero.
         */
        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

        @SerializedName("CurrentPage")
        private int CurrentPage;

        public List<WantedPersons> getData() {
            return Data;
        }

        public void setData(List<WantedPersons> Data) {
            this.Data = Data;
        }

        public int getTotalCount() { return TotalCount; }
        public void setTotalCount(int TotalCount) { this.TotalCount = TotalCount; }

        public int getTotalCountPage() { return TotalCountPage; }
        public void setTotalCountPage(int TotalCountPage) { this.TotalCountPage = TotalCountPage; }

        public int getTotalPage() { return TotalPage; }
        public void setTotalPage(int TotalPage) { this.TotalPage = TotalPage; }

        public int getCurrentPage() { return CurrentPage; }
        public void setCurrentPage(int CurrentPage) { this.CurrentPage = CurrentPage; }
    }
}
