/*
 * Maps a single-user detail response in which the envelope's Result is one object, not a list,
 * holding profile, contact, quota and blocking fields. Gson sets the private fields from the
 * exact, case-sensitive keys in @SerializedName; a field's Java name, capitalised or not, plays no
 * part in matching. Every value is a String, flags and quota numbers included, so callers compare
 * or parse text themselves.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

public class UserDetailModel {

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private int statusCode;

	@SerializedName("Result")
	private Result result;

	public String getMessage(){
		return message;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public Result getResult(){
		return result;
	}

	public static class Result{

		@SerializedName("UserLoginType")
		private String UserLoginType;

		@SerializedName("UserType")
		private String UserType;

		/**
		 * BlockQueryWeb, BlockQueryMobile and DenyMobile are separate keys; nothing here relates
		 * them to each other or reduces them to a boolean.
		 */
		@SerializedName("BlockQueryWeb")
		private String BlockQueryWeb;

		@SerializedName("BlockQueryMobile")
		private String BlockQueryMobile;

		@SerializedName("Note")
		private String note;

		/**
		 * The quota figures stay strings, so Integer.parseInt on a value such as "50" works, but a
		 * non-numeric value throws NumberFormatException, which the caller must handle.
		 */
		@SerializedName("MaxQoutaAllowed")
		private String MaxQoutaAllowed;

		@SerializedName("IdNum")
		private String idNum;

		@SerializedName("DenyMobile")
		private String DenyMobile;

		@SerializedName("Qouta")
		private String Qouta;

		/**
		 * There are no setters or converters in Result, so with a missing key Seq stays null like
		 * every other field, and only a new parse changes it.
		 */
		@SerializedName("Seq")
		private String seq;

		@SerializedName("UserName")
		private String userName;

		@SerializedName("Mobile")
		private String mobile;

		@SerializedName("JobTitle")
		private String jobTitle;

		@SerializedName("Address")
		private String address;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("IsActive")
		private String isActive;

		@SerializedName("Email")
		private String email;

		@SerializedName("ExpireDate")
		private String expireDate;

		public String getUserLoginType(){
			return UserLoginType;
		}

		public String getUserType(){
			return UserType;
		}

		public String getBlockQueryWeb(){
			return BlockQueryWeb;
		}

		public String getBlockQueryMobile(){
			return BlockQueryMobile;
		}

		public String getMaxQoutaAllowed(){
			return MaxQoutaAllowed;
		}

		public String getDenyMobile(){
			return DenyMobile;
		}

		public String getQouta(){
			return Qouta;
		}

		public String getUserName(){
			return userName;
		}

		public String getEmail(){
			return email;
		}

		public String getAddress(){
			return address;
		}

		public String getExpireDate(){
			return expireDate;
		}

		public String getIsActive(){
			return isActive;
		}

		public String getFullName(){
			return fullName;
		}

		public String getNote(){
			return note;
		}

		public String getIdNum(){
			return idNum;
		}

		public String getJobTitle(){
			return jobTitle;
		}

		public String getMobile(){
			return mobile;
		}

		public String getSeq(){
			return seq;
		}
	}

}
