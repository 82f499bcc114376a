/*
 * Handles the confirm button on the confirmation page. It checks each condition in turn and stops
 * at the first one that fails: first a network connection, then a ticked terms checkbox. It then
 * starts either the basic or the premium checkout, chosen by the page's control code. A failed
 * check shows a dialog and starts neither checkout.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;

import app.dialog.ConnectionUtils;

public class ConfirmationTermsClickListener implements View.OnClickListener {
    private final ConfirmationPageActivity activity;
    public ConfirmationTermsClickListener(ConfirmationPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
        } else {
            if (ConfirmationPageActivity.getTermsCheckBox(activity).isChecked()) {
                // Checkout takes the price scaled by 100
                if (ConfirmationPageActivity.getControlCode(activity).trim().equals("0")) {
                    // A control code of exactly "0" after trimming picks the basic plan, and any
                    // other value, including empty, takes the premium branch. Example: an MRP of
                    // "499" becomes 49900.0. A non-numeric MRP makes parseDouble throw.
                    double amount = Double.parseDouble(activity.getBasicPlan().getMrp()) * 100;

                    activity.launchBasicCheckout(amount);

                } else {
                    double amount = Double.parseDouble(activity.getPremiumPlan().getMrp()) * 100;

                    activity.launchPremiumCheckout(amount);

                }


            } else {
                ConnectionUtils.showMessageDialog(activity, "Missing", "Accept terms and conditions");
            }

        }
    }
}
