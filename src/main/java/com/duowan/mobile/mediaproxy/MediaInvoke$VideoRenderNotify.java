package com.duowan.mobile.mediaproxy;

/**
 * Describes one rendered frame. MIEVideoRenderEvent pushes these fields as int64 values in
 * declaration order.
 */
public class MediaInvoke$VideoRenderNotify {
    public long mUserGroupId = 0;
    public long mStreamId = 0;
    public long mPts = 0;
    public long mRenderStamp = 0;
    public MediaInvoke$VideoRenderNotify(long userGroupId, long streamId, long pts, long renderStamp) {
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mPts = pts;
        mRenderStamp = renderStamp;
    }
}
