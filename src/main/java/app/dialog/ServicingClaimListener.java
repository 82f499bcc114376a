/*
 * Leaves the service dialog for the servicing claim form. It dismisses the dialog, then starts
 * ServicingClaimFormActivity with the chosen user type as an extra.
 */
package app.dialog;

import android.content.Intent;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import android.support.v7.app.AlertDialog;

public class ServicingClaimListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ServicingClaimListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        dialog.dismiss();
        Intent serviceIntent = new Intent(activity, ServicingClaimFormActivity.class);
        // NormalSelectListener or PremiumSelectListener sets userType to "normal" or "premium"; if
        // neither has run, whatever value the field already holds is sent.
        serviceIntent.putExtra("USER", activity.userType);
        activity.startActivity(serviceIntent);
    }
}
