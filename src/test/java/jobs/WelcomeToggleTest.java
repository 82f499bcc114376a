/*
 * Checks that each of the chooser's two links starts its own screen, login and then registration,
 * clicked one after the other on the same chooser.
 */
package jobs;

import com.example.securedevice.activities.WelcomeToggleActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.RegistrationActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeToggleTest {

    @Test
    public void loginAndRegisterOpenTheirScreens() {
        WelcomeToggleActivity chooser = Host.start(WelcomeToggleActivity.class);
        Host.click(chooser, R.id.TextLogin);
        Host.next(LoginActivity.class);
        Host.click(chooser, R.id.TextRegister);
        Host.next(RegistrationActivity.class);
    }
}
