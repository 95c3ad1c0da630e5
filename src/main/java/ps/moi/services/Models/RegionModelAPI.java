/*
 * Wraps the Data array of a region reply as a list of RegionModel entries, each with a numeric
 * code, a name read from the DescAR key and a PARENT_ID code.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionModelAPI {


    public RegionModelAPI() {
    }


    @SerializedName("Data")
    private List<RegionModel> data;

    // Getters and setters

    public List<RegionModel> getData() {
        return data;
    }

    public void setData(List<RegionModel> data) {
        this.data = data;
    }


    public static class RegionModel {

        @SerializedName("CodeID")
        public int CodeID;
        @SerializedName("DescAR")
        public String Name;
        @SerializedName("PARENT_ID")
        public int PARENT_ID;

        public RegionModel(int CodeID, String Name, int PARENT_ID) {
            this.CodeID = CodeID;
            this.Name = Name;
            this.PARENT_ID = PARENT_ID;
        }


        /**
         * Leaves PARENT_ID at its default of 0, so entries built this way report 0 from
         * getPARENT_ID.
         */
        public RegionModel(int CodeID, String Name) {
            this.CodeID = CodeID;
            this.Name = Name;
        }

        public int getCodeID() {
            return CodeID;
        }

        public void setCodeID(int CodeID) {
            this.CodeID = CodeID;
        }

        public int getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(int PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        /**
         * getSEQ and setSEQ read and write CodeID itself, so getSEQ and getCodeID always return
         * the same value.
         */
        public int getSEQ() {
            return CodeID;
        }

        public void setSEQ(int SEQ) {
            this.CodeID = SEQ;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }


}
