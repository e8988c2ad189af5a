package com.zaltenex.liveclass.util;

import java.util.regex.Pattern;

/**
 * Text checks used by chat and exercises.
 */
public class StringUtils {

    /**
     * A web address anywhere in the text: a scheme, "www." or a dotted host with a common top-level
     * domain.
     */
    private static final Pattern WEB_URL = Pattern.compile(
            "((https?|ftp)://|www\\.)\\S+"
                    + "|[a-zA-Z0-9][-a-zA-Z0-9]*(\\.[a-zA-Z0-9][-a-zA-Z0-9]*)*"
                    + "\\.(com|cn|net|org|edu|gov|info|cc|tv|me|io|co|biz)(:\\d+)?(/\\S*)?",
            Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when the text holds a web address.
     */
    public static boolean isWebUrl(String text) {
        if (isEmpty(text)) {
            return false;
        }
        return WEB_URL.matcher(text).find();
    }
}
