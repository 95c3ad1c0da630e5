/*
 * Maps the JSON reply that lists a citizen's work entries: a status code, a message and a "Result"
 * array of CitizenWorkModel items. Gson deserializes it by the @SerializedName keys and copies
 * every item value as a string. Callers read the status and message first, then iterate getResult,
 * which is null when the reply has no Result.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenWorkModelAPI {
    /**
     * This stays 0 when the key is absent, because Gson leaves the int default untouched.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * If the JSON array is empty, this is an empty list. If the key is absent or null, it is null,
     * so callers must check before iterating.
     */
    @SerializedName("Result")
    private List<CitizenWorkModel> Result;
    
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
    
    public List<CitizenWorkModel> getResult() {
        return Result;
    }
    
    public void setResult(List<CitizenWorkModel> Result) {
        this.Result = Result;
    }
    
    /**
     * A non-static inner class, so constructing one directly needs an outer CitizenWorkModelAPI
     * instance.
     */
    public class CitizenWorkModel {
        /**
         * The key "ID_NUM" is stored in ID_NO, so JSON keys and field names differ here.
         */
        @SerializedName("ID_NUM")
        public String ID_NO;
        
        /**
         * The keys "Source" and "Date" fill Data_Source and Data_Date. Date is kept as plain text.
         */
        @SerializedName("Source")
        public String Data_Source;
        
        @SerializedName("Date")
        public String Data_Date;
        
        /**
         * "Work_Desc" goes to Work_Desc1 and "Detail" goes to Work_Desc2. Swapping the annotations
         * would swap what the two getters return.
         */
        @SerializedName("Work_Desc")
        public String Work_Desc1;
        
        @SerializedName("Detail")
        public String Work_Desc2;
        
        public String getID_NO() {
            return ID_NO;
        }
        
        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }
        
        public String getData_Source() {
            return Data_Source;
        }
        
        public void setData_Source(String Data_Source) {
            this.Data_Source = Data_Source;
        }
        
        public String getData_Date() {
            return Data_Date;
        }
        
        public void setData_Date(String Data_Date) {
            this.Data_Date = Data_Date;
        }
        
        public String getWork_Desc1() {
            return Work_Desc1;
        }
        
        public void setWork_Desc1(String Work_Desc1) {
            this.Work_Desc1 = Work_Desc1;
        }
        
        public String getWork_Desc2() {
            return Work_Desc2;
        }
        
        public void setWork_Desc2(String Work_Desc2) {
            this.Work_Desc2 = Work_Desc2;
        }
    }
    
}
