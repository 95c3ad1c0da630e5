/*
 * Maps a reply whose "Result" is a single status record rather than a list, holding an ID, an
 * Arabic full name, a status date and a status description. Gson fills it by the annotated keys,
 * and callers read getStatusCode and getMessage, then getResult. All record values are strings.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

public class Covid_19ModelAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * This is a single object, not a list. If the reply sends an array here, Gson fails, and if
     * the key is absent, getResult returns null.
     */
    @SerializedName("Result")
    private Covid_19Model Result;
    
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
    
    public Covid_19Model getResult() {
        return Result;
    }
    
    public void setResult(Covid_19Model Result) {
        this.Result = Result;
    }
    
    /**
     * A non-static inner class, so creating one in Java requires an enclosing Covid_19ModelAPI
     * instance.
     */
    public class Covid_19Model {
        
        /**
         * The key "ID" maps to the field ID_NO.
         */
        @SerializedName("ID")
        public String ID_NO;
        
        @SerializedName("FULL_NAME_AR")
        public String FULL_NAME_AR;
        
        /**
         * Both the date and the description are stored exactly as sent. Nothing here parses or
         * validates them.
         */
        @SerializedName("STATUS_DATE")
        public String STATUS_DATE;
        
        @SerializedName("STATUS_DESC")
        public String STATUS_DESC;
        
        public String getID_NO() {
            return ID_NO;
        }
        
        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }
        
        public String getFULL_NAME_AR() {
            return FULL_NAME_AR;
        }
        
        public void setFULL_NAME_AR(String FULL_NAME_AR) {
            this.FULL_NAME_AR = FULL_NAME_AR;
        }
        
        public String getSTATUS_DATE() {
            return STATUS_DATE;
        }
        
        public void setSTATUS_DATE(String STATUS_DATE) {
            this.STATUS_DATE = STATUS_DATE;
        }
        
        public String getSTATUS_DESC() {
            return STATUS_DESC;
        }
        
        public void setSTATUS_DESC(String STATUS_DESC) {
            this.STATUS_DESC = STATUS_DESC;
        }
    }
    
}
