/*
 * OK button of the registration result dialog. It calls onBackPressed on the activity held by the
 * RegistrationResponseCallback that built it.
 */
package app.auth;

import android.content.DialogInterface;

public class RegistrationOkListener implements DialogInterface.OnClickListener {
    public final RegistrationResponseCallback callback;
    public RegistrationOkListener(RegistrationResponseCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        callback.activity.onBackPressed();
    }
}
