/*
 * Drives the login screen while the connectivity service reports a disconnected Wi-Fi network. It
 * checks that logging in with the backend's user name and password starts no activity and shows
 * the poor-connection dialog instead, and that the dialog's close icon dismisses it.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import backend.BackendServer;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @Test
    public void offlineLoginShowsThePoorConnectionDialogAndItsCloseIconClosesIt() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is set before the login screen starts, so every connectivity
        // check the screen makes sees a disconnected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        LoginActivity login = Host.start(LoginActivity.class);
        Host.type(login, R.id.EditUsername, BackendServer.USER_NAME);
        Host.type(login, R.id.EditPassword, BackendServer.USER_PASSWORD);
        Host.click(login, R.id.image_login);
        // Null means no activity was started: correct credentials alone do not get past the
        // network check.
        assertNull(Host.nextIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(HomeTest.shows(dialog.getWindow().getDecorView(), "No internet connection"));

        dialog.findViewById(R.id.image_cancel).performClick();
        // Settling runs pending main-looper work, so the dismiss has taken effect before isShowing
        // is read.
        Host.settle();
        assertFalse(dialog.isShowing());
    }
}
