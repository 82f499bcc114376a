/*
 * Cancel button paired with DeviceDetailsImeiConfirmListener: it closes the dialog and leaves the
 * form and its values as they were.
 */
package app.device.details;

import android.content.DialogInterface;

public class DeviceDetailsImeiCancelListener implements DialogInterface.OnClickListener {

    /**
     * The owner is not kept. A click just closes the IMEI confirm dialog.
     */
    public DeviceDetailsImeiCancelListener(DeviceDetailsSubmitClickListener owner) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
