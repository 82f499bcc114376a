/*
 * Click handler for the third phone photo slot. It writes "phone3" as the activity's current phone
 * key, then opens the photo dialog with the key read back through getPhoneKey.
 */
package app.claim.form.listeners;

import android.view.View;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

public class PhoneThreeClickListener implements View.OnClickListener
{
    private final ServicingClaimFormActivity activity;

    public PhoneThreeClickListener(ServicingClaimFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ServicingClaimFormActivity.setPhoneKey(activity, "phone3");
        ServicingClaimFormActivity.showPhotoDialog(activity, ServicingClaimFormActivity.getPhoneKey(activity));
    }
}
