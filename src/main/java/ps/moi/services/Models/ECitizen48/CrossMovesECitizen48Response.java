/*
 * Maps a response that lists crossing moves. Unlike the paged models, Result is a JSON array read
 * straight into a List of ResultItem, with no paging counters. Each item holds identity and
 * passport fields plus the move's sequence, date-time and type, all as strings.
 */
package ps.moi.services.Models.ECitizen48;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CrossMovesECitizen48Response {

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private int statusCode;

	/**
	 * Null when Result is absent or JSON null, and an empty list when Result is an empty array.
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

		@SerializedName("CrossDesc")
		private String crossDesc;

		@SerializedName("PassportNum")
		private String passportNum;

		@SerializedName("RNum")
		private String rNum;

		@SerializedName("FullName")
		private String fullName;

		@SerializedName("IdNum")
		private String idNum;

		@SerializedName("MoveSeq")
		private String moveSeq;

		/**
		 * MoveDT and MoveSeq stay text, so ordering moves by MoveSeq as strings puts "10" before
		 * "9"; parse them before ordering numerically.
		 */
		@SerializedName("MoveDT")
		private String moveDT;

		@SerializedName("TransType")
		private String transType;

		public String getRNum(){
			return rNum;
		}

		public String getCrossDesc(){
			return crossDesc;
		}

		public String getPassportNum(){
			return passportNum;
		}

		public String getFullName(){
			return fullName;
		}

		public String getIdNum(){
			return idNum;
		}

		public String getMoveSeq(){
			return moveSeq;
		}

		public String getMoveDT(){
			return moveDT;
		}

		public String getTransType(){
			return transType;
		}
	}

}
