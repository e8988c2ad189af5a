package com.duowan.mobile.mediaproxy;

/**
 * Tells a view's listener when the linked stream starts to show (its first frame is drawn) and
 * when it stops showing. Views call setVideoIds when they link, DrawNotify for each frame drawn and
 * EndPlay when they link to another stream (false) or unlink (true).
 */
public class PlayNotify {
    public interface PlayListner {
        void onPlayStart(long userGroupId, long streamId);

        void onPlayEnd(long userGroupId, long streamId, boolean unlinked);
    }

    private PlayListner mListener = null;
    private long mUserGroupId = 0;
    private long mStreamId = 0;
    private boolean mPlaying = false;

    public synchronized void Init() {
        mPlaying = false;
        mUserGroupId = 0;
        mStreamId = 0;
    }

    public synchronized void Release() {
        mListener = null;
        mPlaying = false;
    }

    public synchronized void setPlayListner(PlayListner listener) {
        mListener = listener;
    }

    public synchronized void setVideoIds(long userGroupId, long streamId) {
        mUserGroupId = userGroupId;
        mStreamId = streamId;
        mPlaying = false;
    }

    /**
     * Only the first frame after setVideoIds is reported.
     */
    public void DrawNotify() {
        PlayListner listener;
        long userGroupId;
        long streamId;
        synchronized (this) {
            if (mPlaying) {
                return;
            }
            mPlaying = true;
            listener = mListener;
            userGroupId = mUserGroupId;
            streamId = mStreamId;
        }
        if (listener != null) {
            listener.onPlayStart(userGroupId, streamId);
        }
    }

    /**
     * Reported only when a frame was drawn since the last setVideoIds.
     */
    public void EndPlay(boolean unlinked) {
        PlayListner listener;
        synchronized (this) {
            if (!mPlaying) {
                return;
            }
            mPlaying = false;
            listener = mListener;
        }
        if (listener != null) {
            listener.onPlayEnd(mUserGroupId, mStreamId, unlinked);
        }
    }
}
