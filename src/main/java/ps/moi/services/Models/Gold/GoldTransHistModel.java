/*
 * Maps a JSON reply listing gold transactions: status code, message and a Result whose Data holds
 * one DataItem per transaction. The nested classes are static, so Gson can create them without an
 * outer instance. The classes offer getters only and no setters, so their values come only from
 * deserialization through the @SerializedName keys.
 */
package ps.moi.services.Models.Gold;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoldTransHistModel {

    @SerializedName("Message")
    private String message;

    @SerializedName("StatusCode")
    private int statusCode;

    @SerializedName("Result")
    private Result result;

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Wrapper around the row list. It has no totals, so nothing here tells how many pages exist.
     */
    public static class Result {

        /**
         * Null when the reply has no Data key.
         */
        @SerializedName("Data")
        private List<DataItem> data;

        public List<DataItem> getData() {
            return data;
        }
    }

    /**
     * One transaction row, all values kept as Strings. TransDT and InsertDT keep capitalised field
     * names, but the annotations alone fix the JSON keys.
     */
    public static class DataItem {

        @SerializedName("TransDT")
        private String TransDT;

        @SerializedName("SellerIdNum")
        private String sellerIdNum;

        @SerializedName("ShopName")
        private String shopName;


        @SerializedName("InsertDT")
        private String InsertDT;


        @SerializedName("SellerName")
        private String sellerName;

        @SerializedName("Sid")
        private String sid;

        @SerializedName("Jewellry")
        private String jewellry;

        public String getTransDT() {
            return TransDT;
        }

        public String getInsertDT() {
            return InsertDT;
        }

        public String getSellerIdNum() {
            return sellerIdNum;
        }

        public String getShopName() {
            return shopName;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getSid() {
            return sid;
        }

        public String getJewellry() {
            return jewellry;
        }
    }
}
