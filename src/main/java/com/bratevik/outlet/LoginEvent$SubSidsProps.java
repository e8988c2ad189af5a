package com.bratevik.outlet;

import android.util.SparseArray;

/**
 * The answer for one top channel: its result code and the properties of each sub channel.
 */
public class LoginEvent$SubSidsProps {
    public int resCode;
    public SparseArray<SparseArray<byte[]>> subSid2props = new SparseArray<SparseArray<byte[]>>();
}
