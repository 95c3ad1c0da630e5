/*
 * Gson target for a response listing association staff records: a StatusCode, a Message and a
 * Result array. Each array item describes one employee, with name, ID number, phones, job,
 * pictures, vehicle details, movement range and an end date. Unlike the read-only medical models,
 * every field here has a setter, so code can build or change instances as well as read parsed
 * ones. Field names copy the JSON keys, but @SerializedName fixes each key, so changing the
 * annotation string, not the field name, is what breaks parsing.
 */
package ps.moi.services.Models.NGOModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NGOCovid19API {

    /**
     * Starts at 0 and stays 0 if the StatusCode key is missing, so a real 0 cannot be told apart
     * from an absent code.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the JSON has no Result key; each array element becomes one ResultModel.
     */
    @SerializedName("Result")
    private  List<ResultModel> Result;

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

    public List<ResultModel> getResult() {
        return Result;
    }

    /**
     * Stores the given list reference as is, so a later change to that list shows through
     * getResult.
     */
    public void setResult(List<ResultModel> result) {
        Result = result;
    }

    /**
     * Declared without static, so creating one with new needs an enclosing NGOCovid19API instance,
     * as in outer.new ResultModel().
     */
    public class ResultModel {
        @SerializedName("ASSOCIATION_NO")
        private String ASSOCIATION_NO;
        @SerializedName("REGION")
        private String REGION;
        @SerializedName("CITY")
        private String CITY;
        @SerializedName("MOBILE_NO")
        private String MOBILE_NO;
        @SerializedName("EMP_NAME")
        private String EMP_NAME;
        /**
         * Held as int, unlike the other identifiers here. A JSON number outside the int range, or
         * text that is not a whole number, makes Gson fail the parse instead of storing it. A
         * missing key leaves 0.
         */
        @SerializedName("EMP_IDNO")
        private int EMP_IDNO;
        @SerializedName("EMP_JAWWAL")
        private String EMP_JAWWAL;
        @SerializedName("EMP_WORK")
        private String EMP_WORK;
        @SerializedName("EMP_POSTION")
        private String EMP_POSTION;
        /**
         * PICTURE and PICTURE1 are two separate keys, each kept as the string the server sends
         * with no decoding here.
         */
        @SerializedName("PICTURE")
        private String PICTURE;
        @SerializedName("PICTURE1")
        private String PICTURE1;
        @SerializedName("VEH_NUMBER")
        private String VEH_NUMBER;
        @SerializedName("VEH_TYPE")
        private String VEH_TYPE;
        @SerializedName("VEH_COLOR")
        private String VEH_COLOR;
        /**
         * The movement from and to values stay plain strings, with no parsing or ordering check.
         */
        @SerializedName("EMP_MOVEMENT_FROM")
        private String EMP_MOVEMENT_FROM;
        @SerializedName("EMP_MOVEMENT_TO")
        private String EMP_MOVEMENT_TO;
        @SerializedName("ASSOC_NAME")
        private String ASSOC_NAME;
        @SerializedName("END_DATE")
        private String END_DATE;

        /**
         * Accessors follow the field names exactly, underscores and all, and do no checks, so null
         * passes straight through.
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

        public void setPICTURE(String PICTURE) {
            this.PICTURE = PICTURE;
        }

        public String getPICTURE1() {
            return PICTURE1;
        }

        public void setPICTURE1(String PICTURE1) {
            this.PICTURE1 = PICTURE1;
        }

        public String getVEH_NUMBER() {
            return VEH_NUMBER;
        }

        public void setVEH_NUMBER(String VEH_NUMBER) {
            this.VEH_NUMBER = VEH_NUMBER;
        }

        public String getVEH_TYPE() {
            return VEH_TYPE;
        }

        public void setVEH_TYPE(String VEH_TYPE) {
            this.VEH_TYPE = VEH_TYPE;
        }

        public String getVEH_COLOR() {
            return VEH_COLOR;
        }

        public void setVEH_COLOR(String VEH_COLOR) {
            this.VEH_COLOR = VEH_COLOR;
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

        public void setEND_DATE(String END_DATE) {
            this.END_DATE = END_DATE;
        }

    }
}
