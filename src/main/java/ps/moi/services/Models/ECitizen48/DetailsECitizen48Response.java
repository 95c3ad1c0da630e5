/*
 * Maps a single-person detail response whose Result is one object of identity and appearance
 * fields, all held as strings. Some JSON keys differ from the Java names, for example "Id_Num"
 * fills idNum and "DOB" fills dOB. A field can therefore be renamed without changing parsing as
 * long as its annotation keeps the key.
 */
package ps.moi.services.Models.ECitizen48;

import com.google.gson.annotations.SerializedName;

public class DetailsECitizen48Response {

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

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("Sex")
		private String sex;

		@SerializedName("Id_Num")
		private String idNum;

		/**
		 * The "Pictuer" key is read whole into one string with no decoding or size check here, and
		 * it stays in memory with the rest of the response.
		 */
		@SerializedName("Pictuer")
		private String pictuer;

		@SerializedName("EyesColor")
		private String eyesColor;

		@SerializedName("PassportNum")
		private String passportNum;

		/**
		 * DOB is kept as text with no date parsing, so its format is whatever the JSON sends.
		 */
		@SerializedName("DOB")
		private String dOB;

		@SerializedName("SkinColor")
		private String skinColor;

		@SerializedName("HairColor")
		private String hairColor;

		public String getPictuer(){
			return pictuer;
		}

		public String getSkinColor(){
			return skinColor;
		}

		public String getPassportNum(){
			return passportNum;
		}

		public String getDOB(){
			return dOB;
		}

		public String getEyesColor(){
			return eyesColor;
		}

		public String getFullName(){
			return fullName;
		}

		public String getSex(){
			return sex;
		}

		public String getIdNum(){
			return idNum;
		}

		public String getHairColor(){
			return hairColor;
		}
	}

}
