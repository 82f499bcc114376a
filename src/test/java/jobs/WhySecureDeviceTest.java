/*
 * Opens the why-secure-device screen from Home and checks its two tabs. The first tab's fragment
 * is shown at start, and selecting the second tab moves the pager and swaps which phrase is shown.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.WhySecureDeviceActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhySecureDeviceTest {

    @Test
    public void twoTabsEachShowItsFragment() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.LinWhySecureDevice);
        WhySecureDeviceActivity why = Host.next(WhySecureDeviceActivity.class);

        TabLayout tabs = why.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Without Secure Device", tabs.getTabAt(0).getText().toString());
        assertEquals("With Secure Device", tabs.getTabAt(1).getText().toString());
        // At start only the first tab's phrase is expected on screen.
        assertTrue(HomeTest.shows(why, "Without protection"));
        assertFalse(HomeTest.shows(why, "With protection"));

        tabs.getTabAt(1).select();
        // Frames are drawn after the tab selection so that the pager's move has taken effect
        // before its current item and the text are checked.
        HomeTest.drawFrames(why, 1000);
        assertEquals(1, why.viewPager.getCurrentItem());
        assertTrue(HomeTest.shows(why, "With protection"));
        assertFalse(HomeTest.shows(why, "Without protection"));
    }
}
