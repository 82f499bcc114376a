/*
 * Opens the device-type list from the home plans tile and taps the Laptop entry. Laptop has no
 * plans, so the "Coming Soon" screen must open with its message shown.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.securedevice.activities.FeatureComingSoonActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureComingSoonTest {

    @Test
    public void aDeviceTypeWithoutPlansOpensTheComingSoonScreen() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.linear_plans);
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.recycler_deviceList);
        // Position 3 holds Laptop; the name check guards against a change in the list's order.
        RecyclerView.ViewHolder laptop = list.findViewHolderForAdapterPosition(3);
        assertEquals("Laptop", ((TextView) laptop.itemView.findViewById(R.id.text_deviceName)).getText().toString());

        // The click handler is on the row's inner linearItem view, not the row itself, and the
        // next screen starts once the looper settles.
        laptop.itemView.findViewById(R.id.linearItem).performClick();
        Host.settle();
        FeatureComingSoonActivity soon = Host.next(FeatureComingSoonActivity.class);
        assertEquals("Coming Soon", soon.getTitle().toString());
        assertTrue(HomeTest.shows(soon, "This feature is not available yet."));
    }
}
