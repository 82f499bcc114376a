/*
 * Dismisses the support-library AlertDialog given at construction when the bound view is clicked;
 * the DeviceDetailsFormActivity argument is not stored.
 */
package app.device.details;

import android.view.View;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DeviceDialogCloseListener(DeviceDetailsFormActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
