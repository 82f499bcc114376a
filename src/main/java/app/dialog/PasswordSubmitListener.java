/*
 * Handles the send button of the current-password dialog. With no network it shows the
 * poor-connection dialog; with an empty field it sets an error and focuses the field; otherwise it
 * passes the text to MainActivity.requestPasswordChange.
 */
package app.dialog;

import android.widget.EditText;

import com.example.securedevice.activities.MainActivity;

public class PasswordSubmitListener implements android.view.View.OnClickListener {
    public final EditText passwordField;
    public final ChangePasswordListener owner;

    public PasswordSubmitListener(ChangePasswordListener owner, EditText passwordField) {
        this.owner = owner;
        this.passwordField = passwordField;
    }

     @Override
    public void onClick(android.view.View view) {
        if (!ConnectionUtils.isNetworkConnected(owner.activity)) {
            ConnectionUtils.showPoorConnectionDialog(owner.activity);
        } else if (passwordField.getText().toString().isEmpty()) {
            passwordField.setError("Enter current password");
            passwordField.requestFocus();
        } else {
            MainActivity.requestPasswordChange(owner.activity, passwordField.getText().toString());
        }
    }
}
