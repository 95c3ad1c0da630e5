/*
 * Maps a reply listing contact and address entries: phone numbers, email, street, governorate,
 * city, part, address name, a landmark type, address details and an update date. Gson fills each
 * entry by its annotated key into public string fields, which also have getters and setters.
 * Callers read the status and message, then iterate getResult.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseAndContactModelAPI {
    /**
     * Gson leaves this int at 0 when the key is missing.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * This is null when "Result" is missing and an empty list when the array is empty.
     */
    @SerializedName("Result")
    private List<HouseAndContactModel> Result;
    
    public int getStatusCode() {
        return StatusCode;
    }
    
    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }
    
    public String getMessage() {
        return Message;
    }
    
    public void setMessage(String Message) {
        this.Message = Message;
    }
    
    public List<HouseAndContactModel> getResult() {
        return Result;
    }
    
    public void setResult(List<HouseAndContactModel> Result) {
        this.Result = Result;
    }
    
    /**
     * A non-static inner class, so creating one by hand needs an enclosing HouseAndContactModelAPI
     * instance.
     */
    public class HouseAndContactModel {
        @SerializedName("ID")
        public String ID;
        
        /**
         * Phone numbers are strings, so leading zeros and a leading plus sign survive
         * deserialization.
         */
        @SerializedName("TEL")
        public String TEL;
        
        @SerializedName("MOBILE")
        public String MOBILE;
        
        @SerializedName("EMAIL")
        public String EMAIL;
        
        /**
         * The address parts are separate fields. Nothing here joins them, so any full address has
         * to be built by the caller.
         */
        @SerializedName("STREET")
        public String STREET;
        
        @SerializedName("GOV_NAME")
        public String GOV_NAME;
        
        @SerializedName("CITY_NAME")
        public String CITY_NAME;
        
        @SerializedName("PART_NAME")
        public String PART_NAME;
        
        @SerializedName("ADDRESS_NAME")
        public String ADDRESS_NAME;
        
        /**
         * The key is matched by exact spelling, so the annotation must keep "MAMRK_TYPE_NAME" as
         * the server sends it.
         */
        @SerializedName("MAMRK_TYPE_NAME")
        public String MAMRK_TYPE_NAME;
        
        @SerializedName("ADDRESS_DET")
        public String ADDRESS_DET;
        
        /**
         * The update date is stored as raw text with no format check.
         */
        @SerializedName("INFO_UPDATE_DT")
        public String INFO_UPDATE_DT;
        
        /**
         * These accessors appear before the others but behave the same way: each one reads or
         * writes its field directly.
         */
        public String getINFO_UPDATE_DT() {
            return INFO_UPDATE_DT;
        }
    
        public void setINFO_UPDATE_DT(String INFO_UPDATE_DT) {
            this.INFO_UPDATE_DT = INFO_UPDATE_DT;
        }
        
        public String getID() {
            return ID;
        }
        
        public void setID(String ID) {
            this.ID = ID;
        }
        
        public String getTEL() {
            return TEL;
        }
        
        public void setTEL(String TEL) {
            this.TEL = TEL;
        }
        
        public String getMOBILE() {
            return MOBILE;
        }
        
        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }
        
        public String getEMAIL() {
            return EMAIL;
        }
        
        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }
        
        public String getSTREET() {
            return STREET;
        }
        
        public void setSTREET(String STREET) {
            this.STREET = STREET;
        }
        
        public String getGOV_NAME() {
            return GOV_NAME;
        }
        
        public void setGOV_NAME(String GOV_NAME) {
            this.GOV_NAME = GOV_NAME;
        }
        
        public String getCITY_NAME() {
            return CITY_NAME;
        }
        
        public void setCITY_NAME(String CITY_NAME) {
            this.CITY_NAME = CITY_NAME;
        }
        
        public String getPART_NAME() {
            return PART_NAME;
        }
        
        public void setPART_NAME(String PART_NAME) {
            this.PART_NAME = PART_NAME;
        }
        
        public String getADDRESS_NAME() {
            return ADDRESS_NAME;
        }
        
        public void setADDRESS_NAME(String ADDRESS_NAME) {
            this.ADDRESS_NAME = ADDRESS_NAME;
        }
        
        public String getMAMRK_TYPE_NAME() {
            return MAMRK_TYPE_NAME;
        }
        
        public void setMAMRK_TYPE_NAME(String MAMRK_TYPE_NAME) {
            this.MAMRK_TYPE_NAME = MAMRK_TYPE_NAME;
        }
        
        public String getADDRESS_DET() {
            return ADDRESS_DET;
        }
        
        public void setADDRESS_DET(String ADDRESS_DET) {
            this.ADDRESS_DET = ADDRESS_DET;
        }
    }
}
