/*
 * Holds a quota reply parsed by Gson. Its fields are public and also have getters and setters, so
 * callers can change values after parsing. RemainQuota arrives as text while TotalCurrentQuota is
 * an int, which stays 0 when the key is absent.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

public class QueryQuotamodel {
    @SerializedName("RemainQuota")
    public String RemainQuota;

    @SerializedName("Message")
    public String Message;
    @SerializedName("TotalCurrentQuota")
    public int TotalCurrentQuota;
    public QueryQuotamodel() {
    }




    public String getRemainQuota() {
        return RemainQuota;
    }

    public void setRemainQuota(String remainQuota) {
        RemainQuota = remainQuota;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getTotalCurrentQuota() {
        return TotalCurrentQuota;
    }

    public void setTotalCurrentQuota(int totalCurrentQuota) {
        TotalCurrentQuota = totalCurrentQuota;
    }
}
