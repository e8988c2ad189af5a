package com.zaltenex.liveclass.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time headers of the private chat. Times are in seconds since the epoch.
 */
public class DateUtils {

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" this year, otherwise
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        Date date = new Date(seconds * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "MM-dd HH:mm";
            }
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
