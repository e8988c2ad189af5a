package com.duowan.mobile.utils;

import java.util.LinkedList;

/**
 * A fixed number of byte arrays of one size, lent out and given back so that camera frames do not
 * allocate a buffer each. BorrowByteArray returns null when all arrays are lent out.
 */
public class ByteArrayPool {
    private final int mBufSize;
    private final LinkedList<byte[]> mFree = new LinkedList<byte[]>();

    public ByteArrayPool(int count, int bufSize) {
        mBufSize = bufSize;
        for (int i = 0; i < count; i++) {
            mFree.add(new byte[bufSize]);
        }
    }

    public int getBufSize() {
        return mBufSize;
    }

    public synchronized byte[] BorrowByteArray() {
        return mFree.isEmpty() ? null : mFree.removeFirst();
    }

    /**
     * Arrays of another size are not taken back.
     */
    public synchronized void ReturnByteArray(byte[] array) {
        if (array != null && array.length == mBufSize && !mFree.contains(array)) {
            mFree.add(array);
        }
    }
}
