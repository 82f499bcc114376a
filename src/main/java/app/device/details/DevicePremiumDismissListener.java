package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import a.b.h.a.m;

/**
 * Closes the dialog passed at construction when the attached view is clicked.
 */
public class DevicePremiumDismissListener implements View.OnClickListener {
    private final m dialog;
    public DevicePremiumDismissListener(DevicePremiumFormActivity activity, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
