package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 301 with one 64-bit render frame buffer context.
 */
public class MediaInvoke$MIEAddRenderFrameBuffer extends HPMarshaller {
        public final int evtType = 301;
        private long renderFrameBufferCtx = 0L;
        public MediaInvoke$MIEAddRenderFrameBuffer (long _renderFrameBufferCtx)
        {
            renderFrameBufferCtx = _renderFrameBufferCtx;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // Pushed as 64-bit so the full long context goes out unchanged.
            pushInt64(renderFrameBufferCtx);

            return super.marshall();
        }
    }
