package app.device.details;

import android.content.DialogInterface;

import a.b.h.a.m;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDialogCancelListener implements DialogInterface.OnClickListener {
    public final m dialog;

    public DeviceDialogCancelListener(DeviceDetailsFormActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
