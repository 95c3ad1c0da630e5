/*
 * Maps a paged user-list response in which Result carries paging counters and a Data list of
 * DataItem rows, one per user, with name, quota and status text. Gson fills every field through
 * its @SerializedName key, and absent keys leave nulls and zeros. ISBLOCKED is the only field in
 * this file with a setter, so a row's blocked value can be changed in memory after parsing without
 * fetching again. Every other field changes only by parsing again.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersModel {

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

		@SerializedName("TotalCountPage")
		private int totalCountPage;

		@SerializedName("TotalCount")
		private int totalCount;

		@SerializedName("TotalPage")
		private int totalPage;

		@SerializedName("CurrentPage")
		private int currentPage;

		/**
		 * Null when the JSON omits Data, and an empty list when Data is an empty array.
		 */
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

	public static class DataItem{

		@SerializedName("ISBLOCKED")
		private String ISBLOCKED;

		/**
		 * The key stays spelled "SpengingQouta" because matching is exact. SpengingQouta and Qouta
		 * are both strings, so comparing them, for example "9" against "10", needs parsing first,
		 * because a text comparison puts "10" before "9".
		 */
		@SerializedName("SpengingQouta")
		private String spengingQouta;

		@SerializedName("UserName")
		private String userName;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("Qouta")
		private String qouta;

		@SerializedName("Status")
		private String status;

		@SerializedName("Seq")
		private String seq;

		public String getStatus(){
			return status;
		}

		public String getISBLOCKED(){
			return ISBLOCKED;
		}

		public void setISBLOCKED(String ISBLOCKED) {
			this.ISBLOCKED = ISBLOCKED;
		}

		public String getUserName(){
			return userName;
		}

		public String getFullName(){
			return fullName;
		}

		public String getSpengingQouta(){
			return spengingQouta;
		}

		public String getQouta(){
			return qouta;
		}

		public String getSeq(){
			return seq;
		}
	}

}
