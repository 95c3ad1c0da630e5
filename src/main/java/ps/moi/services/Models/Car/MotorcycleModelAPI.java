/*
 * Holds a JSON response envelope that Gson fills by matching each @SerializedName key: a message,
 * an int status code and a list of SearchModel records. Each record carries ten string fields and
 * implements Parcelable. A parsed record can therefore be written into an Android Parcel and
 * rebuilt from it through CREATOR. The envelope does no checking of its own, so getStatusCode,
 * getMessage and getResult are read as separate values.
 */
package ps.moi.services.Models.Car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorcycleModelAPI {

    @SerializedName("Message")
    private String Message;
    /**
     * Null when the response has no "Result" key; otherwise Gson builds the list and its
     * SearchModel items from the JSON array.
     */
    @SerializedName("Result")
    private List<MotorcycleModelAPI.SearchModel> Result;
    /**
     * A primitive, so a response without "StatusCode" leaves it at 0 rather than null; e.g.
     * {"Message":"x"} parses to status 0 with a null Result.
     */
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }


    public List<MotorcycleModelAPI.SearchModel> getResult() {
        return Result;
    }

    public void setResult(List<MotorcycleModelAPI.SearchModel> result) {
        this.Result = result;
    }


    /**
     * Static nested class, so it can be created and parcelled without an enclosing
     * MotorcycleModelAPI instance.
     */
    public static class SearchModel implements Parcelable {

        @SerializedName("ID_NUM")
        private String ID_NUM;
        @SerializedName("OWNER_NAME")
        private String OWNER_NAME;
        @SerializedName("DATE_LOSS")
        private String DATE_LOSS;
        @SerializedName("PLACE")
        private String PLACE;
        @SerializedName("VIN_NO")
        private String VIN_NO;
        @SerializedName("DEPARTMENT_DESC")
        private String DEPARTMENT_DESC;
        @SerializedName("SECTION_DESC")
        private String SECTION_DESC;
        @SerializedName("VICHLE_TYPE_DESC")
        private String VICHLE_TYPE_DESC;
        @SerializedName("VICHLE_NAME_DESC")
        private String VICHLE_NAME_DESC;
        @SerializedName("COLOR_DESC")
        private String COLOR_DESC;


        public String getID_NUM() {
            return ID_NUM;
        }

        public void setID_NUM(String ID_NUM) {
            this.ID_NUM = ID_NUM;
        }

        public String getOWNER_NAME() {
            return OWNER_NAME;
        }

        public void setOWNER_NAME(String OWNER_NAME) {
            this.OWNER_NAME = OWNER_NAME;
        }

        public String getDATE_LOSS() {
            return DATE_LOSS;
        }

        public void setDATE_LOSS(String DATE_LOSS) {
            this.DATE_LOSS = DATE_LOSS;
        }

        public String getPLACE() {
            return PLACE;
        }

        public void setPLACE(String PLACE) {
            this.PLACE = PLACE;
        }

        public String getVIN_NO() {
            return VIN_NO;
        }

        public void setVIN_NO(String VIN_NO) {
            this.VIN_NO = VIN_NO;
        }

        public String getDEPARTMENT_DESC() {
            return DEPARTMENT_DESC;
        }

        public void setDEPARTMENT_DESC(String DEPARTMENT_DESC) {
            this.DEPARTMENT_DESC = DEPARTMENT_DESC;
        }

        public String getSECTION_DESC() {
            return SECTION_DESC;
        }

        public void setSECTION_DESC(String SECTION_DESC) {
            this.SECTION_DESC = SECTION_DESC;
        }

        public String getVICHLE_TYPE_DESC() {
            return VICHLE_TYPE_DESC;
        }

        public void setVICHLE_TYPE_DESC(String VICHLE_TYPE_DESC) {
            this.VICHLE_TYPE_DESC = VICHLE_TYPE_DESC;
        }

        public String getVICHLE_NAME_DESC() {
            return VICHLE_NAME_DESC;
        }

        public void setVICHLE_NAME_DESC(String VICHLE_NAME_DESC) {
            this.VICHLE_NAME_DESC = VICHLE_NAME_DESC;
        }

        public String getCOLOR_DESC() {
            return COLOR_DESC;
        }

        public void setCOLOR_DESC(String COLOR_DESC) {
            this.COLOR_DESC = COLOR_DESC;
        }

        /**
         * Writes the ten fields in a fixed order, and the Parcel constructor must read them back
         * in exactly this order, because a Parcel stores values by position, not by name. A null
         * field is written as a null string and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ID_NUM);
            dest.writeString(OWNER_NAME);
            dest.writeString(DATE_LOSS);
            dest.writeString(PLACE);
            dest.writeString(VIN_NO);
            dest.writeString(DEPARTMENT_DESC);
            dest.writeString(SECTION_DESC);
            dest.writeString(VICHLE_TYPE_DESC);
            dest.writeString(VICHLE_NAME_DESC);
            dest.writeString(COLOR_DESC);
        }

        /**
         * Mirror of writeToParcel: the first readString fills ID_NUM and the tenth fills
         * COLOR_DESC. A new field must go in at the same position in both methods. Adding it on
         * one side only shifts every later value; e.g. PLACE would come back holding VIN_NO.
         */
        public SearchModel(Parcel in) {
            ID_NUM = in.readString();
            OWNER_NAME = in.readString();
            DATE_LOSS = in.readString();
            PLACE = in.readString();
            VIN_NO = in.readString();
            DEPARTMENT_DESC = in.readString();
            SECTION_DESC = in.readString();
            VICHLE_TYPE_DESC = in.readString();
            VICHLE_NAME_DESC = in.readString();
            COLOR_DESC = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild parcelled SearchModel
         * objects; newArray returns an array of the requested size with every slot null.
         */
        public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
            @Override
            public SearchModel createFromParcel(Parcel in) {
                return new SearchModel(in);
            }

            @Override
            public SearchModel[] newArray(int size) {
                return new SearchModel[size];
            }
        };

        /**
         * Returning 0 declares that the record holds no file descriptors, which fits because every
         * field is a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
