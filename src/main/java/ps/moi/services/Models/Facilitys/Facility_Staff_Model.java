/*
 * Holds the JSON reply that lists the staff of a facility. Gson fills StatusCode and Message, maps
 * the Result key to result_list and its Data key to Items, a list of Data_list entries. Each entry
 * carries an identity number, four name parts, mobile, job title, notes and two sequence strings,
 * with the same keys as the DataModel in DetailsFacilityStaffModel except that Remarks is absent.
 * Unlike Facility_Model, Result_list here reads no paging keys, so Gson skips any such keys in the
 * reply.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Facility_Staff_Model {

    /**
     * Stays 0 when the reply has no StatusCode key.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * The annotation, not the field name, binds this field to the Result key; result_list is null
     * when that key is absent.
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
         * Null when the reply has no Data key and an empty list when Data is []. getItems returns
         * this same list, so changes to it change this model.
         */
        @SerializedName("Data")
        private List<Data_list> Items;


        public List<Data_list> getItems() {
            return Items;
        }

        public void setItems(List<Data_list> items) {
            Items = items;
        }


    }


    /**
     * Data_list is a non-static inner class, so an entry built by hand needs an enclosing
     * instance, as in outer.new Data_list().
     */
    public class Data_list {

        @SerializedName("IdNum")
        private String IdNum;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("SecondName")
        private String SecondName;
        @SerializedName("ThirdName")
        private String ThirdName;
        @SerializedName("LastName")
        private String LastName;
        @SerializedName("Mobile")
        private String Mobile;
        @SerializedName("JopTitle")
        private String JopTitle;
        @SerializedName("Notes")
        private String Notes;
        @SerializedName("Seq")
        private String Seq;
        /**
         * FacilitySeq is a separate key from Seq, and both are strings. Matching an entry to a
         * facility's Seq must use equals on the text, not a numeric compare.
         */
        @SerializedName("FacilitySeq")
        private String FacilitySeq;

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String value) {
            this.Seq = value;
        }

        public String getFacilitySeq() {
            return FacilitySeq;
        }

        public void setFacilitySeq(String value) {
            this.FacilitySeq = value;
        }

        public String getIdNum() {
            return IdNum;
        }

        public void setIdNum(String value) {
            this.IdNum = value;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String value) {
            this.FirstName = value;
        }

        public String getSecondName() {
            return SecondName;
        }

        public void setSecondName(String value) {
            this.SecondName = value;
        }

        public String getThirdName() {
            return ThirdName;
        }

        public void setThirdName(String value) {
            this.ThirdName = value;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String value) {
            this.LastName = value;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String value) {
            this.Mobile = value;
        }

        public String getJopTitle() {
            return JopTitle;
        }

        public void setJopTitle(String value) {
            this.JopTitle = value;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String value) {
            this.Notes = value;
        }

    }

}
