package com.selrono.grabb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrono.grabb.base.BaseApplication;

/**
 * Key-value store over the "grabb" preferences. The preferences are fetched from the current
 * application on every call and never kept, so a new Application (as in each test) is always used.
 */
public class PropertiesUtil {

    private static final String NAME = "grabb";
    private static final PropertiesUtil instance = new PropertiesUtil();

    private PropertiesUtil() {
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Removes every key at once (commit, not apply), so the next read already sees nothing.
     */
    public void clear() {
        sp().edit().clear().commit();
    }
}
