/*
 * Gson model of one code entry: a CodeID string and its DescAR text, each read from the JSON key
 * of the same name. IDModelAPIList holds a list of these.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class IDModel {

    @SerializedName("CodeID")
    public String CodeID;

    public String getCodeID() {
        return CodeID;
    }

    public void setCodeID(String codeID) {
        CodeID = codeID;
    }

    public String getDescAR() {
        return DescAR;
    }

    public void setDescAR(String descAR) {
        DescAR = descAR;
    }

    @SerializedName("DescAR")
    public String DescAR;


}
