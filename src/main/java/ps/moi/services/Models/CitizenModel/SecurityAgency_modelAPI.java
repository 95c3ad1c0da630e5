/*
 * Binds a Gson reply with a status code, a message and a list of resultModel entries, each holding
 * two strings keyed TYPE and ID_NO. Code that builds an entry by hand needs an enclosing instance,
 * as in reply.new resultModel(), because the nested class is not static.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecurityAgency_modelAPI {

    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the key is absent or null, so check it before looping.
     */
    @SerializedName("Result")
    private List<resultModel> Result;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<resultModel> getResult() {
        return Result;
    }

    public void setResult(List<resultModel> result) {
        Result = result;
    }

    public class resultModel {

        @SerializedName("TYPE")
        public String TYPE;

        @SerializedName("ID_NO")
        public String ID_NO;

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }
    }

}
