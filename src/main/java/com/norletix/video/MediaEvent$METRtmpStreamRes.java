package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METRtmpStreamRes extends MediaBaseEvent
{
    public int                           appId;
    public short                         status;
    public Map<String, Integer>  resCodes;

    public MediaEvent$METRtmpStreamRes()
    {
        appId = 0;
        status = 0;
        resCodes = new HashMap<String, Integer>();

        eventType = 156;
    }

    public String toString()
    {
        // Example output: "appId 1 status 0 resCode(a:3 ) ".
        String ret = "appId " + appId + " status " + status + " resCode(";
        for (Map.Entry<String, Integer> entry: resCodes.entrySet())
        {
            ret = ret + entry.getKey() + ":" + entry.getValue() + " ";
        }
        ret = ret + ") ";

        return ret;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        // status is a 16-bit read cast to short, so values above 32767 show as negative.
        status = (short)popShort();
        resCodes =  popMap(String.class, Integer.class);
    }
}
