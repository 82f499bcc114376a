package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Dismisses the given dialog on click. The activity argument is accepted but not stored.
 */
public class DismissDialogListener implements View.OnClickListener {
    private final android.support.v7.app.AlertDialog dialog;

    public DismissDialogListener(ProfileActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
