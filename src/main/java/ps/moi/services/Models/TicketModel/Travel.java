/*
 * Wraps the Recordes JSON array as a list of Recordes_Travel_InfoModel entries for Gson. The list
 * stays null until it is set or filled from a reply that contains that key.
 */
package ps.moi.services.Models.TicketModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Travel {

    @SerializedName("Recordes")
    private List<Recordes_Travel_InfoModel> Recordes;

    public List<Recordes_Travel_InfoModel> getRecordes() {
        return Recordes;
    }

    public void setRecordes(List<Recordes_Travel_InfoModel> recordes) {
        Recordes = recordes;
    }
}
