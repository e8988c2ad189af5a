package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Event 103: the type code, then a 64-bit group id and a 64-bit stream id.
 */
public class MediaInvoke$MIEOpenStream extends HPMarshaller {
        public final int evtType = 103;
        private long userGroupId = 0L;
        private long streamId = 0L;
        public MediaInvoke$MIEOpenStream (long _userGroupId, long _streamId)
        {
            userGroupId = _userGroupId;
            streamId = _streamId;
        }

        public byte [] marshall() {

            pushInt(evtType);

            // The field order matches the close stream event, so the same pair of ids can be
            // passed to both.
            pushInt64(userGroupId);

            pushInt64(streamId);

            return super.marshall();
        }
    }
