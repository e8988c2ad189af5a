package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 102: asks for removal of the view named by a 64-bit context value.
 */
public class MediaInvoke$MIERemoveView extends HPMarshaller {
    public final int evtType = 102;

    private long viewCtx = 0;

    public MediaInvoke$MIERemoveView(long viewCtx) {
        this.viewCtx = viewCtx;
    }

    /**
     * Layout is the type, then the view context as 64 bits.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt64(viewCtx);
        return super.marshall();
    }
}
