package app.device.details;

import android.content.DialogInterface;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDialogCancelListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DeviceDialogCancelListener(DeviceDetailsFormActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
