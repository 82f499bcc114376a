/*
 * Sends the user from the policy confirmation page to MainActivity, using the activity held by the
 * owning PolicyConfirmationCallback.
 */
package app.device.details;

import android.view.View;

import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.activities.MainActivity;

public class ConfirmationHomeClickListener implements View.OnClickListener {

    public final PolicyConfirmationCallback owner;

    public ConfirmationHomeClickListener(PolicyConfirmationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ActivityHelper.startActivity(owner.activity, MainActivity.class);
        // Finishing the confirmation page after the start means Back cannot return to it.
        owner.activity.finish();
    }

}
