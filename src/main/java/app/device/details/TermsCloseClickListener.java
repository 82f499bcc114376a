/*
 * Click handler for the terms dialog's cancel image; it dismisses the support-library AlertDialog
 * passed in at construction.
 */
package app.device.details;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class TermsCloseClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    public TermsCloseClickListener(ShowTermsClickListener showTermsClickListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
