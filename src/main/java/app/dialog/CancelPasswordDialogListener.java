package app.dialog;

import a.b.h.a.m;

/**
 * Closes the current password dialog without submitting.
 */
public class CancelPasswordDialogListener implements android.view.View.OnClickListener {
    public final m dialog;

    public CancelPasswordDialogListener(ChangePasswordListener parent, m dialog) {
        this.dialog = dialog;
    }

     @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
