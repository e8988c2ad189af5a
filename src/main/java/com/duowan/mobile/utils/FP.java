package com.duowan.mobile.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Null-safe helpers on collections. A null collection counts as empty.
 */
public class FP {
    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * Index of the last element, -1 for an empty or null list.
     */
    public static int lastIndex(List<?> list) {
        return size(list) - 1;
    }

    /**
     * value clamped into [min, max].
     */
    public static int limit(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static <T> void swap(List<T> list, int i, int j) {
        Collections.swap(list, i, j);
    }

    /**
     * A new list with the elements of c, so callers may change it freely.
     */
    public static <T> List<T> toList(Collection<? extends T> c) {
        return c == null ? new ArrayList<T>() : new ArrayList<T>(c);
    }
}
