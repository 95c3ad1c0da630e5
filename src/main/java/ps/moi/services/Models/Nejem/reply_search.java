/*
 * Maps one reply entry from JSON: its insert time, reply text, view count, sequence numbers,
 * ministry names, logo and status. It also carries an optional ListChildren array of nested
 * entries. ListChildren has the same keys as the outer class except ListChildren itself, so the
 * model stops after one level of nesting. Fields are public and are also reachable through getters
 * and setters; both routes read and write the same storage.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class reply_search {

    /**
     * Because the fields are public, code can assign them directly without the setters. No other
     * state has to be kept in step when that happens.
     */
    @SerializedName("Insert_Dt")
    public String Insert_Dt;
    @SerializedName("Reply")
    public String Reply;
    /**
     * The view count is kept as a String, so parse it before doing arithmetic or numeric ordering.
     * As text, "9" sorts after "10".
     */
    @SerializedName("Count_Views")
    public String Count_Views;
    /**
     * To_Seq and Ministry_Desc_To come from their own keys and are not linked in code to Seq or
     * Ministry_Desc.
     */
    @SerializedName("To_Seq")
    public String To_Seq;
    @SerializedName("Ministry_Desc_To")
    public String Ministry_Desc_To;
    @SerializedName("Ministry_Desc")
    public String Ministry_Desc;
    /**
     * Ministry_Logo holds the string the server sends; nothing here fetches or decodes it.
     */
    @SerializedName("Ministry_Logo")
    public String Ministry_Logo;
    @SerializedName("Status_Desc")
    public String Status_Desc;
    @SerializedName("Seq")
    public String Seq;
    @SerializedName("User_Full_Name")
    public String User_Full_Name;
    @SerializedName("Reply_Seq")
    public String Reply_Seq;
    /**
     * Null when the JSON has no ListChildren key and empty when the key holds an empty array. Code
     * that iterates it needs a null check first.
     */
    @SerializedName("ListChildren")
    public List<ListChildren> listChildren;

    public String getTo_Seq() {
        return To_Seq;
    }

    public void setTo_Seq(String to_Seq) {
        To_Seq = to_Seq;
    }

    public String getMinistry_Desc_To() {
        return Ministry_Desc_To;
    }

    public void setMinistry_Desc_To(String ministry_Desc_To) {
        Ministry_Desc_To = ministry_Desc_To;
    }

    public String getInsert_Dt() {
        return Insert_Dt;
    }

    public void setInsert_Dt(String insert_Dt) {
        Insert_Dt = insert_Dt;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String reply) {
        Reply = reply;
    }

    public String getCount_Views() {
        return Count_Views;
    }

    public void setCount_Views(String count_Views) {
        Count_Views = count_Views;
    }

    public String getMinistry_Desc() {
        return Ministry_Desc;
    }

    public void setMinistry_Desc(String ministry_Desc) {
        Ministry_Desc = ministry_Desc;
    }

    public String getMinistry_Logo() {
        return Ministry_Logo;
    }

    public void setMinistry_Logo(String ministry_Logo) {
        Ministry_Logo = ministry_Logo;
    }

    public String getStatus_Desc() {
        return Status_Desc;
    }

    public void setStatus_Desc(String status_Desc) {
        Status_Desc = status_Desc;
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public String getUser_Full_Name() {
        return User_Full_Name;
    }

    public void setUser_Full_Name(String user_Full_Name) {
        User_Full_Name = user_Full_Name;
    }

    public String getReply_Seq() {
        return Reply_Seq;
    }

    public void setReply_Seq(String reply_Seq) {
        Reply_Seq = reply_Seq;
    }

    public List<ListChildren> getListChildren() {
        return listChildren;
    }

    public void setListChildren(List<ListChildren> listChildren) {
        this.listChildren = listChildren;
    }

    /**
     * A child entry with the same keys as the outer entry but no ListChildren field. Any deeper
     * array inside a child has no field to land in, so the JSON parser skips it.
     */
    public class ListChildren {


        /**
         * These keys match the outer class one for one. A key renamed by the server therefore
         * needs the same change in both classes for the two levels to parse alike.
         */
        @SerializedName("Insert_Dt")
        public String Insert_Dt;
        @SerializedName("Reply")
        public String Reply;
        @SerializedName("Count_Views")
        public String Count_Views;
        @SerializedName("To_Seq")
        public String To_Seq;
        @SerializedName("Ministry_Desc_To")
        public String Ministry_Desc_To;
        @SerializedName("Ministry_Desc")
        public String Ministry_Desc;
        @SerializedName("Ministry_Logo")
        public String Ministry_Logo;
        @SerializedName("Status_Desc")
        public String Status_Desc;
        @SerializedName("Seq")
        public String Seq;
        @SerializedName("User_Full_Name")
        public String User_Full_Name;
        @SerializedName("Reply_Seq")
        public String Reply_Seq;

        /**
         * Accessors mirror those of the outer class and act only on this child's own fields.
         */
        public String getTo_Seq() {
            return To_Seq;
        }

        public void setTo_Seq(String to_Seq) {
            To_Seq = to_Seq;
        }

        public String getMinistry_Desc_To() {
            return Ministry_Desc_To;
        }

        public void setMinistry_Desc_To(String ministry_Desc_To) {
            Ministry_Desc_To = ministry_Desc_To;
        }

        public String getReply() {
            return Reply;
        }

        public void setReply(String reply) {
            Reply = reply;
        }

        public String getInsert_Dt() {
            return Insert_Dt;
        }

        public void setInsert_Dt(String insert_Dt) {
            Insert_Dt = insert_Dt;
        }

        public String getCount_Views() {
            return Count_Views;
        }

        public void setCount_Views(String count_Views) {
            Count_Views = count_Views;
        }

        public String getMinistry_Desc() {
            return Ministry_Desc;
        }

        public void setMinistry_Desc(String ministry_Desc) {
            Ministry_Desc = ministry_Desc;
        }

        public String getMinistry_Logo() {
            return Ministry_Logo;
        }

        public void setMinistry_Logo(String ministry_Logo) {
            Ministry_Logo = ministry_Logo;
        }

        public String getStatus_Desc() {
            return Status_Desc;
        }

        public void setStatus_Desc(String status_Desc) {
            Status_Desc = status_Desc;
        }

        public String getUser_Full_Name() {
            return User_Full_Name;
        }

        public void setUser_Full_Name(String user_Full_Name) {
            User_Full_Name = user_Full_Name;
        }

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String seq) {
            Seq = seq;
        }

        public String getReply_Seq() {
            return Reply_Seq;
        }

        public void setReply_Seq(String reply_Seq) {
            Reply_Seq = reply_Seq;
        }
    }
}
