/*
 * Plain holder pairing an ID string with its display text, set through the constructor or the
 * setters. It carries no JSON mapping annotations.
 */
package ps.moi.services.Models;

public class DataModel {

    public String ID;
    public String text;

    public DataModel(String ID, String text) {
        this.ID = ID;
        this.text = text;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
