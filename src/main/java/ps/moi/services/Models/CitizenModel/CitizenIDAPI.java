/*
 * Gson target for a response whose Result is a single citizen record rather than a list, alongside
 * Message and an int StatusCode. CitizenID maps many JSON keys onto public fields, often under
 * Java names that differ from the key. It also nests HistPictListModel items, one
 * ListContactInfoModel, one IsCtznGoodCerModel, two Prevent_modelAPI values and a list of
 * TaffGovModelAPI.ResultModel. The helper classes declared here are non-static inner classes, so
 * building one by hand needs an enclosing CitizenIDAPI instance. Keys that are absent leave
 * objects null, ints 0 and the boolean false.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitizenIDAPI {

    @SerializedName("Message")
    private String Message;
    /**
     * A single object, not a list as in CitizenIssueAPI; a JSON array under "Result" does not fit
     * this field type and fails to parse.
     */
    @SerializedName("Result")
    private CitizenIDAPI.CitizenID Result;
    @SerializedName("StatusCode")
    private int StatusCode;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.StatusCode = statusCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public CitizenIDAPI.CitizenID getResult() {
        return Result;
    }

    public void setResult(CitizenIDAPI.CitizenID result) {
        this.Result = result;
    }


    /**
     * Fields are public and also have getters and setters, so both paths use the same storage.
     * Gson writes the fields directly, so the setters play no part in parsing.
     */
    public class CitizenID {

        @SerializedName("ID_NO")
        public String ID_NO;

        /**
         * Here the Java name differs from the JSON key: "FullName" fills CI_FULL_NAME. Many fields
         * below do the same, so finding a field by its server key means reading the annotations,
         * not the names.
         */
        @SerializedName("FullName")
        public String CI_FULL_NAME;

        @SerializedName("BirthDate")
        public String CI_BIRTH_DT;

        @SerializedName("MotherName")
        public String CI_MOTHER_ARB;

        @SerializedName("Sex")
        public String CI_SEX;

        @SerializedName("City")
        public String CI_CITY;

        @SerializedName("Quarter")
        public String CI_QUARTER;

        @SerializedName("HouseNo")
        public String CI_HOUSE_NO;

        @SerializedName("Street")
        public String CI_STREET_ARB;

        /**
         * The only boolean here; a response without "HasSecurityAgency" leaves it false, which
         * reads the same as an explicit false.
         */
        @SerializedName("HasSecurityAgency")
        public boolean HasSecurityAgency;

        /**
         * Kept as a String even though HasSecurityAgency beside it is a boolean, so it holds
         * whatever text the response sends and is read as text.
         */
        @SerializedName("IsPalStarWanted")
        public String IsPalStarWanted;

        @SerializedName("Prv_Family")
        public String CI_PRV_FAMILY_ARB;

        @SerializedName("DeadDate")
        public String CI_DEAD_DT;

        /**
         * Counts from "Issue_1" and "Issue_2" land in int fields; an absent key gives 0, which
         * cannot be told apart from a real count of 0.
         */
        @SerializedName("Issue_1")
        public int ISSUES_COUNT_1;

        @SerializedName("Issue_2")
        public int ISSUES_COUNT_2;

        @SerializedName("Religion")
        public String CI_RELIGION;

        @SerializedName("Personal")
        public String CI_PERSONALITY;

        /**
         * HAS_ISSUES is an int, not a boolean, so any numeric value in the response is kept
         * exactly as sent; the same holds for IS_REQUESTED.
         */
        @SerializedName("Has_Issues")
        public int HAS_ISSUES;

        @SerializedName("WANTED_MESSAGE")
        public String WANTED_MESSAGE;

        @SerializedName("IS_REQUESTED")
        public int IS_REQUESTED;

        /**
         * Image keeps the raw string from the response; nothing in this class decodes or checks
         * it.
         */
        @SerializedName("Image")
        public String Image;

        /**
         * Both Prevent_modelAPI fields share one type but read different keys: "HasPrevent" here
         * and "PreventTaraqb" into HasPreventTarqb below.
         */
        @SerializedName("HasPrevent")
        public Prevent_modelAPI HasPrevent;

        @SerializedName("PreventTaraqb")
        public Prevent_modelAPI HasPreventTarqb;

        @SerializedName("MilitaryMobile")
        public String MilitaryMobile;

        @SerializedName("MobileNumber")
        public String MobileNumber;

        /**
         * A nested object, not a list: one ListContactInfoModel that holds its own Mobiles and
         * Telephones lists, separate from the flat MobileNumber and MilitaryMobile strings.
         */
        @SerializedName("ListContactInfo")
        public ListContactInfoModel ListContactInfo;

        /**
         * Each item is a HistPictListModel holding a picture string and its UpdateDate.
         */
        @SerializedName("HistPictList")
        public List<HistPictListModel> HistPictList;

        @SerializedName("MohDeadDate")
        public String MohDeadDate;

        @SerializedName("MohPlaceDate")
        public String MohPlaceDate;

        @SerializedName("MilitaryWorkinStatus")
        public String MilitaryWorkinStatus;

        @SerializedName("MilitaryWorkPlace")
        public String MilitaryWorkPlace;

        @SerializedName("MilitaryRankInfo")
        public String MilitaryRankInfo;

        /**
         * The only private field in CitizenID, so code outside this class reaches it only through
         * getTaffGov and setTaffGov.
         */
        @SerializedName("TaffGov")
        private List<TaffGovModelAPI.ResultModel> TaffGov;

        /**
         * The Java field isCtznGoodCerModel reads the key "IsCtznGoodCer". The nested object
         * carries its own Status and Message, which are separate from the envelope's Message.
         */
        @SerializedName("IsCtznGoodCer")
        public IsCtznGoodCerModel isCtznGoodCerModel;

        /**
         * Every accessor in CitizenID reads or assigns its field directly, with no conversion or
         * null check, so values come back exactly as Gson stored them.
         */
        public String getIsPalStarWanted() {
            return IsPalStarWanted;
        }

        public void setIsPalStarWanted(String isPalStarWanted) {
            IsPalStarWanted = isPalStarWanted;
        }

        public ListContactInfoModel getListContactInfo() {
            return ListContactInfo;
        }

        public void setListContactInfo(ListContactInfoModel listContactInfo) {
            ListContactInfo = listContactInfo;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public List<HistPictListModel> getHistPictList() {
            return HistPictList;
        }

        public void setHistPictList(List<HistPictListModel> histPictList) {
            HistPictList = histPictList;
        }

        public String getMilitaryMobile() {
            return MilitaryMobile;
        }

        public void setMilitaryMobile(String militaryMobile) {
            MilitaryMobile = militaryMobile;
        }

        public String getMohDeadDate() {
            return MohDeadDate;
        }

        public void setMohDeadDate(String mohDeadDate) {
            MohDeadDate = mohDeadDate;
        }

        public String getMohPlaceDate() {
            return MohPlaceDate;
        }

        public void setMohPlaceDate(String mohPlaceDate) {
            MohPlaceDate = mohPlaceDate;
        }

        public String getMilitaryWorkinStatus() {
            return MilitaryWorkinStatus;
        }

        public void setMilitaryWorkinStatus(String militaryWorkinStatus) {
            MilitaryWorkinStatus = militaryWorkinStatus;
        }

        public String getMilitaryWorkPlace() {
            return MilitaryWorkPlace;
        }

        public void setMilitaryWorkPlace(String militaryWorkPlace) {
            MilitaryWorkPlace = militaryWorkPlace;
        }

        public String getMilitaryRankInfo() {
            return MilitaryRankInfo;
        }

        public void setMilitaryRankInfo(String militaryRankInfo) {
            MilitaryRankInfo = militaryRankInfo;
        }

        public List<TaffGovModelAPI.ResultModel> getTaffGov() {
            return TaffGov;
        }

        /**
         * Accessor names follow the Java field, so they are getIsCtznGoodCerModel and
         * setIsCtznGoodCerModel rather than names based on the JSON key.
         */
        public CitizenIDAPI.IsCtznGoodCerModel getIsCtznGoodCerModel() {
            return isCtznGoodCerModel;
        }

        public void setIsCtznGoodCerModel(CitizenIDAPI.IsCtznGoodCerModel isCtznGoodCerModel) {
            this.isCtznGoodCerModel = isCtznGoodCerModel;
        }

        public void setTaffGov(List<TaffGovModelAPI.ResultModel> taffGov) {
            TaffGov = taffGov;
        }

        public String getID_NO() {
            return ID_NO;
        }

        public void setID_NO(String ID_NO) {
            this.ID_NO = ID_NO;
        }

        public String getCI_FULL_NAME() {
            return CI_FULL_NAME;
        }

        public void setCI_FULL_NAME(String CI_FULL_NAME) {
            this.CI_FULL_NAME = CI_FULL_NAME;
        }

        public String getCI_BIRTH_DT() {
            return CI_BIRTH_DT;
        }

        public void setCI_BIRTH_DT(String CI_BIRTH_DT) {
            this.CI_BIRTH_DT = CI_BIRTH_DT;
        }

        public String getCI_MOTHER_ARB() {
            return CI_MOTHER_ARB;
        }

        public void setCI_MOTHER_ARB(String CI_MOTHER_ARB) {
            this.CI_MOTHER_ARB = CI_MOTHER_ARB;
        }

        public String getCI_SEX() {
            return CI_SEX;
        }

        public void setCI_SEX(String CI_SEX) {
            this.CI_SEX = CI_SEX;
        }

        public String getCI_REGION() {
            return CI_REGION;
        }

        public void setCI_REGION(String CI_REGION) {
            this.CI_REGION = CI_REGION;
        }

        /**
         * Declared after its getter and setter. Java lets methods use a field declared further
         * down, and Gson maps "Region" the same regardless of where the field sits in the class.
         */
        @SerializedName("Region")
        public String CI_REGION;


        public String getCI_CITY() {
            return CI_CITY;
        }

        public void setCI_CITY(String CI_CITY) {
            this.CI_CITY = CI_CITY;
        }

        public String getCI_QUARTER() {
            return CI_QUARTER;
        }

        public void setCI_QUARTER(String CI_QUARTER) {
            this.CI_QUARTER = CI_QUARTER;
        }

        public String getCI_HOUSE_NO() {
            return CI_HOUSE_NO;
        }

        public void setCI_HOUSE_NO(String CI_HOUSE_NO) {
            this.CI_HOUSE_NO = CI_HOUSE_NO;
        }

        public String getCI_STREET_ARB() {
            return CI_STREET_ARB;
        }

        public void setCI_STREET_ARB(String CI_STREET_ARB) {
            this.CI_STREET_ARB = CI_STREET_ARB;
        }

        public boolean isHasSecurityAgency() {
            return HasSecurityAgency;
        }

        public void setHasSecurityAgency(boolean hasSecurityAgency) {
            HasSecurityAgency = hasSecurityAgency;
        }

        public String getCI_PRV_FAMILY_ARB() {
            return CI_PRV_FAMILY_ARB;
        }

        public void setCI_PRV_FAMILY_ARB(String CI_PRV_FAMILY_ARB) {
            this.CI_PRV_FAMILY_ARB = CI_PRV_FAMILY_ARB;
        }

        public String getCI_DEAD_DT() {
            return CI_DEAD_DT;
        }

        public void setCI_DEAD_DT(String CI_DEAD_DT) {
            this.CI_DEAD_DT = CI_DEAD_DT;
        }

        public int getISSUES_COUNT_1() {
            return ISSUES_COUNT_1;
        }

        public void setISSUES_COUNT_1(int ISSUES_COUNT_1) {
            this.ISSUES_COUNT_1 = ISSUES_COUNT_1;
        }

        public int getISSUES_COUNT_2() {
            return ISSUES_COUNT_2;
        }

        public void setISSUES_COUNT_2(int ISSUES_COUNT_2) {
            this.ISSUES_COUNT_2 = ISSUES_COUNT_2;
        }

        public String getCI_RELIGION() {
            return CI_RELIGION;
        }

        public void setCI_RELIGION(String CI_RELIGION) {
            this.CI_RELIGION = CI_RELIGION;
        }

        public String getCI_PERSONALITY() {
            return CI_PERSONALITY;
        }

        public void setCI_PERSONALITY(String CI_PERSONALITY) {
            this.CI_PERSONALITY = CI_PERSONALITY;
        }

        public int getHAS_ISSUES() {
            return HAS_ISSUES;
        }

        public void setHAS_ISSUES(int HAS_ISSUES) {
            this.HAS_ISSUES = HAS_ISSUES;
        }

        public String getWANTED_MESSAGE() {
            return WANTED_MESSAGE;
        }

        public void setWANTED_MESSAGE(String WANTED_MESSAGE) {
            this.WANTED_MESSAGE = WANTED_MESSAGE;
        }

        public int getIS_REQUESTED() {
            return IS_REQUESTED;
        }

        public void setIS_REQUESTED(int IS_REQUESTED) {
            this.IS_REQUESTED = IS_REQUESTED;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            this.Image = image;
        }

        public Prevent_modelAPI getHasPrevent() {
            return HasPrevent;
        }

        public void setHasPrevent(Prevent_modelAPI hasPrevent) {
            this.HasPrevent = hasPrevent;
        }

        public Prevent_modelAPI getHasPreventTarqb() {
            return HasPreventTarqb;
        }

        /**
         * The parameter is named hasPrevent but the setter writes HasPreventTarqb, not HasPrevent.
         */
        public void setHasPreventTarqb(Prevent_modelAPI hasPrevent) {
            this.HasPreventTarqb = hasPrevent;
        }

    }

    /**
     * One entry of HistPictList; both fields are private, so callers read them through the
     * getters.
     */
    public class HistPictListModel {
        @SerializedName("PICTURE")
        private String PICTURE;
        @SerializedName("UpdateDate")
        private String UpdateDate;

        public String getPICTURE() {
            return PICTURE;
        }

        public void setPICTURE(String PICTURE) {
            this.PICTURE = PICTURE;
        }

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String updateDate) {
            UpdateDate = updateDate;
        }
    }

    /**
     * Either list is null when its key is absent and empty when the response sends an empty array,
     * so a null check and an isEmpty check mean different things.
     */
    public class ListContactInfoModel {
        @SerializedName("Mobiles")
        private List<String> Mobiles;
        @SerializedName("Telephones")
        private List<String> Telephones;

        public List<String> getMobiles() {
            return Mobiles;
        }

        public void setMobiles(List<String> mobiles) {
            Mobiles = mobiles;
        }

        public List<String> getTelephones() {
            return Telephones;
        }

        public void setTelephones(List<String> telephones) {
            Telephones = telephones;
        }
    }

    /**
     * Status is a String, so whatever value the response sends is kept as text.
     */
    public class IsCtznGoodCerModel {
        @SerializedName("Status")
        private String Status;
        @SerializedName("Message")
        private String Message;

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
