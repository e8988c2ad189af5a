package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 408 carries only its type code and no payload.
 */
public class MediaInvoke$MIEGetTickCount extends HPMarshaller {
        public final int evtType = 408;
        public MediaInvoke$MIEGetTickCount (){}
        public byte [] marshall() {

            pushInt(evtType);

            return super.marshall();
        }
    }
