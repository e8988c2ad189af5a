package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METMediaStat extends MediaBaseEvent
{
    public int statType;
    public int uid;
    public Map<Integer, Integer> statMap;
    public Map<Long, MediaEvent$StreamStat> streamMap;

    public MediaEvent$METMediaStat()
    {
        statType = 0;
        uid = 0;
        statMap = new HashMap<Integer, Integer>();
        streamMap = new HashMap<Long, MediaEvent$StreamStat>();
        eventType = 153;
    }

    public String toString()
    {
        // Example output: "statType 1 uid 2 statMap(3:4 ) streamMap(5:... ) ".
        String eventString = "statType " + statType + " uid " + uid + " statMap(";
        for (Map.Entry<Integer, Integer> entry: statMap.entrySet())
        {
            eventString += String.valueOf(entry.getKey()) + ":"
                    + String.valueOf(entry.getValue()) + " ";
        }
        eventString += ") streamMap(";
        for (Map.Entry<Long, MediaEvent$StreamStat> entry: streamMap.entrySet())
        {
            eventString += String.valueOf(entry.getKey()) + ":"
                    + entry.getValue().toString() + " ";
        }
        eventString += ") ";

        return eventString;
    }

    /**
     * Layout: statType, uid and a global integer map, then a count followed by that many pairs of
     * a 64-bit stream key and an integer map.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);

        statType = popInt();
        uid = popInt();
        statMap = popMap(Integer.class, Integer.class);

        int size = popInt();
        // A count of zero or less adds no streams. A duplicate stream key keeps the last map read.
        for (int i = 0; i < size; i++)
        {
            MediaEvent$StreamStat streamStat = new MediaEvent$StreamStat();
            long key = popInt64();
            streamStat.stats = popMap(Integer.class, Integer.class);

            streamMap.put(key, streamStat);
        }
    }
}
