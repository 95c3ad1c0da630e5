/*
 * Binds a Gson reply with a status code, a message and a list of ResultModel entries, each pairing
 * a VaccinationType string with a VaccinationDate string. The date is kept as raw text, so sorting
 * entries by date needs parsing first.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VaccinationCovid19ModelAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Null when the key is missing or null, so check before looping; an empty array yields an
     * empty list.
     */
    @SerializedName("Result")
    private List<ResultModel> Result;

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

    public List<ResultModel> getResult() {
        return Result;
    }

    public void setResult(List<ResultModel> result) {
        Result = result;
    }

    /**
     * Inner and non-static, so a hand-built entry needs reply.new ResultModel().
     */
    public class ResultModel {


        @SerializedName("VaccinationType")
        public String VaccinationType;
        @SerializedName("VaccinationDate")
        public String VaccinationDate;

        public String getVaccinationType() {
            return VaccinationType;
        }

        public void setVaccinationType(String vaccinationType) {
            VaccinationType = vaccinationType;
        }

        public String getVaccinationDate() {
            return VaccinationDate;
        }

        public void setVaccinationDate(String vaccinationDate) {
            VaccinationDate = vaccinationDate;
        }
    }

}
