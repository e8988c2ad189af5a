package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * One user's info: integer values and byte-string values in two maps keyed by field number
 * (key 1 is the uid).
 */
public class LoginEvent$UInfoKeyVal {
    public final static int UINFO_INVALID_VALUE = -1;
    public static final String UINFO_INVALID_STR = "";

    public SparseIntArray intVal;
    public SparseArray<byte[]> strVal;

    public byte[] getStrVal(int key) {
        return strVal.get(key, UINFO_INVALID_STR.getBytes());
    }

    public int getIntVal(int key) {
        return intVal.get(key, UINFO_INVALID_VALUE);
    }
}
