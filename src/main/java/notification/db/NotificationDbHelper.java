/*
 * Owns the local SQLite database, which holds a push notification table and a money transfer
 * table, and reads the stored notifications back as NotificationItem objects, newest first.
 * SQLiteOpenHelper calls onCreate when the database file is first made and onUpgrade when the
 * stored version is below the one passed to the constructor. getNotifications opens the database,
 * copies every row and closes it again.
 */
package notification.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public NotificationDbHelper(Context context) {
        // Raising the version 3 here makes onUpgrade run on existing installs, which wipes both
        // tables.
        super(context, "securedevice_db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so rows inserted without an id get
        // increasing ids, which the descending sort in getNotifications relies on.
        String CREATE_PUSH_NOTIFICATIONS_TABLE = "CREATE TABLE push_notifications (" +
                "_id INTEGER PRIMARY KEY," +
                "notification_id TEXT," +
                "notification_title TEXT," +
                "notification_message TEXT," +
                "notification_date TEXT" +
                ");";
        String CREATE_MONEY_TRANSFER_TABLE = "CREATE TABLE money_transfer (" +
                "transfer_id INTEGER PRIMARY KEY," +
                "user TEXT," +
                "mobile TEXT" +
                ");";
        db.execSQL(CREATE_PUSH_NOTIFICATIONS_TABLE);
        db.execSQL(CREATE_MONEY_TRANSFER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: both tables are dropped and recreated empty, whatever the old and
        // new versions are.
        Log.w("DBHelper",
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS push_notifications");
        db.execSQL("DROP TABLE IF EXISTS money_transfer");
        // Create tables again
        onCreate(db);
    }

    public List<NotificationItem> getNotifications() {

        List<NotificationItem> notificationsList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM push_notifications ORDER BY _id DESC";

        SQLiteDatabase db = this.getWritableDatabase();

        // The cursor and the database are closed even when a read throws.
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()){
                    do {
                        NotificationItem notification = new NotificationItem();

                        // Columns are looked up by name for each row; notification_id is stored
                        // but not read into the item.
                        int id =  cursor.getInt(cursor.getColumnIndex("_id"));
                        String title = cursor.getString(cursor.getColumnIndex("notification_title"));
                        String message = cursor.getString(cursor.getColumnIndex("notification_message"));
                        String date = cursor.getString(cursor.getColumnIndex("notification_date"));

                        notification.id = id;
                        notification.title = title;
                        notification.message = message;
                        notification.date = date;

                        notificationsList.add(notification);

                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }

        // An empty table gives an empty list, never null.
        return notificationsList;
    }
}
