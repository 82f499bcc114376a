/*
 * Handles the delete icon of one notification row. It opens a Yes/No confirmation dialog on the
 * adapter's context, where Yes goes to DeleteConfirmListener and No goes to CancelDialogListener.
 */
package app.list;

import android.app.AlertDialog;
import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    /**
     * The position captured when the row was bound. DeleteConfirmListener reads it to find the
     * item to remove.
     */
    public final int position;
    public DeleteClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Delete Notification");
        builder.setMessage("Are you sure to delete the notification?");

        builder.setPositiveButton("Yes", new DeleteConfirmListener(DeleteClickListener.this));

        builder.setNegativeButton("No", new CancelDialogListener(DeleteClickListener.this));

        builder.create();
        builder.show();
    }
}
