package com.bratevik.outlet;

import com.bratevik.base.Marshallable;

import java.nio.ByteBuffer;

/**
 * The sign-in data block of an auth-v2 answer, kept as the server sent it.
 */
public class LoginEvent$proto_login_data extends Marshallable {
    public byte[] mData = new byte[0];

    @Override
    public byte[] marshall() {
        pushBytes32(mData);
        return super.marshall();
    }

    @Override
    public void unmarshall(ByteBuffer buffer) {
        super.unmarshall(buffer);
        mData = popBytes32();
    }
}
