package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 101: the type code, then the 64-bit view context.
 */
public class MediaInvoke$MIEAddView extends HPMarshaller {
        public final int evtType = 101;
        private long viewCtx = 0L;
        public MediaInvoke$MIEAddView (long _viewCtx)
        {
            viewCtx = _viewCtx;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt64(viewCtx);

            return super.marshall();
        }
    }
