/*
 * Models a reply that lists sponsor entries. The envelope holds StatusCode, Message and a
 * ResultModel whose Data list holds DataModel rows. Gson fills each field from the JSON key in its
 * annotation. Each row value is a public String that a getter and setter also wrap.
 */
package ps.moi.services.Models.VisitorModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorsSponsorInfoResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;

    @SerializedName("Message")
    private String Message;

    /**
     * Null when the reply carries no Result key. The Data list inside it is likewise null when its
     * own key is missing, so check both levels before iterating.
     */
    @SerializedName("Result")
    private ResultModel Result;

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

    public ResultModel getResult() {
        return Result;
    }

    public void setResult(ResultModel result) {
        Result = result;
    }

    public class ResultModel {

        @SerializedName("Data")
        private List<DataModel> Data;

        public List<DataModel> getData() {
            return Data;
        }

        public void setData(List<DataModel> data) {
            Data = data;
        }
    }

    public class DataModel {

        @SerializedName("NameDesc")
        public String NameDesc;

        @SerializedName("Address")
        public String Address;

        /**
         * TelMobile stays as text, so any formatting or leading characters from the reply are kept
         * unchanged.
         */
        @SerializedName("TelMobile")
        public String TelMobile;

        /**
         * CodeDesc and Activity are taken verbatim from the reply, and nothing here maps codes to
         * descriptions.
         */
        @SerializedName("CodeDesc")
        public String CodeDesc;

        @SerializedName("Activity")
        public String Activity;

        public String getNameDesc() {
            return NameDesc;
        }

        public void setNameDesc(String nameDesc) {
            NameDesc = nameDesc;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getTelMobile() {
            return TelMobile;
        }

        public void setTelMobile(String telMobile) {
            TelMobile = telMobile;
        }

        public String getCodeDesc() {
            return CodeDesc;
        }

        public void setCodeDesc(String codeDesc) {
            CodeDesc = codeDesc;
        }

        public String getActivity() {
            return Activity;
        }

        public void setActivity(String activity) {
            Activity = activity;
        }
    }
}
