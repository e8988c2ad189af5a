package com.velrono.data.util;

import java.lang.reflect.Array;

public class ArrayUtils {

    public static String join(String delemit, long... ids) {
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (long id : ids) {
                sb.append(id).append(delemit);
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }
    /**
     * Adds a new item to the end of an array
     * @param <T>
     * @param cur The current array
     * @param element The item to add
     * @return A new array containing the item
     */
    public static <T> T[] appendElement(T[] cur, T element) {
        final int N = cur.length;
        T[] ret = (T[]) Array.newInstance(cur.getClass().getComponentType(), N+1);
        System.arraycopy(cur, 0, ret, 0, N);
        ret[N] = element;
        return ret;
    }

}
