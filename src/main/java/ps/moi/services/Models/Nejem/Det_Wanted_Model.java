/*
 * Holds one response that Gson builds from JSON: a status code, a message, and a single record
 * under "Result". Each field of that record is filled from the JSON key named in its
 * @SerializedName. Gson writes the private fields directly, so the setters only matter for code
 * that builds or edits a model by hand. No getter converts, checks or supplies defaults, so every
 * String getter returns null when its key was absent.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

public  class Det_Wanted_Model {
    /**
     * Stays 0 when the JSON has no "StatusCode" or gives null, because an int cannot hold null; a
     * fractional value such as 1.5 makes Gson throw and the whole parse fails.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * "Result" is read as one object, not an array; a JSON array here makes Gson fail instead of
     * taking its first element.
     */
    @SerializedName("Result")
    private Data_list Items;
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


    public Data_list getItems() {
        return Items;
    }

    public void setItems(Data_list items) {
        Items = items;
    }

    /**
     * Declared without static, so each instance belongs to an enclosing Det_Wanted_Model; code
     * that builds one by hand needs an outer instance, as in outer.new Data_list().
     */
    public class Data_list {

        /**
         * Seq is a String even when the server sends a number: Gson's String handling turns 15
         * into "15", so callers parse it themselves before doing arithmetic.
         */
        @SerializedName("Seq")
        private String Seq;

        @SerializedName("Priority")
        private String Priority;

        /**
         * EventSeq and CountReply have getters but no setters, so after parsing they change only
         * through Gson's reflection.
         */
        public String getEventSeq() {
            return EventSeq;
        }

        public String getCountReply() {
            return CountReply;
        }

        @SerializedName("Type")
        private String Type;

        /**
         * The JSON key is "IdNum" with no underscore; renaming the Java field is harmless, but
         * changing the annotation value breaks the mapping.
         */
        @SerializedName("IdNum")
        private String Id_Num;

        @SerializedName("FullName")
        private String FullName;


        @SerializedName("InsertDate")
        private String InsertDate;

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String priority) {
            Priority = priority;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String seq) {
            Seq = seq;
        }

        public String getId_Num() {
            return Id_Num;
        }

        public void setId_Num(String id_Num) {
            this.Id_Num = id_Num;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getInsertDate() {
            return InsertDate;
        }

        public void setInsertDate(String insertDate) {
            InsertDate = insertDate;
        }



        @SerializedName("Image")
        private String Image;

        @SerializedName("LastAddress")
        private String LastAddress;
        @SerializedName("Signs")
        private String Signs;

        /**
         * Maps the singular key "Note" to the field Notes, which getNotes returns.
         */
        @SerializedName("Note")
        private String Notes;

        @SerializedName("EventSeq")
        private String EventSeq;

        @SerializedName("CountReply")
        private String CountReply;
        public String getImage() {
            return Image;
        }

        @SerializedName("InsertMinistry")
        private String InsertMinistry;

        public String getInsertMinistry() {
            return InsertMinistry;
        }

        public void setInsertMinistry(String insertMinistry) {
            InsertMinistry = insertMinistry;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getLastAddress() {
            return LastAddress;
        }

        public void setLastAddress(String lastAddress) {
            LastAddress = lastAddress;
        }

        public String getSigns() {
            return Signs;
        }

        public void setSigns(String signs) {
            Signs = signs;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

        public String getRegionDesc() {
            return RegionDesc;
        }

        public void setRegionDesc(String regionDesc) {
            RegionDesc = regionDesc;
        }

        public String getCityDesc() {
            return CityDesc;
        }

        public void setCityDesc(String cityDesc) {
            CityDesc = cityDesc;
        }

        public String getDistrictDesc() {
            return DistrictDesc;
        }

        public void setDistrictDesc(String districtDesc) {
            DistrictDesc = districtDesc;
        }

        public String getStatusDesc() {
            return StatusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            StatusDesc = statusDesc;
        }

        public String getMinistryDesc() {
            return MinistryDesc;
        }

        public void setMinistryDesc(String ministryDesc) {
            MinistryDesc = ministryDesc;
        }

        /**
         * These five fields are filled from the plain keys "Region", "City", "District", "Status"
         * and "Ministry", while their Java names and getters end in Desc.
         */
        @SerializedName("Region")
        private String RegionDesc;
        @SerializedName("City")
        private String CityDesc;
        @SerializedName("District")
        private String DistrictDesc;
        @SerializedName("Status")
        private String StatusDesc;
        @SerializedName("Ministry")
        private String MinistryDesc;


    }
}
