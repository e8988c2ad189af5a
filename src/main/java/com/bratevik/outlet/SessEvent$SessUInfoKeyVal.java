package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * One channel user's info: integer values and byte-string values keyed by field number.
 */
public class SessEvent$SessUInfoKeyVal {
    public SparseIntArray intVal;
    public SparseArray<byte[]> strVal;
}
