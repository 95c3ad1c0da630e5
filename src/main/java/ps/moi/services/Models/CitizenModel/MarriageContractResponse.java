/*
 * Maps a reply of marriage contract entries: a message, a status code and a "Result" list in which
 * each item holds both spouses' names and ID numbers and the contract type, number and date.
 * Fields are private and have only getters, so Gson reflection is the only way they are filled.
 * Callers check the status, then iterate getResult.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarriageContractResponse {

    @SerializedName("Message")
    private String message;

    @SerializedName("StatusCode")
    private int statusCode;

    /**
     * This is null when the reply has no "Result" key, and empty for an empty array.
     */
    @SerializedName("Result")
    private List<ResultItem> result;

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<ResultItem> getResult() {
        return result;
    }

    /**
     * A static nested class, so it can be created without an outer MarriageContractResponse
     * instance.
     */
    public static class ResultItem {

        @SerializedName("HusbandName")
        private String husbandName;

        @SerializedName("HusbandIdNum")
        private String husbandIdNum;

        /**
         * The contract number and date are strings, so a number with leading zeros keeps them and
         * the date is not parsed.
         */
        @SerializedName("ContractType")
        private String contractType;

        @SerializedName("ContractNo")
        private String contractNo;

        @SerializedName("WifeName")
        private String wifeName;

        @SerializedName("ContractDate")
        private String contractDate;

        @SerializedName("WifeIdNum")
        private String wifeIdNum;

        /**
         * The getters come in a different order from the fields, but each one returns its own
         * matching field.
         */
        public String getHusbandIdNum() {
            return husbandIdNum;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getContractType() {
            return contractType;
        }

        public String getWifeName() {
            return wifeName;
        }

        public String getContractDate() {
            return contractDate;
        }

        public String getHusbandName() {
            return husbandName;
        }

        public String getWifeIdNum() {
            return wifeIdNum;
        }
    }
}
