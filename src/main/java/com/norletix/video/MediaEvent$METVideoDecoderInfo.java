package com.norletix.video;

public class MediaEvent$METVideoDecoderInfo extends MediaBaseEvent
{
    public long userGroupId;
    public long streamId;
    public int type;

    public MediaEvent$METVideoDecoderInfo()
    {
        userGroupId = 0;
        streamId = 0;
        type = 0;
        eventType = 130;
    }

    public String toString()
    {
        String eventString = "userGroupId: " + userGroupId + " streamId: " + streamId + " type: " + type;
        return eventString;
    }

    /**
     * Both 64-bit ids come before the 32-bit type, whereas METAnchorBroadcastData reads a 32-bit
     * uid first.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        userGroupId = popInt64();
        streamId = popInt64();
        type = popInt();
    }
}
