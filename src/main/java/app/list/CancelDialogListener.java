/*
 * Negative-button handler for the delete confirmation. It only dismisses the dialog and leaves the
 * notification in place.
 */
package app.list;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(DeleteClickListener deleteClickListener) {  }

    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
