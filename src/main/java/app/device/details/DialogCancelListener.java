package app.device.details;

import android.content.DialogInterface;

/**
 * Dismisses whichever dialog raised the click; no dialog reference is stored.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(DevicePremiumSubmitClickListener devicePremiumSubmitClickListener) {

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
