package com.norletix.video;

/**
 * logined holds one of the MediaEvent login states.
 */
public class MediaEvent$METAudioLinkStatus extends MediaBaseEvent
{
    public int logined;
    public int ip;
    public short port;

    public MediaEvent$METAudioLinkStatus()
    {
        logined = MediaEvent.notLogined;
        ip      = 0;
        port    = 0;
        eventType = 104;
    }

    public String toString()
    {
        String eventString = "logined: " + logined + " ip: " + ip + " port: " + port;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        logined = popInt();
        ip = popInt();
        // The port is a 16-bit read stored in a signed short, so ports above 32767 show as
        // negative.
        port = (short)popShort();
    }
}
