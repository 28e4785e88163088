/*
 * Each defaultMMKV handle wraps one SharedPreferences file. Called before initialize, it fails
 * with a NullPointerException here, where MMKV throws an IllegalStateException.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV: the served library needs its Android native library, which the JVM cannot
 * load. The same key-value calls, kept in the app's SharedPreferences.
 */
public class MMKV {
    private static Context appContext;
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return true;
    }
}
