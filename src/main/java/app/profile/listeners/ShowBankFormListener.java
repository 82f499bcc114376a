/*
 * Switches AddBankDetailsActivity to the add-bank form: the entry card is shown, the summary card,
 * empty image and empty text are hidden, and the two tab labels swap styles.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.securedevice.R;

public class ShowBankFormListener implements View.OnClickListener {
    public final AddBankDetailsActivity activity;
    public ShowBankFormListener(AddBankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddBankDetailsActivity.getAddBankCard(activity).setVisibility(View.VISIBLE);
        AddBankDetailsActivity.getDisplayBankCard(activity).setVisibility(View.GONE);
        AddBankDetailsActivity.getNoDataImage(activity).setVisibility(View.GONE);
        AddBankDetailsActivity.getEmptyView(activity).setVisibility(View.GONE);
        // The add-bank label takes the filled button_bg style with white text, while the
        // bank-details label falls back to rectangle_bg with colorPrimaryDark, the reverse of
        // ShowBankSummaryListener.
        AddBankDetailsActivity.getAddBankText(activity).setBackground(activity.getResources()
                .getDrawable(R.drawable.button_bg));
        AddBankDetailsActivity.getAddBankText(activity).setTextColor(activity.getResources()
                .getColor(R.color.white));
        AddBankDetailsActivity.getBankDetailsText(activity).setBackground(activity.getResources()
                .getDrawable(R.drawable.rectangle_bg));
        AddBankDetailsActivity.getBankDetailsText(activity).setTextColor(activity.getResources()
                .getColor(R.color.colorPrimaryDark));
    }
}
