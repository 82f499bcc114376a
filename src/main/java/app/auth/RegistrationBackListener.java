/*
 * Sends a tap on its view to the registration activity's onBackPressed, so it behaves like the
 * system back key.
 */
package app.auth;

import android.view.View;

import com.example.securedevice.ralmeto.activities.RegistrationActivity;

public class RegistrationBackListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    public RegistrationBackListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onBackPressed();
    }
}
