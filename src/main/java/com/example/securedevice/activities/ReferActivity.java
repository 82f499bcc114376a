/*
 * Shows the user's referral code (the stored username) and builds an invitation message that
 * embeds that code. ReferListener on the invite button reads the message through
 * getReferralMessage.
 */
package com.example.securedevice.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import com.securedevice.app.handlers.ReferListener;

import com.securedevice.R;

public class ReferActivity extends AppCompatActivity {

    public Button inviteButton;
    public TextView referText;
    public String referralMessage="";
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The displayed code and the invitation are both built from the stored username; with no
        // username stored, both use the default value.
        ActivityHelper.setupActivity(this, R.layout.activity_refer, "Refer & Earn", true, true);
        inviteButton=findViewById(R.id.invite);
        referText=findViewById(R.id.text_referel);
        String code = PrefManager.getString(this, "username", "");
        referText.setText(code);

        referralMessage="\nYou have been invited to join the Secure Device network . Sign up & join the best offer scheme on protection plan in the country through Secure Device.\n\n";
        referralMessage+="https://play.google.com/store/apps/details?id="+getPackageName()+"&referrer="+code+"utm_source="+getString(R.string.app_name)+","+code+"&utm_content="+code+"&utm_campaign=1";
        inviteButton.setOnClickListener(new ReferListener(this));
    }

    /**
     * Static accessor for ReferListener; the field stays empty until onCreate has built the
     * message.
     */
    public static String getReferralMessage(ReferActivity activity) {
        return activity.referralMessage;
    }
}
