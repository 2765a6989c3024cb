/*
 * Stores string values in a private preferences file named after the app's package. Writes use
 * apply(), so they are saved to disk in the background, but a read right after a write already
 * returns the new value.
 */
package com.brarefen.common.permission;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return preferences(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
