/*
 * Maps a reply whose "Result" is a list of record entries: an ID number, an inventory-style
 * number, a full name, several descriptions, an issue date and further text fields. Gson fills the
 * fields from the annotated keys, and every entry value is a string. Callers read the status and
 * message and then walk getResult, which is null when the key is missing and empty for an empty
 * array.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CriminalRecordAPI {
    /**
     * Gson leaves this at 0 when the reply has no StatusCode.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * The inner class shares the name resultList with the one in CriminalPaperAPI, so imports must
     * say which outer class they mean.
     */
    @SerializedName("Result")
    private List<resultList> Result;
    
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
    
    public List<resultList> getResult() {
        return Result;
    }
    
    public void setResult(List<resultList> result) {
        Result = result;
    }
    
    /**
     * A non-static inner class, so constructing it in code needs an enclosing CriminalRecordAPI
     * instance.
     */
    public class resultList {
        
        @SerializedName("IdNum")
        public String IdNum;
        
        @SerializedName("InvNo")
        public String InvNo;
        
        /**
         * Gson matches keys case-sensitively, so the mixed-case key "fULLnAME" must stay exactly
         * as written. A key spelled "FullName" would leave this field null.
         */
        @SerializedName("fULLnAME")
        public String fULLnAME;
        
        @SerializedName("AdjDesc")
        public String AdjDesc;
        
        @SerializedName("BraDesc")
        public String BraDesc;
        
        @SerializedName("StatusDesc")
        public String StatusDesc;
        
        /**
         * IssueDate is stored as text, so any ordering or comparison has to parse it first.
         */
        @SerializedName("IssueDate")
        public String IssueDate;
        
        /**
         * This is filled from the key of the same spelling, and its accessors keep that spelling
         * too.
         */
        @SerializedName("Estdlal")
        public String Estdlal;
        
        @SerializedName("ChargDesc")
        public String ChargDesc;
        
        public String getIdNum() {
            return IdNum;
        }
        /**
         * Setters assign directly with no checks. Null and empty values are accepted.
         */
        public void setIdNum(String idNum) {
            IdNum = idNum;
        }
        
        public String getInvNo() {
            return InvNo;
        }
        
        public void setInvNo(String invNo) {
            InvNo = invNo;
        }
        
        public String getfULLnAME() {
            return fULLnAME;
        }
        
        public void setfULLnAME(String fULLnAME) {
            this.fULLnAME = fULLnAME;
        }
        
        public String getAdjDesc() {
            return AdjDesc;
        }
        
        public void setAdjDesc(String adjDesc) {
            AdjDesc = adjDesc;
        }
        
        public String getBraDesc() {
            return BraDesc;
        }
        
        public void setBraDesc(String braDesc) {
            BraDesc = braDesc;
        }
        
        public String getStatusDesc() {
            return StatusDesc;
        }
        
        public void setStatusDesc(String statusDesc) {
            StatusDesc = statusDesc;
        }
        
        public String getIssueDate() {
            return IssueDate;
        }
        
        public void setIssueDate(String issueDate) {
            IssueDate = issueDate;
        }
        
        public String getEstdlal() {
            return Estdlal;
        }
        
        public void setEstdlal(String estdlal) {
            Estdlal = estdlal;
        }
        
        public String getChargDesc() {
            return ChargDesc;
        }
        
        public void setChargDesc(String chargDesc) {
            ChargDesc = chargDesc;
        }
    }
    
}
