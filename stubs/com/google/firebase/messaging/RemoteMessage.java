// Stand-in for com.google.firebase.messaging.RemoteMessage of Firebase Cloud Messaging (not in the
// build). Only what the app reads: sender, data payload, and the notification's title and body.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * data may be null (no data payload); title and body both null means no notification part.
     */
    public RemoteMessage(String from, Map<String, String> data, String title, String body) {
        // Firebase gives apps no public constructor like this one; apps there build messages with
        // RemoteMessage.Builder.
        this.from = from;
        this.data = data != null ? data : new HashMap<String, String>();
        this.notification = (title != null || body != null) ? new Notification(title, body) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
