/*
 * Opens the current-password dialog from the main screen. It closes the drawer, inflates the
 * dialog layout and wires two listeners: the close image goes to CancelPasswordDialogListener and
 * the send button goes to PasswordSubmitListener. PasswordSubmitListener then passes the typed
 * password on to MainActivity.requestPasswordChange.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.securedevice.activities.MainActivity;
import com.securedevice.R;
import android.support.v7.app.AlertDialog;

public class ChangePasswordListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ChangePasswordListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        activity.closeDrawer();

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.activity_current_password, null);
        ImageView closeButton = dialogLayout.findViewById(R.id.image_cancel);
        EditText passwordField = dialogLayout.findViewById(R.id.edit_current_password);
        Button sendBtn = dialogLayout.findViewById(R.id.btn_send_otp);

        // The dialog is created first and given its view afterwards, so the close listener below
        // can hold this exact dialog instance.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog dialog = dialogBuilder.create();
        // Attach the custom layout to the created dialog
        dialog.setView(dialogLayout);

        closeButton.setOnClickListener(new CancelPasswordDialogListener(this, dialog));
        // This listener is passed as owner so the submit listener can reach the activity. The
        // EditText itself is kept, not its text, so the value is read at click time.
        sendBtn.setOnClickListener(new PasswordSubmitListener(this, passwordField));
        dialog.show();
    }
}
