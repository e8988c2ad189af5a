package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METVideoCodeRateLevels extends MediaBaseEvent
{
    public int appId;
    /**
     * codeRateMap has package access, unlike appId. toString prints only its size, e.g. "appId: 1
     * codeRateSize 3".
     */
    Map<Integer, Integer> codeRateMap;

    public MediaEvent$METVideoCodeRateLevels()
    {
        appId = 0;
        codeRateMap = new HashMap<Integer, Integer>();

        eventType = 114;
    }

    public String toString()
    {
        String retString = "appId: " + appId + " codeRateSize " + codeRateMap.size();
        return retString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        codeRateMap = popMap(Integer.class, Integer.class);
    }
}
