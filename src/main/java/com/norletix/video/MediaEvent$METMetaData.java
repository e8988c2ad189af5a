package com.norletix.video;

public class MediaEvent$METMetaData extends MediaBaseEvent
{
    public long streamId;
    public int bitRate;
    public int frameRate;

    public MediaEvent$METMetaData()
    {
        streamId = 0;
        bitRate = 0;
        frameRate = 0;

        eventType = 100;
    }

    public String toString()
    {
        String eventString = "streamId: " + streamId + " bitRate: " + bitRate
                + " frameRate: " + frameRate;
        return eventString;
    }

    /**
     * Reads a 64-bit streamId, then bitRate and frameRate as 32-bit ints.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        streamId = popInt64();
        bitRate = popInt();
        frameRate = popInt();
    }
}
