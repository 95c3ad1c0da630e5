/*
 * One lost-ID search result with five string fields, each filled by Gson from its JSON key. It can
 * also travel between screens as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. CREATOR is what Android uses to rebuild instances, for
 * example when the results screen reads its "data" list.
 */
package ps.moi.services.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LostItem_Result implements Parcelable {

    @SerializedName("FullName")
    public String FullName;


    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getAppDate() {
        return AppDate;
    }

    /**
     * Stores the value passed as hijriDate into AppDate unchanged.
     */
    public void setAppDate(String hijriDate) {
        AppDate = hijriDate;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    @SerializedName("AppDate")
    public String AppDate;

    @SerializedName("IdNum")
    public String IdNum;



    @SerializedName("AppSeq")
    public String AppSeq;

    public String getAppSeq() {
        return AppSeq;
    }

    public void setAppSeq(String appSeq) {
        AppSeq = appSeq;
    }

    public String getMinistryDesc() {
        return MinistryDesc;
    }

    public void setMinistryDesc(String ministryDesc) {
        MinistryDesc = ministryDesc;
    }

    @SerializedName("MinistryDesc")
    public String MinistryDesc;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is FullName, AppDate, IdNum, AppSeq, MinistryDesc. The constructor below
        // must read in exactly this order, and a new field must be added at the same position in
        // both.
        dest.writeString(FullName);
        dest.writeString(AppDate);
        dest.writeString(IdNum);
        dest.writeString(AppSeq);
        dest.writeString(MinistryDesc);
    }

    /**
     * Reads the values in write order. Null strings survive the round trip because writeString and
     * readString carry null.
     */
    public LostItem_Result(Parcel in) {
        FullName = in.readString();
        AppDate = in.readString();
        IdNum = in.readString();
        AppSeq = in.readString();
        MinistryDesc = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<LostItem_Result> CREATOR = new Parcelable.Creator<LostItem_Result>() {
        @Override
        public LostItem_Result createFromParcel(Parcel source) {
            return new LostItem_Result(source);
        }

        @Override
        public LostItem_Result[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new LostItem_Result[size];
        }
    };
}
