/*
 * Holds the logged-in user's data as Gson fills it from the JSON keys named in the annotations. It
 * has public fields and plain getters but no setters, so values come only from parsing or from
 * direct field writes.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

/**
 * The user under "Result" of LoginModel, with the same keys as LoginUser.
 */
public class UserModel {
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

	public String getID_NO() {
		return ID_NO;
	}

	public int getUserID() {
		return UserID;
	}

	public String getFullName() {
		return FullName;
	}

	public String getToken() {
		return Token;
	}

	public String getPermissions() {
		return Permissions;
	}
}
