package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One code list entry: a "CodeID" and its Arabic "DescAR". The ministry list also fills
 * "GroupTypeCd", the group the ministry belongs to. Any key missing from the JSON stays null.
 */
public class CodesModel {

    @SerializedName("CodeID")
    public String CodeID;

    @SerializedName("DescAR")
    public String DescAR;

    @SerializedName("GroupTypeCd")
    public String GroupTypeCd;

    /**
     * Used for the "0" placeholder put at the top of a list; GroupTypeCd stays null.
     */
    public CodesModel(String CodeID, String DescAR) {
        this.CodeID = CodeID;
        this.DescAR = DescAR;
    }

    public String getCodeID() {
        return CodeID;
    }

    public String getDescAR() {
        return DescAR;
    }

    public String getGroupTypeCd() {
        return GroupTypeCd;
    }
}
