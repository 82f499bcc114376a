/*
 * Checks that the renew-policy screen opens from its home header with its title and policy-number
 * field, and that Proceed leads nowhere: no new intent and no new dialog.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.RenewPolicyActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RenewPolicyTest {

    @Test
    public void screenOpensWithItsFormAndProceedDoesNothing() {
        MainActivity home = HomeTest.home();
        Host.click(home, R.id.header_renewPolicy);
        RenewPolicyActivity renew = Host.next(RenewPolicyActivity.class);
        assertEquals("Renew Policy", renew.getTitle().toString());
        assertNotNull(renew.findViewById(R.id.EditPolicyNo));

        // The dialog count before Proceed is the baseline, since earlier dialogs stay in the shown
        // list.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Host.type(renew, R.id.EditPolicyNo, "1");
        Host.click(renew, R.id.BtnProceed);
        assertNull(Host.nextIntent());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
