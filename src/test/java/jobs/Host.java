package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.securedevice.R;
import network.client.ApiClient;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays Android's part for the tests: starts screens, runs the main looper, waits for the server's replies. */
public final class Host {
    private static BackendServer server;

    private Host() {
    }

    /** The backend stand-in on this machine; the app is pointed at it through the api.base.url setting. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        if (!server.baseUrl().equals(System.getProperty("api.base.url")) || ApiClient.retrofit == null
                || !ApiClient.retrofit.baseUrl().toString().equals(server.baseUrl())) {
            System.setProperty("api.base.url", server.baseUrl());
            ApiClient.retrofit = null;
        }
        return server;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        server();
        newProcess();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    private static Application process;

    /**
     * Robolectric gives each test a new application and a new storage folder, while FileProvider keeps the folders
     * it resolved in a static cache: a new test starts with it empty, as a new app process would.
     */
    private static void newProcess() {
        if (process != RuntimeEnvironment.getApplication()) {
            process = RuntimeEnvironment.getApplication();
            try {
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no call to the server is under way and nothing is left to run now. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ApiClient.httpClient.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ApiClient.httpClient.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the server did not answer");
    }

    /** The next screen the app asked for, started as Android would. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Logs in through the login screen, answering the device OTP from the server when it asks for one, and returns
     * the home screen the app goes to (MainActivity for a user, RetailerDashboardActivity for a retailer).
     */
    public static Activity login(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.EditUsername, username);
        type(login, R.id.EditPassword, password);
        click(login, R.id.image_login);
        Intent intent = nextIntent();
        assertNotNull("login went nowhere", intent);
        if (intent.getComponent().getClassName().equals(OtpVerificationActivity.class.getName())) {
            OtpVerificationActivity otp = start(OtpVerificationActivity.class, intent);
            typeOtp(otp, server().lastOtp(username));
            click(otp, R.id.btn_verify_otp);
            intent = nextIntent();
            assertNotNull("OTP verification went nowhere", intent);
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void typeOtp(Activity otp, String code) {
        int[] boxes = {R.id.first_num, R.id.second_num, R.id.third_num, R.id.forth_num, R.id.fifth_num, R.id.sixth_num};
        for (int i = 0; i < boxes.length; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
