/*
 * Models a paged reply. The outer object carries StatusCode, Message and a Result, and that Result
 * holds a total count, a page count, the current page and a Data list of objectorModel records.
 * Each record keeps nine strings read from upper-case JSON keys. Each record also implements
 * Parcelable, so it can be written to an Android Parcel and rebuilt through CREATOR. Gson fills
 * the whole structure from one JSON document, and callers go from getResult to getData to reach
 * the records.
 */
package ps.moi.services.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class objectorModelResponseAPI {

    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Message")
    private String Message;
    /**
     * Stays null if the reply has no Result key, so getResult can return null.
     */
    @SerializedName("Result")
    private objectorModelResponse Result;

    public objectorModelResponseAPI() {
    }

    /**
     * This is an inner class, not a static one, so each instance belongs to an enclosing
     * objectorModelResponseAPI. Code outside the outer class has to create one with outer.new
     * objectorModelResponse().
     */
    public class objectorModelResponse {
        /**
         * The JSON key TotalCount lands in the field Total, read back by getTotal.
         */
        @SerializedName("TotalCount")
        public int Total;
        /**
         * Paging values are stored as sent, and each is 0 when its key is absent.
         */
        @SerializedName("TotalCountPage")
        public int TotalCountPage;
        @SerializedName("CurrentPage")
        public int CurrentPage;
        /**
         * Null when the reply carries no Data key.
         */
        @SerializedName("Data")
        public List<objectorModel> Data;

        public objectorModelResponse() {
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            Total = total;
        }

        public int getTotalCountPage() {
            return TotalCountPage;
        }

        public void setTotalCountPage(int totalCountPage) {
            TotalCountPage = totalCountPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int currentPage) {
            CurrentPage = currentPage;
        }

        public List<objectorModel> getData() {
            return Data;
        }

        public void setData(List<objectorModel> data) {
            this.Data = data;
        }


        /**
         * A static nested class, so a record needs no enclosing instance and CREATOR can build one
         * directly from a Parcel.
         */
        public static class objectorModel implements Parcelable {
            /**
             * Android reads this public static CREATOR field to rebuild records. createFromParcel
             * delegates to the Parcel constructor, and newArray allocates arrays of records.
             */
            public static final Parcelable.Creator<objectorModel> CREATOR
                    = new Parcelable.Creator<objectorModel>() {
                @Override
                public objectorModel createFromParcel(Parcel in) {
                    return new objectorModel(in);
                }

                @Override
                public objectorModel[] newArray(int size) {
                    return new objectorModel[size];
                }
            };
            @SerializedName("ID")
            private String ID;
            /**
             * The JSON key ID_NUM is stored in the field ID_NO, which getID_NO and setID_NO
             * access.
             */
            @SerializedName("ID_NUM")
            private String ID_NO;
            @SerializedName("FULL_NAME")
            private String FULL_NAME;
            @SerializedName("DOB")
            private String DOB;
            @SerializedName("JOB_TITLE")
            private String JOB_TITLE;
            @SerializedName("JOB_DEGREE")
            private String JOB_DEGREE;
            @SerializedName("WORK_PLACE")
            private String WORK_PLACE;
            @SerializedName("EMP_TYPE")
            private String EMP_TYPE;
            @SerializedName("WORK_UNIT")
            private String WORK_UNIT;

            /**
             * Takes the nine values in field order, from ID through WORK_UNIT.
             */
            public objectorModel(String ID, String ID_NO, String FULL_NAME,
                                 String DOB, String JOB_TITLE, String JOB_DEGREE, String WORK_PLACE, String EMP_TYPE, String WORK_UNIT) {
                this.ID = ID;
                this.ID_NO = ID_NO;
                this.FULL_NAME = FULL_NAME;
                this.DOB = DOB;
                this.JOB_TITLE = JOB_TITLE;
                this.JOB_DEGREE = JOB_DEGREE;
                this.WORK_PLACE = WORK_PLACE;
                this.EMP_TYPE = EMP_TYPE;
                this.WORK_UNIT = WORK_UNIT;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getID_NO() {
                return ID_NO;
            }

            public void setID_NO(String ID_NO) {
                this.ID_NO = ID_NO;
            }

            public String getFULL_NAME() {
                return FULL_NAME;
            }

            public void setFULL_NAME(String FULL_NAME) {
                this.FULL_NAME = FULL_NAME;
            }

            public String getDOB() {
                return DOB;
            }

            public void setDOB(String DOB) {
                this.DOB = DOB;
            }

            public String getJOB_TITLE() {
                return JOB_TITLE;
            }

            public void setJOB_TITLE(String JOB_TITLE) {
                this.JOB_TITLE = JOB_TITLE;
            }

            public String getJOB_DEGREE() {
                return JOB_DEGREE;
            }

            public void setJOB_DEGREE(String JOB_DEGREE) {
                this.JOB_DEGREE = JOB_DEGREE;
            }

            public String getWORK_PLACE() {
                return WORK_PLACE;
            }

            public void setWORK_PLACE(String WORK_PLACE) {
                this.WORK_PLACE = WORK_PLACE;
            }

            public String getEMP_TYPE() {
                return EMP_TYPE;
            }

            public void setEMP_TYPE(String EMP_TYPE) {
                this.EMP_TYPE = EMP_TYPE;
            }

            public String getWORK_UNIT() {
                return WORK_UNIT;
            }

            public void setWORK_UNIT(String WORK_UNIT) {
                this.WORK_UNIT = WORK_UNIT;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int i) {
                dest.writeString(ID);
                dest.writeString(ID_NO);

                dest.writeString(FULL_NAME);
                dest.writeString(DOB);
                dest.writeString(JOB_TITLE);
                dest.writeString(JOB_DEGREE);
                dest.writeString(WORK_PLACE);
                dest.writeString(EMP_TYPE);
                dest.writeString(WORK_UNIT);

            }

            /**
             * Mirrors writeToParcel by reading the same nine strings in the same order, ID first
             * and WORK_UNIT last. A null written by writeString reads back as null.
             */
            public objectorModel(Parcel in) {
                this.ID = in.readString();
                this.ID_NO = in.readString();

                this.FULL_NAME = in.readString();
                this.DOB = in.readString();
                this.JOB_TITLE = in.readString();
                this.JOB_DEGREE = in.readString();
                this.WORK_PLACE = in.readString();
                this.EMP_TYPE = in.readString();
                this.WORK_UNIT = in.readString();


            }
        }
    }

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
     * Returns the page object, whose getData lists the records of this reply.
     */
    public objectorModelResponse getResult() {
        return Result;
    }

    public void setResult(objectorModelResponse result) {
        Result = result;
    }
}
