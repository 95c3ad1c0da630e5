/*
 * Gson target for a paged citizen search response. The envelope's Result is one
 * CitizenSearchResponse object, which holds rows under "Data" along with three int counters. Each
 * row is a CitizenSearchModel with Order, ID_NUM, FullName, BirthDate, Regoin and Picture. The
 * classes nest as inner classes, so the chain is built from the outer envelope down.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenSearchResponseAPI {

    @SerializedName("Message")
    private String Message;
    /**
     * One object, not a list; a response lacking "Result" leaves it null, so getResult() must be
     * checked before its rows are read.
     */
    @SerializedName("Result")
    private CitizenSearchResponse Result;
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

    public CitizenSearchResponse getResult() {
        return Result;
    }

    public void setResult(CitizenSearchResponse result) {
        this.Result = result;
    }

    public class CitizenSearchResponse {
        /**
         * The Java name SearchResults reads the key "Data"; it is null when the key is missing and
         * empty for an empty array.
         */
        @SerializedName("Data")
        public List<CitizenSearchResponse.CitizenSearchModel> SearchResults;

        /**
         * All three counters are ints that default to 0 when absent. Nothing here ties them
         * together; e.g. TotalCount 45 with TotalCountPage 3 is stored as sent, with no check
         * against the size of SearchResults.
         */
        @SerializedName("TotalCount")
        public int TotalCount;

        @SerializedName("TotalCountPage")
        public int TotalCountPage;

        @SerializedName("CurrentPage")
        public int CurrentPage;

        public List<CitizenSearchModel> getSearchResults() {
            return SearchResults;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            this.TotalCount = totalCount;
        }

        public int getTotalCountPage() {
            return TotalCountPage;
        }

        public void setTotalCountPage(int totalCountPage) {
            this.TotalCountPage = totalCountPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.CurrentPage = currentPage;
        }

        public void setSearchResults(List<CitizenSearchResponse.CitizenSearchModel> searchResults) {
            this.SearchResults = searchResults;
        }

        /**
         * Inner class of an inner class: building one by hand needs a CitizenSearchResponse
         * instance, which in turn needs a CitizenSearchResponseAPI.
         */
        public class CitizenSearchModel {

            @SerializedName("Order")
            public int Order;

            @SerializedName("ID_NUM")
            public String ID_NUM;

            @SerializedName("FullName")
            public String FullName;

            @SerializedName("BirthDate")
            public String BirthDate;

            /**
             * The JSON key is "Regoin", and the field and its accessors use the same spelling; the
             * annotation value has to match the server key exactly.
             */
            @SerializedName("Regoin")
            public String Regoin;

            @SerializedName("Picture")
            public String Picture;

            public int getOrder() {
                return Order;
            }

            public void setOrder(int order) {
                this.Order = order;
            }

            public String getID_NUM() {
                return ID_NUM;
            }

            public void setID_NUM(String ID_NUM) {
                this.ID_NUM = ID_NUM;
            }

            public String getFullName() {
                return FullName;
            }

            public void setFullName(String fullName) {
                this.FullName = fullName;
            }

            public String getBirthDate() {
                return BirthDate;
            }

            public void setBirthDate(String birthDate) {
                this.BirthDate = birthDate;
            }

            public String getRegoin() {
                return Regoin;
            }

            public void setRegoin(String regoin) {
                this.Regoin = regoin;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String picture) {
                this.Picture = picture;
            }
        }
    }
}
