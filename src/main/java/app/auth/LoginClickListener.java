/*
 * Validates the login form and chooses how to sign in. With no network, a poor-connection dialog
 * is shown. An empty username or password, after trimming, gets an inline error and focus, and the
 * username is checked first. Otherwise the "android_id" setting is stored on LoginActivity, and
 * either a full authentication request is made or, for a stored Retailer role with a token, the
 * dashboard opens directly.
 */
package app.auth;

import android.provider.Settings;
import android.view.View;

import app.dialog.ConnectionUtils;
import com.securedevice.app.PrefManager;
import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ConnectionUtils.isNetworkConnected(this.activity)) {
            ConnectionUtils.showPoorConnectionDialog(this.activity);
        } else if (LoginActivity.getUsernameField(this.activity).getText().toString().trim().isEmpty()) {
            LoginActivity.getUsernameField(this.activity).setError("Enter username");
            LoginActivity.getUsernameField(this.activity).requestFocus();
        } else if (LoginActivity.getPasswordField(this.activity).getText().toString().trim().isEmpty()) {
            LoginActivity.getPasswordField(this.activity).setError("Enter password");
            LoginActivity.getPasswordField(this.activity).requestFocus();
        } else {
            // Read on each valid click and later passed to runAuthenticate through getImei.
            LoginActivity.setImei(this.activity, Settings.Secure.getString(this.activity.getContentResolver(), "android_id"));
            String role = PrefManager.getString(this.activity, ConnectionUtils.userTypePreferenceKey, "");
            // Authentication runs unless the saved role is "Retailer" (trimmed, any case) and a
            // non-blank token exists. For example, role "retailer " with token "abc" skips to the
            // dashboard, while role "Distributor" always authenticates.
            if (role.trim().isEmpty() || !role.trim().equalsIgnoreCase("Retailer") || PrefManager.getString(this.activity, "token", "").trim().isEmpty()) {
                LoginActivity.runAuthenticate(this.activity, LoginActivity.getUsernameField(this.activity).getText().toString().trim(), LoginActivity.getPasswordField(this.activity).getText().toString().trim(), LoginActivity.getImei(this.activity), LoginActivity.getRememberBox(this.activity));
                return;
            }
            // Rewrites the stored role as exactly "Retailer" before leaving, and finish() removes
            // the login screen from the back stack.
            PrefManager.putString(this.activity, ConnectionUtils.userTypePreferenceKey, "Retailer");
            ActivityHelper.startActivity(this.activity, RetailerDashboardActivity.class);
            this.activity.finish();
        }
    }
}
