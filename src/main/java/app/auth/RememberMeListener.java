/*
 * Saves or clears remembered credentials as soon as the remember checkbox changes. It reads the
 * checkbox through LoginActivity rather than using the isChecked argument. When checked, it stores
 * "remember" as "true" plus the current field text; when cleared, it blanks both the saved
 * username and password.
 */
package app.auth;

import android.widget.CompoundButton;

import com.securedevice.app.PrefManager;
import com.example.securedevice.ralmeto.activities.LoginActivity;

public class RememberMeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public RememberMeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (LoginActivity.getRememberBox(this.activity).isChecked()) {
            PrefManager.putString(this.activity, "remember", "true");
            // Untrimmed field text is stored here, whereas LoginClickListener trims before
            // authenticating.
            PrefManager.putString(this.activity, "username", LoginActivity.getUsernameField(this.activity).getText().toString());
            PrefManager.putString(this.activity, "password", LoginActivity.getPasswordField(this.activity).getText().toString());
            return;
        }
        PrefManager.putString(this.activity, "remember", "false");
        PrefManager.putString(this.activity, "username", "");
        PrefManager.putString(this.activity, "password", "");
    }
}
