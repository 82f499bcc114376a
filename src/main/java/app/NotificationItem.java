/*
 * Holds one stored notification's id, title, message and date as public fields; the getters expose
 * every field except the id.
 */
package app;

/**
 * One row of the local push_notifications table, filled by NotificationDbHelper.
 */
public class NotificationItem {
    public int id;
    public String title;
    public String message;
    public String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
