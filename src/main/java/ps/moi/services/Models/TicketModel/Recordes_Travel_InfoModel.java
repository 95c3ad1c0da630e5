/*
 * Holds one travel record that Gson reads from or writes to JSON. Each private field is bound to
 * the JSON key named in its @SerializedName annotation, and a getter and setter pair exposes it.
 * Every value, the sequence and the dates included, is kept as a String, so callers handle any
 * numeric or date work. Travel carries lists of these records.
 */
package ps.moi.services.Models.TicketModel;

import com.google.gson.annotations.SerializedName;

public class Recordes_Travel_InfoModel {
    /**
     * The JSON keys match the field names exactly. The annotation keeps each binding fixed if a
     * field is renamed, so changing the annotation string, not the field name, is what changes the
     * wire format.
     */
    @SerializedName("Seq")
    private String Seq;
    @SerializedName("Id_Num")
    private String Id_Num;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Category")
    private String Category;
    @SerializedName("Ticket")
    private String Ticket;
    @SerializedName("Mobile")
    private String Mobile;
    @SerializedName("Passport")
    private String Passport;
    @SerializedName("Flag")
    private String Flag;
    /**
     * TravelDate, InsertDate and DateSheet are raw strings, and no format is enforced here.
     * Callers must parse them before comparing or sorting.
     */
    @SerializedName("TravelDate")
    private String TravelDate ;
    @SerializedName("InsertDate")
    private String InsertDate ;
    @SerializedName("Bus")
    private String Bus ;
    @SerializedName("DateSheet")
    private String DateSheet;

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public String getId_Num() {
        return Id_Num;
    }

    public void setId_Num(String id_Num) {
        Id_Num = id_Num;
    }

    public String getPassport() {
        return Passport;
    }

    public void setPassport(String passport) {
        Passport = passport;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String ticket) {
        Ticket = ticket;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getTravelDate() {
        return TravelDate;
    }

    public void setTravelDate(String travelDate) {
        TravelDate = travelDate;
    }

    public String getInsertDate() {
        return InsertDate;
    }

    public void setInsertDate(String insertDate) {
        InsertDate = insertDate;
    }

    public String getBus() {
        return Bus;
    }

    public void setBus(String bus) {
        Bus = bus;
    }

    public String getDateSheet() {
        return DateSheet;
    }

    public void setDateSheet(String dateSheet) {
        DateSheet = dateSheet;
    }
}
