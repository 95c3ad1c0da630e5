/*
 * Parses a user list reply whose Result key holds an array, and getData returns it as
 * UserLITSModel entries. Each entry holds a user name, full name, device id, user id and IS_IDNUM,
 * all as strings. The list is the outer object's only state, and each entry can be edited on its
 * own through its setters.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLISTModelAPI {


    public UserLISTModelAPI() {
    }


    @SerializedName("Result")
    private List<UserLITSModel> data;

    // Getters and setters

    public List<UserLITSModel> getData() {
        return data;
    }

    public void setData(List<UserLITSModel> data) {
        this.data = data;
    }


    /**
     * Field names match their JSON keys exactly, so each SerializedName value repeats the field
     * name.
     */
    public static class UserLITSModel {

        @SerializedName("USER_NAME")
        public String USER_NAME;
        @SerializedName("FULLNAME")
        public String FULLNAME;
        @SerializedName("DEVICE_ID")
        public String DEVICE_ID;
        @SerializedName("USERID")
        public String USERID;
        @SerializedName("IS_IDNUM")
        public String IS_IDNUM;

        /**
         * Leaves IS_IDNUM null; only the five-argument constructor below sets it.
         */
        public UserLITSModel(String USER_NAME, String FULLNAME, String DEVICE_ID, String USERID) {
            this.USER_NAME = USER_NAME;
            this.FULLNAME = FULLNAME;
            this.DEVICE_ID = DEVICE_ID;
            this.USERID = USERID;
        }

        public UserLITSModel(String USER_NAME, String FULLNAME, String DEVICE_ID, String USERID, String IS_IDNUM) {
            this.USER_NAME = USER_NAME;
            this.FULLNAME = FULLNAME;
            this.DEVICE_ID = DEVICE_ID;
            this.USERID = USERID;
            this.IS_IDNUM = IS_IDNUM;
        }


        public String getIS_IDNUM() {
            return IS_IDNUM;
        }

        public void setIS_IDNUM(String IS_IDNUM) {
            this.IS_IDNUM = IS_IDNUM;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getFULLNAME() {
            return FULLNAME;
        }

        public void setFULLNAME(String FULLNAME) {
            this.FULLNAME = FULLNAME;
        }

        public String getDEVICE_ID() {
            return DEVICE_ID;
        }

        public void setDEVICE_ID(String DEVICE_ID) {
            this.DEVICE_ID = DEVICE_ID;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }
    }


}
