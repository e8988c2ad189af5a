package com.bratevik.protomgr;

import java.nio.ByteBuffer;

/**
 * Marshalling buffers, one per thread, handed to MshBuffer so a request does not allocate its
 * own. ProtoMgrImpl allocates the pool when the SDK starts and releases it at deInit; before
 * alloc or after release get() hands out a fresh buffer each time.
 */
public class SignalByteBufferPool {
    private static final int BUFFER_SIZE = 4096;
    private static ThreadLocal<ByteBuffer> sBuffers = null;

    public static synchronized void alloc() {
        if (sBuffers == null) {
            sBuffers = new ThreadLocal<ByteBuffer>() {
                @Override
                protected ByteBuffer initialValue() {
                    return ByteBuffer.allocate(BUFFER_SIZE);
                }
            };
        }
    }

    public static synchronized ByteBuffer get() {
        if (sBuffers == null) {
            return ByteBuffer.allocate(BUFFER_SIZE);
        }
        ByteBuffer buffer = sBuffers.get();
        buffer.clear();
        return buffer;
    }

    public static synchronized void release() {
        sBuffers = null;
    }
}
