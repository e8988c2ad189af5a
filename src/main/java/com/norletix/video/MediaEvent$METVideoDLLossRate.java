package com.norletix.video;

public class MediaEvent$METVideoDLLossRate extends MediaBaseEvent
{
    public int appId;
    public int uid;
    public int plr;

    public MediaEvent$METVideoDLLossRate()
    {
        appId = 0;
        uid = 0;
        plr = 0;

        eventType = 111;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " uid: " + uid + " plr: " + plr;
        return eventString;
    }

    /**
     * Reads appId, uid and plr as 32-bit ints, in that order.
     */
    public void unmarshall(byte[] data)
    {
        super.unmarshall(data);
        appId = popInt();
        uid = popInt();
        plr = popInt();
    }
}
