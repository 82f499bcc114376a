/*
 * Click listener for the contact screen's Facebook icon. It fires an ACTION_VIEW intent for a
 * fixed address from the ContactUsActivity captured at construction, and Android picks the app
 * that opens it. startActivity throws ActivityNotFoundException if no app can view the address.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.securedevice.activities.ContactUsActivity;

/**
 * Facebook icon of the contact screen: opens the Facebook page in a browser or the Facebook app.
 */
public class FacebookClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public FacebookClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network's home page is opened, not a page of the company.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
    }
}
