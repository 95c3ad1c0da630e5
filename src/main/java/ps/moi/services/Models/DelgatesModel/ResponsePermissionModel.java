/*
 * Maps a permission response in which Result.Data holds a tree of DataItem nodes. Each node nests
 * its children in listChild, a list of the same type, so Gson builds a tree of any depth in one
 * pass.
 */
package ps.moi.services.Models.DelgatesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePermissionModel {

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

		@SerializedName("Data")
		private List<DataItem> data;

		public List<DataItem> getData(){
			return data;
		}
	}

	public static class DataItem{

		/**
		 * Null, not empty, on a node whose JSON omits listChild, so a tree walk has to stop on
		 * null as well as on an empty list.
		 */
		@SerializedName("listChild")
		private List<DataItem> listChild;

		@SerializedName("Title")
		private String title;

		@SerializedName("Id")
		private String id;

		@SerializedName("ParenId")
		private String parenId;

		/**
		 * Kept as a String, so Gson reads a JSON true or a number as its text, and any test of it
		 * must compare text.
		 */
		@SerializedName("HasPerm")
		private String hasPerm;

		public List<DataItem> getListChild(){
			return listChild;
		}

		public String getTitle(){
			return title;
		}

		public String getId(){
			return id;
		}

		public String getParenId(){
			return parenId;
		}

		public String getHasPerm(){
			return hasPerm;
		}
	}

}
