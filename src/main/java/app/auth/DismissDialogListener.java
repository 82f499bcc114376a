package app.auth;

import android.view.View;

import a.b.h.a.m;

public class DismissDialogListener implements View.OnClickListener {
    public final m dialog;

    public DismissDialogListener(ForgotPasswordListener listener, m dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
