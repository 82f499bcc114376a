/*
 * Returns the user to MainActivity from the screen held by the owning
 * PremiumPolicyConfirmationCallback, then finishes that activity so Back does not lead back to it.
 */
package app.device.details;

import android.view.View;

import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.activities.MainActivity;

public class DeviceHomeClickListener implements View.OnClickListener {

    public final PremiumPolicyConfirmationCallback owner;

    public DeviceHomeClickListener(PremiumPolicyConfirmationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ActivityHelper.startActivity(owner.activity, MainActivity.class);
        owner.activity.finish();
    }

}
