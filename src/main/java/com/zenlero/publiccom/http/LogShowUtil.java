package com.zenlero.publiccom.http;

import android.util.Log;

public class LogShowUtil {
    private static final String TAG = "log--->";
    public static boolean sDeBug;

    /**
     * Always logs at error level under "log--->", regardless of sDeBug.
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void setDeBug(boolean public_debug) {
        sDeBug = public_debug;
    }
}
