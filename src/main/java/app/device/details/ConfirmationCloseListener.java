/*
 * Closes the AlertDialog given at construction whenever the bound view is clicked; the
 * ConfirmationPageActivity argument is not kept, only the dialog.
 */
package app.device.details;

import android.app.AlertDialog;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;

public class ConfirmationCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ConfirmationCloseListener(ConfirmationPageActivity activity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
