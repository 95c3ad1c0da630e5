/*
 * Describes a signed-in user whose public fields Gson fills from the JSON keys ID_NO, UserID,
 * FullName, Token, Permissions and Message. Code can also build one through the three-argument
 * constructor and add the remaining values with setters.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class LoginUser {
	@SerializedName("ID_NO")
	public String ID_NO;
	@SerializedName("UserID")
	public int UserID;
	@SerializedName("FullName")
	public String FullName;

	@SerializedName("Token")
	public String Token;

	@SerializedName("Permissions")
	public String Permissions;

	@SerializedName("Message")
	public String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Sets only the identity fields; Token, Permissions and Message stay null until they are
	 * assigned or parsed.
	 */
	public LoginUser(String iD_NO, int userID, String fullName) {
		super();
		ID_NO = iD_NO;
		UserID = userID;
		FullName = fullName;
	}


	public String getID_NO() {
		return ID_NO;
	}

	public void setID_NO(String iD_NO) {
		ID_NO = iD_NO;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getPermissions() {
		return Permissions;
	}

	public void setPermissions(String permissions) {
		Permissions = permissions;
	}


}
