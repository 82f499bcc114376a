/*
 * Click handler for the first phone photo slot. It stores the key "phone1" on the activity, then
 * opens the photo dialog using the key read back through getPhoneKey.
 */
package app.claim.form.listeners;

import android.view.View;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

public class PhoneOneClickListener implements View.OnClickListener
{

    private final ServicingClaimFormActivity activity;

    public PhoneOneClickListener(ServicingClaimFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ServicingClaimFormActivity.setPhoneKey(activity, "phone1");
        ServicingClaimFormActivity.showPhotoDialog(activity, ServicingClaimFormActivity.getPhoneKey(activity));
    }
}
