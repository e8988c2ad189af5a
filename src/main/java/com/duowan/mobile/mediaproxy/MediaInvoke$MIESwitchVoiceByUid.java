package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 16: turns voice on or off for one uid.
 */
public class MediaInvoke$MIESwitchVoiceByUid extends HPMarshaller {
    public final int evtType = 16;
    private int uid = 0;
    private boolean enable = false;

    public MediaInvoke$MIESwitchVoiceByUid(int uid, boolean enable) {
        this.uid = uid;
        this.enable = enable;
    }

    /**
     * The uid goes before the flag.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(uid);
        pushBool(enable);
        return super.marshall();
    }
}
