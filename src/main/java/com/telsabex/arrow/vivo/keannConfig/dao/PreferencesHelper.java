/*
 * Wraps one private SharedPreferences file with static put and get methods for booleans, strings,
 * ints and longs. Each call looks the file up again from the Context it is given, so callers hold
 * no instance and need no setup. Writes go through apply(), which updates the in-memory values at
 * once and saves to disk in the background. Callers can then read a value back immediately even if
 * the disk write has not finished.
 */
package com.telsabex.arrow.vivo.keannConfig.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static final String preferencesName = "app_test";

    // 以下是SharedPreferences处理
    public static void putBoolean(Context context, String key, boolean value) {
        // apply() returns without waiting for the disk write, and it does not report whether
        // saving succeeded.
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The third parameter is the fallback returned when the key has never been stored.
     */
    public static boolean getBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return settings.getBoolean(key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * An absent key yields the empty string rather than null, so callers can test it with
     * TextUtils.isEmpty without a null check.
     */
    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * Returns the same as getString: the stored value, or the empty string when the key is absent.
     */
    public static String getEmptyString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return settings.getInt(key, value);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Reading a key that was stored as another type, such as an int, makes SharedPreferences throw
     * ClassCastException instead of returning the fallback.
     */
    public static long getLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        return settings.getLong(key, value);
    }

}
