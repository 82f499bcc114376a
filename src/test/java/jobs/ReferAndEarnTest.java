/*
 * Opens the refer screen from the profile and checks that the referral code shown is the logged-in
 * user name. Invite must open a chooser around a plain-text share whose message carries the invite
 * text and a Play Store link. That link includes the same code as its referrer parameter.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.ReferActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    @Test
    public void showsTheCodeAndInviteSharesTheMessage() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        Host.click(profile, R.id.layout_referCode);
        ReferActivity refer = Host.next(ReferActivity.class);
        assertEquals(BackendServer.USER_NAME, ((TextView) refer.findViewById(R.id.text_referel)).getText().toString());

        Host.click(refer, R.id.invite);
        Intent chooser = Host.nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.contains("You have been invited to join the Secure Device network"));
        // The referrer parameter is the user name, the same value shown as the code.
        assertTrue(message, message.contains("https://play.google.com/store/apps/details?id=" + refer.getPackageName()
                + "&referrer=" + BackendServer.USER_NAME));
    }
}
