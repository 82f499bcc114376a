/*
 * Leaves the service dialog for the theft claim form. It dismisses the dialog, then starts
 * TheftClaimFormActivity with the chosen user type as an extra.
 */
package app.dialog;

import android.content.Intent;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import android.support.v7.app.AlertDialog;

public class TheftClaimListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public TheftClaimListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        dialog.dismiss();
        Intent theftIntent = new Intent(activity, TheftClaimFormActivity.class);
        // The "USER" extra carries "normal" or "premium" from the select listeners, or the field's
        // earlier value if neither has run.
        theftIntent.putExtra("USER", activity.userType);
        activity.startActivity(theftIntent);
    }
}
