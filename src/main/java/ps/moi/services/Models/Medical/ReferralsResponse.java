/*
 * Gson target for a response whose Result is a JSON array of referral rows, each holding English
 * and Arabic diagnosis text and a date kept as the raw string sent, unparsed.
 */
package ps.moi.services.Models.Medical;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralsResponse{

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private int statusCode;

	/**
	 * An empty array gives an empty list, while a missing Result key leaves null.
	 */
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

	public static class ResultItem{

		@SerializedName("RM_DIAGNISIS_EN")
		private String rMDIAGNISISEN;

		@SerializedName("RM_DIAGNOSIS_AR")
		private String rMDIAGNOSISAR;

		@SerializedName("RM_DATE")
		private String rMDATE;

		public String getRMDIAGNISISEN(){
			return rMDIAGNISISEN;
		}

		public String getRMDIAGNOSISAR(){
			return rMDIAGNOSISAR;
		}

		public String getRMDATE(){
			return rMDATE;
		}
	}
}
