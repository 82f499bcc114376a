/*
 * Validates the theft claim form when its submit button is pressed and, if everything is present,
 * sends the claim. The checks run in a fixed order: connectivity, a chosen policy, the FIR copy
 * image, then the invoice image. Only the first failing check is reported. The policy id is cut
 * from the selected spinner label, and the claim goes through the upload path for premium users or
 * the plain submit path otherwise.
 */
package app.claim.form.listeners;

import android.view.View;

import app.dialog.ConnectionUtils;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;

public class TheftClaimSubmitListener implements View.OnClickListener
{

    public final TheftClaimFormActivity activity;

    public TheftClaimSubmitListener(TheftClaimFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (ConnectionUtils.isNetworkConnected(activity)) {

            // This placeholder check must stay before the split below, because "-Select
            // Policy-".split("-")[1] would yield "Select Policy" as a policy id.
            if ((TheftClaimFormActivity.getPolicyNo(activity).isEmpty()) || (TheftClaimFormActivity.getPolicyNo(activity).trim().equalsIgnoreCase("-Select Policy-"))) {
                ConnectionUtils.showMessageDialog(activity, "", "Select Policy from list");
                return;
            }
            if (activity.phone1ImagePath.trim().isEmpty()) {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Upload FIR Copy");
            } else if (activity.phone2ImagePath.trim().isEmpty()) {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Upload Mobile Invoice Bill");
            } else {

                if (ConnectionUtils.isNetworkConnected(activity)) {

                    // policy entries read "brand(model)-policyId"
                    if (TheftClaimFormActivity.getUserType(activity).trim().equals("premium")) {
                        TheftClaimFormActivity.uploadClaim(activity, "Theft", "", TheftClaimFormActivity.getPolicyNo(activity).split("-")[1].trim(), "");
                    } else {
                        TheftClaimFormActivity.submitClaim(activity, "Theft", "", TheftClaimFormActivity.getPolicyNo(activity).split("-")[1].trim(), "");
                    }
                } else {
                    ConnectionUtils.showPoorConnectionDialog(activity);
                }
            }
        } else {
            ConnectionUtils.showPoorConnectionDialog(activity);
        }
    }

}
