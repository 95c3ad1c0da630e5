/*
 * Gson target for a response carrying two independent lists, one under "cardata" and one under
 * "list_car"; either stays null when its key is absent.
 */
package ps.moi.services.Models.Car;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultCarDataModel {


    @SerializedName("cardata")
    private List<CarModelTrafic> cardata;
    public List<CarModelTrafic> getCardata() {
        return cardata;
    }
    public void setCardata(List<CarModelTrafic> cardata) {
        this.cardata = cardata;
    }




    /**
     * The Java name CarTraffic differs from the JSON key "list_car".
     */
    @SerializedName("list_car")
    private List<CarTrafficModel> CarTraffic;
    public List<CarTrafficModel> getCarTraffic() {
        return CarTraffic;
    }
    public void setCarTraffic(List<CarTrafficModel> carTraffic) {
        this.CarTraffic = carTraffic;
    }
}
