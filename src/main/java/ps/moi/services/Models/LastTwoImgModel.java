/*
 * Gson model of a response with a numeric status code, a message and a list of picture entries
 * under "Result". Each PictureModel holds one string from the "Picture" key, and the list is null
 * when that key is missing.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class Name : LastTwoImgModel
 */

public class LastTwoImgModel {


    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public String Message;

    @SerializedName("Result")
    public List<PictureModel> Result;

    public List<PictureModel> getResult() {
        return Result;
    }

    public void setResult(List<PictureModel> result) {
        Result = result;
    }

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

    public class PictureModel {
        /**
         * Held as a plain string; no decoding or validation of its contents happens here.
         */
        @SerializedName("Picture")
        public String Picture;

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String picture) {
            Picture = picture;
        }
    }
}
