package app.dialog;

import android.view.View;

import a.b.h.a.m;

/**
 * Plain dismiss of the dialog given at construction, with no cancel callback.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final m dialog;

    public DismissDialogListener(m dialog) {
        this.dialog = dialog;
    }

     @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
