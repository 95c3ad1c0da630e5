/*
 * Gson model of an ad response with a string status code, a message and a single ad object under
 * "Result". The ad carries a title, an image URL, an active flag and a sequence value. All four
 * are kept as strings, so no number or boolean conversion happens here.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Class Name : MobileAdsModel
 */

public class MobileAdsModel {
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
    public ResultModel Result;

    public ResultModel getResult() {
        return Result;
    }

    public void setResult(ResultModel result) {
        Result = result;
    }

    public class ResultModel {
        @SerializedName("Title")
        public String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            ImgUrl = imgUrl;
        }

        public String getActive() {
            return Active;
        }

        public void setActive(String active) {
            Active = active;
        }

        /**
         * The URL is kept as given; nothing here checks or loads it.
         */
        @SerializedName("ImgUrl")
        public String ImgUrl;

        /**
         * A string flag, so callers compare its text value.
         */
        @SerializedName("Active")
        public String Active;


        public String getSeq() {
            return Seq;
        }

        public void setSeq(String seq) {
            Seq = seq;
        }

        /**
         * Seq stays a string, so sorting by it as text puts "10" before "9".
         */
        @SerializedName("Seq")
        public String Seq;
    }
}
