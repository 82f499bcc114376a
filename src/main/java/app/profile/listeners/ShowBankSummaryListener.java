/*
 * Switches the bank screen to its summary tab and asks the activity to load the saved details, or
 * shows the poor-connection dialog when offline.
 */
package app.profile.listeners;

import android.view.View;

import app.dialog.ConnectionUtils;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.securedevice.R;

/**
 * Displays User's Bank Summary
 * in a Display Card
 */
public class ShowBankSummaryListener implements View.OnClickListener {
    public final AddBankDetailsActivity activity;
    public ShowBankSummaryListener(AddBankDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Retrieve the user's stored Account Details
     */
    @Override
    public void onClick(View v) {
        // The cards and tab styles change before the connection check, so the summary tab is
        // selected even when nothing can be loaded.
        AddBankDetailsActivity.getAddBankCard(activity).setVisibility(View.GONE);
        AddBankDetailsActivity.getDisplayBankCard(activity).setVisibility(View.VISIBLE);
        // The bank-details label gets the highlighted button_bg style and white text, mirroring
        // ShowBankFormListener with the roles swapped.
        AddBankDetailsActivity.getBankDetailsText(activity).setBackground(activity.getResources()
                .getDrawable(R.drawable.button_bg));
        AddBankDetailsActivity.getBankDetailsText(activity).setTextColor(activity.getResources()
                .getColor(R.color.white));
        AddBankDetailsActivity.getAddBankText(activity).setBackground(activity.getResources()
                .getDrawable(R.drawable.rectangle_bg));
        AddBankDetailsActivity.getAddBankText(activity).setTextColor(activity.getResources()
                .getColor(R.color.colorPrimaryDark));

        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
        } else {
            AddBankDetailsActivity.loadBankDetails(activity);
        }
    }
}
