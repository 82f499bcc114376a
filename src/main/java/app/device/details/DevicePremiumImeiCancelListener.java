/*
 * Dialog button listener that only dismisses the dialog passed to onClick. The submit listener
 * given to the constructor is accepted but not kept.
 */
package app.device.details;

import android.content.DialogInterface;

/**
 * Dismisses whichever dialog raised the click; no dialog reference is stored.
 */
public class DevicePremiumImeiCancelListener implements DialogInterface.OnClickListener {

    public DevicePremiumImeiCancelListener(DevicePremiumSubmitClickListener devicePremiumSubmitClickListener) {

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
