/*
 * Holds one vehicle record read from a JSON response and passes it between Android components as a
 * Parcelable. Gson fills the fields through the @SerializedName keys, while the fifteen-argument
 * constructor builds the object in code. writeToParcel and the Parcel constructor form a pair: the
 * first writes fourteen strings and then the string array, and the second reads them back in that
 * same sequence, so the two must change together. CREATOR is what Android uses to rebuild single
 * instances and arrays of them from a Parcel.
 */
package ps.moi.services.Models.Car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so when Gson builds this without a registered instance
 * creator it allocates the object without calling any constructor and sets fields by reflection;
 * logic added to a constructor does not run for parsed objects.
 */
public class CarInfoModel implements Parcelable {


    @SerializedName("CAR_NO")
    private String CAR_NO;

    @SerializedName("OWNER_ID")
    private String OWNER_ID;

    @SerializedName("OWNER_NAME")
    private String OWNER_NAME;

    @SerializedName("Reg_Date")
    private String Reg_Date;

    @SerializedName("LICENSE_DATE")
    private String LICENSE_DATE;

    @SerializedName("CAR_COMPANY_NAME")
    private String CAR_COMPANY_NAME;

    @SerializedName("SHASI_NO")
    private String SHASI_NO;

    @SerializedName("MODEL_YEAR")
    private String MODEL_YEAR;

    @SerializedName("ENGINE_NO")
    private String ENGINE_NO;

    @SerializedName("USING_TYPE_NAME")
    private String USING_TYPE_NAME;

    @SerializedName("FUEL_TYPE_NAME")
    private String FUEL_TYPE_NAME;

    @SerializedName("OWNER_TYPE_NAME")
    private String OWNER_TYPE_NAME;

    @SerializedName("CAR_COLOR_NAME")
    private String CAR_COLOR_NAME;

    @SerializedName("CAR_STATUS_NAME")
    private String CAR_STATUS_NAME;

    /**
     * Null when the Picture key is absent or null; the constructor, setter and getter all store or
     * return this same array reference without copying it.
     */
    @SerializedName("Picture")
    private String[] Picture;

    /**
     * Stores every argument as given, nulls included, with no checks.
     */
    public CarInfoModel(String CAR_NO, String OWNER_ID, String OWNER_NAME, String Reg_Date, String LICENSE_DATE, String CAR_COMPANY_NAME, String SHASI_NO, String MODEL_YEAR, String ENGINE_NO, String USING_TYPE_NAME, String FUEL_TYPE_NAME, String OWNER_TYPE_NAME, String CAR_COLOR_NAME, String CAR_STATUS_NAME, String[] picture) {
        this.CAR_NO = CAR_NO;
        this.OWNER_ID = OWNER_ID;
        this.OWNER_NAME = OWNER_NAME;
        this.Reg_Date = Reg_Date;
        this.LICENSE_DATE = LICENSE_DATE;
        this.CAR_COMPANY_NAME = CAR_COMPANY_NAME;
        this.SHASI_NO = SHASI_NO;
        this.MODEL_YEAR = MODEL_YEAR;
        this.ENGINE_NO = ENGINE_NO;
        this.USING_TYPE_NAME = USING_TYPE_NAME;
        this.FUEL_TYPE_NAME = FUEL_TYPE_NAME;
        this.OWNER_TYPE_NAME = OWNER_TYPE_NAME;
        this.CAR_COLOR_NAME = CAR_COLOR_NAME;
        this.CAR_STATUS_NAME = CAR_STATUS_NAME;
        Picture = picture;
    }

    public String getCAR_NO() {
        return CAR_NO;
    }

    public void setCAR_NO(String CAR_NO) {
        this.CAR_NO = CAR_NO;
    }

    public String getOWNER_ID() {
        return OWNER_ID;
    }

    public void setOWNER_ID(String OWNER_ID) {
        this.OWNER_ID = OWNER_ID;
    }

    public String getOWNER_NAME() {
        return OWNER_NAME;
    }

    public void setOWNER_NAME(String OWNER_NAME) {
        this.OWNER_NAME = OWNER_NAME;
    }

    public String getReg_Date() {
        return Reg_Date;
    }

    public void setReg_Date(String reg_Date) {
        Reg_Date = reg_Date;
    }

    public String getLICENSE_DATE() {
        return LICENSE_DATE;
    }

    public void setLICENSE_DATE(String LICENSE_DATE) {
        this.LICENSE_DATE = LICENSE_DATE;
    }

    public String getCAR_COMPANY_NAME() {
        return CAR_COMPANY_NAME;
    }

