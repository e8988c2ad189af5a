package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 7 carries only its type code and no payload.
 */
public class MediaInvoke$MIEIsVoiceEnabled extends HPMarshaller {
        public final int evtType = 7;
        public MediaInvoke$MIEIsVoiceEnabled (){}
        public byte [] marshall() {

            pushInt(evtType);

            return super.marshall();
        }
    }
