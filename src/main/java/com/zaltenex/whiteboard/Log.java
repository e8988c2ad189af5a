/*
 * Sends log messages from Java code and from the native library's log callback to a replaceable
 * ILogger, which defaults to android.util.Log. The static d, i, w and e methods all read one
 * shared static logger, so setLogger changes where every later message goes. The static
 * initializer loads the native library so that setLogLevel can pass a level to native code.
 */
package com.zaltenex.whiteboard;

/**
 * 日志代理，可由应用提供实现
 */

public class Log {
    /**
     * 日志实现接口
     */
    public interface ILogger{
        void debug(String tag, String msg);
        void info(String tag, String msg);
        void warn(String tag, String msg);
        void error(String tag, String msg);
    }

    /**
     * 默认日志使用安卓的Log实现
     */
    static class DefaultLogger implements ILogger{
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

    /**
     * Shared by the four static log methods; setLogger replaces it for Java messages and for those
     * decoded in l.
     */
    private static ILogger logger = new DefaultLogger();

    protected static void d(String tag, String msg){
        logger.debug(tag, msg);
    }

    protected static void i(String tag, String msg){
        logger.info(tag, msg);
    }

    protected static void w(String tag, String msg){
        logger.warn(tag, msg);
    }

    protected static void e(String tag, String msg){
        logger.error(tag, msg);
    }

    // native层日志回调
    private static void l(int level, byte[] tag, byte[] msg){
        // Both start as null so that a failed decode can be detected below.
        String tagString = null;
        String msgString = null;
        try {
            // new String(byte[]) uses the platform default charset; a null array throws
            // NullPointerException, which is caught and printed, and that string stays null.
            tagString = new String(tag);
            msgString = new String(msg);
        } catch (Exception e){
            e.printStackTrace();
        }

        // A message is logged only when both tag and message were decoded.
        if(tagString != null && msgString != null){
            // Levels 0 to 3 map to debug, info, warn and error; any other value, such as 7 or -1,
            // is logged as debug.
            switch (level){
                case 0:
                    d(tagString, msgString);
                    break;
                case 1:
                    i(tagString, msgString);
                    break;
                case 2:
                    w(tagString, msgString);
                    break;
                case 3:
                    e(tagString, msgString);
                    break;
                default:
                    d(tagString, msgString);
                    break;
            }
        }
    }

    static {
        // A load failure is only printed, so a later call to a native method such as
        // nativeSetLogLevel throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("whiteboard");
        } catch (UnsatisfiedLinkError err) {
            err.printStackTrace();
        }
    }

    private static native void nativeSetLogLevel(int level);
    /**
     * 设置日志等级
     *
     * @param level 日志等级
     */
    public static void setLogLevel(int level){
        // Levels outside 0 to 3, such as 4 or -1, are ignored rather than clamped.
        if(level >= 0 && level <= 3){
            nativeSetLogLevel(level);
        }
    }

    /**
     * 设置白板输出log的logger
     * @param log logger
     */
    public static void setLogger(ILogger log) {
        logger = log;
    }

}
