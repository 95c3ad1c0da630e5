/*
 * Represents one event record as Gson reads it from JSON, and serves both as a list element and as
 * a single result in the wrappers in this package. Nearly every field is a String holding the
 * server's text unchanged, including counts, dates and codes. The only setters are on the nested
 * receiver item, so outside code can read these values but not change them after parsing.
 * getMarckTypeDesc, getInsertUser and getMarckDesc return Object, and ListMinistryReciver is the
 * only nested list.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item_search {
    /**
     * Gson matches each annotation value against the JSON key exactly and case-sensitively, so a
     * key such as "TypeDEsc" fills typeDEsc only when the server uses that same casing; otherwise
     * the field stays null.
     */
    @SerializedName("EventCD")
	private String EventCD;

	public String getEventCD() {
		return EventCD;
	}

	public String getSeq() {
		return Seq;
	}

	public String getColor() {
		return Color;
	}


	public String getCallerPhone() {
		return callerPhone;
	}

	public String getEventDate() {
		return eventDate;
	}

	public String getAddress() {
		return address;
	}

	public String getEventTypeDesc() {
		return eventTypeDesc;
	}

	public String getCategoryCd() {
		return categoryCd;
	}

	public String getInsertDate() {
		return insertDate;
	}

	/**
	 * isStared arrives as text, not a boolean: a JSON true becomes "true" and 1 becomes "1", so
	 * compare against the text the server actually sends.
	 */
	public String getIsStared() {
		return isStared;
	}

	public String getProprityCd() {
		return proprityCd;
	}

	public String getIsPrivetEvent() {
		return isPrivetEvent;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getEventTypeCd() {
		return eventTypeCd;
	}

	/**
	 * Counts such as CountMessenger and CountViews are Strings; turning one into a number with
	 * Integer.parseInt throws on null or non-numeric text.
	 */
	public String getCountMessenger() {
		return countMessenger;
	}

	public String getGoogleMap() {
		return googleMap;
	}

	/**
	 * Null when the JSON has no "ListMinistryReciver" key, and an empty list when it is [], so
	 * check for null before iterating.
	 */
	public List<ListMinistryReciverItem> getListMinistryReciver() {
		return listMinistryReciver;
	}

	public String getMarckTypeCd() {
		return marckTypeCd;
	}

	public String getCallerName() {
		return callerName;
	}

	public String getMarckCd() {
		return marckCd;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public String getCityCd() {
		return cityCd;
	}

	public String getRegionDesc() {
		return regionDesc;
	}

	public String getRegionCd() {
		return regionCd;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public String getWantedSeq() {
		return wantedSeq;
	}

	public String getDistrictCd() {
		return districtCd;
	}

	public String getProprityDesc() {
		return proprityDesc;
	}

	public String getCityDesc() {
		return cityDesc;
	}

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public String getCountViews() {
		return countViews;
	}

	/**
	 * Returns the String field typed as Object, so the result is null or a String and callers must
	 * cast it to use it as text.
	 */
	public Object getMarckTypeDesc() {
		return marckTypeDesc;
	}

	public String getStatusCd() {
		return statusCd;
	}

	public String getEventSeq() {
		return eventSeq;
	}

	public String getTypeDEsc() {
		return typeDEsc;
	}

	/**
	 * Same as getMarckTypeDesc: the backing field is a String, so the Object returned is null or a
	 * String.
	 */
	public Object getInsertUser() {
		return insertUser;
	}

	public String getTypeCd() {
		return typeCd;
	}

	public String getEventNumber() {
		return eventNumber;
	}

	public String getDetails() {
		return details;
	}

	public String getSummery() {
		return summery;
	}

	public Object getMarckDesc() {
		return marckDesc;
	}

	public String getMinistryRegionDesc() {
		return ministryRegionDesc;
	}

	public String getMinistryDesc() {
		return ministryDesc;
	}

	public String getDistrictDesc() {
		return districtDesc;
	}

	/**
	 * The fields follow the getters; Gson maps them by annotation value, not by name or position,
	 * so reordering them changes nothing.
	 */
	@SerializedName("Seq")
	private String Seq;

	@SerializedName("Color")
	private String Color;

	@SerializedName("CallerPhone")
	private String callerPhone;

	@SerializedName("EventDate")
	private String eventDate;

	@SerializedName("Address")
	private String address;

	@SerializedName("EventTypeDesc")
	private String eventTypeDesc;

	@SerializedName("CategoryCd")
	private String categoryCd;

	@SerializedName("InsertDate")
	private String insertDate;

	@SerializedName("IsStared")
	private String isStared;

	@SerializedName("ProprityCd")
	private String proprityCd;

	@SerializedName("IsPrivetEvent")
	private String isPrivetEvent;

	@SerializedName("StatusDesc")
	private String statusDesc;

	@SerializedName("EventTypeCd")
	private String eventTypeCd;

	@SerializedName("CountMessenger")
	private String countMessenger;

	@SerializedName("GoogleMap")
	private String googleMap;

	@SerializedName("ListMinistryReciver")
	private List<ListMinistryReciverItem> listMinistryReciver;

	@SerializedName("MarckTypeCd")
	private String marckTypeCd;

	@SerializedName("CallerName")
	private String callerName;

	@SerializedName("MarckCd")
	private String marckCd;

	@SerializedName("UserFullName")
	private String userFullName;

	@SerializedName("CityCd")
	private String cityCd;

	@SerializedName("RegionDesc")
	private String regionDesc;

	@SerializedName("RegionCd")
	private String regionCd;

	@SerializedName("EventDesc")
	private String eventDesc;

	@SerializedName("WantedSeq")
	private String wantedSeq;

	@SerializedName("DistrictCd")
	private String districtCd;

	@SerializedName("ProprityDesc")
	private String proprityDesc;

	@SerializedName("CityDesc")
	private String cityDesc;

	@SerializedName("CategoryDesc")
	private String categoryDesc;

	@SerializedName("CountViews")
	private String countViews;

	@SerializedName("MarckTypeDesc")
	private String marckTypeDesc;

	@SerializedName("StatusCd")
	private String statusCd;

	@SerializedName("EventSeq")
	private String eventSeq;

	@SerializedName("TypeDEsc")
	private String typeDEsc;

	@SerializedName("InsertUser")
	private String insertUser;

	@SerializedName("TypeCd")
	private String typeCd;

	@SerializedName("EventNumber")
	private String eventNumber;

	@SerializedName("Details")
	private String details;

	@SerializedName("Summery")
	private String summery;

	/**
	 * Declared Object, so Gson stores whatever JSON type arrives: a String for text, a Double for
	 * any number, a map for an object, a list for an array, or null.
	 */
	@SerializedName("MarckDesc")
	private Object marckDesc;

	@SerializedName("MinistryRegionDesc")
	private String ministryRegionDesc;

	@SerializedName("MinistryDesc")
	private String ministryDesc;

	@SerializedName("DistrictDesc")
	private String districtDesc;




	/**
	 * Inner and non-static, and filled by Gson as an element of listMinistryReciver. Its one field
	 * is public, so code can also set it directly without the setter.
	 */
	public class ListMinistryReciverItem {
		@SerializedName("To_Ministry_Desc")
	    public String To_Ministry_Desc;

		public String getTo_Ministry_Desc() {
			return To_Ministry_Desc;
		}

		public void setTo_Ministry_Desc(String to_Ministry_Desc) {
			To_Ministry_Desc = to_Ministry_Desc;
		}
	}
}
