package com.bratevik.base;

/**
 * A packet marshalled into a buffer handed in by the caller (usually one from
 * SignalByteBufferPool), so the SDK does not allocate a buffer per request.
 */
public class HPMarshaller extends Marshallable {

    /**
     * Writes the fields into the given buffer and returns a copy of the bytes written.
     */
    public byte[] HPmarshall(MshBuffer buffer) {
        setMshBuffer(buffer);
        return marshall();
    }
}
