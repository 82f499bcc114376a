/*
 * Tests the rate-us screen. It opens from the home tile, "Rate it" asks to view the app's Play
 * Store page by package name, and "Not now" finishes the screen. When nothing can handle that view
 * intent, a toast appears instead.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.MainActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    @Test
    public void rateItOpensTheStorePageAndNotNowGoesBack() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.linear_rateus);
        FeedbackActivity rate = Host.next(FeedbackActivity.class);

        Host.click(rate, R.id.btn_rateIt);
        Intent intent = Host.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + rate.getPackageName(), intent.getDataString());

        Host.click(rate, R.id.btn_notNow);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void withoutAStoreAppAToastSaysSo() {
        FeedbackActivity rate = Host.start(FeedbackActivity.class);
        // With checkActivities on, Robolectric refuses to start intents that no declared activity
        // handles, so the store intent fails and no intent is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.click(rate, R.id.btn_rateIt);
        assertNull(Host.nextIntent());
        // The expected text includes its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
