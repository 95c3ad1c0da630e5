/*
 * Models a paged visitor search reply. The envelope holds StatusCode, Message and a Result of the
 * nested type VisitorsSearchResponse. That type carries the paging counts and a list of
 * VisitorsSearchModel rows. Gson binds each level by the keys in the annotations. The row class is
 * nested inside the result class, which is itself nested in the envelope. No paging value is
 * checked against the list size.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsSearchResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private VisitorsSearchResponse Result;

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

    public VisitorsSearchResponse getResult() {
        return Result;
    }

    public void setResult(VisitorsSearchResponse response) {
        Result = response;
    }

    public class VisitorsSearchResponse {

        /**
         * The paging numbers are primitive ints, so any number missing from the reply reads as 0.
         */
        @SerializedName("TotalCount")
        public int TotalCount;

        @SerializedName("TotalCountPage")
        public int TotalCountPage;

        @SerializedName("CurrentPage")
        public int CurrentPage;

        /**
         * The JSON key Data is stored in the field SearchResults, which getSearchResults and
         * setSearchResults expose. Renaming the field does no harm, but changing the annotation
         * breaks the mapping. The list is null, not empty, when Data is absent.
         */
        @SerializedName("Data")
        public List<VisitorsSearchModel> SearchResults;

        public List<VisitorsSearchModel> getSearchResults() {
            return SearchResults;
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

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            CurrentPage = currentPage;
        }

        public void setSearchResults(List<VisitorsSearchModel> searchResults) {
            SearchResults = searchResults;
        }

        /**
         * One row of search results. Its names, visitor number, birth date and picture are kept as
         * strings.
         */
        public class VisitorsSearchModel {

            /**
             * RowNumber is taken as an int from the reply and is not recomputed here. It therefore
             * holds the value in the reply, not the row's position in SearchResults.
             */
            @SerializedName("RowNumber")
            public int RowNumber;

            @SerializedName("FullNameAr")
            public String FullNameAr;

            @SerializedName("FullNameEn")
            public String FullNameEn;

            @SerializedName("VisitorNo")
            public String VisitorNo;

            @SerializedName("DOB")
            public String DOB;

            @SerializedName("Picture")
            public String Picture;

            public int getRowNumber() {
                return RowNumber;
            }

            public void setRowNumber(int rowNumber) {
                RowNumber = rowNumber;
            }

            public String getVisitorNo() {
                return VisitorNo;
            }

            public void setVisitorNo(String visitorNo) {
                VisitorNo = visitorNo;
            }

            public String getFullNameAr() {
                return FullNameAr;
            }

            public void setFullNameAr(String fullNameAr) {
                FullNameAr = fullNameAr;
            }

            public String getFullNameEn() {
                return FullNameEn;
            }

            public void setFullNameEn(String fullNameEn) {
                FullNameEn = fullNameEn;
            }

            public String getDOB() {
                return DOB;
            }

            public void setDOB(String dob) {
                DOB = dob;
            }

            public String getPicture() {
                return Picture;
            }

            public void setPicture(String picture) {
                Picture = picture;
            }
        }
    }
}
