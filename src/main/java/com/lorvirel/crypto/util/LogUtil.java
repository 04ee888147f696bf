/*
 * Sends error messages to Android's log under one fixed tag, formatted as class:method:message.
 */
package com.lorvirel.crypto.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "AndesCryptoKit";
    public static void d(String className, String method, String log) {
    }

    public static void e(String className, String method, String log) {
        Log.e(TAG, className + ":" + method + ":" + log);
    }
}
