/*
 * Receives Firebase Cloud Messaging pushes, stores each one as a row in the push_notifications
 * table, and, for data payloads, posts a system notification. onMessageReceived handles two
 * payload forms: a notification payload is broadcast locally and stored, while a data payload's
 * "body" entry is parsed as JSON and passed to handlePushJson. handlePushJson reads the nested
 * "notification" object, stores it with a formatted timestamp, picks a tap target with
 * NotificationHelper.isAppOpen, and calls showNotificationWithImage or showNotification. On
 * Android O and newer those two methods build and post the notification here under ID 101; on
 * older versions they hand the work to NotificationHelper.send.
 */
package com.example.securedevice.main_services;

import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.securedevice.R;
import com.securedevice.app.NotificationHelper;
import notification.db.NotificationDbHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every log call in the class, including the static closeQuietly, which has no
     * instance to log through.
     */
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Replaced by a new helper on each call to showNotification or showNotificationWithImage, so
     * it only ever refers to the helper from the latest call.
     */
    public NotificationHelper notificationHelper;

    /**
     * A message can carry both a notification part and a data part; in that case both blocks below
     * run in order, so one push can add two rows to the table.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        Log.e(TAG, "From: " + message.getFrom());

        if (message.getNotification() != null) {

            Log.e(TAG, "Notification Body: " + message.getNotification().getBody());

            String push_notification_title = message.getNotification().getTitle();
            String push_notification_description = message.getNotification().getBody();

            NotificationHelper helper;

            // Both branches run the same steps, so the broadcast, the stored row and the helper
            // are the same whichever way isAppOpen answers.
            if (!NotificationHelper.isAppOpen(this.getApplicationContext())) {
                // The "pushNotification" action goes through LocalBroadcastManager, so only
                // receivers registered inside this app's process see it; the "notification" extra
                // is the string "1", not a number.
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", push_notification_description);
                pushNotification.putExtra("notification", "1");
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                // This stores Date.toString() output, which differs from the "yyyy-MM-dd HH:mm:ss"
                // text that handlePushJson writes, so the date column holds two formats.
                String push_notification_date = String.valueOf(Calendar.getInstance().getTime());
                NotificationDbHelper dbHelper = new NotificationDbHelper(this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                // A message without a title or body stores that column as null.
                values.put("notification_title", push_notification_title);
                values.put("notification_message", push_notification_description);
                values.put("notification_date", push_notification_date);
                // The row ID or -1 that insert returns is not checked, so a failed insert goes
                // unnoticed.
                db.insert("push_notifications", null, values);
                db.close();
                helper = new NotificationHelper(this.getApplicationContext());
            } else {
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", push_notification_description);
                pushNotification.putExtra("notification", "1");
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                String push_notification_date = String.valueOf(Calendar.getInstance().getTime());
                NotificationDbHelper dbHelper = new NotificationDbHelper(this);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("notification_title", push_notification_title);
                values.put("notification_message", push_notification_description);
                values.put("notification_date", push_notification_date);
                db.insert("push_notifications", null, values);
                db.close();
                helper = new NotificationHelper(this.getApplicationContext());
            }

            // The helper built in either branch is only released here; no notification is posted
            // through it for a notification payload.
            helper.release();
        }

        // Data payloads are expected to carry the whole push as a JSON string under the "body"
        // key.
        if (message.getData().size() > 0) {

            Log.e(TAG, "Data Payload: " + message.getData().toString());

            try {
                // A missing or malformed "body" entry throws here; the broad catch below takes any
                // exception, from parsing or from handlePushJson, and only logs its message.
                JSONObject json = new JSONObject(message.getData().get("body"));

                handlePushJson(json);

            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }

    }

    /**
     * Expects a JSON object of the form {"notification": {"Title", "Messege", optionally "Link"
     * and "ImageUrl"}}, with the keys spelled exactly as in the code.
     */
    public final void handlePushJson(JSONObject json) {

        Log.e(TAG, "push json: " + json.toString());

        try {

            // If "notification" is absent or not an object, optJSONObject returns null and the
            // next getString throws a NullPointerException; the JSONException catch here does not
            // take it, so it reaches the general catch in onMessageReceived.
            JSONObject object = json.optJSONObject("notification");

            // Both "Title" and "Messege" must be present and non-empty; a missing key throws
            // JSONException and ends at printStackTrace, while an empty one skips the push with
            // nothing stored or shown.
            if (!TextUtils.isEmpty(object.getString("Title")) && !TextUtils.isEmpty(object.getString("Messege"))) {

                if (object.has("Link"))
                    object.getString("Link");

                // Three paths follow: with "ImageUrl" the image is used; with only "Link" an image
                // notification is still built, with an empty URL; with neither a plain
                // notification is posted.
                if (object.has("ImageUrl")) {
                    Calendar cal = Calendar.getInstance();
                    // The pattern gives a 24-hour timestamp in the device's default time zone,
                    // written as zero-padded text.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String push_notification_date = dateFormat.format(cal.getTime());
                    NotificationDbHelper dbHelper = new NotificationDbHelper(this);
                    String push_notification_title = object.getString("Title");
                    String push_notification_description = object.getString("Messege");
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("notification_title", push_notification_title);
                    values.put("notification_message", push_notification_description);
                    values.put("notification_date", push_notification_date);
                    db.insert("push_notifications", null, values);
                    db.close();

                    Intent pushNotification;

                    // A closed app is opened at MainActivity and an open one at
                    // SplashScreenActivity; both intents carry the same "message", "notification"
                    // and "title" extras.
                    if (!NotificationHelper.isAppOpen(this.getApplicationContext())) {

                        pushNotification = new Intent(this.getApplicationContext(), MainActivity.class);
                        pushNotification.putExtra("message", object.getString("Messege"));
                        pushNotification.putExtra("notification", "1");
                        pushNotification.putExtra("title", object.getString("Title"));

                        // The single space passed as iconUrl is only used on the pre-O path, where
                        // it goes to NotificationHelper.send.
                        showNotificationWithImage(
                                this.getApplicationContext(),
                                object.getString("Title"),
                                object.getString("Messege"),
                                " ",
                                pushNotification,
                                object.getString("ImageUrl"));

                    } else {

                        pushNotification = new Intent(this.getApplicationContext(), SplashScreenActivity.class);
                        pushNotification.putExtra("message", object.getString("Messege"));
                        pushNotification.putExtra("notification", "1");
                        pushNotification.putExtra("title", object.getString("Title"));

                        showNotificationWithImage(
                                this.getApplicationContext(),
                                object.getString("Title"),
                                object.getString("Messege"),
                                " ",
                                pushNotification,
                                object.getString("ImageUrl"));

                    }

                } else {
                    if (object.has("Link")) {

                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String push_notification_date = dateFormat.format(cal.getTime());
                        NotificationDbHelper dbHelper = new NotificationDbHelper(this);
                        String push_notification_title = object.getString("Title");
                        String push_notification_description = object.getString("Messege");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("notification_title", push_notification_title);
                        values.put("notification_message", push_notification_description);
                        values.put("notification_date", push_notification_date);
                        db.insert("push_notifications", null, values);
                        db.close();

                        Intent pushNotification;

                        if (!NotificationHelper.isAppOpen(this.getApplicationContext())) {

                            pushNotification = new Intent(this.getApplicationContext(), MainActivity.class);
                            pushNotification.putExtra("message", object.getString("Messege"));
                            pushNotification.putExtra("notification", "1");
                            pushNotification.putExtra("title", object.getString("Title"));

                            // "ImageUrl" is absent on this path, so optString returns ""; on
                            // Android O and newer, new URL("") throws MalformedURLException, which
                            // is caught as an IOException, and the notification is posted with no
                            // picture.
                            showNotificationWithImage(
                                    this.getApplicationContext(),
                                    object.getString("Title"),
                                    object.getString("Messege"),
                                    " ",
                                    pushNotification,
                                    object.optString("ImageUrl"));

                        } else {

                            pushNotification = new Intent(this.getApplicationContext(), SplashScreenActivity.class);
                            pushNotification.putExtra("message", object.getString("Messege"));
                            pushNotification.putExtra("notification", "1");
                            pushNotification.putExtra("title", object.getString("Title"));

                            showNotificationWithImage(
                                    this.getApplicationContext(),
                                    object.getString("Title"),
                                    object.getString("Messege"),
                                    " ",
                                    pushNotification,
                                    object.optString("ImageUrl"));

                        }
                    } else {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String push_notification_date = dateFormat.format(cal.getTime());
                        NotificationDbHelper dbHelper = new NotificationDbHelper(this);
                        String push_notification_title = object.getString("Title");
                        String push_notification_description = object.getString("Messege");
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("notification_title", push_notification_title);
                        values.put("notification_message", push_notification_description);
                        values.put("notification_date", push_notification_date);
                        db.insert("push_notifications", null, values);
                        db.close();

                        Intent pushNotification;

                        // Only the target activity differs between the two branches; the
                        // notification call is shared after them.
                        if (!NotificationHelper.isAppOpen(this.getApplicationContext())) {

                            pushNotification = new Intent(this.getApplicationContext(), MainActivity.class);
                            pushNotification.putExtra("message", object.getString("Messege"));
                            pushNotification.putExtra("notification", "1");
                            pushNotification.putExtra("title", object.getString("Title"));

                        } else {

                            pushNotification = new Intent(this.getApplicationContext(), SplashScreenActivity.class);
                            pushNotification.putExtra("message", object.getString("Messege"));
                            pushNotification.putExtra("notification", "1");
                            pushNotification.putExtra("title", object.getString("Title"));

                        }

                        showNotification(
                                this.getApplicationContext(),
                                object.getString("Title"),
                                object.getString("Messege"),
                                " ",
                                pushNotification);

                    }


                }
            }

        } catch (JSONException e) {
            // JSON errors are only printed, so the push is dropped without a log entry under TAG.
            e.printStackTrace();
        }
    }

    /**
     * The title and body go onto the notification; pushNotificationIntent becomes its tap action,
     * and iconUrl is used only on the pre-O path.
     */
    public final void showNotification(Context context, String title, String body, String iconUrl, Intent pushNotificationIntent) {

        notificationHelper = new NotificationHelper(context);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent that matches
        // this intent, and extras do not count in that match, so an older notification aimed at
        // the same activity stops working when it is tapped.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                pushNotificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The notification is posted on the channel "com.example.securedevice.ANDROID"; on Android
        // O and newer that channel must already be registered, or the system does not show the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Notification.Builder builder = new Notification.
                    Builder(context, "com.example.securedevice.ANDROID")
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.app_logo)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true);

            // The fixed ID 101, also used in showNotificationWithImage, means each new
            // notification replaces the one shown before it.
            notificationHelper.getManager().notify(101, builder.build());

            notificationHelper.release();


        } else {
            // On this path a second helper replaces the one made at the top of the method.
            notificationHelper = new NotificationHelper(context);
            // NEW_TASK with CLEAR_TASK starts the activity in a fresh task and finishes any
            // activities already in that task.
            pushNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The last argument is null because this path has no image.
            notificationHelper.send(title, body, iconUrl, pushNotificationIntent, null);

        }
    }

    /**
     * Works like showNotification but adds a big-picture style; on Android O and newer the image
     * is downloaded here, in the calling thread, before anything is posted.
     */
    public final void showNotificationWithImage(Context context, String title, String body, String iconUrl,
                                           Intent pushNotificationIntent, String imageUrl) {

        notificationHelper = new NotificationHelper(context);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                pushNotificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The bitmap stays null when the download or the decode fails, and the notification is
            // then posted without a picture.
            Bitmap bitmap = null;

            // Download the image shown in the big-picture style
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            // The loop copies 4 KB chunks into memory until read returns -1, so the whole image is
            // held as bytes before it is decoded.
            try {
                in = new BufferedInputStream(new URL(imageUrl).openStream(), 4 * 1024);

                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream, 4 * 1024);
                byte[] buffer = new byte[4 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }

                out.flush();

                final byte[] data = dataStream.toByteArray();

                // decodeByteArray returns null when the bytes are not an image format that Android
                // can decode.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            } catch (final IOException e) {
                Log.e(TAG, "Could not load Bitmap from: " + imageUrl);
            } finally {
                // Both streams are closed even after a failure; closeQuietly skips a stream that
                // was never opened.
                closeQuietly(in);
                closeQuietly(out);
            }

            // The expanded view shows the picture with the title and with the body as its summary.
            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
            bigStyle.bigPicture(bitmap);
            bigStyle.setSummaryText(body);
            bigStyle.setBigContentTitle(title);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "com.example.securedevice.ANDROID");
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setStyle(bigStyle);
            notificationBuilder.setSmallIcon(R.drawable.app_logo);
            notificationBuilder.setContentIntent(resultPendingIntent);
            notificationBuilder.setAutoCancel(true);

            // The same fixed ID 101 makes this notification replace any earlier one from either
            // method.
            notificationHelper.getManager().notify(101, notificationBuilder.build());

            notificationHelper.release();

        } else {

            notificationHelper = new NotificationHelper(context);
            pushNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // On the pre-O path the URL is passed as-is to the helper, which is left to handle the
            // image itself.
            notificationHelper.send(title, body, iconUrl, pushNotificationIntent, imageUrl);

        }
    }

    /**
     * Does nothing for null and logs close failures instead of throwing, so it can run in a
     * finally block without hiding the original exception.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException ignore) {
                Log.e(TAG, "Could not close stream", ignore);
            }
        }
    }
}
