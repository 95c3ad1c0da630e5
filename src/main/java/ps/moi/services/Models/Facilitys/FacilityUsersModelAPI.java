/*
 * Holds a JSON reply whose Result wraps a Data list of users, each one a Value paired with a
 * FullName. Both nested classes are static, so they can be created without an enclosing
 * FacilityUsersModelAPI instance.
 */
package ps.moi.services.Models.Facilitys;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacilityUsersModelAPI {

    @SerializedName("Result")
    private DataModel Result;

    public DataModel getResult() {
        return Result;
    }

    public void setResult(DataModel result) {
        Result = result;
    }


    public static class DataModel {


        /**
         * Null when the reply has no Data key. getData returns the stored list itself, so changes
         * to it change this model.
         */
        @SerializedName("Data")
        private List<UserModel> Data;


        public List<UserModel> getData() {
            return Data;
        }

        public void setData(List<UserModel> data) {
            Data = data;
        }


    }

    public static class UserModel {

        /**
         * The constructor takes Value first and FullName second, the reverse of the field order
         * below. Both are strings, so swapped arguments compile without error.
         */
        public UserModel(String Value, String FullName) {
            this.Value = Value;
            this.FullName = FullName;
        }

        @SerializedName("FullName")
        public String FullName;

        @SerializedName("Value")
        public String Value;


        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getFullName() {
            return FullName;
        }

        /**
         * Stores its argument in FullName.
         */
        public void setFullName(String click_Action) {
            this.FullName = click_Action;
        }


    }
}
