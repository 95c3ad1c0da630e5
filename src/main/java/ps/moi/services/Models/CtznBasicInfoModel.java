/*
 * Gson model of a response carrying a status code, a message and a Result object with four name
 * parts. The fields are public and also reachable through getters and setters. Keys missing from
 * the JSON leave the strings null and StatusCode at 0.
 */
package ps.moi.services.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Class Name : CtznBasicInfoModel
 */

public class CtznBasicInfoModel {


    @SerializedName("Result")
    public resultData Result;

    @SerializedName("StatusCode")
    public int StatusCode;
    @SerializedName("Message")
    public  String Message;


    public resultData getResult() {
        return Result;
    }

    public void setResult(resultData result) {
        Result = result;
    }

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

    /**
     * Inner name holder. Each of the four parts maps to the JSON key of the same name and may be
     * null independently of the others.
     */
    public class resultData {

        @SerializedName("FirstName")
        public String FirstName;

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        @SerializedName("SecondName")
        public String SecondName;

        public String getSecondName() {
            return SecondName;
        }

        public void setSecondName(String secondName) {
            SecondName = secondName;
        }

        @SerializedName("ThirdName")
        public String ThirdName;

        public String getThirdName() {
            return ThirdName;
        }

        public void setThirdName(String thirdName) {
            ThirdName = thirdName;
        }

        @SerializedName("LastName")
        public String LastName;

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
        }
    }
}
