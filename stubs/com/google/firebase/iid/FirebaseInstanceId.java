// Stand-in for com.google.firebase.iid.FirebaseInstanceId of Firebase (not in the build). getToken
// gives this install's token: made once at random and kept in the app's files, so it stays the
// same until the app's data is cleared.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private Context context;
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the stand-in the context it keeps the token under; FirebaseInstanceIdService does this.
     */
    synchronized void attach(Context context) {
        this.context = context;
    }

    public synchronized String getToken() {
        if (token == null && context != null) {
            token = prefs().getString("token", null);
        }
        // This stub always makes the token on the device and never returns null, unlike Firebase,
        // whose getToken can give null until its servers have issued a token.
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            token = hex.toString();
        }
        if (context != null && !prefs().contains("token")) {
            prefs().edit().putString("token", token).apply();
        }
        return token;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }
}
