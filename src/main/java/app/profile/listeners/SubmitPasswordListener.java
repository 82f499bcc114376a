package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import app.dialog.ConnectionUtils;

/**
 * Checks the entered current password and passes it on
 * to the profile screen
 */
public class SubmitPasswordListener implements View.OnClickListener {
    public final CurrentPasswordListener owner;
    public final EditText passwordInput;

    public SubmitPasswordListener(CurrentPasswordListener owner, EditText passwordInput) {
        this.owner = owner;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        // The connection check comes first, so an offline tap shows the connection dialog even
        // when the field is empty.
        if (!ConnectionUtils.isNetworkConnected(owner.activity)) {
            ConnectionUtils.showPoorConnectionDialog(owner.activity);
        } else if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordInput.setError("Enter current password");
            passwordInput.requestFocus();
        } else {
            // Surrounding spaces are trimmed before the password goes to
            // ProfileActivity.changePassword.
            String currentPassword = passwordInput.getText().toString().trim();
            owner.activity.changePassword(currentPassword);
        }
    }
}
