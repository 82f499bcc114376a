package app.device.details;

import android.view.View;

import a.b.h.a.m;

/**
 * Closes the terms dialog; ShowTermsClickListener attaches it to the close image.
 */
public class TermsCloseClickListener implements View.OnClickListener {
    private final m dialog;
    public TermsCloseClickListener(ShowTermsClickListener showTermsClickListener, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
