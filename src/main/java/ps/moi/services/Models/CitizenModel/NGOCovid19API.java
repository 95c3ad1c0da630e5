/*
 * Maps a reply that lists association staff records: a status code, a message and a "Result" array
 * of entries. Each entry holds the association's number and name, region and city, contact
 * numbers, the employee's name, ID, work and position, two picture strings, vehicle details, a
 * movement origin and destination, and an end date. Gson fills the private fields by their
 * annotated keys, and other code reads and writes them only through the getters and setters.
 * Callers check the status, then iterate getResult.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NGOCovid19API {
    /**
     * Gson leaves this at 0 when the key is absent.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * This is null when "Result" is missing and empty for an empty array.
     */
    @SerializedName("Result")
    private List<ResultModel> Result;
    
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
    
    public List<ResultModel> getResult() {
        return Result;
    }
    
    public void setResult(List<ResultModel> Result) {
        this.Result = Result;
    }
    
    /**
     * A non-static inner class, so creating one by hand requires an NGOCovid19API instance. Unlike
     * the sibling models, its fields are private.
     */
    public class ResultModel {
        
        /**
         * The association number is text, so leading zeros are kept.
         */
        @SerializedName("ASSOCIATION_NO")
        private String ASSOCIATION_NO;
        
        @SerializedName("ASSOC_NAME")
        private String ASSOC_NAME;
        
        @SerializedName("REGION")
        private String REGION;
        
        @SerializedName("CITY")
        private String CITY;
        
        @SerializedName("MOBILE_NO")
        private String MOBILE_NO;
        
        @SerializedName("EMP_NAME")
        private String EMP_NAME;
        
        /**
         * EMP_IDNO is the only numeric field. Gson reads it as an int, so leading zeros are not
         * kept. A non-numeric value, or one outside the int range (above 2147483647), makes
         * deserialization throw. An absent value leaves 0.
         */
        @SerializedName("EMP_IDNO")
        private int EMP_IDNO;
        
        /**
         * The employee's mobile number is held as text, unlike EMP_IDNO.
         */
        @SerializedName("EMP_JAWWAL")
        private String EMP_JAWWAL;
        
        @SerializedName("EMP_WORK")
        private String EMP_WORK;
        
        @SerializedName("EMP_POSTION")
        private String EMP_POSTION;

        /**
         * Both picture values are kept as plain strings. Nothing here decodes or loads them.
         */
        @SerializedName("PICTURE")
        private String PICTURE;

        @SerializedName("PICTURE1")
        private String PICTURE1;

        /**
         * The vehicle number, type and colour are independent strings, and any of them may be null
         * if the key is absent.
         */
        @SerializedName("VEH_NUMBER")
        private String VEH_NUMBER;

        @SerializedName("VEH_TYPE")
        private String VEH_TYPE;

        @SerializedName("VEH_COLOR")
        private String VEH_COLOR;

        /**
         * The movement origin and destination are stored as sent. Nothing relates them to
         * END_DATE.
         */
        @SerializedName("EMP_MOVEMENT_FROM")
        private String EMP_MOVEMENT_FROM;

        @SerializedName("EMP_MOVEMENT_TO")
        private String EMP_MOVEMENT_TO;

        /**
         * END_DATE is an unparsed string, so checking it against the current date means parsing it
         * first.
         */
        @SerializedName("END_DATE")
        private String END_DATE;


        /**
         * The accessors for ASSOC_NAME come before those for ASSOCIATION_NO, but each pair still
         * reads and writes its own field directly.
         */
        public String getASSOC_NAME() {
            return ASSOC_NAME;
        }
    
        public void setASSOC_NAME(String ASSOC_NAME) {
            this.ASSOC_NAME = ASSOC_NAME;
        }
    
        public String getASSOCIATION_NO() {
            return ASSOCIATION_NO;
        }
    
        public void setASSOCIATION_NO(String ASSOCIATION_NO) {
            this.ASSOCIATION_NO = ASSOCIATION_NO;
        }
        
        public String getREGION() {
            return REGION;
        }
        
        public void setREGION(String REGION) {
            this.REGION = REGION;
        }
        
        public String getCITY() {
            return CITY;
        }
        
        public void setCITY(String CITY) {
            this.CITY = CITY;
        }
        
        public String getMOBILE_NO() {
            return MOBILE_NO;
        }
        
        public void setMOBILE_NO(String MOBILE_NO) {
            this.MOBILE_NO = MOBILE_NO;
        }
        
        public String getEMP_NAME() {
            return EMP_NAME;
        }
        
        public void setEMP_NAME(String EMP_NAME) {
            this.EMP_NAME = EMP_NAME;
        }
        
        /**
         * Returns 0 when the reply had no EMP_IDNO, which cannot be told apart from a real 0.
         */
        public int getEMP_IDNO() {
            return EMP_IDNO;
        }
        
        public void setEMP_IDNO(int EMP_IDNO) {
            this.EMP_IDNO = EMP_IDNO;
        }
        
        public String getEMP_JAWWAL() {
            return EMP_JAWWAL;
        }
        
        public void setEMP_JAWWAL(String EMP_JAWWAL) {
            this.EMP_JAWWAL = EMP_JAWWAL;
        }
        
        public String getEMP_WORK() {
            return EMP_WORK;
        }
        
        public void setEMP_WORK(String EMP_WORK) {
            this.EMP_WORK = EMP_WORK;
        }
        
        public String getEMP_POSTION() {
            return EMP_POSTION;
        }
        
        public void setEMP_POSTION(String EMP_POSTION) {
            this.EMP_POSTION = EMP_POSTION;
        }

        public String getPICTURE() {
            return PICTURE;
        }

        /**
         * The picture and vehicle setters take lower-case parameter names but assign the matching
         * upper-case field with no checks.
         */
        public void setPICTURE(String picture) {
            this.PICTURE = picture;
        }

        public String getPICTURE1() {
            return PICTURE1;
        }

        public void setPICTURE1(String picture1) {
            this.PICTURE1 = picture1;
        }

        public String getVEH_NUMBER() {
            return VEH_NUMBER;
        }

        public void setVEH_NUMBER(String vEH_NUMBER) {
            this.VEH_NUMBER = vEH_NUMBER;
        }

        public String getVEH_TYPE() {
            return VEH_TYPE;
        }

        public void setVEH_TYPE(String vEH_TYPE) {
            this.VEH_TYPE = vEH_TYPE;
        }

        public String getVEH_COLOR() {
            return VEH_COLOR;
        }

        public void setVEH_COLOR(String vEH_COLOR) {
            this.VEH_COLOR = vEH_COLOR;
        }

        public String getEMP_MOVEMENT_FROM() {
            return EMP_MOVEMENT_FROM;
        }

        public void setEMP_MOVEMENT_FROM(String EMP_MOVEMENT_FROM) {
            this.EMP_MOVEMENT_FROM = EMP_MOVEMENT_FROM;
        }

        public String getEMP_MOVEMENT_TO() {
            return EMP_MOVEMENT_TO;
        }

        public void setEMP_MOVEMENT_TO(String EMP_MOVEMENT_TO) {
            this.EMP_MOVEMENT_TO = EMP_MOVEMENT_TO;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        /**
         * Like every setter here, this one accepts null and empty strings unchanged.
         */
        public void setEND_DATE(String eND_DATE) {
            this.END_DATE = eND_DATE;
        }
    }
    
}
