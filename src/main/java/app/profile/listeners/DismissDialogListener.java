package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Dismisses the given dialog on click. The activity argument is accepted but not stored.
 */
public class DismissDialogListener implements View.OnClickListener {
    private final a.b.h.a.m dialog;

    public DismissDialogListener(ProfileActivity activity, a.b.h.a.m dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
