package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METVideoMetaData extends MediaBaseEvent
{
    public int publishId;
    public long streamId;
    public long userGroupId;
    public Map<Byte, Integer> metaDatas;

    public MediaEvent$METVideoMetaData()
    {
        publishId = 0;
        streamId = 0;
        userGroupId = 0;
        metaDatas = new HashMap<Byte, Integer>();

        eventType = 159;
    }

    public String toString()
    {
        // Example output: "publishId: 1 streamId: 2 userGroupId: 3 metaDatas: ( 4:5,)".
        String eventString = "publishId: " + publishId + " streamId: " + streamId + " userGroupId: "
                + userGroupId + " metaDatas: (";
        for (Map.Entry<Byte, Integer> entry: metaDatas.entrySet())
        {
            eventString += " " + String.valueOf(entry.getKey()) + ":" + String.valueOf(entry.getValue()) + ",";
        }
        eventString += ")";

        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        publishId = popInt();
        streamId = popInt64();
        userGroupId = popInt64();
        // Keys decode as Byte, unlike the Integer keys of the other metadata maps, so lookups must
        // use Byte keys.
        metaDatas =  popMap(Byte.class, Integer.class);
    }
}
