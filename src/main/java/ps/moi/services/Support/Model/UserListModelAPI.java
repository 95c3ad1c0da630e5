/*
 * Gson binding for an item with CODE and DESC_AR strings, created through the explicit no-argument
 * constructor and filled by reflection; a missing key leaves its field null.
 */
package ps.moi.services.Support.Model;

import com.google.gson.annotations.SerializedName;

public class UserListModelAPI {
    public UserListModelAPI() {
    }

    @SerializedName("CODE")
    private String CODE;

    @SerializedName("DESC_AR")
    private String DESC_AR;


    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getDESC_AR() {
        return DESC_AR;
    }

    public void setDESC_AR(String DESC_AR) {
        this.DESC_AR = DESC_AR;
    }
}
