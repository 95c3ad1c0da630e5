/*
 * Holds the parsed JSON reply of a paged prisoner search. Gson fills StatusCode, Message and a
 * Result object whose Data array becomes a list of the package-level Item_search_prisons records,
 * alongside TotalCount, TotalCountPage, TotalPage and CurrentPage. Result_list is a non-static
 * inner class, so hand-built instances need an outer Item_Prisons_search_list.
 */
package ps.moi.services.Models.PrisonsModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item_Prisons_search_list {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    @SerializedName("Result")
    private Result_list result_list;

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

    public class Result_list {
        /**
         * Unlike the same-named list in Item_Prisoner_Issues_list, this resolves to the top-level
         * Item_search_prisons, because no member class shadows that name here.
         */
        @SerializedName("Data")
        private List<Item_search_prisons> items;
        /**
         * The four paging counters are primitive ints copied as sent, with no check that
         * CurrentPage lies within TotalPage. A missing key reads as 0.
         */
        @SerializedName("TotalCount")
        private int TotalCount;
        @SerializedName("TotalCountPage")
        private int TotalCountPage;
        @SerializedName("TotalPage")
        private int TotalPage;
        @SerializedName("CurrentPage")
        private int CurrentPage;

        public List<Item_search_prisons> getItems() {
            return items;
        }

        public void setItems(List<Item_search_prisons> items) {
            this.items = items;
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
