/*
 * Closes the withdraw dialog when its cancel control is tapped. Only the dialog is kept; the
 * WithdrawClickListener passed in is not stored.
 */
package app.retailer.handlers;

import android.app.AlertDialog;
import android.view.View;

/**
 * withdraw money dialog dismiss listener
 */
public class WithdrawDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public WithdrawDismissListener(WithdrawClickListener clickListener, AlertDialog withdrawDialog) {
        dialog = withdrawDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();//dismiss withdraw money dialog
    }
}
