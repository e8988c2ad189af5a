package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 6: turns voice on or off.
 */
public class MediaInvoke$MIESwitchVoice extends HPMarshaller {
    public final int evtType = 6;
    private boolean enable = false;

    public MediaInvoke$MIESwitchVoice(boolean enable) {
        this.enable = enable;
    }

    /**
     * Layout is the type followed by one boolean.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushBool(enable);
        return super.marshall();
    }
}
