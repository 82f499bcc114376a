package app.retailer.handlers;

import android.view.View;

import a.b.h.a.m;

/**
 * Close icon of the current-password dialog. It dismisses only that dialog.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final m dialog;

    public DialogDismissClickListener(ChangePasswordClickListener listener, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
