/*
 * Holds one record from a JSON response and passes it between Android components as a Parcelable.
 * Its Java field names differ from the JSON keys, so the @SerializedName strings alone decide
 * which JSON member fills which field. writeToParcel and CarTrafficModel(Parcel) move the same
 * five strings in the same order.
 */
package ps.moi.services.Models.Car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarTrafficModel implements Parcelable {


    /**
     * Renaming these fields leaves parsing unchanged; editing a key string changes which JSON
     * member lands in the field.
     */
    @SerializedName("CARNO")
    private String CAR_NO;

    @SerializedName("VIOLTIONDAT")
    private String Date_Traffic;

    @SerializedName("VIOLATING")
    private String Data_Traffic;

    @SerializedName("PROVINNM")
    private String Place_Traffic;

    @SerializedName("VALU")
    private String Price_Traffic;

    @SerializedName("COLR")
    private String COLR;

    /**
     * Stores the five arguments as given, with no validation.
     */
    public CarTrafficModel(String CAR_NO, String date_Traffic, String data_Traffic, String place_Traffic, String price_Traffic) {
        this.CAR_NO = CAR_NO;
        Date_Traffic = date_Traffic;
        Data_Traffic = data_Traffic;
        Place_Traffic = place_Traffic;
        Price_Traffic = price_Traffic;

    }

    public String getCAR_NO() {
        return CAR_NO;
    }

    public void setCAR_NO(String CAR_NO) {
        this.CAR_NO = CAR_NO;
    }

    public String getDate_Traffic() {
        return Date_Traffic;
    }

    public void setDate_Traffic(String date_Traffic) {
        Date_Traffic = date_Traffic;
    }

    public String getData_Traffic() {
        return Data_Traffic;
    }

    public void setData_Traffic(String data_Traffic) {
        Data_Traffic = data_Traffic;
    }

    public String getPlace_Traffic() {
        return Place_Traffic;
    }

    public void setPlace_Traffic(String place_Traffic) {
        Place_Traffic = place_Traffic;
    }

    public String getPrice_Traffic() {
        return Price_Traffic;
    }

    public void setPrice_Traffic(String price_Traffic) {
        Price_Traffic = price_Traffic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings in the order the Parcel constructor reads them; a field added to only
     * one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(CAR_NO);
        dest.writeString(Date_Traffic);
        dest.writeString(Data_Traffic);
        dest.writeString(Place_Traffic);
        dest.writeString(Price_Traffic);

    }

    /**
     * Android finds this through the exact name CREATOR, so it must stay public and static.
     */
    public static final Parcelable.Creator<CarTrafficModel> CREATOR = new Parcelable.Creator<CarTrafficModel>() {

        @Override
        public CarTrafficModel createFromParcel(Parcel source) {
            return new CarTrafficModel(source);
        }

        @Override
        public CarTrafficModel[] newArray(int size) {
            return new CarTrafficModel[size];
        }
    };

    /**
     * Reads the strings back by position in write order; nulls that were written come back as
     * null.
     */
    public CarTrafficModel(Parcel in) {

        this.CAR_NO = in.readString();
        this.Date_Traffic = in.readString();
        this.Data_Traffic = in.readString();
        this.Place_Traffic = in.readString();
        this.Price_Traffic = in.readString();

    }
}
