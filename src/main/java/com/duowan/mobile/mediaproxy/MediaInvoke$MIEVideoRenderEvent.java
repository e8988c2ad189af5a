package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a batch of render notifications under one event code, 434.
 */
public class MediaInvoke$MIEVideoRenderEvent extends HPMarshaller {
    public final int evtType = 434;
    public List<MediaInvoke$VideoRenderNotify> mItems = null;
    public MediaInvoke$MIEVideoRenderEvent(ArrayList<MediaInvoke$VideoRenderNotify> items) {
        mItems = items;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        // The count comes first so the reader knows how many four-field groups follow. A null
        // mItems throws here, and an empty list sends a count of 0 with no groups.
        pushInt(mItems.size());
        for (MediaInvoke$VideoRenderNotify item : mItems) {
            pushInt64(item.mUserGroupId);
            pushInt64(item.mStreamId);
            pushInt64(item.mPts);
            pushInt64(item.mRenderStamp);
        }

        return super.marshall();
    }
}
