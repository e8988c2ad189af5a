package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 211: the type code, then the appId, then the channelId.
 */
public class MediaInvoke$MIEChangeVideoBroadCastGroup extends HPMarshaller {
        public final int evtType = 211;
        private int appId = 0;
        private int channelId = 0;
        public MediaInvoke$MIEChangeVideoBroadCastGroup (int _appid, int _channelId)
        {
            appId = _appid;
            channelId = _channelId;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // Each field is a plain int, pushed in the same order as the constructor arguments.
            pushInt(appId);

            pushInt(channelId);

            return super.marshall();
        }
    }
