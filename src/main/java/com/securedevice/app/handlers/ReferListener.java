/*
 * Click listener that gets the referral message from the Refer screen through a static getter and
 * sends it in an ACTION_SEND intent.
 */
package com.securedevice.app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.activities.ReferActivity;

/**
 * "Invite" button of Refer & Earn: shares the referral message as plain text.
 */
public class ReferListener implements View.OnClickListener {
    public final ReferActivity activity;

    public ReferListener(ReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, ReferActivity.getReferralMessage(activity));
        // Wrapping the intent in a chooser shows the picker, titled "Share via", every time
        // instead of using a default app.
        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
