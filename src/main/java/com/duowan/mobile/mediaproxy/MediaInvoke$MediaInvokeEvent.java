package com.duowan.mobile.mediaproxy;

public class MediaInvoke$MediaInvokeEvent {
    public int evtType = 0;
    /**
     * Starts as a one-byte array, so data is non-null until it is reassigned.
     */
    public byte[] data = new byte[1];
}
