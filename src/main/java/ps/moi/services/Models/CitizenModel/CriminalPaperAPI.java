/*
 * Maps a reply carrying a status code, a message and a "Result" list of two-field items, COD and
 * CASE_DAT. Gson deserializes it by the annotated keys. Callers check the status, then read
 * getResult, which may be null when the key is absent.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CriminalPaperAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * The element type is the inner class resultList, whose name starts lowercase. The same name
     * is also used in CriminalRecordAPI, so references must be qualified by the outer class.
     */
    @SerializedName("Result")
    private List<resultList> Result;
    
    public int getStatusCode() {
        return StatusCode;
    }
    
    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }
    
    public String getMessage() {
        return Message;
    }
    
    public void setMessage(String message) {
        Message = message;
    }
    
    public List<resultList> getResult() {
        return Result;
    }
    
    public void setResult(List<resultList> result) {
        Result = result;
    }
    
    /**
     * A non-static inner class, so creating one directly needs a CriminalPaperAPI instance.
     */
    public class resultList {
        @SerializedName("COD")
        public String COD;
        
        /**
         * CASE_DAT is kept as a raw string with no date parsing.
         */
        @SerializedName("CASE_DAT")
        public String CASE_DAT;
        
        public String getCOD() {
            return COD;
        }
        
        public void setCOD(String COD) {
            this.COD = COD;
        }
        
        public String getCASE_DAT() {
            return CASE_DAT;
        }
        
        public void setCASE_DAT(String CASE_DAT) {
            this.CASE_DAT = CASE_DAT;
        }
    }
    
}
