package com.duowan.mobile.mediaproxy;

import com.bratevik.base.HPMarshaller;

import java.util.Map;

/**
 * Command 331: channel metadata for one app, keyed by channel id.
 */
public class MediaInvoke$MIESetChannelMetaData extends HPMarshaller {
    public final int evtType = 331;
    private int appId = 0;
    public Map<Integer, MediaInvoke$ChannelMetaData> channelIdToMetaDatas = null;

    /**
     * appId is unboxed here, so a null Integer throws at construction.
     */
    public MediaInvoke$MIESetChannelMetaData(Integer appId,
            Map<Integer, MediaInvoke$ChannelMetaData> channelIdToMetaDatas) {
        this.appId = appId;
        this.channelIdToMetaDatas = channelIdToMetaDatas;
    }

    @Override
    public byte[] marshall() {
        pushInt(evtType);
        pushInt(appId);
        // The entry count goes before the entries, so it must match what the loop below writes.
        pushInt(channelIdToMetaDatas.size());

        // Entries follow the map's own iteration order; a null map throws on size() above.
        for (Map.Entry<Integer, MediaInvoke$ChannelMetaData> entry : channelIdToMetaDatas.entrySet()) {
            MediaInvoke$ChannelMetaData channelMetaData = entry.getValue();

            pushInt(entry.getKey());
            // A null value in the map throws here when its channelMetaData is read.
            pushMap(channelMetaData.channelMetaData, Integer.class);
        }
        return super.marshall();
    }
}
