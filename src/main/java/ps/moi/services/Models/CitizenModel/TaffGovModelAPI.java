/*
 * Binds a Gson reply with a status code, a message and a list of ResultModel entries, each made of
 * six private strings reached only through getters and setters. Field names match their JSON keys
 * exactly. Renaming a field needs no annotation change, but changing an annotation string stops
 * that value from being filled.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaffGovModelAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the key is missing or null and empty for an empty array, so callers must check
     * before iterating.
     */
    @SerializedName("Result")
    private List<ResultModel> Result;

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

    public void setResult(List<ResultModel> result) {
        Result = result;
    }

    /**
     * Inner and non-static, so creating one by hand needs an enclosing TaffGovModelAPI, as in
     * reply.new ResultModel().
     */
    public class ResultModel {
        @SerializedName("FULL_NAME")
        private String FULL_NAME;

        @SerializedName("WORK_AREA")
        private String WORK_AREA;

        @SerializedName("REGION_DESC")
        private String REGION_DESC;

        @SerializedName("SIGN_CODE")
        private String SIGN_CODE;

        @SerializedName("FAMILY_JOBS")
        private String FAMILY_JOBS;

        /**
         * Held as a String, so text such as leading zeros or a plus sign is kept as sent, which an
         * int or long field would not preserve.
         */
        @SerializedName("MOBILE_NUM")
        private String MOBILE_NUM;

        public String getFULL_NAME() {
            return FULL_NAME;
        }

        public void setFULL_NAME(String FULL_NAME) {
            this.FULL_NAME = FULL_NAME;
        }

        public String getWORK_AREA() {
            return WORK_AREA;
        }

        public void setWORK_AREA(String WORK_AREA) {
            this.WORK_AREA = WORK_AREA;
        }

        public String getREGION_DESC() {
            return REGION_DESC;
        }

        public void setREGION_DESC(String REGION_DESC) {
            this.REGION_DESC = REGION_DESC;
        }

        public String getSIGN_CODE() {
            return SIGN_CODE;
        }

        public void setSIGN_CODE(String SIGN_CODE) {
            this.SIGN_CODE = SIGN_CODE;
        }

        public String getFAMILY_JOBS() {
            return FAMILY_JOBS;
        }

        public void setFAMILY_JOBS(String FAMILY_JOBS) {
            this.FAMILY_JOBS = FAMILY_JOBS;
        }

        public String getMOBILE_NUM() {
            return MOBILE_NUM;
        }

        public void setMOBILE_NUM(String MOBILE_NUM) {
            this.MOBILE_NUM = MOBILE_NUM;
        }
    }

}
