/*
 * Carries out a confirmed notification delete. It removes the row with the item's id from the
 * push_notifications table, then drops the item from the adapter's list, notifies the
 * RecyclerView, and closes the dialog.
 */
package app.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import notification.db.NotificationDbHelper;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener owner;
    public DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        SQLiteOpenHelper dbHelper = new NotificationDbHelper(owner.adapter.context);
        // The id is read before the list changes, while the position still points at the chosen
        // item.
        int id = owner.adapter.notifications.get(owner.position).id;

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            // Any exception from the delete is printed and ignored, and the database is closed in
            // finally. The list item is still removed afterwards.
            sqLiteDatabase.execSQL("delete from push_notifications WHERE _id='" + id + "'");
        } catch (Exception e) {
            e.printStackTrace();
        } finally { sqLiteDatabase.close(); }

        // The removal runs before both notify calls, so the second one gets the shortened size.
        // Example: 5 items, delete at 2, passes 4.
        owner.adapter.notifications.remove(owner.position);
        owner.adapter.notifyItemRemoved(owner.position);
        owner.adapter.notifyItemRangeChanged(owner.position, owner.adapter.notifications.size());
        dialog.dismiss();
    }
}
