package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import android.support.v7.app.AlertDialog;

/**
 * Closes the dialog passed at construction when the attached view is clicked.
 */
public class DevicePremiumDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    public DevicePremiumDismissListener(DevicePremiumFormActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
