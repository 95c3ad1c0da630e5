/*
 * Wraps a response whose "Result" object holds a "Data" array of ministry entries, each with a Seq
 * and a MinistryDesc string. Gson fills all of it, and the public fields and setters let code
 * change entries afterwards.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item_search_reciver {
	@SerializedName("StatusCode")
	private int StatusCode;

	@SerializedName("Message")
	private String Message;

	@SerializedName("Result")
	private Result_list result_list;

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

	public Result_list getResult_list() {
		return result_list;
	}

	public void setResult_list(Result_list result_list) {
		this.result_list = result_list;
	}

	public class Result_list {
		@SerializedName("Data")
		private List<MinistryDesc> Items;

		public List<MinistryDesc> getItems() {
			return Items;
		}

		public void setItems(List<MinistryDesc> items) {
			Items = items;
		}
	}

	/**
	 * The class and its field share the name MinistryDesc; inside getMinistryDesc the simple name
	 * refers to the field, because Java resolves a variable before a type. Seq is a String, so a
	 * numeric 3 in the JSON arrives as "3".
	 */
	public class MinistryDesc {
		@SerializedName("Seq")
		public String Seq;

		public String getSeq() {
			return Seq;
		}

		public void setSeq(String seq) {
			Seq = seq;
		}

		public String getMinistryDesc() {
			return MinistryDesc;
		}

		public void setMinistryDesc(String ministryDesc) {
			MinistryDesc = ministryDesc;
		}

		@SerializedName("MinistryDesc")
		public String MinistryDesc;
	}
}
