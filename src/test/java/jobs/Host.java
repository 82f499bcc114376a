/*
 * Drives the app under Robolectric for the tests. Every screen start first makes sure the shared
 * backend server is running and that ApiClient points at it. When a test brings a new application,
 * it empties FileProvider's static cache, then builds the activity and settles. settle is the
 * common meeting point: start, click, select and pickDate all end by running the main looper until
 * OkHttp has no running call, so a test can assert right after an action. failing swaps
 * ApiClient.httpClient for an intercepting copy and restores it afterwards. login chains start,
 * type, click, nextIntent and typeOtp through the OTP screen when the app asks for one.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.securedevice.R;
import network.client.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays Android's part for the tests: starts screens, runs the main looper, waits for the server's replies; and reads
 * and works the views, lists and dialogs on screen as a person would.
 */
public final class Host {
    /**
     * One server for the whole JVM, created lazily by server() and replaced only through
     * swapServer. Being static, it outlives each test's new application.
     */
    private static BackendServer server;

    private Host() {
    }

    /** The backend stand-in on this machine; the app is pointed at it through the api.base.url setting. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        // The property and Retrofit are reset when the system property differs from this server's
        // URL, when no Retrofit is cached, or when the cached Retrofit has another base URL.
        // Clearing ApiClient.retrofit drops a cached instance that still holds an old URL.
        if (!server.baseUrl().equals(System.getProperty("api.base.url")) || ApiClient.retrofit == null
                || !ApiClient.retrofit.baseUrl().toString().equals(server.baseUrl())) {
            System.setProperty("api.base.url", server.baseUrl());
            ApiClient.retrofit = null;
        }
        return server;
    }

    /** Points the app at another server run (one with a fresh state); returns the run it replaced. */
    public static synchronized BackendServer swapServer(BackendServer other) {
        BackendServer replaced = server;
        server = other;
        // server() runs after the field changes, so the property and Retrofit follow the new
        // server. The caller can later pass the returned run back to restore it.
        server();
        return replaced;
    }

