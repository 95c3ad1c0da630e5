/*
 * Holds a short vehicle record of four strings, filled by Gson from the keys shown or built in
 * code, and passed between Android components as a Parcelable. writeToParcel and
 * CarSearchModel(Parcel) share one field order, and CREATOR lets Android rebuild single objects
 * and arrays from a Parcel.
 */
package ps.moi.services.Models.Car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarSearchModel implements Parcelable {


    @SerializedName("CAR_NO")
    private String CAR_NO;

    @SerializedName("CAR_COMPANY_NAME")
    private String CAR_COMPANY_NAME;

    @SerializedName("MODEL_YEAR")
    private String MODEL_YEAR;

    @SerializedName("CAR_COLOR_NAME")
    private String CAR_COLOR_NAME;

    /**
     * Stores the four arguments as given, nulls included.
     */
    public CarSearchModel(String CAR_NO, String CAR_COMPANY_NAME, String MODEL_YEAR, String CAR_COLOR_NAME) {
        this.CAR_NO = CAR_NO;
        this.CAR_COMPANY_NAME = CAR_COMPANY_NAME;
        this.MODEL_YEAR = MODEL_YEAR;
        this.CAR_COLOR_NAME = CAR_COLOR_NAME;

    }

    public String getCAR_NO() {
        return CAR_NO;
    }

    public void setCAR_NO(String CAR_NO) {
        this.CAR_NO = CAR_NO;
    }

    public String getCAR_COMPANY_NAME() {
        return CAR_COMPANY_NAME;
    }

    public void setCAR_COMPANY_NAME(String CAR_COMPANY_NAME) {
        this.CAR_COMPANY_NAME = CAR_COMPANY_NAME;
    }

    public String getMODEL_YEAR() {
        return MODEL_YEAR;
    }

    public void setMODEL_YEAR(String MODEL_YEAR) {
        this.MODEL_YEAR = MODEL_YEAR;
    }

    public String getCAR_COLOR_NAME() {
        return CAR_COLOR_NAME;
    }

    public void setCAR_COLOR_NAME(String CAR_COLOR_NAME) {
        this.CAR_COLOR_NAME = CAR_COLOR_NAME;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order CAR_NO, CAR_COMPANY_NAME, MODEL_YEAR, CAR_COLOR_NAME must equal the read order in
     * the Parcel constructor, since values are matched by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(CAR_NO);
        dest.writeString(CAR_COMPANY_NAME);
        dest.writeString(MODEL_YEAR);
        dest.writeString(CAR_COLOR_NAME);

    }

    /**
     * Must stay public, static and named CREATOR for Android to find it when unparceling.
     */
    public static final Parcelable.Creator<CarSearchModel> CREATOR = new Parcelable.Creator<CarSearchModel>() {

        @Override
        public CarSearchModel createFromParcel(Parcel source) {
            return new CarSearchModel(source);
        }

        @Override
        public CarSearchModel[] newArray(int size) {
            return new CarSearchModel[size];
        }
    };

    /**
     * Reads the four strings back in write order; a null written by writeToParcel comes back as
     * null.
     */
    public CarSearchModel(Parcel in) {
        this.CAR_NO = in.readString();
        this.CAR_COMPANY_NAME = in.readString();
        this.MODEL_YEAR = in.readString();
        this.CAR_COLOR_NAME = in.readString();

    }
}
