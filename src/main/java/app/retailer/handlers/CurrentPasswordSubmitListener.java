/*
 * Handles the send button of the current-password dialog. It reports a poor connection first, then
 * an empty field, and only when both checks pass does it hand the typed text to
 * RetailerDashboardActivity.changePassword, using the dashboard taken from the parent listener.
 */
package app.retailer.handlers;

import android.view.View;
import android.widget.EditText;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.dialog.ConnectionUtils;

public class CurrentPasswordSubmitListener implements View.OnClickListener {
    public final ChangePasswordClickListener parentListener;
    public final EditText passwordField;

    public CurrentPasswordSubmitListener(ChangePasswordClickListener parentListener, EditText passwordField) {
        this.parentListener = parentListener;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(View v) {
        if (!ConnectionUtils.isNetworkConnected(parentListener.activity)) {
            ConnectionUtils.showPoorConnectionDialog(parentListener.activity);
        } else if (passwordField.getText().toString().isEmpty()) {
            passwordField.setError("Enter current password");
            passwordField.requestFocus();
        } else {
            RetailerDashboardActivity.changePassword(parentListener.activity, passwordField.getText().toString());
        }
    }
}
