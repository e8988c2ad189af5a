package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 409 carries only its type code and no payload.
 */
public class MediaInvoke$MIEGetActuallyBitrate extends HPMarshaller {
        public final int evtType = 409;
        public MediaInvoke$MIEGetActuallyBitrate (){}
        public byte [] marshall() {

            pushInt(evtType);

            return super.marshall();
        }
    }
