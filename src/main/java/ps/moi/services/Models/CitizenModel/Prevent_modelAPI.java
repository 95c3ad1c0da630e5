/*
 * Binds a Gson reply carrying a status code, a message and a list of Prevent entries, each made of
 * strings plus one boolean. Several fields differ from their JSON keys, such as TYPE into TYP and
 * BAN_ORG into BAN_ORG_CD. Gson follows the annotations, so the Java names and accessors can
 * change without affecting reading.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Prevent_modelAPI {

    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the key is missing or null, so callers must check before looping; an empty array
     * yields an empty list.
     */
    @SerializedName("Result")
    private List<Prevent> Result;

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

    public List<Prevent> getResult() {
        return Result;
    }

    public void setResult(List<Prevent> result) {
        Result = result;
    }

    /**
     * Inner and non-static, so building one by hand needs an enclosing Prevent_modelAPI instance.
     */
    public class Prevent {
        /**
         * The JSON key TYPE fills field TYP, and getTYP and setTYP follow the field name, not the
         * key.
         */
        @SerializedName("TYPE")
        public String TYP;

        @SerializedName("DT")
        public String DT;

        /**
         * A primitive boolean, so an entry that lacks IsJudicial reads as false and cannot be told
         * apart from an explicit false.
         */
        @SerializedName("IsJudicial")
        public boolean IsJudicial;

        @SerializedName("BAN_ORG")
        public String BAN_ORG_CD;

        @SerializedName("BAN_ORG_DESC")
        public String BAN_ORG_DESC;

        @SerializedName("CUSES")
        public String CUSES;

        @SerializedName("NOTES")
        public String NOTES;

        @SerializedName("CourtName")
        public String CourtName;

        @SerializedName("CrossingName")
        public String CrossingName;

        public String getCourtName() {
            return CourtName;
        }

        public void setCourtName(String courtName) {
            CourtName = courtName;
        }

        public String getCrossingName() {
            return CrossingName;
        }

        public void setCrossingName(String crossingName) {
            CrossingName = crossingName;
        }

        /**
         * Named isJudicial and setJudicial, so a bean-style tool would see a property called
         * judicial, while Gson still reads the JSON key IsJudicial straight into the field.
         */
        public boolean isJudicial() {
            return IsJudicial;
        }

        public void setJudicial(boolean judicial) {
            IsJudicial = judicial;
        }

        public String getTYP() {
            return TYP;
        }

        public void setTYP(String TYP) {
            this.TYP = TYP;
        }

        public String getDT() {
            return DT;
        }

        public void setDT(String DT) {
            this.DT = DT;
        }

        public String getBAN_ORG_CD() {
            return BAN_ORG_CD;
        }

        public void setBAN_ORG_CD(String BAN_ORG_CD) {
            this.BAN_ORG_CD = BAN_ORG_CD;
        }

        public String getBAN_ORG_DESC() {
            return BAN_ORG_DESC;
        }

        public void setBAN_ORG_DESC(String BAN_ORG_DESC) {
            this.BAN_ORG_DESC = BAN_ORG_DESC;
        }

        public String getCUSES() {
            return CUSES;
        }

        public void setCUSES(String CUSES) {
            this.CUSES = CUSES;
        }

        public String getNOTES() {
            return NOTES;
        }

        public void setNOTES(String NOTES) {
            this.NOTES = NOTES;
        }
    }

}
