/*
 * Debug logging through android.util.Log; the one-argument d uses the fixed tag, and log is
 * another name for d.
 */
package com.tornenor.base.util;

import android.util.Log;

/**
 * The app calls this as d and as log; both write a debug line.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
