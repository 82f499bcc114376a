/*
 * Feeds hand-built RemoteMessage objects straight into MyFirebaseMessagingService and checks what
 * it leaves behind. The checks cover notifications in Robolectric's NotificationManager, local
 * broadcasts, and the stored list that NotificationsTest reads back. deliver starts a fresh
 * service for each message, while data builds the JSON body the service parses. onlyNotification
 * asserts that exactly one notification is showing. A last test covers the token refresh service
 * and its handoff to the server at login.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.NotificationActivity;
import com.example.securedevice.activities.SplashScreenActivity;
import com.example.securedevice.main_services.MyFirebaseInstanceIDService;
import com.example.securedevice.main_services.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void dataMessagesAreStoredPostedAndListed() throws Exception {
        // With Robolectric's default process list the app counts as in the foreground, so the tap
        // opens SplashScreenActivity and carries the title.
        deliver(data("Offer", "Half price plans", null, null));
        Notification posted = onlyNotification();
        assertEquals("Offer", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price plans", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.example.securedevice.ANDROID", posted.getChannelId());
        // The saved intent of the content PendingIntent is the intent a tap would start.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Offer", tap.getStringExtra("title"));

        // The app is in the background: the tap opens the home screen; the image is shown as a big picture.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look not in the foreground, which switches the tap
        // target to MainActivity.
        shadowOf(am).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        // The image URL points at the test server, so the picture can really be downloaded;
        // EXTRA_PICTURE is present only when a big picture was set.
        deliver(data("New plan", "Premium Care is here", Host.server().baseUrl() + "files/banner1.png", null));
        posted = onlyNotification();
        assertEquals("New plan", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        deliver(data("Read more", "Our new terms", null, "https://example.com/terms"));
        // This message still replaces the previous one under the same id, so exactly one
        // notification is showing.
        assertEquals("Read more", onlyNotification().extras.getString(Notification.EXTRA_TITLE));

        NotificationActivity list = Host.start(NotificationActivity.class);
        // The list shows the newest message first: the third delivery heads it.
        assertEquals(List.of("Read more", "New plan", "Offer"), NotificationsTest.shownTitles(list));
        // Dates are stored as yyyy-MM-dd HH:mm:ss.
        assertTrue(NotificationsTest.rowText(list, 0, com.securedevice.R.id.text_date1)
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void notificationPartIsStoredAndBroadcast() {
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver captures every local broadcast with the pushNotification action this
        // service sends.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("pushNotification"));
        deliver(new RemoteMessage("fcm", null, "Claim update", "Your claim was approved"));
        // LocalBroadcastManager delivers through a main-thread handler, so the looper must run
        // before broadcasts holds anything.
        Host.settle();
        assertEquals(1, broadcasts.size());
        assertEquals("Your claim was approved", broadcasts.get(0).getStringExtra("message"));
        // The flag is the string "1", not a boolean.
        assertEquals("1", broadcasts.get(0).getStringExtra("notification"));
        assertEquals(List.of("Claim update"), NotificationsTest.storedTitles());

        // A notification with a body and no title is stored too.
        deliver(new RemoteMessage("fcm", null, null, "Your policy is active"));
        // The title-less message is stored with a null title and listed ahead of the older one.
        assertEquals(Arrays.asList(null, "Claim update"), NotificationsTest.storedTitles());
    }

    @Test
    public void messagesWithoutTitleOrTextAreDropped() throws Exception {
        // An empty title, empty text, a body without a Title key and an empty body are each
        // dropped: nothing is stored or posted.
        deliver(data("", "Text without title", null, null));
        deliver(data("Title without text", "", null, null));
        Map<String, String> noTitleKey = Map.of("body", "{\"notification\":{\"Messege\":\"x\"}}");
        deliver(new RemoteMessage("fcm", noTitleKey, null, null));
        deliver(new RemoteMessage("fcm", Map.of("body", "{}"), null, null));
        assertEquals(List.of(), NotificationsTest.storedTitles());
        assertEquals(0, shadowOf(notificationManager()).getAllNotifications().size());
    }

    @Test
    public void refreshedTokenIsSentToTheServerAtLogin() {
        // setupService creates the service, and onTokenRefresh must save the current instance ID
        // token under deviceID.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("deviceID", ""));

        Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        // Login must send the saved token, which the server keeps as PushDeviceID.
        assertEquals(token, Host.server().user(BackendServer.USER_NAME).get("PushDeviceID"));
    }

    static void deliver(RemoteMessage message) {
        // Each message gets a new service instance; posted notifications and stored rows outlive
        // it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
    }

    static RemoteMessage data(String title, String text, String imageUrl, String link) throws Exception {
        // The body is a JSON string under the "body" data key. Optional keys are left out when
        // their argument is null.
        JSONObject notification = new JSONObject().put("Title", title).put("Messege", text);
        if (imageUrl != null) {
            notification.put("ImageUrl", imageUrl);
        }
        if (link != null) {
            notification.put("Link", link);
        }
        String body = new JSONObject().put("notification", notification).toString();
        // Only the data map is set; the notification part stays null.
        return new RemoteMessage("fcm", Map.of("body", body), null, null);
    }

    static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification shown now: the app posts each one under id 101, replacing the last. */
    static Notification onlyNotification() {
        // Fails unless exactly one notification is present.
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }
}
