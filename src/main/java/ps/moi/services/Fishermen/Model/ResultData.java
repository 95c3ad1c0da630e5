/*
 * Carries one record of the Result list as eight string fields, filled by Gson from the matching
 * JSON keys, and lets that record travel between Android components as a Parcelable. writeToParcel
 * writes the eight fields in a fixed sequence. The Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence, so both sides must change together.
 */
package ps.moi.services.Fishermen.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultData implements Parcelable {
    @SerializedName("FisherSsn")
    private String FisherSsn;
    @SerializedName("FisherName")
    private String FisherName;
    @SerializedName("PInDate")
    private String PInDate;
    @SerializedName("POutDate")
    private String POutDate;
    @SerializedName("GovInName")
    private String GovInName;
    @SerializedName("GovOutName")
    private String GovOutName;
    @SerializedName("BoatNumber")
    private String BoatNumber;
    @SerializedName("BoatOwner")
    private String BoatOwner;
    public String getFisherSsn() {
        return FisherSsn;
    }

    public void setFisherSsn(String fisherSsn) {
        FisherSsn = fisherSsn;
    }

    public String getFisherName() {
        return FisherName;
    }

    public void setFisherName(String fisherName) {
        FisherName = fisherName;
    }

    public String getPInDate() {
        return PInDate;
    }

    public void setPInDate(String pInDate) {
        PInDate = pInDate;
    }

    public String getPOutDate() {
        return POutDate;
    }

    public void setPOutDate(String pOutDate) {
        POutDate = pOutDate;
    }

    public String getGovInName() {
        return GovInName;
    }

    public void setGovInName(String govInName) {
        GovInName = govInName;
    }

    public String getGovOutName() {
        return GovOutName;
    }

    public void setGovOutName(String govOutName) {
        GovOutName = govOutName;
    }

    public String getBoatNumber() {
        return BoatNumber;
    }

    public void setBoatNumber(String boatNumber) {
        BoatNumber = boatNumber;
    }

    public String getBoatOwner() {
        return BoatOwner;
    }

    public void setBoatOwner(String boatOwner) {
        BoatOwner = boatOwner;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must equal the read order in the Parcel constructor; adding,
        // removing or reordering a field on only one side shifts every later value into the wrong
        // field.
        parcel.writeString(FisherSsn);
        parcel.writeString(FisherName);
        parcel.writeString(PInDate);
        parcel.writeString(POutDate);
        parcel.writeString(GovInName);
        parcel.writeString(GovOutName);
        parcel.writeString(BoatNumber);
        parcel.writeString(BoatOwner);
    }

    /**
     * Parcel values carry no keys, so each readString takes the next string in sequence; a null
     * written by writeString comes back as null.
     */
    public ResultData(Parcel parcel) {
        this.FisherSsn = parcel.readString();
        this.FisherName = parcel.readString();
        this.PInDate = parcel.readString();
        this.POutDate = parcel.readString();
        this.GovInName = parcel.readString();
        this.GovOutName = parcel.readString();
        this.BoatNumber= parcel.readString();
        this.BoatOwner= parcel.readString();
    }

    /**
     * The Android parceling framework finds this public static CREATOR field by name to rebuild
     * single ResultData objects and arrays of them; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

}
