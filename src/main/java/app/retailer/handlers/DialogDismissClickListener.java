/*
 * Dismisses the AlertDialog passed in when its view is clicked. ChangePasswordClickListener binds
 * one to the close icon of each current-password dialog.
 */
package app.retailer.handlers;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(ChangePasswordClickListener listener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
