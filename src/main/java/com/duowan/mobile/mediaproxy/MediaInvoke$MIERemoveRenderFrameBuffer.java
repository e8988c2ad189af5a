package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Command 302: asks for removal of the render frame buffer named by a native-width context value.
 */
public class MediaInvoke$MIERemoveRenderFrameBuffer extends HPMarshaller {
    public final int evtType = 302;

    private long renderFrameBufferCtx = 0;

    public MediaInvoke$MIERemoveRenderFrameBuffer(long renderFrameBufferCtx) {
        this.renderFrameBufferCtx = renderFrameBufferCtx;
    }

    /**
     * The context is pushed as 64 bits, so the long is kept whole.
     */
    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt64(renderFrameBufferCtx);
        return super.marshall();
    }
}
