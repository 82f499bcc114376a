/*
 * View click listener that dismisses the single AlertDialog passed in at construction whenever the
 * view it is attached to is clicked.
 */
package app.device.details;

import android.app.AlertDialog;
import android.view.View;

public class AlertDismissClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public AlertDismissClickListener(PolicyConfirmationCallback policyConfirmationCallback, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
