/*
 * Maps a paged response whose Result holds paging counters and a Data list of DataItem rows with
 * id number, name, direction and sequence fields. Gson fills the fields through @SerializedName,
 * and absent keys leave nulls and zeros.
 */
package ps.moi.services.Models.ECitizen48;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ECitizen48ResponseNew {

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

		/**
		 * Seq is declared Object, so Gson picks the Java type from the JSON value: a string
		 * becomes a String, a number becomes a Double (7 becomes 7.0), an object becomes a map and
		 * an array becomes a list. Callers must check the type before casting.
		 */
		@SerializedName("Seq")
		private Object seq;

		@SerializedName("Rnum")
		private String rnum;

		/**
		 * SSeq is a separate string key, and nothing here relates it to Seq or converts between
		 * them.
		 */
		@SerializedName("SSeq")
		private String sSeq;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("Direction")
		private String direction;

		@SerializedName("IdNum")
		private String idNum;

		public String getRnum(){
			return rnum;
		}

		public String getFullName(){
			return fullName;
		}

		public String getIdNum(){
			return idNum;
		}

		public String getSSeq(){
			return sSeq;
		}

		public String getDirection(){
			return direction;
		}

		public Object getSeq(){
			return seq;
		}
	}

}
