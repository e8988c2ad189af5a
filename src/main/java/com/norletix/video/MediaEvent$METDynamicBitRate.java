package com.norletix.video;

public class MediaEvent$METDynamicBitRate extends MediaBaseEvent
{
    public int appId;
    public int uid;
    public int bitrate;

    /**
     * No fields are set here, so they keep Java's default of 0 until unmarshall runs.
     */
    public MediaEvent$METDynamicBitRate()
    {
        eventType = 150;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " uid:" + uid + " bitrate:" + bitrate;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        uid = popInt();
        bitrate = popInt();
    }
}
