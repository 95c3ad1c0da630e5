/*
 * Gson model of a response holding a status code, a message and a list of picture entries.
 * StatusCode is a string here, unlike the int used in several sibling models.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class Name : HisPictuerModel
 */

public class HisPictuerModel {

    @SerializedName("StatusCode")
    public String StatusCode;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @SerializedName("Message")
    public String Message;

    @SerializedName("Result")
    public List<PictuerModel> Result;
    public List<PictuerModel> getResult() {
        return Result;
    }

    public void setResult(List<PictuerModel> result) {
        Result = result;
    }


     public class PictuerModel{
        /**
         * The JSON key "Picture" fills the field spelled Pictuer and its getPictuer and setPictuer
         * accessors.
         */
        @SerializedName("Picture")
        public String Pictuer;

        public String getPictuer() {
            return Pictuer;
        }

        public void setPictuer(String pictuer) {
            Pictuer = pictuer;
        }
    }
}
