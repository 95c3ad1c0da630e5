/*
 * Exposes, through a getter only, the list Gson builds from the JSON Result array, with each
 * element a group.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public  class grouplist {
    @SerializedName("Result")
    private List<group> groupslist;

    public List<group> getGroupslist() {
        return groupslist;
    }
}
