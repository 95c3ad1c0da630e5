/*
 * Holds the parsed JSON of a paged log response: an envelope with a message, a status code and a
 * Result, whose Data list carries one DataItem per logged entry. Gson fills the private fields by
 * reflection through their @SerializedName keys, so the getters only read what parsing left
 * behind. A key missing from the JSON leaves a reference field null and an int field at 0, and no
 * field here is checked after parsing.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryCtznLogModel {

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
	 * The paging counters sit beside the row list, and nothing checks that CurrentPage lies within
	 * TotalPage or that the size of Data matches any count.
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

		/**
		 * Null when the JSON omits Data, so callers iterating the rows need a null check before
		 * looping.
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

	/**
	 * Every field is text, timestamps included; TransDate and TransTime arrive as separate strings
	 * and are not parsed or combined here.
	 */
	public static class DataItem{

		@SerializedName("Source")
		private String Source;

		@SerializedName("UserName")
		private String userName;

		@SerializedName("QueryType")
		private String QueryType;

		@SerializedName("Query")
		private String query;

		@SerializedName("TransDate")
		private String transDate;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("Ip")
		private String ip;

		@SerializedName("UserAgent")
		private String userAgent;

		@SerializedName("TransTime")
		private String transTime;

		public String getSource(){
			return Source;
		}

		public String getUserName(){
			return userName;
		}

		public String getQueryType(){
			return QueryType;
		}

		public String getQuery(){
			return query;
		}

		public String getTransDate(){
			return transDate;
		}

		public String getFullName(){
			return fullName;
		}

		public String getIp(){
			return ip;
		}

		public String getUserAgent(){
			return userAgent;
		}

		public String getTransTime(){
			return transTime;
		}
	}

}
