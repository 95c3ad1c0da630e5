/*
 * Holds one contact with an ID, name, mobile number, group name and group id, plus a selection
 * flag. An instance can be built by Gson from JSON, by the six-argument constructor, or from an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order (ID, name, Mobile, Group, GroupID, isSelected) because a Parcel is read back by position.
 * Android uses the CREATOR field to rebuild instances.
 */
package ps.moi.services.SMS.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class contacts  implements Parcelable{

    @SerializedName("Group")
    private String Group;

    @SerializedName("GroupID")
    private String GroupID;

    @SerializedName("Mobile")
    private String Mobile;

    @SerializedName("Name")
    private String name;

    /**
     * Defaults to false when neither JSON nor a constructor supplies a value.
     */
    @SerializedName("isSelected")
    private boolean isSelected=false;

    @SerializedName("ID")
    private String ID;

    public contacts() {

    }

    public contacts(String ID, String name, String mobile, String group, String groupID,boolean isSelected) {
        this.ID = ID;
        this.name = name;
        this.Mobile = mobile;
        this.Group = group;
        this.GroupID = groupID;
        this.isSelected=isSelected;
    }

    public String getGroup() {
        return Group;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return Mobile;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ID);

        dest.writeString(this.name);
        dest.writeString(this.Mobile);
        dest.writeString(this.Group);
        dest.writeString(this.GroupID);
        // The flag is written as the text true or false, which the Parcel constructor turns back
        // into a boolean.
        dest.writeString(""+this.isSelected);

    }

    public contacts(Parcel in) {
        this.isSelected=false;
        this.ID = in.readString();

        this.name = in.readString();
        this.Mobile =in.readString();
        this.Group=in.readString();
        this.GroupID=in.readString();
        // parseBoolean gives true only for the text true, ignoring case; null or any other text
        // gives false.
        this.isSelected=Boolean.parseBoolean(in.readString());

    }

    public static final Creator<contacts> CREATOR = new Creator<contacts>() {
        @Override
        public contacts createFromParcel(Parcel source) {
            return new contacts(source);
        }

        @Override
        public contacts[] newArray(int size) {
            return new contacts[size];
        }
    };


}
