/*
 * Wraps a response whose "Result" holds a "Data" array of code and description pairs, each read
 * into the nested Item_search. That nested class has a no-argument constructor Gson can use and a
 * two-argument one for building entries in code.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item_search_users_list {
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
		private List<Item_search> Items;

		public List<Item_search> getItems() {
			return Items;
		}

		public void setItems(List<Item_search> items) {
			Items = items;
		}
	}

	/**
	 * Inside this file Item_search means this static nested class, not the top-level event model
	 * of the same name. Code elsewhere reaches it as Item_search_users_list.Item_search. Because
	 * it is static, new creates it without an outer instance.
	 */
	public static class Item_search {
		@SerializedName("CodeID")
		public String CodeID;

		@SerializedName("DescAR")
		public String DescAR;

		public Item_search() {
		}

		public Item_search(String CodeID, String DescAR) {
			this.CodeID = CodeID;
			this.DescAR = DescAR;
		}

		public String getCodeID() {
			return CodeID;
		}

		public void setCodeID(String codeID) {
			CodeID = codeID;
		}

		public String getDescAR() {
			return DescAR;
		}

		public void setDescAR(String descAR) {
			DescAR = descAR;
		}
	}
}
