/*
 * Walks the four welcome slides with Next and checks that finishing them stores welcome_first as
 * "1". From then on, a new welcome screen finishes at once and hands over to the splash.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.securedevice.app.PrefManager;
import com.example.securedevice.activities.SplashScreenActivity;
import com.example.securedevice.activities.WelcomeScreenActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void nextWalksTheFourSlidesAndStartOpensTheSplashForGood() {
        WelcomeScreenActivity welcome = Host.start(WelcomeScreenActivity.class);
        Button next = welcome.findViewById(R.id.btn_next);
        Button skip = welcome.findViewById(R.id.btn_skip);
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        // Three clicks reach pages 1 to 3, and the dot row always holds four dots. On the last
        // page (index 3) the button reads START and Skip is hidden.
        for (int page = 1; page <= 3; page++) {
            Host.click(welcome, R.id.btn_next);
            assertEquals(page, welcome.viewPager.getCurrentItem());
            assertEquals(4, dots.getChildCount());
            assertEquals(page == 3 ? "START" : "NEXT", next.getText().toString());
            assertEquals(page == 3 ? View.GONE : View.VISIBLE, skip.getVisibility());
        }

        // The fourth click, on START, stores the flag, finishes the slides and opens the splash.
        Host.click(welcome, R.id.btn_next);
        assertEquals("1", PrefManager.getString(welcome, "welcome_first", ""));
        assertTrue(welcome.isFinishing());
        Host.next(SplashScreenActivity.class);

        // With the flag already set, a new welcome screen finishes during startup and goes
        // straight to the splash.
        WelcomeScreenActivity again = Host.start(WelcomeScreenActivity.class);
        assertTrue(again.isFinishing());
        Host.next(SplashScreenActivity.class);
    }
}
