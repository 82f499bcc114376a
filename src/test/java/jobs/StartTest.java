/*
 * Checks the cold start. The manifest's launcher activity must be the welcome slides, skipping
 * them opens the splash, and after three seconds of main-looper time the splash moves on to the
 * login/register chooser.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.securedevice.activities.SplashScreenActivity;
import com.example.securedevice.activities.WelcomeScreenActivity;
import com.example.securedevice.activities.WelcomeToggleActivity;
import com.securedevice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSkipsSlidesAndReachesTheChooserThroughTheSplash() {
        // Resolving a launcher intent limited to this package asks the manifest which activity
        // Android would start first.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(WelcomeScreenActivity.class.getName(), name);

        WelcomeScreenActivity welcome = Host.start(WelcomeScreenActivity.class);
        Host.click(welcome, R.id.btn_skip);
        SplashScreenActivity splash = Host.next(SplashScreenActivity.class);
        // Idling the main looper for three seconds lets the splash's delayed step run, after which
        // the next started activity must be the chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Host.next(WelcomeToggleActivity.class);
    }
}
