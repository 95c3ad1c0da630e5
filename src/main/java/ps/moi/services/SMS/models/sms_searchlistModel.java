/*
 * Forms the top level of a paged search reply. The four paging integers are copied from
 * TotalCount, TotalCountPage, TotalPage and CurrentPage. The Result object holds an sms_searchlist
 * whose Data array carries the rows, so the rows are reached as getSmslist().getSmslist().
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class sms_searchlistModel {
    /**
     * A missing paging key leaves its int at 0, so a zero here may only mean the key was absent.
     */
    @SerializedName("TotalCount")
    private int TotalCount;

    @SerializedName("TotalCountPage")
    private int TotalCountPage;

    @SerializedName("TotalPage")
    private int TotalPage;

    @SerializedName("CurrentPage")
    private int CurrentPage;

    @SerializedName("Result")
    private sms_searchlist smslist ;

    public sms_searchlist getSmslist() {
        return smslist;
    }

    public void setSmslist(sms_searchlist smslist) {
        this.smslist = smslist;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalCountPage() {
        return TotalCountPage;
    }

    public void setTotalCountPage(int totalCountPage) {
        TotalCountPage = totalCountPage;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }
}
