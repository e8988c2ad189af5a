/*
 * Static logging front end: every call goes to one swappable ILogger, which starts as the logcat
 * writer in CLog$DefaultLogger. installLoggers points the whiteboard and edusdk loggers at CLog,
 * so all three share the sink that setLogger replaces.
 */
package com.zaltenex.liveclass;

import com.zaltenex.whiteboard.Log;

import java.util.IllegalFormatException;

public class CLog {

    private static int level = 0;
    private static ILogger logger = new CLog$DefaultLogger();

    // Routes whiteboard and edusdk log output through CLog.
    protected static void installLoggers() {
        Log.setLogger(new CLog$1());
        com.zaltenex.edusdk.Log.setLogger(new CLog$2());
    }

    /**
     * The logger is read on every call, so a replacement takes effect at once, including for
     * forwarded whiteboard and edusdk lines.
     */
    public static void setLogger(ILogger logger) {
        CLog.logger = logger;
    }

    public static void debug(String tag, String msg) {
        logger.debug(tag, msg);
    }

    /**
     * On a format that does not match its arguments, such as "%d" with a String, the
     * IllegalFormatException is caught and its stack trace printed, and nothing is logged.
     */
    public static void debugFormat(String tag, String format, Object... args) {
        try {
            debug(tag, String.format(format, args));
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    public static void info(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        try {
            info(tag, String.format(format, args));
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String msg) {
        logger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        logger.error(tag, msg);
    }

    public interface ILogger {

        public void debug(String tag, String msg);

        public void info(String tag, String msg);

        public void warn(String tag, String msg);

        public void error(String tag, String msg);
    }
}
