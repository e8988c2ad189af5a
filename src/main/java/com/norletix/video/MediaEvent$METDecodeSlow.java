package com.norletix.video;

public class MediaEvent$METDecodeSlow extends MediaBaseEvent
{
    public long streamId;
    public int bitRate;
    public int frameRate;
    public int decodeRate;
    public int width;
    public int height;

    public MediaEvent$METDecodeSlow()
    {
        streamId = 0;
        bitRate = 0;
        frameRate = 0;
        decodeRate = 0;
        width = 0;
        height = 0;

        eventType = 102;
    }

    public String toString()
    {
        String eventString = "streamId: " + streamId + " bitRate: " + bitRate + " frameRate: " + frameRate
                + " decodeRate: " + decodeRate + " width " + width + " height " + height;
        return eventString;
    }

    /**
     * A 64-bit streamId comes first, followed by five 32-bit ints: bitRate, frameRate, decodeRate,
     * width, height.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        streamId = (long)popInt64();
        bitRate = popInt();
        frameRate = popInt();
        decodeRate = popInt();
        width = popInt();
        height = popInt();
    }
}
