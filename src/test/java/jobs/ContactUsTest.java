/*
 * Opens Contact Us from the home screen, then taps each social-media icon in turn. Each tap must
 * fire an ACTION_VIEW intent for that site's address.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.activities.MainActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void eachIconOpensItsPage() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.linear_contactus);
        ContactUsActivity contact = Host.next(ContactUsActivity.class);
        assertEquals("Contact Us", contact.getTitle().toString());

        // Each row pairs an icon's view id with the exact address its view intent must carry.
        Object[][] icons = {
                {R.id.ImageFB, "https://www.facebook.com/"},
                {R.id.ImageTwitter, "https://twitter.com/"},
                {R.id.ImageLinkedIn, "https://www.linkedin.com/"},
                {R.id.ImageYoutube, "https://www.youtube.com/"},
        };
        for (Object[] icon : icons) {
            Host.click(contact, (Integer) icon[0]);
            // nextIntent takes the most recently started intent, so each icon is checked on its
            // own before the next click.
            Intent intent = Host.nextIntent();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(icon[1], intent.getDataString());
        }
    }
}
