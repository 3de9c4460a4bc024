/*
 * Stores and reads values in one private preferences file. It picks the typed SharedPreferences
 * method from the runtime type of the value on put, or of the default on get.
 */
package com.weldelix.car.drivingjiang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldelix.car.drivingjiang.base.BaseApplication;

/**
 * SharedPreferences工具，按值的类型存取
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("drivingjiang", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double included, is stored as its toString text, and null as a null
            // string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // already sees the new value.
        editor.apply();
    }

    /**
     * 返回值的类型与默认值相同
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default reads a string; if a non-string value is stored under that key,
        // getString throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
