/*
 * Gson target for an association search: the envelope carries StatusCode, Message and a Result
 * array. Each array element is a short summary with association number, sequence number and Arabic
 * and English names. Its nested NgoSearchResponse is distinct from the class of the same name
 * inside NgoDetailsResponseAPI and holds only these four fields.
 */
package ps.moi.services.Models.NGOModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NgoSearchResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null if Result is absent and an empty list if the search returns no rows. A single object
     * under Result fails the parse, since a list is expected.
     */
    @SerializedName("Result")
    private List<NgoSearchResponse> Result;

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

    public List<NgoSearchResponse> getResult() {
        return Result;
    }

    public void setResult(List<NgoSearchResponse> result) {
        Result = result;
    }

    public class NgoSearchResponse {

        public String getASSOCIATION_NO() {
            return ASSOCIATION_NO;
        }

        public void setASSOCIATION_NO(String ASSOCIATION_NO) {
            this.ASSOCIATION_NO = ASSOCIATION_NO;
        }

        public String getASSOCIATION_SEQ_NO() {
            return ASSOCIATION_SEQ_NO;
        }

        public void setASSOCIATION_SEQ_NO(String ASSOCIATION_SEQ_NO) {
            this.ASSOCIATION_SEQ_NO = ASSOCIATION_SEQ_NO;
        }

        public String getNAME_AR() {
            return NAME_AR;
        }

        public void setNAME_AR(String NAME_AR) {
            this.NAME_AR = NAME_AR;
        }

        public String getNAME_EN() {
            return NAME_EN;
        }

        public void setNAME_EN(String NAME_EN) {
            this.NAME_EN = NAME_EN;
        }

        /**
         * Public and also reachable through the accessors above; both paths read the same field.
         */
        @SerializedName("ASSOCIATION_NO")
        public String ASSOCIATION_NO;
        @SerializedName("ASSOCIATION_SEQ_NO")
        public String ASSOCIATION_SEQ_NO;
        @SerializedName("NAME_EN")
        public String NAME_EN;
        @SerializedName("NAME_AR")
        public String NAME_AR;

    }
}
