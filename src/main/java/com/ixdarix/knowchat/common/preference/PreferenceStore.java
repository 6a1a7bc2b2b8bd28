/*
 * Static access to one private SharedPreferences file, looked up through the application context
 * on every call. Reads fall back to defaults, and writes go through apply(), so they update memory
 * at once and reach disk in the background.
 */
package com.ixdarix.knowchat.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdarix.knowchat.activity.MyApplication;

/**
 * 应用的本地配置（SharedPreferences），键名见 PrefKeys。
 */
public class PreferenceStore {

    private static final String PREF_NAME = "kc_preference";

    /**
     * Not cached; each call depends on MyApplication.getAppContext() returning a usable context.
     */
    private static SharedPreferences getPrefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key yields the empty string, not null.
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() makes the new value visible to the next get right away, but the disk write is
        // asynchronous and may be lost if the process dies immediately.
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    /** 按值的类型保存 */
    public static void put(String key, Object value) {
        // Dispatches on the runtime type: Boolean, Integer and Long keep their types, while
        // anything else is stored as text, e.g. a Double 1.5 becomes "1.5" and must be read back
        // with getString.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            // A null value goes to putString(key, null), which SharedPreferences treats as
            // removing the key.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
