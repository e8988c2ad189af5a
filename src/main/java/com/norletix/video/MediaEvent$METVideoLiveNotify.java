package com.norletix.video;

public class MediaEvent$METVideoLiveNotify extends MediaBaseEvent
{
    public int appId;
    public int subSid;
    public int hasVideo;

    public MediaEvent$METVideoLiveNotify()
    {
        appId = 0;
        subSid = 0;
        hasVideo = 0;

        eventType = 112;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " subSid: " + subSid + " hasVideo: " + hasVideo;
        return eventString;
    }

    /**
     * Reads appId, subSid and hasVideo. hasVideo is an int that defaults to 0, like
     * ChannelConfig.hasVideo.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        subSid = popInt();
        hasVideo = popInt();
    }
}
