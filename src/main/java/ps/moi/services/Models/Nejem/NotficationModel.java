/*
 * Wraps a paged response that carries two lists side by side under "Result": "NoftiData" and
 * "ReplyData". Each list has its own total in TotalNotfi and TotalReply, and both share the page
 * counters. Both lists use the same Data_list entry shape, so code that reads one reads the other
 * the same way. Gson fills every field from JSON; nothing is computed or cross-checked, so a total
 * may differ from its list's size.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotficationModel {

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
		@SerializedName("TotalCount")
		private int TotalCount;


		@SerializedName("TotalCountPage")
		private int TotalCountPage;

		@SerializedName("TotalPage")
		private int TotalPage;

		@SerializedName("CurrentPage")
		private int CurrentPage;


		/**
		 * Gson matches "NoftiData" exactly and case-sensitively; a response without that key
		 * leaves this list null, and [] gives an empty list.
		 */
		@SerializedName("NoftiData")
		private List<Data_list> NoftiData;

		@SerializedName("ReplyData")
		private List<Data_list> ReplyData;

		public List<Data_list> getNoftiData() {
			return NoftiData;
		}

		public void setNoftiData(List<Data_list> noftiData) {
			NoftiData = noftiData;
		}

		public List<Data_list> getReplyData() {
			return ReplyData;
		}

		public void setReplyData(List<Data_list> replyData) {
			ReplyData = replyData;
		}

		/**
		 * Per-list totals; like the page counters, each stays 0 when its key is missing or null.
		 */
		@SerializedName("TotalNotfi")
		private int TotalNotfi;

		@SerializedName("TotalReply")
		private int TotalReply;

		public int getTotalNotfi() {
			return TotalNotfi;
		}

		public void setTotalNotfi(int totalNotfi) {
			TotalNotfi = totalNotfi;
		}

		public int getTotalReply() {
			return TotalReply;
		}

		public void setTotalReply(int totalReply) {
			TotalReply = totalReply;
		}


		public int getTotalCount() {
			return TotalCount;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public int getTotalCountPage() {
			return TotalCountPage;
		}

		public void setTotalCountPage(int totalCountPage) {
			TotalCountPage = totalCountPage;
		}

		public int getTotalPage() {
			return TotalPage;
		}

		public void setTotalPage(int totalPage) {
			TotalPage = totalPage;
		}

		public int getCurrentPage() {
			return CurrentPage;
		}

		public void setCurrentPage(int currentPage) {
			CurrentPage = currentPage;
		}


	}

	/**
	 * One entry in either list. It has its own Message field, so getMessage here returns the
	 * entry's message, not the outer response's Message.
	 */
	public class Data_list {

		@SerializedName("Ref_Seq")
		private String Ref_Seq;

		@SerializedName("Insert_Date")
		private String Insert_Date;

		@SerializedName("Message")
		private String Message;

		@SerializedName("Count_Desc")
		private String Count_Desc;

		@SerializedName("Title")
		private String Title;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getCount_Desc() {
			return Count_Desc;
		}

		public void setCount_Desc(String count_Desc) {
			Count_Desc = count_Desc;
		}

		/**
		 * Count is an int while Count_Desc is text. A quoted "5" still parses, because Gson
		 * accepts numeric strings for int. A fractional 2.5 or non-numeric text makes the whole
		 * parse fail.
		 */
		@SerializedName("Count")
		private int count;


		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getDetails() {
			return Details;
		}

		public void setDetails(String details) {
			Details = details;
		}

		public String getSeq_Id() {
			return Seq_Id;
		}

		public void setSeq_Id(String seq_Id) {
			Seq_Id = seq_Id;
		}

		/**
		 * Details, Notifi_details and Notifi_Desc are separate keys; each is filled only when its
		 * own key appears, and the rest stay null.
		 */
		@SerializedName("Details")
		private String Details;

		@SerializedName("Seq_Id")
		private String Seq_Id;

		public String getInsert_Date() {
			return Insert_Date;
		}

		public void setInsert_Date(String insert_Date) {
			Insert_Date = insert_Date;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public String getNotifi_details() {
			return Notifi_details;
		}

		public void setNotifi_details(String notifi_details) {
			Notifi_details = notifi_details;
		}

		public String getNotifi_Desc() {
			return Notifi_Desc;
		}

		public void setNotifi_Desc(String notifi_Desc) {
			Notifi_Desc = notifi_Desc;
		}

		public String getRef_Seq() {
			return Ref_Seq;
		}

		public void setRef_Seq(String ref_Seq) {
			Ref_Seq = ref_Seq;
		}

		@SerializedName("Notifi_details")
		private String Notifi_details;


		@SerializedName("Notifi_Desc")
		private String Notifi_Desc;

	}

}
