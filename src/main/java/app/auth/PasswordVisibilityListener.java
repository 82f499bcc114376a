/*
 * Toggles the login password field between masked and plain text from a checkbox: checked shows
 * the characters, unchecked masks them again. Both transformation methods come from getInstance
 * singletons, so no new object is made per toggle.
 */
package app.auth;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.example.securedevice.ralmeto.activities.LoginActivity;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            LoginActivity.getPasswordField(this.activity).setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            LoginActivity.getPasswordField(this.activity).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
