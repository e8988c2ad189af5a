package com.norletix.video;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent$METPerSecVideoP2PStat extends MediaBaseEvent{


    public int   appId;
    public Map<Integer, Integer>   p2pStats;

    /**
     * The constructor is package-private.
     */
    MediaEvent$METPerSecVideoP2PStat(){
        appId  =  0;
        p2pStats = new HashMap<Integer,Integer>();

        eventType = 144;
    }

    /**
     * Only appId is printed. The p2pStats contents are left out.
     */
    public String toString()
    {
        String eventString = "appid:" + appId ;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        p2pStats =  popMap(Integer.class, Integer.class);
    }

}
