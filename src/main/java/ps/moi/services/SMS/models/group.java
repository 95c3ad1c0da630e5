package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

/**
 * Group row from the "Groups" reply. isSelected is not sent by the server: the group picker of
 * SendSmsFragment ticks it.
 */
public class group {

    @SerializedName("ID")
    private String ID;

    @SerializedName("Name")
    private String Name;

    @SerializedName("isSelected")
    private boolean isSelected = false;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
