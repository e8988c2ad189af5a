package com.duowan.mobile.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.IllegalFormatException;

/**
 * The log of the media and signalling SDK, written to android.util.Log.
 * <p>
 * A tag may be a String, a Class (its simple name) or any other object (the simple name of its
 * class). Messages are String.format patterns; without arguments the text is used as it is. Lines
 * below the level set by setLogLevel (android.util.Log levels, VERBOSE by default) are dropped.
 */
public class YLog {
    private static volatile int logLevel = Log.VERBOSE;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void verbose(Object tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args);
    }

    public static void debug(Object tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        log(Log.INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        log(Log.WARN, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args);
    }

    public static void error(Object tag, Throwable t) {
        log(Log.ERROR, tag, stackTraceOf(t));
    }

    /**
     * The stack trace of t as text, as printStackTrace would print it.
     */
    public static String stackTraceOf(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        t.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private static void log(int level, Object tag, String format, Object... args) {
        if (level < logLevel) {
            return;
        }
        String text = format == null ? "null" : format;
        if (args != null && args.length > 0) {
            try {
                text = String.format(format, args);
            } catch (IllegalFormatException e) {
                text = format;
            }
        }
        Log.println(level, tagOf(tag), text);
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return "YYSDK";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        String name = tag.getClass().getSimpleName();
        return name.length() > 0 ? name : tag.getClass().getName();
    }
}
