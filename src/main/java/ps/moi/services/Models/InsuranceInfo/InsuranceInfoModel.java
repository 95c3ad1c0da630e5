/*
 * Gson target for a response with a Message, an integer StatusCode and a Result object that wraps
 * a Data list of person records. Callers can only read it through getters: there are no setters,
 * so Gson fills the fields by reflection from the keys named in @SerializedName. Keys absent from
 * the JSON leave null, or 0 for statusCode.
 */
package ps.moi.services.Models.InsuranceInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceInfoModel{

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private int statusCode;

	/**
	 * Null when the JSON has no Result key, so getResult().getData() needs a null check first.
	 */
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

		@SerializedName("Data")
		private List<DataItem> data;

		public List<DataItem> getData(){
			return data;
		}
	}
	public static class DataItem{

		@SerializedName("ExpierDate")
		private String expierDate;

		@SerializedName("InsuranceStatus")
		private String insuranceStatus;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("IdNum")
		private String idNum;

		@SerializedName("InsuranceNum")
		private String insuranceNum;

		@SerializedName("RelativeRelation")
		private String relativeRelation;

		public String getInsuranceStatus(){
			return insuranceStatus;
		}

		public String getExpierDate(){
			return expierDate;
		}

		public String getInsuranceNum(){
			return insuranceNum;
		}

		public String getFullName(){
			return fullName;
		}

		public String getIdNum(){
			return idNum;
		}

		public String getRelativeRelation(){
			return relativeRelation;
		}
	}
}
