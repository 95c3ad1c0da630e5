/*
 * Holds the parsed form of a JSON reply made of a message, an integer status code and a paged
 * result object. The paged object, Result_list, keeps page counters and a list of Data_list
 * records. Each record is a flat set of string fields for one person entry: name parts, location
 * descriptions, image, notes, priority and status. Each field takes its JSON key from its
 * @SerializedName annotation, so the nested classes follow the JSON nesting (the Result object,
 * then its Data array). The classes hold no logic; getters and setters read and write the fields
 * directly.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wanted_Model {


    /**
     * Keys in the annotations must match the server's JSON exactly, including case. A key missing
     * from the reply leaves a String field null and an int field at 0.
     */
    @SerializedName("Message")
    private String Message;
    @SerializedName("StatusCode")
    private int StatusCode;
    /**
     * Bound to the JSON key "Result", not to the field's own name. Renaming this field therefore
     * leaves parsing unchanged, but editing the annotation changes it. The field is null when the
     * reply has no Result object.
     */
    @SerializedName("Result")
    private Result_list result_list;


    /**
     * Returns 0 when the reply had no StatusCode key, because 0 is the int default, so a reported
     * 0 cannot be told apart from a missing value.
     */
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

    /**
     * Records are reached through getResult_list().getItems(). Either step returns null when the
     * matching JSON object or array is absent, so callers that chain the two calls need a null
     * check after each.
     */
    public Result_list getResult_list() {
        return result_list;
    }

    public void setResult_list(Result_list result_list) {
        this.result_list = result_list;
    }

    /**
     * Paging block of the reply: the record list plus the counters the server reports. Nothing
     * here computes the counters or checks them against the list size.
     */
    public class Result_list {

        @SerializedName("CurrentPage")
        private int CurrentPage;
        /**
         * Filled from the JSON array "Data", not from a key named Items. The list keeps the order
         * of the array in the reply; an empty array gives an empty list.
         */
        @SerializedName("Data")
        private List<Data_list> Items;
        /**
         * TotalCount, TotalCountPage and TotalPage are separate keys copied as sent; no value here
         * is derived from another.
         */
        @SerializedName("TotalCount")
        private int TotalCount;
        @SerializedName("TotalCountPage")
        private int TotalCountPage;
        @SerializedName("TotalPage")
        private int TotalPage;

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

    /**
     * One record of the Data array. Every field is a String, including sequence numbers, counts
     * and dates, so any numeric or date work has to parse the value first.
     */
    public class Data_list {

        @SerializedName("CityDesc")
        private String CityDesc;
        /**
         * CountReply is held as text, so compare or add only after parsing. As text, "3" sorts
         * after "10", because the first characters are compared and '3' comes after '1'.
         */
        @SerializedName("CountReply")
        private String CountReply;
        @SerializedName("DistrictDesc")
        private String DistrictDesc;
        @SerializedName("EventSeq")
        private String EventSeq;
        @SerializedName("FamilyName")
        private String FamilyName;
        @SerializedName("FatherName")
        private String FatherName;
        @SerializedName("FirstName")
        private String FirstName;
        @SerializedName("GrandName")
        private String GrandName;
        @SerializedName("Id_Num")
        private String Id_Num;
        /**
         * Holds whatever string the server sends under Image; this class neither decodes nor loads
         * it.
         */
        @SerializedName("Image")
        private String Image;
        /**
         * InsertDate stays in the server's text format; no date parsing happens here.
         */
        @SerializedName("InsertDate")
        private String InsertDate;
        @SerializedName("InsertMinistry")
        private String InsertMinistry;
        @SerializedName("LastAddress")
        private String LastAddress;
        @SerializedName("MinistryDesc")
        private String MinistryDesc;
        @SerializedName("Notes")
        private String Notes;
        @SerializedName("Priority")
        private String Priority;
        @SerializedName("RegionDesc")
        private String RegionDesc;
        /**
         * Seq and EventSeq come from separate keys and are stored on their own; nothing links one
         * to the other.
         */
        @SerializedName("Seq")
        private String Seq;
        @SerializedName("Signs")
        private String Signs;
        @SerializedName("StatusDesc")
        private String StatusDesc;
        @SerializedName("Type")
        private String Type;

        public String getInsertDate() {
            return InsertDate;
        }

        /**
         * Setters only overwrite the stored value. They do not check its format or update any
         * other field.
         */
        public void setInsertDate(String insertDate) {
            InsertDate = insertDate;
        }

        public String getInsertMinistry() {
            return InsertMinistry;
        }

        public void setInsertMinistry(String insertMinistry) {
            InsertMinistry = insertMinistry;
        }

        public String getEventSeq() {
            return EventSeq;
        }

        public void setEventSeq(String eventSeq) {
            EventSeq = eventSeq;
        }

        public String getCountReply() {
            return CountReply;
        }

        public void setCountReply(String countReply) {
            CountReply = countReply;
        }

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
            Id_Num = id_Num;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getFatherName() {
            return FatherName;
        }

        public void setFatherName(String fatherName) {
            FatherName = fatherName;
        }

        public String getGrandName() {
            return GrandName;
        }

        public void setGrandName(String grandName) {
            GrandName = grandName;
        }

        public String getFamilyName() {
            return FamilyName;
        }

        public void setFamilyName(String familyName) {
            FamilyName = familyName;
        }

        public String getImage() {
            return Image;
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


    }
}
