/*
 * Holds the JSON reply for a facility image request. Gson fills StatusCode, Message and a Result
 * whose FileModel has one File string.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

public class FacilityImgModel {

    /**
     * Kept as a String, unlike the int StatusCode of the other reply models in this package, so
     * checks against it must compare text with equals.
     */
    @SerializedName("StatusCode")
    public String StatusCode;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Result")
    public FileModel Result;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String value) {
        this.StatusCode = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public FileModel getResult() {
        return Result;
    }

    public void setResult(FileModel result) {
        Result = result;
    }


    public class FileModel {
        /**
         * Null when the key is absent, and Result itself may also be null, so callers need a check
         * at both levels.
         */
        @SerializedName("File")
        public String File;

        public String getFile() {
            return File;
        }

        public void setFile(String value) {
            this.File = value;
        }

    }
}
