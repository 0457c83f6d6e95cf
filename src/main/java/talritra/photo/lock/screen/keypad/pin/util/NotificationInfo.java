/*
 * A mutable bean with five text fields, each with a getter and setter; unset fields stay null.
 * count holds a number as text, so NotificationService parses it with Integer.parseInt before
 * incrementing, and time holds the post time in milliseconds.
 */
package talritra.photo.lock.screen.keypad.pin.util;

/**
 * One stored notification, as DBHelper reads and writes it; every field is text.
 */
public class NotificationInfo {
    private String pacName, time, title, body, count;

    public String getPacName() {
        return pacName;
    }

    public void setPacName(String pacName) {
        this.pacName = pacName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
