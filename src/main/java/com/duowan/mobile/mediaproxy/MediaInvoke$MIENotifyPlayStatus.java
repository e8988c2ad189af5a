package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 311: the type code, a 64-bit group id, a 64-bit stream id, then an int status.
 */
public class MediaInvoke$MIENotifyPlayStatus extends HPMarshaller {
        public final int evtType = 311;
        private long groupId = 0L;
        private long streamId = 0L;
        private int status = 0;
        public MediaInvoke$MIENotifyPlayStatus (long _groupId, long _streamId, int _status)
        {
            groupId = _groupId;
            streamId = _streamId;
            status = _status;
        }

        public byte [] marshall() {

            pushInt(evtType);

            pushInt64(groupId);

            pushInt64(streamId);

            // The status goes after the two ids.
            pushInt(status);

            return super.marshall();
        }
    }
