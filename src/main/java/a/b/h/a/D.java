package a.b.h.a;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's string preferences: a reads a value, b writes one. All keys live in one preferences
 * file.
 */
public class D {

    /**
     * Returns the value stored under key, or defValue (which may be null) when there is none.
     */
    public static String a(Context context, String key, String defValue) {
        // The file name is not in the code; the app's default preferences file is used.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void b(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
