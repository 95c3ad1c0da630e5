/*
 * Gson target with the same Message, StatusCode and Result array envelope as ReferralsResponse,
 * but each row carries MR_-prefixed keys: English and Arabic diagnosis plus a creation date left
 * as an unparsed string.
 */
package ps.moi.services.Models.Medical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportsResponse{

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private int statusCode;

	@SerializedName("Result")
	private List<ResultItem> result;

	public String getMessage(){
		return message;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public List<ResultItem> getResult(){
		return result;
	}

	/**
	 * Static nested, so rows can be created without an enclosing ReportsResponse instance.
	 */
	public static class ResultItem{

		@SerializedName("MR_DIAGNOSIS_EN")
		private String mRDIAGNOSISEN;

		@SerializedName("MR_CREATED_ON")
		private String mRCREATEDON;

		@SerializedName("MR_DIAGNOSIS_AR")
		private String mRDIAGNOSISAR;

		public String getMRDIAGNOSISEN(){
			return mRDIAGNOSISEN;
		}

		public String getMRCREATEDON(){
			return mRCREATEDON;
		}

		public String getMRDIAGNOSISAR(){
			return mRDIAGNOSISAR;
		}
	}
}
