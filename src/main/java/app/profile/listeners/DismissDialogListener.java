/*
 * Holds one AlertDialog from construction and closes it each time the view it is attached to is
 * clicked.
 */
package app.profile.listeners;

import android.view.View;

import android.support.v7.app.AlertDialog;

/**
 * Dismisses the given dialog on click.
 */
public class DismissDialogListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
