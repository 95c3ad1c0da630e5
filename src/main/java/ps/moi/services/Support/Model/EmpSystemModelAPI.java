/*
 * Gson binding for one item with an integer SEQ and a Name, read from those JSON keys into private
 * fields by reflection, not through the setters.
 */
package ps.moi.services.Support.Model;

import com.google.gson.annotations.SerializedName;

public class EmpSystemModelAPI {


    @SerializedName("SEQ")
    private int SEQ;

    @SerializedName("Name")
    private String Name;

    public int getSEQ() {
        return SEQ;
    }

    public void setSEQ(int SEQ) {
        this.SEQ = SEQ;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
