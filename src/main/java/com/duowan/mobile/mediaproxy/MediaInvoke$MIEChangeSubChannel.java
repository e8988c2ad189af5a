package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 5: the type code, then the sub channel id, then the parent id.
 */
public class MediaInvoke$MIEChangeSubChannel extends HPMarshaller {
        public final int evtType = 5;
        private int subSid = 0;
        private int parentSid = 0;
        public MediaInvoke$MIEChangeSubChannel (int _subSid, int _parentSid)
        {
            subSid = _subSid;
            parentSid = _parentSid;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The sub id goes before the parent, so swapping the arguments changes what is sent.
            pushInt(subSid);

            pushInt(parentSid);

            return super.marshall();
        }
    }
