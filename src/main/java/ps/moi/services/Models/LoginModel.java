/*
 * Gson model of the login response: a numeric status code, a message and a UserModel under
 * "Result" carrying the session tokens, the user's name and a set of account attributes. Callers
 * read the nested values through the getters or the public fields directly. Keys missing from the
 * JSON leave the strings and the Topics list null and the int fields at 0.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class Name : LoginModel
 */

public class LoginModel {
    @SerializedName("StatusCode")
    public int StatusCode;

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

    @SerializedName("Message")
    public String Message;

    @SerializedName("Result")
    public UserModel Result;

    public UserModel getResult() {
        return Result;
    }

    public void setResult(UserModel result) {
        Result = result;
    }

    /**
     * Inner class holding the user record. Most values are strings; expires_in is the only number
     * and Topics the only list.
     */
    public class UserModel
    {

        /**
         * access_token and token_type are stored as separate strings; nothing here joins them into
         * one value.
         */
        @SerializedName("access_token")
        public String access_token;

        @SerializedName("token_type")
        public String token_type;

        @SerializedName("FullName")
        public String FullName;

        /**
         * This field and the next four (ResponsCenterSeq, MinistryAffiliated, MtitToken,
         * MtitRefresh) have only getters, so they are set only by Gson or by direct field access.
         */
        @SerializedName("PalStarMinistry")
        public String PalStarMinistry;

        public String getPalStarMinistry() {
            return PalStarMinistry;
        }

        public String getResponsCenterSeq() {
            return ResponsCenterSeq;
        }

        @SerializedName("ResponsCenterSeq")
        public String ResponsCenterSeq;

 public String getMinistryAffiliated() {
            return MinistryAffiliated;
        }

        @SerializedName("MinistryAffiliated")
        public String MinistryAffiliated;

        public String getMtitToken() {
            return MtitToken;
        }

        /**
         * MtitToken and MtitRefresh form a separate pair of strings from access_token; this model
         * stores both without linking them.
         */
        @SerializedName("MtitToken")
        public String MtitToken;

        public String getMtitRefresh() {
            return MtitRefresh;
        }

        @SerializedName("MtitRefresh")
        public String MtitRefresh;

        /**
         * The quota arrives as text, so arithmetic on it needs parsing first.
         */
        @SerializedName("TotalQouta")
        public String TotalQouta;

        public String getTotalQouta() {
            return TotalQouta;
        }

        public void setTotalQouta(String totalQouta) {
            TotalQouta = totalQouta;
        }

        public String getIsAgreedLaw() {
            return IsAgreedLaw;
        }

        public void setIsAgreedLaw(String isAgreedLaw) {
            IsAgreedLaw = isAgreedLaw;
        }

        /**
         * IsAgreedLaw, IsActivePass and IsAdminMinistry are strings rather than booleans, so
         * checks against them compare text values.
         */
        @SerializedName("IsAgreedLaw")
        public String IsAgreedLaw;

        public String getApprovalLowText() {
            return ApprovalLowText;
        }

        public void setApprovalLowText(String approvalLowText) {
            ApprovalLowText = approvalLowText;
        }

        /**
         * The Java name and the JSON key share the spelling ApprovalLowText.
         */
        @SerializedName("ApprovalLowText")
        public String ApprovalLowText;

        /**
         * A count held as a string. Like IsAdminMinistry below, it has a getter but no setter.
         */
        @SerializedName("MinistryAffiliatedCount")
        public String MinistryAffiliatedCount;

        public String getMinistryAffiliatedCount() {
            return MinistryAffiliatedCount;
        }

        @SerializedName("IsAdminMinistry")
        public String IsAdminMinistry;

        public String getIsAdminMinistry() {
            return IsAdminMinistry;
        }

        @SerializedName("IsActivePass")
        public String IsActivePass;

        public String getIsActivePass() {
            return IsActivePass;
        }

        public void setIsActivePass(String isActivePass) {
            IsActivePass = isActivePass;
        }

        @SerializedName("PalStarRegion")
        public String PalStarRegion;

        public String getPalStarRegion() {
            return PalStarRegion;
        }

        public void setPalStarRegion(String palStarRegion) {
            PalStarRegion = palStarRegion;
        }

        /**
         * Null if "Topics" is absent. Each element is one string from the JSON array.
         */
        @SerializedName("Topics")
        public List<String> Topics;

        public List<String> getTopics() {
            return Topics;
        }

        public void setTopics(List<String> topics) {
            Topics = topics;
        }

        @SerializedName("USER_TYPE")
        public String USER_TYPE;

        /**
         * Parsed from a JSON number; a missing key leaves it at 0.
         */
        @SerializedName("expires_in")
        public int expires_in;

        @SerializedName("userName")
        public String userName;

        /**
         * Separate from the outer Message: this one is read from a "Message" key inside the Result
         * object.
         */
        @SerializedName("Message")
        public String Message;

        /**
         * Kept as one string, whatever format the server uses inside it.
         */
        @SerializedName("Permissions")
        public String Permissions;


        @SerializedName("OS")
        public String OS;

        /**
         * issued and expires stay as text; nothing here converts them to dates or relates them to
         * expires_in.
         */
        @SerializedName("issued")
        public String issued;

        @SerializedName("expires")
        public String expires;

        public String getUSER_TYPE() {
            return USER_TYPE;
        }

        public void setUSER_TYPE(String USER_TYPE) {
            this.USER_TYPE = USER_TYPE;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPermissions() {
            return Permissions;
        }

        public void setPermissions(String permissions) {
            this.Permissions = permissions;
        }

        public String getOS() {
            return OS;
        }

        public void setOS(String OS) {
            this.OS = OS;
        }

        public String getIssued() {
            return issued;
        }

        public void setIssued(String issued) {
            this.issued = issued;
        }

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }
    }
}
