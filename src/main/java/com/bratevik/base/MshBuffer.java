package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Growable little-endian byte buffer shared by the marshalling classes. Several Marshallable
 * objects may write into one MshBuffer (pushMarshallable), so growth replaces the inner ByteBuffer
 * here, where every sharer sees it.
 */
public class MshBuffer {
    private ByteBuffer mBuffer;

    /**
     * Writes into the pool buffer when it is big enough, otherwise into a fresh one of the given
     * capacity.
     */
    public MshBuffer(int capacity, ByteBuffer pool) {
        if (pool != null && pool.capacity() >= capacity) {
            pool.clear();
            mBuffer = pool;
        } else {
            mBuffer = ByteBuffer.allocate(capacity);
        }
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public MshBuffer(int capacity) {
        this(capacity, null);
    }

    /**
     * Reads the given bytes from their start.
     */
    public MshBuffer(byte[] data) {
        mBuffer = ByteBuffer.wrap(data);
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Shares the given buffer at its current position.
     */
    public MshBuffer(ByteBuffer buffer) {
        mBuffer = buffer;
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public ByteBuffer getBuffer() {
        return mBuffer;
    }

    /**
     * Makes room for n more bytes, doubling the capacity as needed and keeping what was written.
     */
    public void ensure(int n) {
        if (mBuffer.remaining() >= n) {
            return;
        }
        int cap = Math.max(mBuffer.capacity(), 64);
        while (cap - mBuffer.position() < n) {
            cap *= 2;
        }
        ByteBuffer bigger = ByteBuffer.allocate(cap);
        bigger.order(ByteOrder.LITTLE_ENDIAN);
        mBuffer.flip();
        bigger.put(mBuffer);
        mBuffer = bigger;
    }

    /**
     * A copy of the bytes written so far.
     */
    public byte[] toBytes() {
        byte[] out = new byte[mBuffer.position()];
        System.arraycopy(mBuffer.array(), mBuffer.arrayOffset(), out, 0, out.length);
        return out;
    }

    /**
     * Lets go of the buffer; the pool buffer may then be handed out again.
     */
    public void freeBuffer() {
        mBuffer = ByteBuffer.allocate(0);
        mBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }
}
