/*
 * Wraps a paged reply listing: a status code and message, and under "Result" the page counters and
 * a "Data" array whose elements are read as reply_search. The layout matches Item_search_list
 * except for the element type. Like it, the class only stores what Gson parses and derives nothing
 * from the counters.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Replys_list {
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private Result_list result_list;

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

    public Result_list getResult_list() {
        return result_list;
    }

    public void setResult_list(Result_list result_list) {
        this.result_list = result_list;
    }

    /**
     * The counters stay 0 when their keys are absent or null; Items is null without "Data" and
     * empty for [].
     */
    public class Result_list {
        @SerializedName("TotalCount")
        private int TotalCount;


        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

        @SerializedName("CurrentPage")
        private int CurrentPage;

        /**
         * Each array element is parsed into reply_search by the same field-mapping rules, so that
         * class's fields, not this one, decide which keys are kept.
         */
        @SerializedName("Data")
        private List<reply_search> Items;

        public List<reply_search> getItems() {
            return Items;
        }

        public void setItems(List<reply_search> items) {
            Items = items;
        }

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

}
