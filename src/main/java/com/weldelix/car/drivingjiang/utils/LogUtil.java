/*
 * Writes debug and error log lines under one fixed tag.
 */
package com.weldelix.car.drivingjiang.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "drivingjiang";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
