/*
 * Parses a response envelope whose Result member is a list of ResultItem entries, each with
 * thirteen string fields bound to upper-case JSON keys. The envelope has only getters, so Gson
 * sets its fields by reflection, while ResultItem adds Parcelable support so single entries can be
 * passed between Android components. ResultItem's writeToParcel and Parcel constructor move all
 * thirteen strings in one shared order.
 */
package ps.moi.services.Models.Car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverViolationModel {


    /**
     * Stays 0 if the JSON has no StatusCode key; message and result likewise stay null when their
     * keys are missing.
     */
    @SerializedName("StatusCode")
    private int statusCode;

    @SerializedName("Message")
    private String message;

    @SerializedName("Result")
    private List<ResultItem> result;

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this object's
     * state.
     */
    public List<ResultItem> getResult() {
        return result;
    }

    /**
     * Being static, it needs no enclosing DriverViolationModel instance to be created. Its only
     * constructor takes a Parcel, so Gson, lacking a no-argument constructor and a registered
     * instance creator, allocates entries without calling one, and fields not found in the JSON
     * remain null.
     */
    public static class ResultItem implements Parcelable {
        @SerializedName("TRAFCSTAT")
        private String tRAFCSTAT;

        @SerializedName("NAMES")
        private String nAMES;

        @SerializedName("VIOLTIONDAT")
        private String vIOLTIONDAT;

        @SerializedName("GET_SUMVIOLATION")
        private String gETSUMVIOLATION;

        @SerializedName("PROVINNM")
        private String pROVINNM;

        @SerializedName("TYP_NM")
        private String tYPNM;

        @SerializedName("DOCTYP")
        private String dOCTYP;

        @SerializedName("MAIN_NO")
        private String mAINNO;

        @SerializedName("VIOLATING")
        private String vIOLATING;

        @SerializedName("BK_TYP")
        private String bKTYP;

        @SerializedName("CARNO")
        private String cARNO;

        @SerializedName("CAR_TYP")
        private String cARTYP;

        @SerializedName("CARDNO")
        private String cARDNO;

        public String getTRAFCSTAT() {
            return tRAFCSTAT;
        }

        public String getNAMES() {
            return nAMES;
        }

        public String getVIOLTIONDAT() {
            return vIOLTIONDAT;
        }

        public String getGETSUMVIOLATION() {
            return gETSUMVIOLATION;
        }

        public String getPROVINNM() {
            return pROVINNM;
        }

        public String getTYPNM() {
            return tYPNM;
        }

        public String getDOCTYP() {
            return dOCTYP;
        }

        public String getMAINNO() {
            return mAINNO;
        }

        public String getVIOLATING() {
            return vIOLATING;
        }

        public String getBKTYP() {
            return bKTYP;
        }

        public String getCARNO() {
            return cARNO;
        }

        public String getCARTYP() {
            return cARTYP;
        }

        public String getCARDNO() {
            return cARDNO;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all thirteen fields in declaration order; ResultItem(Parcel) reads in exactly
         * this order, so both must be edited together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tRAFCSTAT);
            dest.writeString(this.nAMES);
            dest.writeString(this.vIOLTIONDAT);
            dest.writeString(this.gETSUMVIOLATION);
            dest.writeString(this.pROVINNM);
            dest.writeString(this.tYPNM);
            dest.writeString(this.dOCTYP);
            dest.writeString(this.mAINNO);
            dest.writeString(this.vIOLATING);
            dest.writeString(this.bKTYP);
            dest.writeString(this.cARNO);
            dest.writeString(this.cARTYP);
            dest.writeString(this.cARDNO);
        }

        /**
         * Rebuilds an entry by reading the thirteen strings by position in write order; CREATOR
         * calls this, Gson does not.
         */
        public ResultItem(Parcel in) {
            this.tRAFCSTAT = in.readString();
            this.nAMES = in.readString();
            this.vIOLTIONDAT = in.readString();
            this.gETSUMVIOLATION = in.readString();
            this.pROVINNM = in.readString();
            this.tYPNM = in.readString();
            this.dOCTYP = in.readString();
            this.mAINNO = in.readString();
            this.vIOLATING = in.readString();
            this.bKTYP = in.readString();
            this.cARNO = in.readString();
            this.cARTYP = in.readString();
            this.cARDNO = in.readString();
        }

        /**
         * Android reads entries back through this field, which must remain public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<ResultItem> CREATOR = new Parcelable.Creator<ResultItem>() {
            @Override
            public ResultItem createFromParcel(Parcel source) {
                return new ResultItem(source);
            }

            @Override
            public ResultItem[] newArray(int size) {
                return new ResultItem[size];
            }
        };
    }
}
