/*
 * Wraps a response that lists view records: under "Result" a "Data" array whose entries each hold
 * a user name, a ministry with its region and logo, and insert, read and source values. Gson fills
 * the fields and no method computes anything, so dates stay in the server's text format. Unlike
 * the paged models here, Result_list carries no counters, only the list.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserViews_list {
    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    @SerializedName("Result")
    private Result_list result_list;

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

    public Result_list getResult_list() {
        return result_list;
    }

    public void setResult_list(Result_list result_list) {
        this.result_list = result_list;
    }

    /**
     * Holds only the list, which is null when "Data" is missing.
     */
    public class Result_list {
        @SerializedName("Data")
        private List<Data_list> Items;

        public List<Data_list> getItems() {
            return Items;
        }

        public void setItems(List<Data_list> items) {
            Items = items;
        }

    }

    /**
     * Inner and non-static, so creating one in code needs an enclosing UserViews_list instance,
     * written outer.new Data_list().
     */
    public class Data_list {
        @SerializedName("InsertDate")
        private String InsertDate;

        @SerializedName("MinistryDesc")
        private String MinistryDesc;

        @SerializedName("MinistryLogo")
        private String MinistryLogo;

        /**
         * InsertDate and ReadDate are Strings kept as sent. Comparing or sorting them needs
         * parsing, since text order only matches time order for fixed-width formats such as
         * yyyy-MM-dd HH:mm:ss.
         */
        @SerializedName("ReadDate")
        private String ReadDate;

        public String getReadSource() {
            return ReadSource;
        }

        public void setReadSource(String readSource) {
            ReadSource = readSource;
        }

        public String getViewSource() {
            return ViewSource;
        }

        public void setViewSource(String viewSource) {
            ViewSource = viewSource;
        }

        public String getReadDate() {
            return ReadDate;
        }

        public void setReadDate(String readDate) {
            ReadDate = readDate;
        }

        /**
         * ReadSource and ViewSource are separate keys, each null when its key is absent.
         */
        @SerializedName("ReadSource")
        private String ReadSource;

        @SerializedName("ViewSource")
        private String ViewSource;


        @SerializedName("MinistryRegion")
        private String MinistryRegion;

        public String getMinistryRegion() {
            return MinistryRegion;
        }

        public void setMinistryRegion(String ministryRegion) {
            MinistryRegion = ministryRegion;
        }

        public String getUserFullName() {
            return UserFullName;
        }

        public void setUserFullName(String userFullName) {
            UserFullName = userFullName;
        }

        /**
         * Fields and getters are interleaved; Gson maps by annotation value only, so moving them
         * changes nothing.
         */
        @SerializedName("UserFullName")
        private String UserFullName;


        public String getMinistryDesc() {
            return MinistryDesc;
        }

        public void setMinistryDesc(String ministryDesc) {
            MinistryDesc = ministryDesc;
        }

        public String getMinistryLogo() {
            return MinistryLogo;
        }

        public void setMinistryLogo(String ministryLogo) {
            MinistryLogo = ministryLogo;
        }

        public String getInsertDate() {
            return InsertDate;
        }

        public void setInsertDate(String insertDate) {
            InsertDate = insertDate;
        }
    }

}
