/*
 * Maps a daily border statistics reply from JSON through Gson. The outer object carries Message,
 * StatusCode and a Result. Result groups arrival and departure breakdowns by VisitPurpose, and
 * adds a list of StatisticCount rows and one SpecifcData block of integer totals. These classes
 * expose only getters, so their values come only from deserialization.
 */
package ps.moi.services.Models.TicketModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDailyBorderStatistic{

	@SerializedName("Message")
	private String message;

	/**
	 * Kept as a primitive int, so a reply without StatusCode yields 0 rather than null.
	 */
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

	public static class StatisticCountItem{

		@SerializedName("StatusDesc")
		private String statusDesc;

		@SerializedName("CrossDesc")
		private String crossDesc;

		/**
		 * Count is text here, unlike the int totals in SpecifcData, so callers must parse it
		 * before doing arithmetic with it.
		 */
		@SerializedName("Count")
		private String count;

		public String getStatusDesc(){
			return statusDesc;
		}

		public String getCrossDesc(){
			return crossDesc;
		}

		public String getCount(){
			return count;
		}
	}

	/**
	 * Each total is a primitive int. A key missing from the reply therefore reads as 0 and cannot
	 * be told apart from a real zero count.
	 */
	public static class SpecifcData{

		@SerializedName("NotExistInTanseqBook")
		private int notExistInTanseqBook;

		@SerializedName("DelayPrevBook")
		private int delayPrevBook;

		@SerializedName("ExistInTanseqBook")
		private int existInTanseqBook;

		@SerializedName("ExistInBook")
		private int existInBook;

		@SerializedName("NotExistInBook")
		private int notExistInBook;

		public int getNotExistInTanseqBook(){
			return notExistInTanseqBook;
		}

		public int getDelayPrevBook(){
			return delayPrevBook;
		}

		public int getExistInTanseqBook(){
			return existInTanseqBook;
		}

		public int getExistInBook(){
			return existInBook;
		}

		public int getNotExistInBook(){
			return notExistInBook;
		}
	}

	public static class DepartureDetailsItem{

		@SerializedName("VisitPurpose")
		private String visitPurpose;

		@SerializedName("Count")
		private String count;

		public String getVisitPurpose(){
			return visitPurpose;
		}

		public String getCount(){
			return count;
		}
	}

	/**
	 * Any list here is null, not empty, when its key is absent from the reply, so check for null
	 * before iterating.
	 */
	public static class Result{

		@SerializedName("ArriveDetails")
		private List<ArriveDetailsItem> arriveDetails;

		@SerializedName("DepartureDetails")
		private List<DepartureDetailsItem> departureDetails;

		@SerializedName("SpecifcData")
		private SpecifcData specifcData;

		@SerializedName("StatisticCount")
		private List<StatisticCountItem> statisticCount;

		public List<ArriveDetailsItem> getArriveDetails(){
			return arriveDetails;
		}

		public List<DepartureDetailsItem> getDepartureDetails(){
			return departureDetails;
		}

		public SpecifcData getSpecifcData(){
			return specifcData;
		}

		public List<StatisticCountItem> getStatisticCount(){
			return statisticCount;
		}
	}

	public static class ArriveDetailsItem{

		@SerializedName("VisitPurpose")
		private String visitPurpose;

		@SerializedName("Count")
		private String count;

		public String getVisitPurpose(){
			return visitPurpose;
		}

		public String getCount(){
			return count;
		}
	}
}
