/*
 * Thin wrapper over the app's default SharedPreferences. The static methods look the preferences
 * up on each call, while the constructor keeps them in a field.
 */
package com.securedevice.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's string preferences: getString reads a value, putString writes one. All keys live in
 * one preferences file, the one WelcomeScreenActivity reads its first-launch flag from.
 */
public class PrefManager {
    public SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the value stored under key, or defValue (which may be null) when there is none.
     */
    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getString already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
