/*
 * Dialog button handler that dismisses whichever dialog LoginActivity returns from getDialog, not
 * the DialogInterface passed in; the which argument is ignored.
 */
package app.auth;

import android.content.DialogInterface;

import com.example.securedevice.ralmeto.activities.LoginActivity;

public class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public LoginDialogDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.getDialog(this.activity).dismiss();
    }
}
