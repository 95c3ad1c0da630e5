package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of "GetGroupPermission?type=": the permission groups (type 1) or the user groups (type 2).
 * Gson fills it by reflection; absent keys leave the fields null.
 */
public class GetGroupPermissionModel {

	@SerializedName("Result")
	private Result result;

	public Result getResult(){
		return result;
	}

	public static class Result{

		@SerializedName("Data")
		private List<DataItem> data;

		public List<DataItem> getData(){
			return data;
		}
	}

	/**
	 * One group. Id is what DeleteGroupPermission, AddGroupPermission (as Sid) and the group
	 * pickers send back; UserCategory is the category a user group was made for.
	 */
	public static class DataItem{

		@SerializedName("Id")
		private String id;

		@SerializedName("Name")
		private String name;

		@SerializedName("UserCategory")
		private String userCategory;

		public String getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public String getUserCategory(){
			return userCategory;
		}
	}

}
