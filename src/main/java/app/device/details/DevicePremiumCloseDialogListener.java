package app.device.details;

import android.content.DialogInterface;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import a.b.h.a.m;

/**
 * Closes the dialog passed at construction, whichever dialog button triggered the click.
 */
public class DevicePremiumCloseDialogListener implements DialogInterface.OnClickListener {
    private final m dialog;
    public DevicePremiumCloseDialogListener(DevicePremiumFormActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialog.dismiss();
    }
}
