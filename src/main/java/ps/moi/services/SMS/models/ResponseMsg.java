/*
 * Carries a plain status reply, mapping the JSON keys Message and StatusCode onto public fields
 * that the accessors read and write directly; a missing StatusCode stays 0.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class ResponseMsg {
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

}
