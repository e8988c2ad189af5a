package com.norletix.video;

public class MediaEvent$METNoVideo extends MediaBaseEvent
{
    public long streamId;
    public int reason;

    public MediaEvent$METNoVideo()
    {
        streamId = 0;
        reason = 0;

        eventType = 101;
    }

    public String toString()
    {
        String eventString = "streamId: " + streamId + " reason: " + reason;
        return eventString;
    }

    /**
     * streamId is read as 64 bits, then reason as 32 bits.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        streamId = popInt64();
        reason = popInt();
    }
}
