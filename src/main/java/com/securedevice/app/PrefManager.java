package com.securedevice.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the preferences WelcomeScreenActivity reads its first-launch flag from.
 */
public class PrefManager {
    public SharedPreferences preferences;

    public PrefManager(Context context) {
        // The file name is not in the code; the app's default preferences file is used, the same
        // one a.b.h.a.D reads and writes.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
