/*
 * Opens RegistrationActivity from the welcome toggle screen through ActivityHelper when clicked.
 * The welcome toggle screen is not finished by this listener.
 */
package app.dialog;

import com.example.securedevice.activities.WelcomeToggleActivity;
import com.example.securedevice.ralmeto.activities.RegistrationActivity;
import app.common.util.navigation.ActivityHelper;

public class RegistrationRedirectListener implements android.view.View.OnClickListener {
    public final WelcomeToggleActivity activity;

    public RegistrationRedirectListener(WelcomeToggleActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, RegistrationActivity.class);
    }
}
