/*
 * Opens RegistrationActivity through ActivityHelper when clicked. The login screen is not finished
 * here, unlike the direct Retailer path in LoginClickListener.
 */
package app.auth;

import android.view.View;

import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.RegistrationActivity;

public class RegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(this.activity, RegistrationActivity.class);
    }
}
