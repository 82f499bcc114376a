/*
 * Runs the app from its manifest launcher on Robolectric and follows each activity it starts,
 * printing every screen and saving the last one as a PNG. Each activity is built and set up, and
 * then the main looper is idled in 100 ms steps until a new start request appears. The run ends
 * when ten seconds pass without a new screen or after 50 screens. The screen captured is the
 * latest activity that has not finished, or the first one if every screen finishes. When the
 * welcome_first system property is given, it is written to preferences before launch so the
 * welcome slides count as already seen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.securedevice.app.PrefManager;
import jobs.Host;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, with Robolectric as the host and the backend stand-in on 127.0.0.1: the launcher
 * activity of the manifest, then every screen the app itself asks for, while the main looper runs for a while.
 * Prints each screen that comes to the front and writes the last one to target/start-screen.png. No clicks.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dwelcome_first=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Host.server() is called only for its effect, before any screen is built.
        Host.server();
        if (System.getProperty("welcome_first") != null) {
            // A returning user: the welcome slides were seen on an earlier run.
            PrefManager.putString(app, "welcome_first", System.getProperty("welcome_first"));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first resolved activity is turned into an explicit intent that keeps the launcher
        // action and category.
        Intent intent = new Intent(launcher).setClassName(app, found.get(0).activityInfo.name);
        Activity front = null;
        for (int step = 0; step < 50 && intent != null; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // A screen that finishes during setup replaces the front screen only when nothing has
            // been captured yet.
            if (!activity.isFinishing() || front == null) {
                front = activity;
            }
            System.out.println("screen: " + cls.getName());
            intent = null;
            // Up to 100 rounds of 100 ms give each screen ten seconds of looper time to request
            // the next one; getNextStartedActivity returns null until it does.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Host.settle();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = front.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap rejects a zero width or height, so a window that was never measured
        // still yields a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing: " + front.getClass().getName() + " -> " + png.getPath());
    }
}
