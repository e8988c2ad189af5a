package com.zaltenex.edusdk;

/**
 * Log proxy of the edusdk library: the native side logs through {@link #l}, the app may supply the
 * logger (the same shape as com.zaltenex.whiteboard.Log).
 */
public class Log {

    public interface ILogger {
        void debug(String tag, String msg);

        void info(String tag, String msg);

        void warn(String tag, String msg);

        void error(String tag, String msg);
    }

    /**
     * Android's log, until setLogger replaces it.
     */
    static class DefaultLogger implements ILogger {
        @Override
        public void debug(String tag, String msg) {
            android.util.Log.d(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            android.util.Log.i(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            android.util.Log.w(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }
    }

    private static ILogger logger = new DefaultLogger();

    // Log callback of the native side: levels 0 to 3 are debug, info, warn and error.
    private static void l(int level, byte[] tag, byte[] msg) {
        String tagString = null;
        String msgString = null;
        try {
            tagString = new String(tag);
            msgString = new String(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tagString != null && msgString != null) {
            switch (level) {
                case 1:
                    logger.info(tagString, msgString);
                    break;
                case 2:
                    logger.warn(tagString, msgString);
                    break;
                case 3:
                    logger.error(tagString, msgString);
                    break;
                default:
                    logger.debug(tagString, msgString);
                    break;
            }
        }
    }

    static {
        try {
            System.loadLibrary("edusdk");
        } catch (UnsatisfiedLinkError err) {
            err.printStackTrace();
        }
    }

    /**
     * Must not be null.
     */
    public static void setLogger(ILogger log) {
        logger = log;
    }
}
