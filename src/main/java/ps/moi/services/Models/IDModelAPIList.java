/*
 * Gson envelope that reads the JSON "Data" array into a list of IDModel entries, with no setter.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IDModelAPIList {

    @SerializedName("Data")
    private List<IDModel> data;

    public List<IDModel> getData() {
        return data;
    }
}
