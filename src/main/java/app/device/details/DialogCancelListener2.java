package app.device.details;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {

    /**
     * The owner is not kept. A click just closes the IMEI confirm dialog.
     */
    public DialogCancelListener2(DeviceDetailsSubmitClickListener owner) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
