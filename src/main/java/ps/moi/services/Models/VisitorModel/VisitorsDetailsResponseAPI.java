/*
 * Describes the reply for one visitor's full details. The envelope holds StatusCode, Message and a
 * Result of the nested type VisitorsSearchResponse. That type carries the personal text fields
 * plus three sub-objects, Passport, FaceInfoColor and App, each a nested class here. Gson fills
 * every level from the JSON keys in the annotations. Every field can be reached directly, being
 * public, and through its getter and setter. No value is validated or converted, so dates and
 * codes stay the strings the reply carried.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

public class VisitorsDetailsResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * Result is a single object here, not a list. It is null when the reply lacks a Result key, so
     * check it before reading any detail.
     */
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

    public void setResult(VisitorsSearchResponse result) {
        Result = result;
    }

    /**
     * This VisitorsSearchResponse is a different type from the one nested in
     * VisitorsSearchResponseAPI. That one holds paging totals and a result list; this one holds a
     * single visitor's details. Imports must therefore name the right outer class.
     */
    public class VisitorsSearchResponse {

        @SerializedName("PlaceResidence")
        public String PlaceResidence;

        @SerializedName("LastTrans")
        public String LastTrans;

        @SerializedName("QualDesc")
        public String QualDesc;

        @SerializedName("FullNameAr")
        public String FullNameAr;

        @SerializedName("FullNameEn")
        public String FullNameEn;

        /**
         * VisitorNo is text, like VisitorNo in the VisitorsSearchResponseAPI rows, so both compare
         * as strings.
         */
        @SerializedName("VisitorNo")
        public String VisitorNo;

        /**
         * DOB and the other date-like values stay plain strings, so any age or date arithmetic
         * needs parsing first.
         */
        @SerializedName("DOB")
        public String DOB;

        @SerializedName("Gender")
        public String Gender;

        @SerializedName("Marital")
        public String Marital;

        @SerializedName("Religion")
        public String Religion;

        @SerializedName("BirthPlace")
        public String BirthPlace;

        @SerializedName("Job")
        public String Job;

        /**
         * Picture is kept as a string exactly as received, and this class does no decoding.
         */
        @SerializedName("Picture")
        public String Picture;

        /**
         * The three sub-objects are separate JSON objects under Passport, FaceInfoColor and App.
         * Each one is null when its own key is absent, regardless of the others, so each needs its
         * own null check before its getters are used.
         */
        @SerializedName("Passport")
        public Passport passport;

        @SerializedName("FaceInfoColor")
        public FaceInfoColor faceInfoColor;

        @SerializedName("App")
        public App app;

        public String getPlaceResidence() {
            return PlaceResidence;
        }

        public void setPlaceResidence(String placeResidence) {
            PlaceResidence = placeResidence;
        }

        public String getLastTrans() {
            return LastTrans;
        }

        public void setLastTrans(String lastTrans) {
            LastTrans = lastTrans;
        }

        public String getQualDesc() {
            return QualDesc;
        }

        public void setQualDesc(String qualDesc) {
            QualDesc = qualDesc;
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

        public String getVisitorNo() {
            return VisitorNo;
        }

        public void setVisitorNo(String visitorNo) {
            VisitorNo = visitorNo;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String dob) {
            DOB = dob;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String gender) {
            Gender = gender;
        }

        public String getMarital() {
            return Marital;
        }

        public void setMarital(String marital) {
            Marital = marital;
        }

        public String getReligion() {
            return Religion;
        }

        public void setReligion(String religion) {
            Religion = religion;
        }

        public String getBirthPlace() {
            return BirthPlace;
        }

        public void setBirthPlace(String birthPlace) {
            BirthPlace = birthPlace;
        }

        public String getJob() {
            return Job;
        }

        public void setJob(String job) {
            Job = job;
        }

        public FaceInfoColor getFaceInfoColor() {
            return faceInfoColor;
        }

        public void setFaceInfoColor(FaceInfoColor faceInfoColor) {
            this.faceInfoColor = faceInfoColor;
        }

        public App getApp() {
            return app;
        }

        public void setApp(App app) {
            this.app = app;
        }

        public Passport getPassport() {
            return passport;
        }

        public void setPassport(Passport passport) {
            this.passport = passport;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }
    }

    /**
     * Groups the appearance fields carried under the FaceInfoColor key.
     */
    public class FaceInfoColor {

        /**
         * The JSON key is spelled Eys, and the accessors follow it as getEys and setEys. A reply
         * that used another key would leave this field null without any error.
         */
        @SerializedName("Eys")
        public String Eys;

        @SerializedName("Hair")
        public String Hair;

        @SerializedName("Skin")
        public String Skin;

        public String getSkin() {
            return Skin;
        }

        public void setSkin(String skin) {
            Skin = skin;
        }

        public String getHair() {
            return Hair;
        }

        public void setHair(String hair) {
            Hair = hair;
        }

        public String getEys() {
            return Eys;
        }

        public void setEys(String eys) {
            Eys = eys;
        }
    }

    /**
     * Uses the same six keys as VisitorsPassportInfoAPI.Passport but is a separate class. An
     * instance of one cannot be passed where the other is expected, and a key change in one leaves
     * the other unchanged.
     */
    public class Passport {

        @SerializedName("Type")
        public String Type;

        @SerializedName("Number")
        public String Number;

        @SerializedName("Nation")
        public String Nation;

        @SerializedName("Country")
        public String Country;

        @SerializedName("IssueDate")
        public String IssueDate;

        @SerializedName("ExpiredDate")
        public String ExpiredDate;

        public String getNumber() {
            return Number;
        }

        public void setNumber(String number) {
            Number = number;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getNation() {
            return Nation;
        }

        public void setNation(String nation) {
            Nation = nation;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getIssueDate() {
            return IssueDate;
        }

        public void setIssueDate(String issueDate) {
            IssueDate = issueDate;
        }

        public String getExpiredDate() {
            return ExpiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            ExpiredDate = expiredDate;
        }
    }

    /**
     * Application summary nested under the App key; Name, InsertDate and StayEndDate are all held
     * as strings.
     */
    public class App {

        @SerializedName("Name")
        public String Name;

        @SerializedName("InsertDate")
        public String InsertDate;

        /**
         * StayEndDate is unparsed text, so it must be converted before deciding whether a stay has
         * ended.
         */
        @SerializedName("StayEndDate")
        public String StayEndDate;

        public String getInsertDate() {
            return InsertDate;
        }

        public void setInsertDate(String insertDate) {
            InsertDate = insertDate;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getStayEndDate() {
            return StayEndDate;
        }

        public void setStayEndDate(String stayEndDate) {
            StayEndDate = stayEndDate;
        }
    }
}
