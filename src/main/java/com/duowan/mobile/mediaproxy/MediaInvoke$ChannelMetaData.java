package com.duowan.mobile.mediaproxy;

import java.util.Map;

/**
 * Holder for a map from byte keys to int values.
 */
public class MediaInvoke$ChannelMetaData
    {
        /**
         * Starts null, so readers must check it was assigned before use.
         */
        public Map<Byte, Integer> channelMetaData = null;
    }
