/*
 * Maps a statistics response whose Result is a set of user counts by state and channel. Each count
 * is an int, so an absent key reads 0 and a quoted numeric string such as "12" still parses.
 * Non-numeric text makes Gson throw JsonSyntaxException. Nothing here checks that the counts
 * agree, for example that web, mobile and mobile-and-web users add up to TotalUsers.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

public class UsersStatisticsModel {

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

		@SerializedName("ActiveUsers")
		private int activeUsers;

		@SerializedName("MobileAndWebUsers")
		private int mobileAndWebUsers;

		@SerializedName("BlockUsers")
		private int blockUsers;

		@SerializedName("MobileUsers")
		private int mobileUsers;

		@SerializedName("TotalUsers")
		private int totalUsers;

		@SerializedName("WebUsers")
		private int webUsers;

		public int getActiveUsers(){
			return activeUsers;
		}

		public int getMobileAndWebUsers(){
			return mobileAndWebUsers;
		}

		public int getBlockUsers(){
			return blockUsers;
		}

		public int getMobileUsers(){
			return mobileUsers;
		}

		public int getTotalUsers(){
			return totalUsers;
		}

		public int getWebUsers(){
			return webUsers;
		}
	}

}
