/*
 * Opens a dialog where the user enters the current password; each click builds a new dialog whose
 * cancel image and send button get their own listeners.
 */
package app.profile.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import android.support.v7.app.AlertDialog;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.securedevice.R;

public class CurrentPasswordListener implements View.OnClickListener {
    /**
     * SubmitPasswordListener reads this activity through its owner reference to check the network
     * and to call changePassword.
     */
    public final ProfileActivity activity;

    /**
     *  Opens a dialog asking for the current password
     */
    @Override
    public void onClick(View v) {
        LayoutInflater factory = activity.getLayoutInflater();
        View passwordView = factory.inflate(R.layout.activity_current_password, null);
        final ImageView imgCancel = passwordView.findViewById(R.id.image_cancel);
        EditText editCurrentPassword = passwordView.findViewById(R.id.edit_current_password);
        Button buttonSendOtp = passwordView.findViewById
                (R.id.btn_send_otp);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setView(passwordView);

        imgCancel.setOnClickListener(new DismissDialogListener(dialog));
        // The send button gets this listener and the password field, so the typed value is read
        // only when the button is pressed, not when the dialog opens.
        buttonSendOtp.setOnClickListener
                (new SubmitPasswordListener(this, editCurrentPassword));

        dialog.show();
    }

    public CurrentPasswordListener(ProfileActivity activity) {
        this.activity = activity;
    }
}
