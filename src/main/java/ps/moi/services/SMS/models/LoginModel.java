/*
 * Holds a parsed login reply: Gson fills the public Result, Message and StatusCode fields from the
 * JSON keys of the same names, and the getters and setters read or replace those fields directly.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
	@SerializedName("Result")
	public UserModel Result;

	@SerializedName("Message")
	public String Message;

	/**
	 * A reply without a StatusCode key leaves this int at 0.
	 */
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

	public UserModel getResult() {
		return Result;
	}

	public void setResult(UserModel result) {
		Result = result;
	}
}
