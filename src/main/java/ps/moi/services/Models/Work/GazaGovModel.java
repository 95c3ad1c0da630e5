/*
 * Maps a JSON reply whose Result is a list of employee records, binding fields by their
 * @SerializedName keys. Each ResultMode carries an identity number, a name, a ministry, a work
 * status with a detail line, an employee type and a place, all as strings taken straight from the
 * reply. The outer status code and message travel with the list, and the class holds data only and
 * does no checks.
 */
package ps.moi.services.Models.Work;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GazaGovModel {

    @SerializedName("Message")
    public String Message;

    /**
     * StatusCode is an int, so it reads as 0 when the key is absent.
     */
    @SerializedName("StatusCode")
    public int StatusCode;

    /**
     * Result is a list of records rather than a single object. It is null when the key is missing,
     * and Gson turns an empty JSON array into an empty list.
     */
    @SerializedName("Result")
    public List<ResultMode> Result;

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

    public List<ResultMode> getResult() {
        return Result;
    }

    public void setResult(List<ResultMode> result) {
        Result = result;
    }

    public class ResultMode {

        /**
         * ID_NO is held as a String, so no numeric range or format check applies to it.
         */
        @SerializedName("ID_NO")
        public String ID_NO;

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String iD_NO) {
            ID_NO = iD_NO;
        }

        /**
         * The _OUT ending is part of the JSON key and must stay in the annotation for the value to
         * bind.
         */
        @SerializedName("EMP_FULL_NAME_OUT")
        public String EMP_FULL_NAME_OUT;

        public String getEMP_FULL_NAME_OUT() {
            return EMP_FULL_NAME_OUT;
        }

        public void setEMP_FULL_NAME_OUT(String eMP_FULL_NAME_OUT) {
            EMP_FULL_NAME_OUT = eMP_FULL_NAME_OUT;
        }

        @SerializedName("MINISTRY_NAME_OUT")
        public String MINISTRY_NAME_OUT;

        public String getMINISTRY_NAME_OUT() {
            return MINISTRY_NAME_OUT;
        }

        public void setMINISTRY_NAME_OUT(String mINISTRY_NAME_OUT) {
            MINISTRY_NAME_OUT = mINISTRY_NAME_OUT;
        }

        /**
         * The work status and its detail arrive as separate keys, and neither is derived from the
         * other here.
         */
        @SerializedName("EMP_WORK_STATUS_OUT")
        public String EMP_WORK_STATUS_OUT;

        public String getEMP_WORK_STATUS_OUT() {
            return EMP_WORK_STATUS_OUT;
        }

        public void setEMP_WORK_STATUS_OUT(String eMP_WORK_STATUS_OUT) {
            EMP_WORK_STATUS_OUT = eMP_WORK_STATUS_OUT;
        }

        @SerializedName("EMP_WORK_STATUS_DET_OUT")
        public String EMP_WORK_STATUS_DET_OUT;

        public String getEMP_WORK_STATUS_DET_OUT() {
            return EMP_WORK_STATUS_DET_OUT;
        }

        public void setEMP_WORK_STATUS_DET_OUT(String eMP_WORK_STATUS_DET_OUT) {
            EMP_WORK_STATUS_DET_OUT = eMP_WORK_STATUS_DET_OUT;
        }

        @SerializedName("EMP_TYPE_OUT")
        public String EMP_TYPE_OUT;

        public String getEMP_TYPE_OUT() {
            return EMP_TYPE_OUT;
        }

        public void setEMP_TYPE_OUT(String eMP_TYPE_OUT) {
            EMP_TYPE_OUT = eMP_TYPE_OUT;
        }

        @SerializedName("PLACE_DESC_OUT")
        public String PLACE_DESC_OUT;

        public String getPLACE_DESC_OUT() {
            return PLACE_DESC_OUT;
        }

        public void setPLACE_DESC_OUT(String pLACE_DESC_OUT) {
            PLACE_DESC_OUT = pLACE_DESC_OUT;
        }

    }
}
