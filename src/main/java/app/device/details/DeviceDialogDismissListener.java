package app.device.details;

import android.view.View;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Only the dialog is stored. A click dismisses it and does nothing else.
     */
    public DeviceDialogDismissListener(DeviceDetailsFormActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
