/*
 * Maps a reply whose "Result" is a single person record rather than a list: an ID, a full name, a
 * mobile number, an agency, a rank and a working flag. Gson fills it by the annotated keys, and
 * callers read the status and message before getResult. All record values are strings.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

public class MartialInfoModelAPI {
    /**
     * This stays 0 when the reply has no StatusCode.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * This is one object. An array under "Result" would make Gson fail, and a missing key makes
     * getResult return null.
     */
    @SerializedName("Result")
    private ResultModel Result;
    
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
    
    public ResultModel getResult() {
        return Result;
    }
    
    public void setResult(ResultModel Result) {
        this.Result = Result;
    }
    
    /**
     * A non-static inner class, so building one directly needs an enclosing MartialInfoModelAPI
     * instance.
     */
    public class ResultModel {
        /**
         * The key "Id_Num" keeps its mixed case, and Gson matches it exactly.
         */
        @SerializedName("Id_Num")
        public String Id_Num;
        
        @SerializedName("FullName")
        public String FullName;
        
        /**
         * The mobile number is a string, so leading zeros are kept.
         */
        @SerializedName("Mobile")
        public String Mobile;
        
        @SerializedName("Agency")
        public String Agency;
        
        @SerializedName("Rank")
        public String Rank;
        
        /**
         * The working flag is a string, not a boolean, so callers compare its text. Whatever the
         * server sends is kept as is.
         */
        @SerializedName("WorkinGornot")
        public String WorkinGornot;
        
        public String getId_Num() {
            return Id_Num;
        }
        
        public void setId_Num(String Id_Num) {
            this.Id_Num = Id_Num;
        }
        
        public String getFullName() {
            return FullName;
        }
        
        public void setFullName(String FullName) {
            this.FullName = FullName;
        }
        
        public String getMobile() {
            return Mobile;
        }
        
        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }
        
        public String getAgency() {
            return Agency;
        }
        
        public void setAgency(String Agency) {
            this.Agency = Agency;
        }
        
        public String getRank() {
            return Rank;
        }
        
        public void setRank(String Rank) {
            this.Rank = Rank;
        }
        
        public String getWorkinGornot() {
            return WorkinGornot;
        }
        
        public void setWorkinGornot(String WorkinGornot) {
            this.WorkinGornot = WorkinGornot;
        }
    }
    
}
