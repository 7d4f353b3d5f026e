/*
 * Writes debug logs under one fixed tag, printing null as "null".
 */
package com.selrono.grabb.utils;

import android.util.Log;

public class Logutil {

    private static final String TAG = "grabb";

    public static void printD(String msg) {
        Log.d(TAG, msg == null ? "null" : msg);
    }
}
