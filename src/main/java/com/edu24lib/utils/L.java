package com.edu24lib.utils;

import com.yy.android.educommon.log.YLog;

/**
 * Log shortcuts of the base library; they write through YLog.
 */
public class L {

    public static void logError(Object tag, Throwable t) {
        YLog.error(tag, t);
    }
}
