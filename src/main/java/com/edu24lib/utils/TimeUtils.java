package com.edu24lib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats millisecond times in the device's time zone.
 */
public class TimeUtils {

    /**
     * E.g. "2016-03-01".
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    /**
     * E.g. "2016-03-01 08:00:00".
     */
    public static String formatDateTime(long time) {
        return com.yy.android.educommon.utils.TimeUtils.formatDateTime(time);
    }
}
