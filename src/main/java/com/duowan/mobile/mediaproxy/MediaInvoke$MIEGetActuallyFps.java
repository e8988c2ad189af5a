package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 410 carries only its type code and no payload.
 */
public class MediaInvoke$MIEGetActuallyFps extends HPMarshaller {
        public final int evtType = 410;
        public MediaInvoke$MIEGetActuallyFps (){}
        public byte [] marshall() {

            pushInt(evtType);

            return super.marshall();
        }
    }
