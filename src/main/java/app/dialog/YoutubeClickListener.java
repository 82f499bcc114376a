/*
 * Click listener for the contact screen's YouTube icon. It fires an ACTION_VIEW intent for a fixed
 * address from the captured ContactUsActivity, and Android picks the app that opens it.
 * startActivity throws ActivityNotFoundException if no app can view the address.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.securedevice.activities.ContactUsActivity;

/**
 * YouTube icon of the contact screen: opens the YouTube page in a browser or the YouTube app.
 */
public class YoutubeClickListener implements View.OnClickListener {
    public final ContactUsActivity activity;

    public YoutubeClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network's home page is opened, not a page of the company.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/")));
    }
}
