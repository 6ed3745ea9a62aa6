/*
 * Reads and writes strings in one private preferences file through a lazily created singleton.
 */
package com.alvorio.com.alvorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file.
 */
public class SharedPrefsUtils {

    private static SharedPrefsUtils instance;
    private final SharedPreferences prefs;

    private SharedPrefsUtils(Context context) {
        // Uses the application context, so the singleton holds no activity however it was first
        // obtained.
        prefs = context.getApplicationContext().getSharedPreferences("alvorio_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance; later contexts
     * are ignored.
     */
    public static synchronized SharedPrefsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsUtils(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() saves in the background and returns at once.
        prefs.edit().putString(key, value).apply();
    }
}
