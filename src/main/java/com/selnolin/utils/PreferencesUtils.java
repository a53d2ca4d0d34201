package com.selnolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and user data, in one SharedPreferences file.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "xmjy";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    /** The stored string, or "" when unset. */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /** The stored int, or -1 when unset. */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, -1);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /** The stored boolean, or false when unset. */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
