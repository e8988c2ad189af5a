package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 104: the type code, then a 64-bit group id and a 64-bit stream id.
 */
public class MediaInvoke$MIECloseStream extends HPMarshaller {
        public final int evtType = 104;
        private long userGroupId = 0L;
        private long streamId = 0L;
        public MediaInvoke$MIECloseStream (long _userGroupId, long _streamId)
        {
            userGroupId = _userGroupId;
            streamId = _streamId;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The group id goes before the stream id, the same layout as the open stream event.
            pushInt64(userGroupId);

            pushInt64(streamId);

            return super.marshall();
        }
    }
