package com.zenlero.publiccom.http;

import android.util.Log;

public class LogShowUtil {
    private static final String TAG = "log--->";
    public static boolean sDebug;

    /**
     * Always logs at error level under "log--->", regardless of sDebug.
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }
}
