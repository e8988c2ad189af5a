/*
 * Null-safe test for strings: null and "" both count as empty.
 */
package com.duowan.mobile.utils;

public class StringUtils {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
