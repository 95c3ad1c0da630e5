/*
 * Holds the parsed JSON reply for one staff member of a facility. Gson fills StatusCode, Message
 * and Result, and Result is a single DataModel with the person's identity number, four name parts,
 * mobile, job title, notes, remarks and two sequence values. The DataModel fields are private and
 * Gson writes them by reflection, so outside code reaches them only through the getters and
 * setters. Its keys match the list entries in Facility_Staff_Model, with Remarks as the one extra
 * key.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

public class DetailsFacilityStaffModel {
    /**
     * Stays 0 when the reply has no StatusCode key, since an int field cannot be null.
     */
    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Result")
    public DataModel Result;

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

    public DataModel getResult() {
        return Result;
    }

    public void setResult(DataModel result) {
        Result = result;
    }

    /**
     * DataModel is a non-static inner class, so building one by hand needs an enclosing instance,
     * as in outer.new DataModel(). Result is null when the reply has no Result key.
     */
    public class DataModel {

        /**
         * The four name parts are stored separately. A caller that shows a full name must join
         * them and handle any part that is null.
         */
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
        /**
         * Seq and FacilitySeq are distinct keys. Both are plain strings, so passing a value to the
         * wrong setter compiles and silently fills the other field.
         */
        @SerializedName("Seq")
        private String Seq;
        @SerializedName("FacilitySeq")
        private String FacilitySeq;

        /**
         * Remarks is read only by this model; the list entries in Facility_Staff_Model have no
         * such field, so a staff member fetched through that list carries no remarks.
         */
        @SerializedName("Remarks")
        private String Remarks;


        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String value) {
            this.Remarks = value;
        }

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
