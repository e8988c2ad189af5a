package com.zaltenex.liveclass.util;

/**
 * Conversions between numbers and big-endian bytes, and unsigned widening of 32-bit ids.
 */
public class NumberUtils {

    /**
     * Eight bytes, most significant first: the first four hold the high int.
     */
    public static byte[] longToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (value & 0xFF);
            value >>>= 8;
        }
        return b;
    }

    /**
     * The int of four bytes, most significant first.
     */
    public static int bytesToInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /**
     * The int read as unsigned (ids above 2^31 stay positive).
     */
    public static long intToLong(int value) {
        return value & 0xFFFFFFFFL;
    }

    public static long toLong(int value) {
        return intToLong(value);
    }
}
