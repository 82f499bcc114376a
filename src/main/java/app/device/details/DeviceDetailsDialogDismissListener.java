/*
 * Dialog button listener that dismisses the support-library AlertDialog given at construction. The
 * button index i is never read, so whichever button it is attached to simply closes the dialog.
 */
package app.device.details;

import android.content.DialogInterface;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

import android.support.v7.app.AlertDialog;

public class DeviceDetailsDialogDismissListener implements DialogInterface.OnClickListener {

    private final AlertDialog dialog;
    public DeviceDetailsDialogDismissListener(DeviceDetailsFormActivity activity, AlertDialog dialog) {
        this.dialog = dialog;


    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
