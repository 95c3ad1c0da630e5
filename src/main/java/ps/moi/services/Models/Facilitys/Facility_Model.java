/*
 * Holds a paged JSON list of facilities. Gson fills StatusCode and Message, puts the Result key
 * into result_list, and puts that object's Data key into Items alongside four paging integers.
 * Each Data_list entry is one facility summary with its general class, staff count, sub-facility
 * count, sequence and name, all as strings. getDistrict and setDistrict are a second pair of
 * accessors over the same GeneralClass field.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Facility_Model {


    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * The Java name differs from the JSON key Result. Only the annotation decides which key is
     * read, so renaming the field is harmless but editing the annotation changes the mapping.
     */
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

    public class Result_list {


        /**
         * Filled from the Data key. It is null when that key is absent and an empty list when Data
         * is [], and getItems returns this same list rather than a copy.
         */
        @SerializedName("Data")
        private List<Data_list> Items;


        /**
         * The paging integers default to 0 when their keys are absent. No check ties CurrentPage
         * to TotalPage, so a caller deciding whether to fetch another page must compare them
         * itself.
         */
        @SerializedName("TotalCount")
        private int TotalCount;

        @SerializedName("TotalCountPage")
        private int TotalCountPage;

        @SerializedName("TotalPage")
        private int TotalPage;

        @SerializedName("CurrentPage")
        private int CurrentPage;

        public List<Data_list> getItems() {
            return Items;
        }

        public void setItems(List<Data_list> items) {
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


    public class Data_list {

        @SerializedName("GeneralClass")
        private String GeneralClass;
        /**
         * StaffCount and SubFacilityCount are strings, so a caller must parse them before doing
         * arithmetic and must guard against null.
         */
        @SerializedName("StaffCount")
        private String StaffCount;
        @SerializedName("SubFacilityCount")
        private String SubFacilityCount;
        @SerializedName("Seq")
        private String Seq;
        @SerializedName("Name")
        private String Name;


        public String getGeneralClass() {
            return GeneralClass;
        }

        public void setGeneralClass(String value) {
            this.GeneralClass = value;
        }

        public String getStaffCount() {
            return StaffCount;
        }

        public void setStaffCount(String value) {
            this.StaffCount = value;
        }

        public String getSubFacilityCount() {
            return SubFacilityCount;
        }

        public void setSubFacilityCount(String value) {
            this.SubFacilityCount = value;
        }

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String value) {
            this.Seq = value;
        }

        public String getName() {
            return Name;
        }

        public void setName(String value) {
            this.Name = value;
        }

        // District is backed by the GeneralClass field
        public String getDistrict() {
            // Both accessor pairs share one field, so after setGeneralClass("A") and then
            // setDistrict("B"), getGeneralClass() returns "B".
            return GeneralClass;
        }

        public void setDistrict(String value) {
            this.GeneralClass = value;
        }

    }

}
