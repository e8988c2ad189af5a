package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 309: the type code, then one int service type.
 */
public class MediaInvoke$MIEOnServiceType extends HPMarshaller {
        public final int evtType = 309;
        private int type = 0;
        public MediaInvoke$MIEOnServiceType (int _type)
        {
            type = _type;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(type);

            return super.marshall();
        }
    }
