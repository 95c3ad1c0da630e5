/*
 * Gson model of a response with a numeric status code, a message and one employee record under the
 * "Result" key. The outer field is named data but is read from "Result". The nested record keeps
 * all four values as strings, including ACTIVE and INSERT_DT, so callers interpret them as text.
 * Absent keys leave the strings null.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Class Name : ExcepEmployeeModel
 */

public class ExcepEmployeeModel {



    @SerializedName("StatusCode")
    private int StatusCode;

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

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private ExcepEmployeeDetailsModel data;

    public ExcepEmployeeModel.ExcepEmployeeDetailsModel getData() {
        return data;
    }

    public void setData(ExcepEmployeeModel.ExcepEmployeeDetailsModel data) {
        this.data = data;
    }

    /**
     * Field names match their JSON keys exactly. All four fields are private and reached only
     * through the accessors below.
     */
    public class ExcepEmployeeDetailsModel {

        @SerializedName("EMP_ID_NUM")
        private String EMP_ID_NUM;
        /**
         * Kept as a string, so a flag value is compared as text, not as a boolean.
         */
        @SerializedName("ACTIVE")
        private String ACTIVE;
        /**
         * The timestamp stays in whatever text form the server sends; nothing here parses it as a
         * date.
         */
        @SerializedName("INSERT_DT")
        private String INSERT_DT;
        @SerializedName("EMP_NAME")
        private String EMP_NAME;

        public String getEMP_ID_NUM() {
            return EMP_ID_NUM;
        }

        public void setEMP_ID_NUM(String EMP_ID_NUM) {
            this.EMP_ID_NUM = EMP_ID_NUM;
        }

        public String getACTIVE() {
            return ACTIVE;
        }

        public void setACTIVE(String ACTIVE) {
            this.ACTIVE = ACTIVE;
        }

        public String getINSERT_DT() {
            return INSERT_DT;
        }

        public void setINSERT_DT(String INSERT_DT) {
            this.INSERT_DT = INSERT_DT;
        }

        public String getEMP_NAME() {
            return EMP_NAME;
        }

        public void setEMP_NAME(String EMP_NAME) {
            this.EMP_NAME = EMP_NAME;
        }
    }
}
