package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 308: the type code, then the wan ip as one int.
 */
public class MediaInvoke$MIEOnProtoLinkConnected extends HPMarshaller {
        public final int evtType = 308;
        private int wanIp = 0;
        public MediaInvoke$MIEOnProtoLinkConnected (int _wanIp)
        {
            wanIp = _wanIp;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(wanIp);

            return super.marshall();
        }
    }
