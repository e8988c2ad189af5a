package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

/**
 * Carries one play event under code 423.
 */
public class MediaInvoke$MIEViewPlayEvent extends HPMarshaller {
    public final int evtType = 423;
    private long mUserGroupId = 0;
    private long mStreamId = 0;
    private int mPlayEventType = 0;
    private long mHappenTime = 0;
    public MediaInvoke$MIEViewPlayEvent(long userGroupId, long streamId, int playEventType, long happenTime) {
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mPlayEventType = playEventType;
        mHappenTime = happenTime;
    }

    public byte[] marshall() {
        // The push order is the wire layout: type, group id, stream id, play event type, then
        // time. Reordering these calls breaks the reader.
        this.pushInt(evtType);
        this.pushInt64(mUserGroupId);
        this.pushInt64(mStreamId);
        this.pushInt(mPlayEventType);
        this.pushInt64(mHappenTime);
        return super.marshall();
    }
}