    /**
     * Runs the steps while every call to the server's path fails as a network can make it fail: with an IOException
     * that has no message (status 0), or with that HTTP status and no JSON.
     */
    public static void failing(String path, int status, Runnable steps) {
        // server() comes first, so the client saved and wrapped below is the one already aimed at
        // the right URL.
        server();
        OkHttpClient client = ApiClient.httpClient;
        ApiClient.httpClient = client.newBuilder().addInterceptor(chain -> {
            // Only a request whose whole encoded path equals "/" + path, ignoring case, is failed.
            // For example, StoredDeviceID matches /StoredDeviceID or /storeddeviceid but not
            // /api/StoredDeviceID. Every other call goes through unchanged.
            if (!chain.request().url().encodedPath().equalsIgnoreCase("/" + path)) {
                return chain.proceed(chain.request());
            }
            if (status == 0) {
                throw new IOException();
            }
            // Any non-zero status gets a built response with an empty body and no content type.
            // The reason text is the same whatever the status.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status)
                    .message("Internal Server Error").body(ResponseBody.create(null, "")).build();
        }).build();
        // Retrofit is built with a client, so the cached one is dropped so that it is not reused
        // with the old client.
        ApiClient.retrofit = null;
        try {
            steps.run();
        } finally {
            ApiClient.httpClient = client;
            ApiClient.retrofit = null;
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // Starts with a plain explicit intent for the class.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The order matters. server() runs before setup so the activity's first calls go to the
        // right URL. newProcess runs before setup so the cache is empty while onCreate runs.
        // settle runs after setup so the replies to calls made during create and resume are
        // handled before the activity is returned.
        server();
        newProcess();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * The application newProcess last saw. A different one from RuntimeEnvironment marks a new
     * test.
     */
    private static Application process;

    /**
     * Robolectric gives each test a new application and a new storage folder, while FileProvider keeps the folders
     * it resolved in a static cache: a new test starts with it empty, as a new app process would.
     */
    private static void newProcess() {
        // Runs once per application, so later starts within the same test keep what FileProvider
        // has cached.
        if (process != RuntimeEnvironment.getApplication()) {
            process = RuntimeEnvironment.getApplication();
            try {
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                // A missing field or refused access fails the test rather than running with a
                // stale cache.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no call to the server is under way and nothing is left to run now. */
    public static void settle() {
        // A 15 s wall-clock limit. With a 10 ms sleep per round, that is at most about 1500
        // rounds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled and the dispatcher checked. After a zero reading it is idled and
            // checked once more, because handling a reply on the main thread can start another
            // call. Only two zero readings in a row end the wait.
            shadowOf(Looper.getMainLooper()).idle();
            if (ApiClient.httpClient.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ApiClient.httpClient.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                // Gives OkHttp's own threads time to finish a call before the next round.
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
        // A test that expected a screen but got none fails here.
        assertNotNull("no screen was started", intent);
        // Compares the fully qualified class name of the explicit component. An implicit intent
        // would have a null component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric removes the intent it returns, so each started screen is read once. The
        // result is null when nothing was started since the last read.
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
        // click settles, so the login call and its reply are finished before nextIntent reads
        // where the app went.
        click(login, R.id.image_login);
        Intent intent = nextIntent();
        assertNotNull("login went nowhere", intent);
        // The OTP screen appears only when the app asks for it. Otherwise the intent already leads
        // home.
        if (intent.getComponent().getClassName().equals(OtpVerificationActivity.class.getName())) {
            OtpVerificationActivity otp = start(OtpVerificationActivity.class, intent);
            // The code is read from the server's record for this username, so the username must be
            // one the server knows.
            typeOtp(otp, server().lastOtp(username));
            click(otp, R.id.btn_verify_otp);
            intent = nextIntent();
            assertNotNull("OTP verification went nowhere", intent);
        }
        try {
            // The class is loaded from the intent's component name, so whatever home screen the
            // app chose is started and returned as an Activity.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void typeOtp(Activity otp, String code) {
        // Six boxes, one character each, taken in order. For example, code 482913 types 4 into
        // first_num and 3 into sixth_num. A code shorter than six characters makes substring
        // throw.
        int[] boxes = {R.id.first_num, R.id.second_num, R.id.third_num, R.id.forth_num, R.id.fifth_num, R.id.sixth_num};
        for (int i = 0; i < boxes.length; i++) {
            type(otp, boxes[i], code.substring(i, i + 1));
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick runs the listener at once, and settle then waits for any call it started.
        view.performClick();
        settle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    public static String text(Activity activity, int id) {
        // The view must be a TextView or a subclass such as EditText or Button, or the cast
        // throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        // For a row or card view, such as one returned by row or MyPoliciesTest.card.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The error a field shows, or null. */
    public static String error(Activity activity, int id) {
        // getError returns what setError stored, so this reads the validation message the screen
        // set on the field.
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    public static String error(Dialog dialog, int id) {
        CharSequence error = ((TextView) dialog.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The message of the latest dialog the app showed (app or support AlertDialog). */
    public static String dialogMessage() {
        // The latest dialog shown in this test, which may already be dismissed. shownDialogMessage
        // adds the check that it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialogMessage(dialog);
    }

    /** The message of the latest dialog the app showed, which is still on screen. */
    public static String shownDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialogMessage(dialog);
    }

    public static String dialogMessage(Dialog dialog) {
        // Reads the TextView with id android.R.id.message, so it works for any dialog whose
        // message view carries that id.
        return text(dialog, android.R.id.message);
    }

    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // settle runs whatever the selection listener does on the main looper, and any call it
        // starts.
        settle();
    }

    /** Clicks a date field and picks the date in the picker it opens (month as the picker counts it, from 0). */
    public static void pickDate(View field, int year, int month, int dayOfMonth) {
        field.performClick();
        // settle lets the click show the picker before it is fetched as the latest dialog.
        settle();
        // The field's click must have opened a DatePickerDialog, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, dayOfMonth);
        // Clicking the positive button delivers the updated date to the picker's date-set
        // listener. settle then runs any call that listener started.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    public static void pickDate(Activity activity, int field, Calendar date) {
        View view = activity.findViewById(field);
        assertNotNull("no view " + field, view);
        // Calendar.MONTH already counts from 0, so it passes straight through. For example, a
        // Calendar in March gives month 2.
        pickDate(view, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /** Measures and lays the view out on a 1080 x 4000 screen, as the device's display would. */
    public static void layout(View view) {
        // EXACTLY fixes the size whatever the view asks for. The tall height lets a list lay out
        // many rows at once, so row() finds them among its children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The shown row of a list holding a text view with exactly this text. */
    public static View row(View list, String text) {
        // Only children the list has laid out are searched. In a recycling list, rows beyond the
        // 4000 px height are not children.
        layout(list);
        ViewGroup group = (ViewGroup) list;
        // The first matching child wins. A later row with the same text is never returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (holds(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether the view is, or holds, a text view with exactly this text. */
    public static boolean holds(View view, String text) {
        // The text must match whole and case-sensitively. A text view nested in groups is reached
        // through the recursion below.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until Glide has put an image into each view (it loads on its own threads). */
    public static void awaitImages(ImageView... views) {
        // Views are waited for one after another, each with its own time limit.
        for (ImageView view : views) {
            runLooperUntil("image not loaded", () -> view.getDrawable() != null);
        }
    }

    /** Runs the main looper until the condition holds, for work done on other threads; fails after 10 s. */
    public static void runLooperUntil(String failure, BooleanSupplier condition) {
        // Unlike settle, the condition is checked before the first idle, so a condition that
        // already holds returns at once. Running OkHttp calls are not considered.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError(failure);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep leaves the work on other threads time to finish between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
