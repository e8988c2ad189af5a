package com.bratevik.base;

/**
 * A packet read from bytes. Some packets carry a 10-byte header (int length, int uri, short
 * result code) that parseHeader reads; unmarshall itself reads no header.
 */
public class ProtoPacket extends Marshallable {
    protected int mLength;
    protected int mUri;
    protected short mResCode;

    public void parseHeader() {
        mLength = popInt();
        mUri = popInt();
        mResCode = popShort();
    }
}
