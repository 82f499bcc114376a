/*
 * Seeds the notification table directly through its database helper, opens the notification screen
 * and compares what the list shows with what the table holds. The first test checks newest-first
 * order, the row fields, and the delete icon's confirmation: the negative button keeps the row,
 * and the positive one removes it from both the list and the table. The second test checks the
 * empty view on a table with no rows. The static helpers read titles from the laid-out rows and
 * from the table ordered by _id descending.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.securedevice.activities.NotificationActivity;
import com.securedevice.R;
import notification.db.NotificationDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void listShowsStoredRowsNewestFirstAndDeleteAsksThenRemovesTheRow() {
        SQLiteDatabase db = new NotificationDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Rows go in as 1, 2, 3, so the row holding "Title 3" gets the highest _id and is the one
        // the newest-first checks expect on top.
        for (String n : new String[]{"1", "2", "3"}) {
            ContentValues values = new ContentValues();
            values.put("notification_title", "Title " + n);
            values.put("notification_message", "Message " + n);
            values.put("notification_date", "2024-01-0" + n + " 10:00:00");
            db.insert("push_notifications", null, values);
        }
        // The handle is closed before the screen opens its own.
        db.close();

        NotificationActivity screen = Host.start(NotificationActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.relative_Nonotification).getVisibility());
        assertEquals(List.of("Title 3", "Title 2", "Title 1"), shownTitles(screen));
        assertEquals("Message 3", rowText(screen, 0, R.id.text_Message1));
        assertEquals("2024-01-03 10:00:00", rowText(screen, 0, R.id.text_date1));

        // Position 1 holds "Title 2", the middle row, so a delete that hit the wrong row would
        // show up as the wrong title missing.
        row(screen, 1).findViewById(R.id.image_delete1).performClick();
        Host.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete the notification?",
                shadowOf(dialog).getMessage().toString());
        // Cancelling must change nothing, so both the shown titles and the stored titles stay at
        // all three.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertEquals(List.of("Title 3", "Title 2", "Title 1"), shownTitles(screen));
        assertEquals(List.of("Title 3", "Title 2", "Title 1"), storedTitles());

        row(screen, 1).findViewById(R.id.image_delete1).performClick();
        Host.settle();
        // A fresh dialog is fetched because the earlier one was closed; its positive button
        // deletes "Title 2" from the screen and from the table.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals(List.of("Title 3", "Title 1"), shownTitles(screen));
        assertEquals(List.of("Title 3", "Title 1"), storedTitles());
    }

    @Test
    public void emptyTableShowsTheEmptyView() {
        // No rows are inserted here, and Robolectric gives each test a fresh database, so the
        // table is empty.
        NotificationActivity screen = Host.start(NotificationActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_Nonotification).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_Message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_notification_list).getVisibility());
    }

    /**
     * Every adapter position must have a bound view holder, since row() reads it; a position
     * without one makes row() fail.
     */
    static List<String> shownTitles(NotificationActivity screen) {
        RecyclerView list = screen.findViewById(R.id.view_notification_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(rowText(screen, i, R.id.text_title));
        }
        return titles;
    }

    static List<String> storedTitles() {
        SQLiteDatabase db = new NotificationDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Ordering by _id descending puts the last inserted row first, which matches the list's
        // newest-first order.
        Cursor cursor = db.rawQuery("SELECT notification_title FROM push_notifications ORDER BY _id DESC", null);
        List<String> titles = new ArrayList<>();
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return titles;
    }

    static View row(NotificationActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.view_notification_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(NotificationActivity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }
}
