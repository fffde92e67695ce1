/*
 * Reads and writes single strings in the app's default SharedPreferences.
 */
package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values in the default SharedPreferences.
 */
public class PrefUtils {

    // The stored value, or null when the key was never put.
    public static String getPreferenceString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putPreference(Context context, String key, String value) {
        // apply writes to disk in the background, but a read made right after it already sees the
        // new value in memory.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
