package app.profile.listeners;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class DismissPasswordListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The first argument is unused; only the dialog to close is kept.
     */
    public DismissPasswordListener(CurrentPasswordListener _ignored, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
