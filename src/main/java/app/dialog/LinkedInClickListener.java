/*
 * Click listener for the contact screen's LinkedIn icon. It fires an ACTION_VIEW intent for a
 * fixed address from the captured ContactUsActivity, and Android picks the app that opens it.
 * startActivity throws ActivityNotFoundException if no app can view the address.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.securedevice.activities.ContactUsActivity;

/**
 * LinkedIn icon of the contact screen: opens the LinkedIn page in a browser or the LinkedIn app.
 */
public class LinkedInClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public LinkedInClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network's home page is opened, not a page of the company.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/")));
    }
}
