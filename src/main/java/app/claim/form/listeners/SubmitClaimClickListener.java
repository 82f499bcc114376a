/*
 * Validates the servicing claim form on click and then sends it. The checks run in a fixed order:
 * network, device issue, policy, issue description, then the front, back and invoice photo paths.
 * The first check that fails shows a message or a field error and stops. When all checks pass,
 * connectivity is tested once more, and the user type decides whether uploadClaim or sendClaim
 * receives the same four values.
 */
package app.claim.form.listeners;

import android.view.View;

import app.dialog.ConnectionUtils;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

public class SubmitClaimClickListener implements View.OnClickListener
{

    private final ServicingClaimFormActivity activity;
    public SubmitClaimClickListener(ServicingClaimFormActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {

        // Without a connection the form is not validated at all; the poor connection dialog is
        // shown instead.
        if (ConnectionUtils.isNetworkConnected(activity))
        {
            // This text is not trimmed, so whitespace alone counts as a selected issue.
            if (ServicingClaimFormActivity.getIssueEditText(activity).getText().toString().isEmpty())
            {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Select Device Issue");
                ServicingClaimFormActivity.getIssueEditText(activity).requestFocus();
                return;
            }

            // Rejects an empty policy and the placeholder row. The placeholder test trims and
            // ignores case, so " -select policy- " also fails.
            if (ServicingClaimFormActivity.getSelectedPolicy(activity).isEmpty() ||
                    ServicingClaimFormActivity.getSelectedPolicy(activity).trim().
                            equalsIgnoreCase("-Select Policy-"))
            {
                ConnectionUtils.showMessageDialog(activity, "", "Select Policy from list");
                return;
            }
            // The description uses an inline field error and focus instead of a dialog, and a
            // description of only spaces is rejected.
            if (ServicingClaimFormActivity.getDescribeIssueEditText(activity).getText().toString().trim().isEmpty())
            {
                ServicingClaimFormActivity.getDescribeIssueEditText(activity).setError("Describe issue in brief");
                ServicingClaimFormActivity.getDescribeIssueEditText(activity).requestFocus();
                return;

            }
            // The three photo paths are read straight from the activity's fields and checked in
            // order, so only the first missing photo is reported.
            if (activity.photoPath1.trim().isEmpty())
            {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Upload Mobile Front Photo");
                return;
            }
            if (activity.photoPath2.trim().isEmpty())
            {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Upload Mobile Back Photo");
                return;
            }
            if (activity.photoPath3.trim().isEmpty())
            {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Upload Mobile Invoice Bill");
                return;
            }

            // Connectivity is checked again right before sending, because it may have dropped
            // while the user was answering dialogs.
            if (ConnectionUtils.isNetworkConnected(activity))
            {
                // Only the exact trimmed, case-sensitive value "premium" takes the uploadClaim
                // route; any other user type uses sendClaim.
                if (ServicingClaimFormActivity.getUserType(activity).trim().equals("premium"))
                {
                    // The policy id is the text between the first and second hyphen, trimmed. For
                    // example, "Gold - 4521" splits into "Gold " and " 4521" and yields "4521".
                    // The policy must contain a hyphen for index 1 to exist.
                    ServicingClaimFormActivity.uploadClaim(activity, "Service",
                            ServicingClaimFormActivity.getIssueEditText(activity).getText().toString().trim(),
                            ServicingClaimFormActivity.getSelectedPolicy(activity).split("-")[1].trim(),
                            ServicingClaimFormActivity.getDescribeIssueEditText(activity).getText().toString().trim());

                }
                else
                {
                    ServicingClaimFormActivity.sendClaim(activity, "Service",
                            ServicingClaimFormActivity.getIssueEditText(activity).getText().toString().trim(),
                            ServicingClaimFormActivity.getSelectedPolicy(activity).split("-")[1].trim(),
                            ServicingClaimFormActivity.getDescribeIssueEditText(activity).getText().toString().trim());
                }


            }
            else
            {
                ConnectionUtils.showPoorConnectionDialog(activity);
            }


        }
        else
        {
            ConnectionUtils.showPoorConnectionDialog(activity);
        }
    }
}
