package ps.moi.services.Models.TicketModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "Result" of Travel_InfoModel: the passengers of a travel ticket under "Data" and the
 * server's passenger count under "Count". getData returns null when that key is absent.
 */
public class Travel_InfoData {
    @SerializedName("Data")
    private List<Recordes_Travel_InfoModel> Data;
    @SerializedName("Count")
    private int Count;

    public List<Recordes_Travel_InfoModel> getData() {
        return Data;
    }

    public int getCount() {
        return Count;
    }
}
