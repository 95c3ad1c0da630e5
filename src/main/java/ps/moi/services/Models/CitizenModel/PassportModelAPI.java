/*
 * Holds a Gson-bound reply whose top level carries a status code, a message and a list of
 * PassportModel records. Gson matches JSON keys to fields through the @SerializedName strings, not
 * through the Java names or the accessors. A field can therefore be renamed freely, while changing
 * an annotation string silently stops that value from being filled. Every record field is a String
 * except Picture, which is an array.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassportModelAPI {

    /**
     * An int, so a reply with no StatusCode key reads as 0 rather than null.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Left null when the key is absent or null, and an empty list for an empty JSON array, so
     * callers must handle both before iterating.
     */
    @SerializedName("Result")
    private List<PassportModel> Result;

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

    public List<PassportModel> getResult() {
        return Result;
    }

    public void setResult(List<PassportModel> result) {
        Result = result;
    }

    /**
     * A non-static inner class, so code that builds one by hand needs an enclosing instance, as in
     * reply.new PassportModel().
     */
    public class PassportModel {

        /**
         * The JSON key ID_NUM lands in a field named ID_NO, so the accessor names follow ID_NO,
         * not the key.
         */
        @SerializedName("ID_NUM")
        public String ID_NO;

        @SerializedName("PASSPORT_NO")
        public String PASSPORT_NO;

        @SerializedName("FULL_NAME_ENG")
        public String FULL_NAME_ENG;

        @SerializedName("REGION")
        public String REGION;

        /**
         * Dates are kept as the raw text sent, with no parsing, so ordering or comparing them
         * needs parsing by the caller.
         */
        @SerializedName("BIRTH_DATE")
        public String BIRTH_DATE;

        @SerializedName("MOTHER_ARB")
        public String MOTHER_ARB;

        @SerializedName("PROFESSION")
        public String PROFESSION;

        @SerializedName("ISSUED_ON")
        public String ISSUED_ON;

        @SerializedName("EXPIRY_DATE")
        public String EXPIRY_DATE;

        /**
         * Must arrive as a JSON array, and a single string under Picture makes Gson fail the whole
         * read. The Picture key in RelationModelAPI is bound to one String instead.
         */
        @SerializedName("Picture")
        public String[] Picture;

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getPASSPORT_NO() {
            return PASSPORT_NO;
        }

        public void setPASSPORT_NO(String PASSPORT_NO) {
            this.PASSPORT_NO = PASSPORT_NO;
        }

        public String getFULL_NAME_ENG() {
            return FULL_NAME_ENG;
        }

        public void setFULL_NAME_ENG(String FULL_NAME_ENG) {
            this.FULL_NAME_ENG = FULL_NAME_ENG;
        }

        public String getMOTHER_ARB() {
            return MOTHER_ARB;
        }

        public void setMOTHER_ARB(String MOTHER_ARB) {
            this.MOTHER_ARB = MOTHER_ARB;
        }

        public String getISSUED_ON() {
            return ISSUED_ON;
        }

        public void setISSUED_ON(String ISSUED_ON) {
            this.ISSUED_ON = ISSUED_ON;
        }

        public String getEXPIRY_DATE() {
            return EXPIRY_DATE;
        }

        public void setEXPIRY_DATE(String EXPIRY_DATE) {
            this.EXPIRY_DATE = EXPIRY_DATE;
        }

        public String getPROFESSION() {
            return PROFESSION;
        }

        public void setPROFESSION(String PROFESSION) {
            this.PROFESSION = PROFESSION;
        }

        public String getREGION() {
            return REGION;
        }

        public void setREGION(String REGION) {
            this.REGION = REGION;
        }

        public String getBIRTH_DATE() {
            return BIRTH_DATE;
        }

        public void setBIRTH_DATE(String BIRTH_DATE) {
            this.BIRTH_DATE = BIRTH_DATE;
        }


        public String[] getPicture() {
            return Picture;
        }

        public void setPicture(String[] picture) {
            Picture = picture;
        }
    }

}
