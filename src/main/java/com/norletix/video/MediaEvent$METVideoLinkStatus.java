package com.norletix.video;

public class MediaEvent$METVideoLinkStatus extends MediaBaseEvent
{
    public int appId;
    public int logined;
    public int ip;
    public short port;
    public int channelId;
    public MediaEvent$METVideoLinkStatus()
    {
        appId = 0;
        logined = MediaEvent.notLogined;
        ip      = 0;
        port    = 0;
        channelId = 0;


        eventType = 108;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " logined: " + logined + " ip: " + ip + " port: " + port + " channelId: " + channelId;
        return eventString;
    }

    /**
     * After a leading appId, the layout matches METAudioLinkStatus, then ends with channelId. port
     * is a 16-bit read into a signed short.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        logined = popInt();
        ip = popInt();
        port = (short)popShort();
        channelId = (int)popInt();
    }
}
