/*
 * Holds the parsed JSON reply for a single facility's details. Gson fills the outer StatusCode,
 * Message and Result from the keys named in each @SerializedName, and Result carries one DataModel
 * with every descriptive and coded attribute of the facility. Inside DataModel every value is kept
 * as a string, including counts, dates, times, flags and coordinates, so a caller that needs
 * numbers or booleans must parse them itself. The getters and setters only read and write the
 * public fields, and Gson sets those fields directly, so reading a field and calling its getter
 * give the same value.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

public class DetailsFacilityModel {

    /**
     * Stays 0 when the reply has no StatusCode key, because Gson leaves absent keys at the Java
     * default, so a missing code and a real 0 look the same here.
     */
    @SerializedName("StatusCode")
    public int StatusCode;

    @SerializedName("Message")
    public String Message;

    /**
     * Null when the reply has no Result key or sends JSON null for it, so callers must check it
     * before calling any DataModel getter.
     */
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

    /**
     * Returns the same DataModel instance Gson built, not a copy, so changes made through its
     * setters show up in this reply object.
     */
    public DataModel getResult() {
        return Result;
    }

    public void setResult(DataModel result) {
        Result = result;
    }

    /**
     * DataModel is a non-static inner class, so code that builds one by hand needs an enclosing
     * instance, written as outer.new DataModel(). Each annotation string must match the server's
     * key exactly, because Gson compares keys case-sensitively. Renaming a Java field is harmless,
     * but editing an annotation changes which key is read.
     */
    public class DataModel {
        @SerializedName("InsertFullName")
        public String InsertFullName;
        /**
         * Each getter in this class returns its field as stored, or null when the key was absent,
         * and each setter overwrites the field. None of them trims, validates or converts the
         * value.
         */
        public String getInsertFullName() {
            return InsertFullName;
        }

        public void setInsertFullName(String value) {
            this.InsertFullName = value;
        }

        @SerializedName("LocationOfFacility")
        public String LocationOfFacility;
        public String getLocationOfFacility() {
            return LocationOfFacility;
        }

        public void setLocationOfFacility(String value) {
            this.LocationOfFacility = value;
        }

        /**
         * LocationOfFacility and LocationOfFacilityDesc are two separate keys and are filled
         * independently, so one can be present while the other is null.
         */
        @SerializedName("LocationOfFacilityDesc")
        public String LocationOfFacilityDesc;
        public String getLocationOfFacilityDesc() {
            return LocationOfFacilityDesc;
        }

        public void setLocationOfFacilityDesc(String value) {
            this.LocationOfFacilityDesc = value;
        }

        ///الرقم التعريفي المدخل البيانات
        @SerializedName("DataEntryIdNum")
        public String DataEntryIdNum;
        public String getDataEntryIdNum() {
            return DataEntryIdNum;
        }

        public void setDataEntryIdNum(String value) {
            this.DataEntryIdNum = value;
        }

        ///اسم المدخل
        @SerializedName("DataEntryFullName")
        public String DataEntryFullName;
        public String getDataEntryFullName() {
            return DataEntryFullName;
        }

        public void setDataEntryFullName(String value) {
            this.DataEntryFullName = value;
        }

        ///وقت التفتح
        @SerializedName("OpenTime")
        public String OpenTime;
        /**
         * OpenTime and CloseTime stay in whatever text form the server sends. Nothing here parses
         * them or checks their order, so a CloseTime earlier than OpenTime passes through
         * unchanged.
         */
        public String getOpenTime() {
            return OpenTime;
        }

        public void setOpenTime(String value) {
            this.OpenTime = value;
        }

        ///وقت الإغلاق
        @SerializedName("CloseTime")
        public String CloseTime;
        public String getCloseTime() {
            return CloseTime;
        }

        public void setCloseTime(String value) {
            this.CloseTime = value;
        }

        /**
         * Held as a single string, not a list, so a reply that sends a JSON array under this key
         * makes Gson fail with a syntax error instead of filling the field.
         */
        @SerializedName("HolidyDays")
        public String HolidyDays;
        public String getHolidyDays() {
            return HolidyDays;
        }

        public void setHolidyDays(String value) {
            this.HolidyDays = value;
        }

        ///رقم هوية رئيس الجمعية/المجلس
        @SerializedName("BoardChairmanIdNum")
        public String BoardChairmanIdNum;
        /**
         * BoardChairmanIdNum, BoardChairmanName and BoardChairmanMobile are three unrelated fields
         * to Gson. Nothing ties them together, so any of them may be null while the others are
         * set.
         */
        public String getBoardChairmanIdNum() {
            return BoardChairmanIdNum;
        }

        public void setBoardChairmanIdNum(String value) {
            this.BoardChairmanIdNum = value;
        }

        @SerializedName("PlaceDesc")
        public String PlaceDesc;
        public String getPlaceDesc() {
            return PlaceDesc;
        }

        public void setPlaceDesc(String value) {
            this.PlaceDesc = value;
        }

        /**
         * Each ...Desc field here has a matching ...Cd field further down, for example
         * CategotyDesc with CategotyCd. Both halves are taken as sent, and nothing in this class
         * checks that a description belongs to its code.
         */
        @SerializedName("CategotyDesc")
        public String CategotyDesc;
        public String getCategotyDesc() {
            return CategotyDesc;
        }

        public void setCategotyDesc(String value) {
            this.CategotyDesc = value;
        }

        @SerializedName("GeneralClassDesc")
        public String GeneralClassDesc;
        public String getGeneralClassDesc() {
            return GeneralClassDesc;
        }

        public void setGeneralClassDesc(String value) {
            this.GeneralClassDesc = value;
        }

        @SerializedName("SpecialClassDesc")
        public String SpecialClassDesc;
        public String getSpecialClassDesc() {
            return SpecialClassDesc;
        }

        public void setSpecialClassDesc(String value) {
            this.SpecialClassDesc = value;
        }

        @SerializedName("StatusDesc")
        public String StatusDesc;
        public String getStatusDesc() {
            return StatusDesc;
        }

        public void setStatusDesc(String value) {
            this.StatusDesc = value;
        }

        @SerializedName("LicenceTypeDesc")
        public String LicenceTypeDesc;
        public String getLicenceTypeDesc() {
            return LicenceTypeDesc;
        }

        public void setLicenceTypeDesc(String value) {
            this.LicenceTypeDesc = value;
        }

        @SerializedName("RegionDesc")
        public String RegionDesc;
        public String getRegionDesc() {
            return RegionDesc;
        }

        public void setRegionDesc(String value) {
            this.RegionDesc = value;
        }

        @SerializedName("CityDesc")
        public String CityDesc;
        public String getCityDesc() {
            return CityDesc;
        }

        public void setCityDesc(String value) {
            this.CityDesc = value;
        }

        @SerializedName("NeighborhoodDesc")
        public String NeighborhoodDesc;
        public String getNeighborhoodDesc() {
            return NeighborhoodDesc;
        }

        public void setNeighborhoodDesc(String value) {
            this.NeighborhoodDesc = value;
        }

        @SerializedName("ClosePlaceDesc")
        public String ClosePlaceDesc;
        public String getClosePlaceDesc() {
            return ClosePlaceDesc;
        }

        public void setClosePlaceDesc(String value) {
            this.ClosePlaceDesc = value;
        }

        @SerializedName("ClosePlaceSubDesc")
        public String ClosePlaceSubDesc;
        public String getClosePlaceSubDesc() {
            return ClosePlaceSubDesc;
        }

        public void setClosePlaceSubDesc(String value) {
            this.ClosePlaceSubDesc = value;
        }

        @SerializedName("CamTypeDesc")
        public String CamTypeDesc;
        public String getCamTypeDesc() {
            return CamTypeDesc;
        }

        public void setCamTypeDesc(String value) {
            this.CamTypeDesc = value;
        }

        /**
         * Kept as text, as is FacilitySeq in the staff models of this package, so comparing the
         * two needs String.equals rather than ==, which compares references.
         */
        @SerializedName("Seq")
        public String Seq;
        public String getSeq() {
            return Seq;
        }

        public void setSeq(String value) {
            this.Seq = value;
        }

        @SerializedName("Name")
        public String Name;
        public String getName() {
            return Name;
        }

        public void setName(String value) {
            this.Name = value;
        }

        /**
         * OpenDate is unparsed text, so a caller must parse it into a date type before comparing
         * or sorting it.
         */
        @SerializedName("OpenDate")
        public String OpenDate;
        public String getOpenDate() {
            return OpenDate;
        }

        public void setOpenDate(String value) {
            this.OpenDate = value;
        }

        @SerializedName("CategotyCd")
        public String CategotyCd;
        public String getCategotyCd() {
            return CategotyCd;
        }

        public void setCategotyCd(String value) {
            this.CategotyCd = value;
        }

        /**
         * The ...Cd fields are strings, not ints, so a code such as "01" keeps its leading zero
         * and differs from "1" under equals.
         */
        @SerializedName("GeneralClassCd")
        public String GeneralClassCd;
        public String getGeneralClassCd() {
            return GeneralClassCd;
        }

        public void setGeneralClassCd(String value) {
            this.GeneralClassCd = value;
        }

        @SerializedName("SpecialClassCd")
        public String SpecialClassCd;
        public String getSpecialClassCd() {
            return SpecialClassCd;
        }

        public void setSpecialClassCd(String value) {
            this.SpecialClassCd = value;
        }

        @SerializedName("StatusCd")
        public String StatusCd;
        public String getStatusCd() {
            return StatusCd;
        }

        public void setStatusCd(String value) {
            this.StatusCd = value;
        }

        /**
         * Mobile and Phone are strings, so leading zeros and any separators the server sends are
         * kept exactly.
         */
        @SerializedName("Mobile")
        public String Mobile;
        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String value) {
            this.Mobile = value;
        }

        @SerializedName("Phone")
        public String Phone;
        public String getPhone() {
            return Phone;
        }

        public void setPhone(String value) {
            this.Phone = value;
        }

        @SerializedName("LicenceTypeCd")
        public String LicenceTypeCd;
        public String getLicenceTypeCd() {
            return LicenceTypeCd;
        }

        public void setLicenceTypeCd(String value) {
            this.LicenceTypeCd = value;
        }

        /**
         * LicenceNo is kept as a string, so any leading zeros survive; parsing it to an int would
         * drop them.
         */
        @SerializedName("LicenceNo")
        public String LicenceNo;
        public String getLicenceNo() {
            return LicenceNo;
        }

        public void setLicenceNo(String value) {
            this.LicenceNo = value;
        }

        @SerializedName("RegionCd")
        public String RegionCd;
        public String getRegionCd() {
            return RegionCd;
        }

        public void setRegionCd(String value) {
            this.RegionCd = value;
        }

        @SerializedName("CityCd")
        public String CityCd;
        public String getCityCd() {
            return CityCd;
        }

        public void setCityCd(String value) {
            this.CityCd = value;
        }

        @SerializedName("NeighborhoodCd")
        public String NeighborhoodCd;
        public String getNeighborhoodCd() {
            return NeighborhoodCd;
        }

        public void setNeighborhoodCd(String value) {
            this.NeighborhoodCd = value;
        }

        @SerializedName("ClosePlaceCd")
        public String ClosePlaceCd;
        public String getClosePlaceCd() {
            return ClosePlaceCd;
        }

        public void setClosePlaceCd(String value) {
            this.ClosePlaceCd = value;
        }

        @SerializedName("ClosePlaceSubCd")
        public String ClosePlaceSubCd;
        public String getClosePlaceSubCd() {
            return ClosePlaceSubCd;
        }

        public void setClosePlaceSubCd(String value) {
            this.ClosePlaceSubCd = value;
        }

        /**
         * X_Vector and Y_vector are read with exactly this casing, a capital V in one key and a
         * lowercase v in the other. The coordinates arrive as strings and must be parsed, for
         * example with Double.parseDouble, before any numeric use; that call throws on null or
         * non-numeric text.
         */
        @SerializedName("X_Vector")
        public String X_Vector;
        public String getX_Vector() {
            return X_Vector;
        }

        public void setX_Vector(String value) {
            this.X_Vector = value;
        }

        @SerializedName("Y_vector")
        public String Y_vector;
        public String getY_vector() {
            return Y_vector;
        }

        public void setY_vector(String value) {
            this.Y_vector = value;
        }

        /**
         * CamCount, ApartCount, GroundApartmentCount, FloorsNumber and StoreCount are all strings.
         * Integer.parseInt throws on null or non-digit text, so a caller converting them must
         * guard both cases.
         */
        @SerializedName("CamCount")
        public String CamCount;
        public String getCamCount() {
            return CamCount;
        }

        public void setCamCount(String value) {
            this.CamCount = value;
        }

        @SerializedName("CamTypeCd")
        public String CamTypeCd;
        public String getCamTypeCd() {
            return CamTypeCd;
        }

        public void setCamTypeCd(String value) {
            this.CamTypeCd = value;
        }

        @SerializedName("Details")
        public String Details;
        public String getDetails() {
            return Details;
        }

        public void setDetails(String value) {
            this.Details = value;
        }

        /**
         * HasCam, HasUps and HasStore are strings as well. Boolean.parseBoolean returns true only
         * for the text true, ignoring case, and returns false for anything else, including null.
         */
        @SerializedName("HasCam")
        public String HasCam;
        public String getHasCam() {
            return HasCam;
        }

        public void setHasCam(String value) {
            this.HasCam = value;
        }

        /**
         * CamSize is free text with no unit attached, and it is passed through as sent.
         */
        @SerializedName("CamSize")
        public String CamSize;
        public String getCamSize() {
            return CamSize;
        }

        public void setCamSize(String value) {
            this.CamSize = value;
        }

        @SerializedName("HasUps")
        public String HasUps;
        public String getHasUps() {
            return HasUps;
        }

        public void setHasUps(String value) {
            this.HasUps = value;
        }

        /**
         * ApartCount and GroundApartmentCount are independent values. Nothing checks that the
         * ground count is within the total.
         */
        @SerializedName("ApartCount")
        public String ApartCount;
        public String getApartCount() {
            return ApartCount;
        }

        public void setApartCount(String value) {
            this.ApartCount = value;
        }

        @SerializedName("GroundApartmentCount")
        public String GroundApartmentCount;
        public String getGroundApartmentCount() {
            return GroundApartmentCount;
        }

        public void setGroundApartmentCount(String value) {
            this.GroundApartmentCount = value;
        }

        @SerializedName("FloorsNumber")
        public String FloorsNumber;
        public String getFloorsNumber() {
            return FloorsNumber;
        }

        public void setFloorsNumber(String value) {
            this.FloorsNumber = value;
        }

        @SerializedName("BoardChairmanName")
        public String BoardChairmanName;
        public String getBoardChairmanName() {
            return BoardChairmanName;
        }

        public void setBoardChairmanName(String value) {
            this.BoardChairmanName = value;
        }

        @SerializedName("BoardChairmanMobile")
        public String BoardChairmanMobile;
        public String getBoardChairmanMobile() {
            return BoardChairmanMobile;
        }

        public void setBoardChairmanMobile(String value) {
            this.BoardChairmanMobile = value;
        }

        /**
         * BoardOthersName holds every other board name in one string; this class does no
         * splitting.
         */
        @SerializedName("BoardOthersName")
        public String BoardOthersName;
        public String getBoardOthersName() {
            return BoardOthersName;
        }

        public void setBoardOthersName(String value) {
            this.BoardOthersName = value;
        }

        @SerializedName("HasStore")
        public String HasStore;
        public String getHasStore() {
            return HasStore;
        }

        public void setHasStore(String value) {
            this.HasStore = value;
        }

        /**
         * StoreCount is not checked against HasStore, so a reply can carry a count while the flag
         * says otherwise, and both values are kept as sent.
         */
        @SerializedName("StoreCount")
        public String StoreCount;
        public String getStoreCount() {
            return StoreCount;
        }

        public void setStoreCount(String value) {
            this.StoreCount = value;
        }

        @SerializedName("StoreOwnerName")
        public String StoreOwnerName;
        public String getStoreOwnerName() {
            return StoreOwnerName;
        }

        public void setStoreOwnerName(String value) {
            this.StoreOwnerName = value;
        }

        /**
         * Notes is the last key in this model; a reply key that matches no annotation is skipped
         * by Gson without error.
         */
        @SerializedName("Notes")
        public String Notes;
        public String getNotes() {
            return Notes;
        }

        public void setNotes(String value) {
            this.Notes = value;
        }
    }

}