    public void setCAR_COMPANY_NAME(String CAR_COMPANY_NAME) {
        this.CAR_COMPANY_NAME = CAR_COMPANY_NAME;
    }

    public String getSHASI_NO() {
        return SHASI_NO;
    }

    public void setSHASI_NO(String SHASI_NO) {
        this.SHASI_NO = SHASI_NO;
    }

    public String getMODEL_YEAR() {
        return MODEL_YEAR;
    }

    public void setMODEL_YEAR(String MODEL_YEAR) {
        this.MODEL_YEAR = MODEL_YEAR;
    }

    public String getENGINE_NO() {
        return ENGINE_NO;
    }

    public void setENGINE_NO(String ENGINE_NO) {
        this.ENGINE_NO = ENGINE_NO;
    }

    public String getUSING_TYPE_NAME() {
        return USING_TYPE_NAME;
    }

    public void setUSING_TYPE_NAME(String USING_TYPE_NAME) {
        this.USING_TYPE_NAME = USING_TYPE_NAME;
    }

    public String getFUEL_TYPE_NAME() {
        return FUEL_TYPE_NAME;
    }

    public void setFUEL_TYPE_NAME(String FUEL_TYPE_NAME) {
        this.FUEL_TYPE_NAME = FUEL_TYPE_NAME;
    }

    public String getOWNER_TYPE_NAME() {
        return OWNER_TYPE_NAME;
    }

    public void setOWNER_TYPE_NAME(String OWNER_TYPE_NAME) {
        this.OWNER_TYPE_NAME = OWNER_TYPE_NAME;
    }

    public String getCAR_COLOR_NAME() {
        return CAR_COLOR_NAME;
    }

    public void setCAR_COLOR_NAME(String CAR_COLOR_NAME) {
        this.CAR_COLOR_NAME = CAR_COLOR_NAME;
    }

    public String getCAR_STATUS_NAME() {
        return CAR_STATUS_NAME;
    }

    public void setCAR_STATUS_NAME(String CAR_STATUS_NAME) {
        this.CAR_STATUS_NAME = CAR_STATUS_NAME;
    }

    public String[] getPicture() {
        return Picture;
    }

    public void setPicture(String[] picture) {
        Picture = picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are matched by position, not by name, so this order must equal the read order in
     * CarInfoModel(Parcel); a field inserted here without the matching read shifts every later
     * value into the wrong field. Null strings and a null Picture array are written as null
     * markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(CAR_NO);
        dest.writeString(OWNER_ID);
        dest.writeString(OWNER_NAME);
        dest.writeString(Reg_Date);
        dest.writeString(LICENSE_DATE);
        dest.writeString(CAR_COMPANY_NAME);
        dest.writeString(SHASI_NO);
        dest.writeString(MODEL_YEAR);
        dest.writeString(ENGINE_NO);
        dest.writeString(USING_TYPE_NAME);
        dest.writeString(FUEL_TYPE_NAME);
        dest.writeString(OWNER_TYPE_NAME);
        dest.writeString(CAR_COLOR_NAME);
        dest.writeString(CAR_STATUS_NAME);
        dest.writeStringArray(Picture);

    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public and static.
     */
    public static final Parcelable.Creator<CarInfoModel> CREATOR = new Parcelable.Creator<CarInfoModel>() {

        @Override
        public CarInfoModel createFromParcel(Parcel source) {
            return new CarInfoModel(source);
        }

        // Gives Parcel an empty array of the requested size to fill when several records are read
        // at once.
        @Override
        public CarInfoModel[] newArray(int size) {
            return new CarInfoModel[size];
        }
    };

    /**
     * Reads the fourteen strings and then the array in writeToParcel's order; createStringArray
     * pairs with writeStringArray, and any mismatch in count or order corrupts every value after
     * it.
     */
    public CarInfoModel(Parcel in) {
        this.CAR_NO = in.readString();
        this.OWNER_ID = in.readString();
        this.OWNER_NAME = in.readString();
        this.Reg_Date = in.readString();
        this.LICENSE_DATE = in.readString();
        this.CAR_COMPANY_NAME = in.readString();
        this.SHASI_NO = in.readString();
        this.MODEL_YEAR = in.readString();
        this.ENGINE_NO = in.readString();
        this.USING_TYPE_NAME = in.readString();
        this.FUEL_TYPE_NAME = in.readString();
        this.OWNER_TYPE_NAME = in.readString();
        this.CAR_COLOR_NAME = in.readString();
        this.CAR_STATUS_NAME = in.readString();
        this.Picture = in.createStringArray();


    }
}
