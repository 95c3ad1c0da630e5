/*
 * Binds a Gson reply whose Result is one ResultModel object holding four identity strings and a
 * Details list of DetaislModel entries. By its braces DetaislModel is a member of PrisonerAPI,
 * beside ResultModel rather than inside it, so both share PrisonerAPI as their enclosing class.
 * Apart from the outer status code and the Details list, each field of the two record classes is a
 * private String reached only through its accessor. Many Java names differ from their JSON keys,
 * so the @SerializedName string is what ties a value to the reply. Gson ignores declaration order,
 * so fields declared between or after methods bind the same as the ones at the top.
 */
package ps.moi.services.Models.CitizenModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrisonerAPI {
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * A single object, so if the reply sends an array here Gson rejects it. If Result is missing
     * or null, getResult returns null, so check it before reading nested fields.
     */
    @SerializedName("Result")
    private ResultModel Result;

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

    /**
     * Returns the stored object itself, so changes made through its setters are visible to anyone
     * else holding this reply.
     */
    public ResultModel getResult() {
        return Result;
    }

    public void setResult(ResultModel result) {
        Result = result;
    }

    /**
     * Inner and non-static, so a hand-built instance needs reply.new ResultModel().
     */
    public class ResultModel {

        @SerializedName("ID_NUM")
        private String ID_NUM;

        @SerializedName("FULLNAME")
        private String FULLNAME;

        /**
         * Held as raw text, with no date parsing in this class.
         */
        @SerializedName("DOB")
        private String DOB;

        @SerializedName("Sex")
        private String Sex;


        /**
         * Null when the key is missing and empty for an empty array; each element is a
         * DetaislModel built from one JSON object.
         */
        @SerializedName("Details")
        private List<DetaislModel> Details;

        public String getID_NUM() {
            return ID_NUM;
        }

        public void setID_NUM(String ID_NUM) {
            this.ID_NUM = ID_NUM;
        }

        public String getFULLNAME() {
            return FULLNAME;
        }

        public void setFULLNAME(String FULLNAME) {
            this.FULLNAME = FULLNAME;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        /**
         * Passed through as the raw string the reply sends, with no set of allowed values enforced
         * here.
         */
        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public List<DetaislModel> getDetails() {
            return Details;
        }

        public void setDetails(List<DetaislModel> details) {
            Details = details;
        }

    }

        /**
         * Its braces make it a member of PrisonerAPI, not of ResultModel, so creating one by hand
         * needs a PrisonerAPI instance, as in reply.new DetaislModel().
         */
        public class DetaislModel {

        /**
         * The JSON key Status fills statusName, which is read through getStatusName near the end
         * of the class.
         */
        @SerializedName("Status")
        private String statusName;
        @SerializedName("PrisonName")
        private String PrisonName;
        /**
         * GoverningName is read into jha, so searching for a getter by the key name finds nothing;
         * the accessor is getJha.
         */
        @SerializedName("GoverningName")
        private String jha;
        @SerializedName("StatusNow")
        private String StatusNow;
        @SerializedName("thmaName")
        private String thmaName;
        @SerializedName("Category")
        private String Category;
        /**
         * Police and PoliceNo fill policeName and policeNo, and Court and CourtNo fill mhkmaName
         * and mhkmaNo. The court values are therefore read through getMhkmaName and getMhkmaNo.
         */
        @SerializedName("Police")
        private String policeName;
        @SerializedName("PoliceNo")
        private String policeNo;
        @SerializedName("Court")
        private String mhkmaName;
        @SerializedName("CourtNo")
        private String mhkmaNo;
        /**
         * StartDate and EndDate are text too, and nothing here checks that the end follows the
         * start.
         */
        @SerializedName("StartDate")
        private String StartDate;
        @SerializedName("EndDate")
        private String EndDate;
        /**
         * FirstStopDate, LiberationDate, ReasonRelease and CloseFileDate fill firstStopDate,
         * efrajDate, efrajName and CLOSEDATE. All are kept as raw text without parsing.
         */
        @SerializedName("FirstStopDate")
        private String firstStopDate;
        @SerializedName("LiberationDate")
        private String efrajDate;
        @SerializedName("ReasonRelease")
        private String efrajName;
        @SerializedName("CloseFileDate")
        private String CLOSEDATE;
        @SerializedName("Judgment")
        private String Judgment;
            /**
             * DaysOfLeave is a String as well. If the reply sends a JSON number, Gson stores its
             * digits as text, so arithmetic needs an explicit parse by the caller, which can fail
             * on empty or non-numeric text. DateOfLeave likewise fills ejazaDate.
             */
            @SerializedName("DaysOfLeave")
            private String ejazaDays;
            @SerializedName("DateOfLeave")
            private String ejazaDate;
            @SerializedName("CloseStatus")
            private String CloseStatus;
            @SerializedName("Marital")
            private String Marital;
            @SerializedName("Notes")
            private String Notes;

            /**
             * The accessors for Precedents sit above its field, which is declared further down;
             * Java allows this because member order does not affect access.
             */
            public String getPrecedents() {
                return Precedents;
            }

            public void setPrecedents(String precedents) {
                Precedents = precedents;
            }

            public String getNotes() {
                return Notes;
            }

            public void setNotes(String notes) {
                Notes = notes;
            }

            @SerializedName("Precedents")
            private String Precedents;
            /**
             * The annotation keys returs and week are matched exactly as spelled, and the week
             * value lands in wheek, read via getWheek.
             */
            @SerializedName("returs")
            private String returs;

            public String getReturs() {
                return returs;
            }

            public void setReturs(String returs) {
                this.returs = returs;
            }

            /**
             * Gharama, GharamaDay, GharamaWeek, GharamaMonth and GharamaYear are separate keys,
             * each read into its own String. No value is computed from the others in this class.
             */
            @SerializedName("Gharama")
            private String Gharama;
            @SerializedName("GharamaDay")
            private String GharamaDay;
            @SerializedName("week")
            private String wheek;
            @SerializedName("GharamaWeek")
            private String GharamaWheek;

            public String getWheek() {
                return wheek;
            }

            public void setWheek(String wheek) {
                this.wheek = wheek;
            }

            public String getGharamaWheek() {
                return GharamaWheek;
            }

            public void setGharamaWheek(String gharamaWheek) {
                GharamaWheek = gharamaWheek;
            }

            @SerializedName("GharamaMonth")
            private String GharamaMonth;

            public String getPrisonName() {
                return PrisonName;
            }

            public void setPrisonName(String prisonName) {
                PrisonName = prisonName;
            }

            public String getJha() {
                return jha;
            }

            public void setJha(String jha) {
                this.jha = jha;
            }

            public String getStatusNow() {
                return StatusNow;
            }

            public void setStatusNow(String statusNow) {
                StatusNow = statusNow;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String category) {
                Category = category;
            }

            public String getThmaName() {
                return thmaName;
            }

            public void setThmaName(String thmaName) {
                this.thmaName = thmaName;
            }

            public String getFirstStopDate() {
                return firstStopDate;
            }

            public void setFirstStopDate(String firstStopDate) {
                this.firstStopDate = firstStopDate;
            }

            public String getPoliceName() {
                return policeName;
            }

            public void setPoliceName(String policeName) {
                this.policeName = policeName;
            }

            public String getPoliceNo() {
                return policeNo;
            }

            public void setPoliceNo(String policeNo) {
                this.policeNo = policeNo;
            }

            public String getMhkmaName() {
                return mhkmaName;
            }

            public void setMhkmaName(String mhkmaName) {
                this.mhkmaName = mhkmaName;
            }

            public String getMhkmaNo() {
                return mhkmaNo;
            }

            public void setMhkmaNo(String mhkmaNo) {
                this.mhkmaNo = mhkmaNo;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String startDate) {
                StartDate = startDate;
            }

            public String getEfrajDate() {
                return efrajDate;
            }

            public void setEfrajDate(String efrajDate) {
                this.efrajDate = efrajDate;
            }

            public String getEfrajName() {
                return efrajName;
            }

            public void setEfrajName(String efrajName) {
                this.efrajName = efrajName;
            }

            public String getJudgment() {
                return Judgment;
            }

            public void setJudgment(String judgment) {
                Judgment = judgment;
            }

            public String getCLOSEDATE() {
                return CLOSEDATE;
            }

            public void setCLOSEDATE(String CLOSEDATE) {
                this.CLOSEDATE = CLOSEDATE;
            }

            public String getMarital() {
                return Marital;
            }

            public void setMarital(String marital) {
                Marital = marital;
            }

            public String getCloseStatus() {
                return CloseStatus;
            }

            public void setCloseStatus(String closeStatus) {
                CloseStatus = closeStatus;
            }

            public String getGharama() {
                return Gharama;
            }

            public void setGharama(String gharama) {
                Gharama = gharama;
            }

            public String getGharamaDay() {
                return GharamaDay;
            }

            public void setGharamaDay(String gharamaDay) {
                GharamaDay = gharamaDay;
            }

            public String getGharamaMonth() {
                return GharamaMonth;
            }

            public void setGharamaMonth(String gharamaMonth) {
                GharamaMonth = gharamaMonth;
            }

            public String getGharamaYear() {
                return GharamaYear;
            }

            public void setGharamaYear(String gharamaYear) {
                GharamaYear = gharamaYear;
            }

            @SerializedName("GharamaYear")
            private String GharamaYear;


            /**
             * Month, Year, HalfTime and thirdDate are plain strings copied from their keys, and
             * nothing here checks or relates them to one another.
             */
            @SerializedName("Month")
            private String Month;

            public String getMonth() {
                return Month;
            }

            public void setMonth(String month) {
                Month = month;
            }

            public String getYear() {
                return Year;
            }

            public void setYear(String year) {
                Year = year;
            }

            public String getHalfTime() {
                return HalfTime;
            }

            public void setHalfTime(String halfTime) {
                HalfTime = halfTime;
            }

            @SerializedName("Year")
            private String Year;

            @SerializedName("HalfTime")
            private String HalfTime;


            @SerializedName("thirdDate")
            private String thirdDate;

            public String getThirdDate() {
                return thirdDate;
            }

            public void setThirdDate(String thirdDate) {
                this.thirdDate = thirdDate;
            }

            public String getEjazaDate() {
                return ejazaDate;
            }

            public void setEjazaDate(String ejazaDate) {
                this.ejazaDate = ejazaDate;
            }

            public String getEjazaDays() {
                return ejazaDays;

            }

            public void setEjazaDays(String ejazaDays) {
                this.ejazaDays = ejazaDays;
            }

        /**
         * The key da fills da and, like every other field in this class, stays null when the key
         * is absent from the reply.
         */
        @SerializedName("da")
        private String da;

        public String getDa() {
            return da;
        }

        public void setDa(String da) {
            this.da = da;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

    }
}
