/*
 * Handles a tap on the first image slot of the theft claim form.
 */
package app.claim.form.listeners;

import android.view.View;

import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;

public class TheftPhone1ClickListener implements View.OnClickListener
{

    public final TheftClaimFormActivity activity;


    public TheftPhone1ClickListener(TheftClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The slot is stored first because the dialog is opened with the value read back from the
        // activity.
        TheftClaimFormActivity.setSelectedPhone(activity, "phone1");
        TheftClaimFormActivity.showImageSourceDialogFor(activity, TheftClaimFormActivity.getSelectedPhone(activity));
    }

}
