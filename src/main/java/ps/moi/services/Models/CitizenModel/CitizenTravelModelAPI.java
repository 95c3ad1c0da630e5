/*
 * Holds the JSON reply for a citizen's recorded movements: a status code, a message and a list of
 * entries under the "Result" key. Gson fills the fields through their @SerializedName keys, so
 * Java names need not match the JSON. Callers check getStatusCode and getMessage before walking
 * getData. Each entry keeps every value, dates included, as an unparsed string.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenTravelModelAPI {
    /**
     * If the reply has no StatusCode key, Gson leaves this int at 0, so 0 can mean either a
     * missing key or a real zero.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * The JSON key is "Result" although the field and its accessors are named data. The field can
     * be renamed freely, but changing the annotation breaks the mapping, and getData then returns
     * null.
     */
    @SerializedName("Result")
    private List<CitizenTravelModel> data;
    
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
    
    public List<CitizenTravelModel> getData() {
        return data;
    }
    
    public void setData(List<CitizenTravelModel> data) {
        this.data = data;
    }
    
    /**
     * This is a non-static inner class, so creating one by hand in Java needs an enclosing
     * CitizenTravelModelAPI instance.
     */
    public class CitizenTravelModel {
        
        /**
         * The key "CTZN_TRANS_TYPE" lands in MOVENAME, which getMOVENAME and setMOVENAME expose.
         */
        @SerializedName("CTZN_TRANS_TYPE")
        public String MOVENAME;
        
        /**
         * Gson matches keys by exact spelling and case, so this annotation has to stay exactly as
         * the server spells it.
         */
        @SerializedName("BORDER_TYPR")
        public String BORDER_TYPR;
        
        /**
         * The key "TRANS_DT" fills CTZN_TRANS_DT as raw text, and no date format is checked.
         */
        @SerializedName("TRANS_DT")
        public String CTZN_TRANS_DT;
        
        @SerializedName("VISIT_PURPOSE")
        public String VISIT_PURPOSE;
        
        @SerializedName("ARRIVE_FROM")
        public String ARRIVE_FROM;
        
        public String getBORDER_TYPR() {
            return BORDER_TYPR;
        }
        
        public void setBORDER_TYPR(String BORDER_TYPR) {
            this.BORDER_TYPR = BORDER_TYPR;
        }
        
        public String getCTZN_TRANS_DT() {
            return CTZN_TRANS_DT;
        }
        
        public void setCTZN_TRANS_DT(String CTZN_TRANS_DT) {
            this.CTZN_TRANS_DT = CTZN_TRANS_DT;
        }
        
        public String getVISIT_PURPOSE() {
            return VISIT_PURPOSE;
        }
        
        public void setVISIT_PURPOSE(String VISIT_PURPOSE) {
            this.VISIT_PURPOSE = VISIT_PURPOSE;
        }
        
        public String getARRIVE_FROM() {
            return ARRIVE_FROM;
        }
        
        public void setARRIVE_FROM(String ARRIVE_FROM) {
            this.ARRIVE_FROM = ARRIVE_FROM;
        }
        
        public String getMOVENAME() {
            return MOVENAME;
        }
        
        public void setMOVENAME(String MOVENAME) {
            this.MOVENAME = MOVENAME;
        }
    }
}
