/*
 * Holds a record of six strings plus a Picture string array, each mapped by its @SerializedName
 * key. It is not Parcelable, so it is filled only by Gson or by the constructor and setters. With
 * no no-argument constructor, Gson without a registered instance creator allocates it without
 * calling a constructor and sets fields by reflection.
 */
package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

public class DriverModel {
    @SerializedName("ID_NO")

    private String ID_NO;

    @SerializedName("LICENSE_NO")

    private String LICENSE_NO;

    @SerializedName("FULL_NAME")

    private String FULL_NAME;

    @SerializedName("RELEASE_DATE")

    private String RELEASE_DATE;

    @SerializedName("EXPIRE_DATE")

    private String EXPIRE_DATE;

    @SerializedName("CAR_GRADE")

    private String CAR_GRADE;

    /**
     * The getter and setter hand out and store this same array reference without copying, so a
     * change made through one reference shows in the model.
     */
    @SerializedName("Picture")

    private String[] Picture;

    /**
     * Stores each argument as given; nulls pass through unchecked.
     */
    public DriverModel(String ID_NO, String LICENSE_NO, String FULL_NAME, String RELEASE_DATE, String EXPIRE_DATE, String CAR_GRADE, String[] picture) {
        this.ID_NO = ID_NO;
        this.LICENSE_NO = LICENSE_NO;
        this.FULL_NAME = FULL_NAME;
        this.RELEASE_DATE = RELEASE_DATE;
        this.EXPIRE_DATE = EXPIRE_DATE;
        this.CAR_GRADE = CAR_GRADE;
        Picture = picture;
    }

    public String[] getPicture() {
        return Picture;
    }

    public void setPicture(String[] picture) {
        Picture = picture;
    }

    public String getID_NO() {
        return ID_NO;
    }

    public void setID_NO(String ID_NO) {
        this.ID_NO = ID_NO;
    }

    public String getLICENSE_NO() {
        return LICENSE_NO;
    }

    public void setLICENSE_NO(String LICENSE_NO) {
        this.LICENSE_NO = LICENSE_NO;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public void setFULL_NAME(String FULL_NAME) {
        this.FULL_NAME = FULL_NAME;
    }

    public String getRELEASE_DATE() {
        return RELEASE_DATE;
    }

    public void setRELEASE_DATE(String RELEASE_DATE) {
        this.RELEASE_DATE = RELEASE_DATE;
    }

    public String getEXPIRE_DATE() {
        return EXPIRE_DATE;
    }

    public void setEXPIRE_DATE(String EXPIRE_DATE) {
        this.EXPIRE_DATE = EXPIRE_DATE;
    }

    public String getCAR_GRADE() {
        return CAR_GRADE;
    }

    public void setCAR_GRADE(String CAR_GRADE) {
        this.CAR_GRADE = CAR_GRADE;
    }
}
