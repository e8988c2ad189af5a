package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METMediaNotifyStreamConfig extends MediaBaseEvent
{
    public Map<Long, MediaEvent$SpeakerStreamConfig> streamConfigs;

    MediaEvent$METMediaNotifyStreamConfig()
    {
        streamConfigs = new HashMap<Long, MediaEvent$SpeakerStreamConfig>();
        eventType = 158;
    }

    public String toString()
    {
        String eventString = "streamKeyToConfig[";
        for (Map.Entry<Long, MediaEvent$SpeakerStreamConfig> entry: streamConfigs.entrySet())
        {
            eventString += String.valueOf(entry.getKey()) + ":" + entry.getValue().toString() + " ";
        }
        eventString = eventString + "]";

        return eventString;
    }

    /**
     * Layout: a stream count, then for each stream a 64-bit key, type, state and channel count.
     * Each channel then has a key, hasVideo and an integer map.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall((data));
        int size = popInt();

        // A count of zero or less reads nothing more. A repeated stream key overwrites the earlier
        // entry.
        for (int i = 0; i < size; i++)
        {
            long streamKey = popInt64();
            MediaEvent$SpeakerStreamConfig streamConfig = new MediaEvent$SpeakerStreamConfig();
            streamConfig.streamType = popInt();
            streamConfig.streamState = popInt();

            int channelSize = popInt();
            for (int j = 0; j < channelSize; j++)
            {
                int channelKey = popInt();
                MediaEvent$ChannelConfig channelConfig = new MediaEvent$ChannelConfig();

                channelConfig.hasVideo = popInt();
                channelConfig.metaData = popMap(Integer.class, Integer.class);

                // A repeated channel key inside one stream replaces the earlier ChannelConfig.
                streamConfig.channelConfigs.put(channelKey,channelConfig);
            }

            streamConfigs.put(streamKey,streamConfig);
        }
    }
}
