/*
 * Holds a JSON reply made of a message, an integer status code and, under "Result", a plain list
 * of name/value pairs with no paging block. A missing Result key leaves the list null.
 */
package ps.moi.services.Models.Nejem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class colors_list {

    @SerializedName("Message")
    private String Message;
    @SerializedName("StatusCode")
    private int StatusCode;
    @SerializedName("Result")
    private List<Data_list> Items;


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

    public List<Data_list> getItems() {
        return Items;
    }

    public void setItems(List<Data_list> items) {
        Items = items;
    }



    public class Data_list {

        /**
         * The JSON key is "Value", but the field and its getter are named Color, so getColor()
         * returns the Value entry.
         */
        @SerializedName("Value")
        private String Color;
        @SerializedName("Name")
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String color) {
            Color = color;
        }
    }
}
