/*
 * Gson target for the details of a single association. Result here is one object, not an array,
 * holding the association's descriptive fields, registration data, a list of employees and a list
 * of board members. All three nested types are non-static inner classes of the outer response. The
 * nested NgoSearchResponse is a different class from the one of the same simple name in
 * NgoSearchResponseAPI, so imports must pick the right one. Gson fills the envelope first, then
 * Result, then each Employees and Members array element; any field may be null when its key is
 * absent.
 */
package ps.moi.services.Models.NGOModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NgoDetailsResponseAPI {

    /**
     * Stays 0 when the StatusCode key is missing.
     */
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * A single object, so a response that sends an array under Result will not fit this type and
     * fails the parse.
     */
    @SerializedName("Result")
    private  NgoSearchResponse Result;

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

    public NgoSearchResponse getResult() {
        return Result;
    }

    public void setResult(NgoSearchResponse result) {
        Result = result;
    }

    /**
     * Mixes public fields with getters and setters, so callers may read the fields directly or
     * through accessors; both reach the same value.
     */
    public class NgoSearchResponse {

        /**
         * Setters store whatever they receive, including null, and nothing here requires any field
         * to be set.
         */
        public String getREGION_CD_DESC() {
            return REGION_CD_DESC;
        }

        public void setREGION_CD_DESC(String REGION_CD_DESC) {
            this.REGION_CD_DESC = REGION_CD_DESC;
        }

        public String getNEIGHBORHOOD_CD_DESC() {
            return NEIGHBORHOOD_CD_DESC;
        }

        public void setNEIGHBORHOOD_CD_DESC(String NEIGHBORHOOD_CD_DESC) {
            this.NEIGHBORHOOD_CD_DESC = NEIGHBORHOOD_CD_DESC;
        }

        public String getCITY_CD_DESC() {
            return CITY_CD_DESC;
        }

        public void setCITY_CD_DESC(String CITY_CD_DESC) {
            this.CITY_CD_DESC = CITY_CD_DESC;
        }

        public String getPRIMARY_FIELD_CD_DESC() {
            return PRIMARY_FIELD_CD_DESC;
        }

        public void setPRIMARY_FIELD_CD_DESC(String PRIMARY_FIELD_CD_DESC) {
            this.PRIMARY_FIELD_CD_DESC = PRIMARY_FIELD_CD_DESC;
        }

        public String getPRIMARY_FIELD_CD() {
            return PRIMARY_FIELD_CD;
        }

        public void setPRIMARY_FIELD_CD(String PRIMARY_FIELD_CD) {
            this.PRIMARY_FIELD_CD = PRIMARY_FIELD_CD;
        }

        public String getGENDER_CD_DESC() {
            return GENDER_CD_DESC;
        }

        public void setGENDER_CD_DESC(String GENDER_CD_DESC) {
            this.GENDER_CD_DESC = GENDER_CD_DESC;
        }

        public String getASSOC_CAT_TYPE_CD_DESC() {
            return ASSOC_CAT_TYPE_CD_DESC;
        }

        public void setASSOC_CAT_TYPE_CD_DESC(String ASSOC_CAT_TYPE_CD_DESC) {
            this.ASSOC_CAT_TYPE_CD_DESC = ASSOC_CAT_TYPE_CD_DESC;
        }

        public String getMINISTRY_CD_DESC() {
            return MINISTRY_CD_DESC;
        }

        public void setMINISTRY_CD_DESC(String MINISTRY_CD_DESC) {
            this.MINISTRY_CD_DESC = MINISTRY_CD_DESC;
        }

        public String getNAME_EN() {
            return NAME_EN;
        }

        public void setNAME_EN(String NAME_EN) {
            this.NAME_EN = NAME_EN;
        }

        public String getNAME_AR() {
            return NAME_AR;
        }

        public void setNAME_AR(String NAME_AR) {
            this.NAME_AR = NAME_AR;
        }

        public String getAGE_CD_DESC() {
            return AGE_CD_DESC;
        }

        public void setAGE_CD_DESC(String AGE_CD_DESC) {
            this.AGE_CD_DESC = AGE_CD_DESC;
        }

        public String getFOUNDATION_DT() {
            return FOUNDATION_DT;
        }

        public void setFOUNDATION_DT(String FOUNDATION_DT) {
            this.FOUNDATION_DT = FOUNDATION_DT;
        }

        /**
         * Fields sit below their accessors, but Gson binds by the annotation string, not by where
         * a field is declared, so moving or reordering them changes nothing.
         */
        @SerializedName("NEIGHBORHOOD_CD_DESC")
        public String NEIGHBORHOOD_CD_DESC;
        @SerializedName("REGION_CD_DESC")
        public String REGION_CD_DESC;
        @SerializedName("CITY_CD_DESC")
        public String CITY_CD_DESC;
        @SerializedName("PRIMARY_FIELD_CD_DESC")
        public String PRIMARY_FIELD_CD_DESC;
        /**
         * The code and its description come as separate keys, PRIMARY_FIELD_CD and
         * PRIMARY_FIELD_CD_DESC, and are stored independently with no cross-check.
         */
        @SerializedName("PRIMARY_FIELD_CD")
        public String PRIMARY_FIELD_CD;
        @SerializedName("GENDER_CD_DESC")
        public String GENDER_CD_DESC;
        @SerializedName("ASSOC_CAT_TYPE_CD_DESC")
        public String ASSOC_CAT_TYPE_CD_DESC;
        @SerializedName("MINISTRY_CD_DESC")
        public String MINISTRY_CD_DESC;
        @SerializedName("NAME_EN")
        public String NAME_EN;
        @SerializedName("NAME_AR")
        public String NAME_AR;
        @SerializedName("AGE_CD_DESC")
        public String AGE_CD_DESC;
        /**
         * Founding and registration dates stay as the strings sent; nothing here parses or
         * validates them.
         */
        @SerializedName("FOUNDATION_DT")
        public String FOUNDATION_DT;
        /**
         * PARENT_ASSOC_NO is a separate string key that may be null when the server sends none,
         * and nothing here links it to another record.
         */
        public String getPARENT_ASSOC_NO() {
            return PARENT_ASSOC_NO;
        }

        public void setPARENT_ASSOC_NO(String PARENT_ASSOC_NO) {
            this.PARENT_ASSOC_NO = PARENT_ASSOC_NO;
        }

        @SerializedName("PARENT_ASSOC_NO")
        public String PARENT_ASSOC_NO;
        /**
         * The field name starts with a capital, matching its key. It is null if the Employees key
         * is absent and empty if the array is empty.
         */
        @SerializedName("Employees")
        public List<EmployeesItem> Employees;

        public List<EmployeesItem> getEmployees() {
            return Employees;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setEmployees(List<EmployeesItem> employees) {
            Employees = employees;
        }
        public String getREGISTER_TYPE_CD() {
            return REGISTER_TYPE_CD;
        }

        public void setREGISTER_TYPE_CD(String REGISTER_TYPE_CD) {
            this.REGISTER_TYPE_CD = REGISTER_TYPE_CD;
        }

        @SerializedName("REGISTER_TYPE_CD")
        public String REGISTER_TYPE_CD;
        @SerializedName("REGISTER_DT")
        public String REGISTER_DT;
        public String getREGISTER_DT() {
            return REGISTER_DT;
        }

        public void setREGISTER_DT(String REGISTER_DT) {
            this.REGISTER_DT = REGISTER_DT;
        }

        public List<Members> getMembers() {
            return members;
        }

        public void setMembers(List<Members> members) {
            this.members = members;
        }

        /**
         * This field name is lower-case, unlike the others, but the annotation still binds it to
         * the capitalised Members key, so renaming the field alone is harmless.
         */
        @SerializedName("Members")
        public List<Members> members;

    }
    /**
     * One row per board member; non-static, so creating one with new needs an enclosing
     * NgoDetailsResponseAPI instance.
     */
    public class Members {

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

        /**
         * Getter spelling follows the ELICTION_DT key as it stands, so callers must use
         * getELICTION_DT.
         */
        public String getELICTION_DT() {
            return ELICTION_DT;
        }

        public void setELICTION_DT(String ELICTION_DT) {
            this.ELICTION_DT = ELICTION_DT;
        }

        public String getEXPIRE_DT() {
            return EXPIRE_DT;
        }

        public void setEXPIRE_DT(String EXPIRE_DT) {
            this.EXPIRE_DT = EXPIRE_DT;
        }

        public String getBOARD_TYPE() {
            return BOARD_TYPE;
        }

        public void setBOARD_TYPE(String BOARD_TYPE) {
            this.BOARD_TYPE = BOARD_TYPE;
        }

        public String getSTATUS_CD() {
            return STATUS_CD;
        }

        public void setSTATUS_CD(String STATUS_CD) {
            this.STATUS_CD = STATUS_CD;
        }

        public String getBOARD_TYPE_DESC() {
            return BOARD_TYPE_DESC;
        }

        public void setBOARD_TYPE_DESC(String BOARD_TYPE_DESC) {
            this.BOARD_TYPE_DESC = BOARD_TYPE_DESC;
        }

        @SerializedName("ASSOC_NAME")
        public String ASSOC_NAME;
        @SerializedName("ASSOCIATION_NO")
        public String ASSOCIATION_NO;
        /**
         * Election and expiry dates, like every other field here, are strings, so any comparison
         * between them has to parse them first.
         */
        @SerializedName("ELICTION_DT")
        public String ELICTION_DT;
        @SerializedName("EXPIRE_DT")
        public String EXPIRE_DT;
        /**
         * BOARD_TYPE and BOARD_TYPE_DESC are separate keys for a code and its text, and nothing
         * here keeps them in step.
         */
        @SerializedName("BOARD_TYPE")
        public String BOARD_TYPE;
        @SerializedName("STATUS_CD")
        public String STATUS_CD;
        @SerializedName("BOARD_TYPE_DESC")
        public String BOARD_TYPE_DESC;
        @SerializedName("FULL_NAME")
        public String FULL_NAME;
        @SerializedName("ID_NO")
        public String ID_NO;
        @SerializedName("MOBILE")
        public String MOBILE;
        /**
         * Both sequence values are strings, so they sort as text: "10" comes before "9" unless
         * parsed to numbers.
         */
        @SerializedName("BM_SEQ")
        public String BM_SEQ;
        @SerializedName("BOARD_SEQ_ID")
        public String BOARD_SEQ_ID;
        @SerializedName("POSITION_DESC")
        public String POSITION_DESC;

        public String getFULL_NAME() {
            return FULL_NAME;
        }

        public void setFULL_NAME(String FULL_NAME) {
            this.FULL_NAME = FULL_NAME;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public String getBM_SEQ() {
            return BM_SEQ;
        }

        public void setBM_SEQ(String BM_SEQ) {
            this.BM_SEQ = BM_SEQ;
        }

        public String getBOARD_SEQ_ID() {
            return BOARD_SEQ_ID;
        }

        public void setBOARD_SEQ_ID(String BOARD_SEQ_ID) {
            this.BOARD_SEQ_ID = BOARD_SEQ_ID;
        }

        public String getPOSITION_DESC() {
            return POSITION_DESC;
        }

        public void setPOSITION_DESC(String POSITION_DESC) {
            this.POSITION_DESC = POSITION_DESC;
        }

    }
    /**
     * Read-only row for one employee: private fields and getters with no setters, so only Gson
     * reflection fills it. The getter names drop the underscores the keys have.
     */
    public class EmployeesItem{

        /**
         * Same ID_NO key as in Members but held under a different field name; Gson binds each
         * class separately.
         */
        @SerializedName("ID_NO")
        private String iDNO;

        @SerializedName("EMP_NAME")
        private String eMPNAME;

        /**
         * Contract start and end come as unparsed strings, with no check that the end follows the
         * start.
         */
        @SerializedName("CONTRACT_END_DT")
        private String cONTRACTENDDT;

        @SerializedName("CONTRACT_START_DT")
        private String cONTRACTSTARTDT;

        @SerializedName("ASSOCIATION_NO")
        private String aSSOCIATIONNO;

        @SerializedName("CONTRACT_TYPE_CD")
        private String cONTRACTTYPECD;

        /**
         * STAFF_STATE is kept as the raw string, and any meaning of its values is left to callers.
         */
        @SerializedName("STAFF_STATE")
        private String sTAFFSTATE;

        /**
         * Getter name getJOPNAMEINASSOC follows the key spelling as it stands.
         */
        @SerializedName("JOP_NAME_IN_ASSOC")
        private String jOPNAMEINASSOC;

        @SerializedName("NAME_AR")
        private String nAMEAR;

        @SerializedName("JOB_CD")
        private String jOBCD;

        public String getIDNO() {
            return iDNO;
        }

        public String getEMPNAME() {
            return eMPNAME;
        }

        public String getCONTRACTENDDT() {
            return cONTRACTENDDT;
        }

        public String getCONTRACTSTARTDT() {
            return cONTRACTSTARTDT;
        }

        public String getASSOCIATIONNO() {
            return aSSOCIATIONNO;
        }

        public String getCONTRACTTYPECD() {
            return cONTRACTTYPECD;
        }

        public String getSTAFFSTATE() {
            return sTAFFSTATE;
        }

        public String getJOPNAMEINASSOC() {
            return jOPNAMEINASSOC;
        }

        public String getNAMEAR() {
            return nAMEAR;
        }

        public String getJOBCD() {
            return jOBCD;
        }
    }
}
