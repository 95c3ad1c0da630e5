/*
 * Maps a paged query-log response: Result holds paging ints and a Data list of DataItem rows. Each
 * row records one query event as text, with NAME, EventDate, the queried value, a note, the user
 * agent and the source. Keys are matched exactly, so the upper-case "NAME" key would not fill from
 * a "Name" key.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersQueryLogModel {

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
	 * An absent counter reads as 0, so a TotalPage of 0 can mean either no pages or no key in the
	 * JSON.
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

	public static class DataItem{

		@SerializedName("NAME")
		private String NAME;

		/**
		 * EventDate is a plain string with no parsing here, so any sorting or formatting by time
		 * needs a conversion wherever it is used.
		 */
		@SerializedName("EventDate")
		private String eventDate;

		@SerializedName("QueryValue")
		private String queryValue;

		@SerializedName("Note")
		private String note;

		@SerializedName("UserAgent")
		private String userAgent;

		@SerializedName("Source")
		private String source;

		public String getNAME(){
			return NAME;
		}

		public String getEventDate(){
			return eventDate;
		}

		public String getNote(){
			return note;
		}

		public String getUserAgent(){
			return userAgent;
		}

		public String getQueryValue(){
			return queryValue;
		}

		public String getSource(){
			return source;
		}
	}

}
