package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-channel entry built by METMediaNotifyStreamConfig.unmarshall, which replaces metaData with
 * the decoded map.
 */
public class MediaEvent$ChannelConfig
{
    public int hasVideo;
    public Map<Integer, Integer> metaData;

    public MediaEvent$ChannelConfig()
    {
        hasVideo = 0;
        metaData = new HashMap<Integer, Integer>();
    }

    public String toString()
    {
        String retString = " hasVideo " + hasVideo + " metaData[";
        // An empty map prints " hasVideo 0 metaData[]".
        for (Map.Entry<Integer, Integer> entry : metaData.entrySet())
        {
            retString += String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + " ";
        }
        retString = retString + "]";
        return retString;
    }
}
