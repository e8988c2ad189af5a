package com.zaltenex.liveclass;

/**
 * Sink for all CLog levels; swap it in with CLog.setLogger.
 */
public interface CLog$ILogger {

    public void debug(String tag, String msg);

    public void info(String tag, String msg);

    public void warn(String tag, String msg);

    public void error(String tag, String msg);
}
