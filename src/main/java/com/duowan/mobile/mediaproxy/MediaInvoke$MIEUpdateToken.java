package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 330: replaces the token with new bytes.
 */
public class MediaInvoke$MIEUpdateToken extends HPMarshaller {
    public final int evtType = 330;
    private byte[] token;

    public MediaInvoke$MIEUpdateToken(byte[] token) {
        this.token = token;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBytes32(token);
        return super.marshall();
    }
}
