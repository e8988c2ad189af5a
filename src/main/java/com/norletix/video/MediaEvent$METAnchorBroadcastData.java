package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METAnchorBroadcastData extends MediaBaseEvent
{
    public int  uid;
    public long userGroupId;
    public long streamId;
    public Map<Integer, Integer> intMetaData;
    public Map<Integer, String>  stringMetaData;

    MediaEvent$METAnchorBroadcastData()
    {
        uid = 0;
        userGroupId = 0;
        streamId = 0;
        intMetaData = new HashMap<Integer, Integer>();
        stringMetaData = new HashMap<Integer, String>();
        eventType = 143;
    }

    public String toString()
    {
        // Every map entry ends with a comma and string values are quoted, e.g. "uid:1
        // userGroupId:2 streamId:3 4:5, 6:\"a\",".
        String eventString = "uid:" + String.valueOf(uid) + " userGroupId:" + String.valueOf(userGroupId) + " streamId:" + String.valueOf(streamId);

        for (Map.Entry<Integer, Integer> entry : intMetaData.entrySet())
        {
            eventString += " " + String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + ",";
        }

        for (Map.Entry<Integer, String> entry : stringMetaData.entrySet())
        {
            eventString += " " + String.valueOf(entry.getKey()) + ":\"" + String.valueOf(entry.getValue()) + "\",";
        }
        return eventString;
    }

    /**
     * The 32-bit uid is read first and the two ids are 64-bit reads. The integer map must be read
     * before the string map.
     */
    public void unmarshall(byte[]data)
    {
        super.unmarshall(data);
        uid = popInt();
        userGroupId = popInt64();
        streamId = popInt64();

        intMetaData.clear();
        stringMetaData.clear();

        intMetaData = popMap(Integer.class, Integer.class);
        stringMetaData = popMap(Integer.class, String.class);
    }
}
