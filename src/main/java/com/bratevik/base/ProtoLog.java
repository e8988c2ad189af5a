package com.bratevik.base;

import android.util.Log;

/**
 * Writes the log lines the native SDK hands up (report event 2).
 */
public class ProtoLog {
    private static final String TAG = "YYSDK";

    public static void info(String msg) {
        Log.i(TAG, msg == null ? "null" : msg);
    }
}
