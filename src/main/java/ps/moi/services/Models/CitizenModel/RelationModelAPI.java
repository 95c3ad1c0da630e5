/*
 * Binds a Gson reply with a status code, a message and a list of RelationsModel entries. Most
 * fields carry Java names unlike their JSON keys, such as ID_NUM into ID_NO, FullName into NAME,
 * BirthDate into CI_BIRTH_DT and Picture into IMAGE. Gson goes by the annotation strings, and the
 * getters follow the Java names.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelationModelAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the key is missing or null; an empty array gives an empty list.
     */
    @SerializedName("Result")
    private List<RelationsModel> Result;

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

    public List<RelationsModel> getResult() {
        return Result;
    }

    public void setResult(List<RelationsModel> result) {
        Result = result;
    }

    /**
     * Inner and non-static, so a hand-built entry needs reply.new RelationsModel().
     */
    public class RelationsModel {

        @SerializedName("ID_NUM")
        public String ID_NO;

        @SerializedName("FullName")
        public String NAME;

        @SerializedName("BirthDate")
        public String CI_BIRTH_DT;

        /**
         * DocDate and DocInserDt are separate keys kept as raw text, and nothing here compares or
         * parses them.
         */
        @SerializedName("DocDate")
        public String DocDate;
        @SerializedName("DocInserDt")
        public String DocInserDt;

        @SerializedName("Relative")
        public String Relative;

        /**
         * A single String here, while the Picture key in PassportModelAPI is bound to an array; a
         * reply that sends an array under this key makes Gson fail the read.
         */
        @SerializedName("Picture")
        public String IMAGE;

        public String getDocDate() {
            return DocDate;
        }

        public void setDocDate(String docDate) {
            DocDate = docDate;
        }

        public String getDocInserDt() {
            return DocInserDt;
        }

        public void setDocInserDt(String docInserDt) {
            DocInserDt = docInserDt;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getCI_BIRTH_DT() {
            return CI_BIRTH_DT;
        }

        public void setCI_BIRTH_DT(String CI_BIRTH_DT) {
            this.CI_BIRTH_DT = CI_BIRTH_DT;
        }

        public String getRelative() {
            return Relative;
        }

        public void setRelative(String relative) {
            Relative = relative;
        }

        public String getIMAGE() {
            return IMAGE;
        }

        public void setIMAGE(String IMAGE) {
            this.IMAGE = IMAGE;
        }
    }
}
