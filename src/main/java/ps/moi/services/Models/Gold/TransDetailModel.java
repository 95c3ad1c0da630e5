/*
 * Maps a JSON reply for a single gold transaction. The envelope holds a status code, a message and
 * one Result object rather than a list. Result holds shop, seller, date and user text plus
 * ListJewellery, with one ListJewelleryItem per piece. Gson fills every private field by its
 * @SerializedName key, and the getters only return those values.
 */
package ps.moi.services.Models.Gold;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransDetailModel {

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
     * Details of one transaction. Each String is null when its key is missing.
     */
    public static class Result {

        @SerializedName("Address")
        private String address;

        @SerializedName("SellerAddress")
        private String sellerAddress;

        /**
         * Null when the JSON has no ListJewellery key, so guard it before iterating.
         */
        @SerializedName("ListJewellery")
        private List<ListJewelleryItem> listJewellery;

        @SerializedName("ShopName")
        private String shopName;

        @SerializedName("InsertDate")
        private String insertDate;

        @SerializedName("SellerName")
        private String sellerName;

        @SerializedName("TransDate")
        private String transDate;

        @SerializedName("SellerRegionDesc")
        private String sellerRegionDesc;

        @SerializedName("ShopRegionDesc")
        private String shopRegionDesc;

        @SerializedName("InsertUser")
        private String insertUser;

        public String getShopName() {
            return shopName;
        }

        public String getSellerRegionDesc() {
            return sellerRegionDesc;
        }

        public String getAddress() {
            return address;
        }

        public String getTransDate() {
            return transDate;
        }

        public String getShopRegionDesc() {
            return shopRegionDesc;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public String getSellerAddress() {
            return sellerAddress;
        }

        public String getInsertUser() {
            return insertUser;
        }

        public List<ListJewelleryItem> getListJewellery() {
            return listJewellery;
        }

        public String getSellerName() {
            return sellerName;
        }
    }

    /**
     * One jewellery line. Price, Count and Weight are text, so a Count of "2" and a Weight of
     * "3.5" must go through Integer.parseInt and Double.parseDouble before any total is computed.
     * Those calls throw on null or non-numeric text.
     */
    public static class ListJewelleryItem {

        @SerializedName("JewelryCaliber")
        private String jewelryCaliber;

        @SerializedName("Price")
        private String price;

        @SerializedName("JewellrySubType")
        private String jewellrySubType;

        @SerializedName("JewellryType")
        private String jewellryType;

        @SerializedName("Count")
        private String count;

        @SerializedName("JewelryItem")
        private String jewelryItem;

        /**
         * Stored next to Price on the same line, so any sum of prices needs matching currencies.
         */
        @SerializedName("CurrencyType")
        private String currencyType;

        @SerializedName("Weight")
        private String weight;

        public String getJewelryCaliber() {
            return jewelryCaliber;
        }

        public String getPrice() {
            return price;
        }

        public String getJewellrySubType() {
            return jewellrySubType;
        }

        public String getJewellryType() {
            return jewellryType;
        }

        public String getCount() {
            return count;
        }

        public String getJewelryItem() {
            return jewelryItem;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public String getWeight() {
            return weight;
        }
    }
}
