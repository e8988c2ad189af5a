/*
 * Holds one channel-list entry filled in by ETListKeyVal.unmarshall, with integer properties in
 * intVal and byte-string properties in strVal, keyed by the CHLIST_ constants. The getters fall
 * back to UINFO_INVALID_VALUE or the bytes of UINFO_INVALID_STR when a key is absent, so a stored
 * -1 reads the same as a missing key.
 */
package com.bratevik.outlet;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class LoginEvent$ChListKeyVal {
    public final static int CHLIST_SID = 1; //Value:从list_type为0后，sid值的数据互相转换
    public final static int CHLIST_ASID = 2; //Value:从list_type为0后，asid值的数据互相转换
    public final static int CHLIST_PID = 3; //Value:从list_type为0后，pid值的数据互相转换
    public final static int CHLIST_USERS = 4; //Value:从list_type为0后，userNum值的数据互相转换
    public final static int CHLIST_OWNER = 5; //Value:从list_type为0后, ownerid值的数据互相转换
    public final static int CHLIST_SEX = 6; //Value:从list_type为0后，sex值的数据互相转换
    // 表示有的用户在本频道的角色
    public final static int CHLIST_ROLER = 7;
    public final static int CHLIST_TYPE = 8; //Value:从list_type为0后，流类型 比如视频带宽 0
    public final static int CHLIST_SNICK = 100; //Value:从list_type为0后，频道name
    public final static int CHLIST_LOGO = 101; //Value:从list_type为0后，频道logo

    public final static int UINFO_INVALID_VALUE = -1;
    public static final String UINFO_INVALID_STR = "";

    /**
     * Both maps stay null until ETListKeyVal.unmarshall assigns them, so either getter throws
     * NullPointerException on a fresh instance.
     */
    public SparseIntArray intVal;
    public SparseArray<byte[]> strVal;

    public byte[] getStrVal(int key) {
        // getBytes() builds a new array on each miss, so a caller changing the returned fallback
        // affects no other caller.
        return strVal.get(key, UINFO_INVALID_STR.getBytes());
    }

    public int getIntVal(int key) {
        return intVal.get(key, UINFO_INVALID_VALUE);
    }

}
