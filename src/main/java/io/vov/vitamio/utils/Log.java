package io.vov.vitamio.utils;

import java.util.IllegalFormatException;

/**
 * Log of the player library under one tag. The message is a format string for the arguments; a
 * message that does not format is logged as it is.
 */
public class Log {

    public static final String TAG = "Vitamio[Player]";

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        android.util.Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        android.util.Log.e(TAG, format(msg, args));
    }

    public static void e(String msg, Throwable t) {
        android.util.Log.e(TAG, msg, t);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }
}
