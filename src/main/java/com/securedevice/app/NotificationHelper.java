/*
 * Wraps the system NotificationManager for push messages. The constructor makes sure the channel
 * exists, send builds and posts one notification, and release clears the stored references. The
 * manager is fetched lazily through getManager and cached in a field. Calls must end with release,
 * because a send after it has no context to work with. isAppOpen is a separate static check on the
 * running processes.
 */
package com.securedevice.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.securedevice.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Posts the push notifications of MyFirebaseMessagingService. From Android 8.0 on it creates the
 * channel "com.example.securedevice.ANDROID" those notifications are posted to.
 */
public class NotificationHelper {
    /**
     * Both fields are cleared by release; getManager can refill manager only while context is set.
     */
    public Context context;
    public NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.example.securedevice.ANDROID",
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            getManager().createNotificationChannel(channel);
        }
    }

    /**
     * True when this app's process is in the foreground.
     */
    public static boolean isAppOpen(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals the package name counts, so the app's other named
            // processes are ignored.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Posts a notification under id 101 that opens tapIntent; with an imageUrl the image is shown
     * as a big picture. iconUrl is not used.
     */
    public void send(String title, String body, String iconUrl, Intent tapIntent, String imageUrl) {
        // With request code 0 and FLAG_CANCEL_CURRENT, a matching earlier pending intent is
        // cancelled and a new one is made with this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, tapIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.example.securedevice.ANDROID");
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // With a non-blank URL the image is downloaded synchronously on the calling thread.
        // Android forbids network access on the main thread, so send must then be called off it.
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(imageUrl).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
            bigStyle.bigPicture(bitmap);
            bigStyle.setBigContentTitle(title);
            bigStyle.setSummaryText(body);
            builder.setStyle(bigStyle);
        }
        Notification notification = builder.build();
        // Because the id is always 101, each post replaces the notification still showing instead
        // of adding another.
        getManager().notify(101, notification);
    }

    /**
     * Called after each post; drops the references to the context and the manager.
     */
    public void release() {
        context = null;
        manager = null;
    }
}
