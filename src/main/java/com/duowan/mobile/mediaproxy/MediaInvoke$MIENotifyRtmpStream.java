package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.Map;

/**
 * Event 436: the type code, the appId, a start flag, then a string-to-string map.
 */
public class MediaInvoke$MIENotifyRtmpStream extends HPMarshaller {
        public final int evtType = 436;
        private int appId = 0;
        private boolean bStart = false;
        private Map<String, String> cdn = null;
        public MediaInvoke$MIENotifyRtmpStream (int _appId, boolean _bStart, Map<String, String> _cdn)
        {
            appId = _appId;
            bStart = _bStart;
            cdn = _cdn;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt(appId);

            pushBool(bStart);

            // The map goes last, with String as its value type.
            pushMap(cdn, java.lang.String.class);

            return super.marshall();
        }
    }
