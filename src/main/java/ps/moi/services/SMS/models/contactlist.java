/*
 * Wraps a contacts reply: the JSON Result array becomes a list of contacts, while Message and
 * StatusCode sit beside it as public fields with plain accessors.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class contactlist {
    public List<contacts> getContactslist() {
        return contactslist;
    }

    /**
     * A reply without a Result key leaves this null rather than an empty list.
     */
    @SerializedName("Result")
    private List<contacts> contactslist ;

    @SerializedName("Message")
    public String Message;

    @SerializedName("StatusCode")
    public int StatusCode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public void setContactslist(List<contacts> contactslist) {
        this.contactslist = contactslist;
    }
}
