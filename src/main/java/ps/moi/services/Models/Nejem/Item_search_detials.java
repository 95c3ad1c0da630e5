/*
 * Wraps a response whose "Result" holds one event as an Item_search object, next to the status
 * code and message; Gson fills it, and the setters allow building one by hand.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

public class Item_search_detials {
	@SerializedName("StatusCode")
	private int StatusCode;

	@SerializedName("Message")
	private String Message;

	/**
	 * Holds a single object despite its name; an array under "Result" makes parsing fail.
	 */
	@SerializedName("Result")
	private Item_search result_list;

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

	public Item_search getResult_list() {
		return result_list;
	}

	public void setResult_list(Item_search result_list) {
		this.result_list = result_list;
	}
}
