package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 13: starts a server recording for a program id.
 */
public class MediaInvoke$MIEStartServerRecord extends HPMarshaller {
    public final int evtType = 13;
    private byte[] programId = null;

    public MediaInvoke$MIEStartServerRecord(byte[] programId) {
        this.programId = programId;
    }

    /**
     * Layout is the type followed by the program id bytes.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBytes32(programId);

        return super.marshall();
    }
}
