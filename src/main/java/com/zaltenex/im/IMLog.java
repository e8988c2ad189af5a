/*
 * Routes log output to a replaceable ILogger, which is android.util.Log by default, and bridges
 * native logging into it. Native code passes a numeric level together with a byte-array tag and
 * message to l(). l() decodes them and picks the debug, info, warn or error method. setLogLevel
 * forwards a level in the same 0–3 range to the native library loaded in the static block.
 */
package com.zaltenex.im;

import android.util.Log;

public class IMLog {

    public interface ILogger {
        public void debug(String tag, String msg);
        public void info(String tag, String msg);
        public void warn(String tag, String msg);
        public void error(String tag, String msg);
    }

    private static class DefaultLogger implements ILogger {
        @Override
        public void debug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    private static ILogger logger = new DefaultLogger();

    static {
        try {
            System.loadLibrary("hqim");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private static native void nativeSetLogLevel(int level);

    protected static void d(String tag, String msg) {
        logger.debug(tag, msg);
    }

    protected static void e(String tag, String msg) {
        logger.error(tag, msg);
    }

    protected static void i(String tag, String msg) {
        logger.info(tag, msg);
    }

    // Log entry point invoked from native code, looked up there by name
    private static void l(int level, byte[] tag, byte[] msg) {
        // Bytes are decoded with the platform default charset; if decoding throws, the null check
        // below drops the entry.
        String tagStr = null;
        String msgStr = null;

        try {
            tagStr = new String(tag);
            msgStr = new String(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tagStr == null || msgStr == null) {
            return;
        }

        // Level 0 is debug, 1 info, 2 warn and 3 error; any other value, such as -1 or 7, falls
        // back to debug.
        switch (level) {
            case 0:
                d(tagStr, msgStr);
                break;
            case 1:
                i(tagStr, msgStr);
                break;
            case 2:
                w(tagStr, msgStr);
                break;
            case 3:
                e(tagStr, msgStr);
                break;
            default:
                d(tagStr, msgStr);
                break;
        }
    }

    /**
     * Values outside 0–3 are ignored rather than sent to native code.
     */
    public static void setLogLevel(int level) {
        if (level >= 0 && level <= 3) {
            nativeSetLogLevel(level);
        }
    }

    public static void setLogger(ILogger logger) {
        // Replaces the static logger for every later call, including entries that arrive through
        // l().
        IMLog.logger = logger;
    }

    protected static void w(String tag, String msg) {
        logger.warn(tag, msg);
    }
}
