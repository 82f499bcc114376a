/*
 * Dismisses the AlertDialog handed to the constructor when its view is clicked; the
 * PremiumPolicyConfirmationCallback argument is ignored and only the dialog is stored.
 */
package app.device.details;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmationDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ConfirmationDialogDismissListener(PremiumPolicyConfirmationCallback premiumPolicyConfirmationCallback, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
