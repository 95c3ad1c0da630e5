/*
 * Gson model of the wanted-persons search reply: an envelope of message and status code wraps a
 * Result, which holds paging counters and the DataItem records of one page. Gson fills the fields
 * by reflection from the JSON keys in @SerializedName, so a Java field can be renamed freely but a
 * changed key breaks the mapping. A key missing from the JSON leaves its field at null for objects
 * and 0 for ints.
 */
package ps.moi.services.Wanted.Almabahith.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WanterMabahithResponse{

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

	/**
	 * Paging block of the reply; Data carries only the rows of the page named by CurrentPage,
	 * while the counters describe the whole result set.
	 */
	public static class Result{

		@SerializedName("TotalCountPage")
		private int totalCountPage;

		@SerializedName("TotalCount")
		private int totalCount;

		@SerializedName("TotalPage")
		private int totalPage;

		@SerializedName("CurrentPage")
		private int currentPage;

		@SerializedName("Data")
		private List<DataItem> data;

		public int getTotalCountPage(){
			return totalCountPage;
		}

		public int getTotalCount(){
			return totalCount;
		}

		public int getTotalPage(){
			return totalPage;
		}

		public int getCurrentPage(){
			return currentPage;
		}

		public List<DataItem> getData(){
			return data;
		}
	}

	/**
	 * One wanted-person record. Every field is a String, so numeric IDs and dates arrive as text
	 * and any parsing is left to the reader.
	 */
	public static class DataItem{

		@SerializedName("CancelNotification")
		private String cancelNotification;

		@SerializedName("Photo")
		private String Photo;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("ID")
		private String iD;

		@SerializedName("ConcernedParty")
		private String concernedParty;

		@SerializedName("InserDate")
		private String inserDate;

		@SerializedName("ID_NUM")
		private String iDNUM;

		public String getPhoto(){
			return Photo;
		}

		public String getConcernedParty(){
			return concernedParty;
		}

		public String getFullName(){
			return fullName;
		}

		public String getInserDate(){
			return inserDate;
		}

		public String getCancelNotification(){
			return cancelNotification;
		}

		public String getID(){
			return iD;
		}

		public String getIDNUM(){
			return iDNUM;
		}
	}
}
