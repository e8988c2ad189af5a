package com.zaltenex.liveclass.util;

import java.util.Locale;

/**
 * Time formatting for the talk timer.
 */
public class TimeUtils {

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long ms) {
        if (ms < 0) {
            ms = 0;
        }
        long seconds = ms / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
