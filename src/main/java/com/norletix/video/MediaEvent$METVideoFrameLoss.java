package com.norletix.video;

public class MediaEvent$METVideoFrameLoss extends MediaBaseEvent
{
    public long streamId;
    /**
     * reserved is kept only so unmarshall can consume it, and toString leaves it out.
     */
    public int reserved;
    public int frameRate;
    public int playCount;
    public int lossCount;
    public int discardCount;

    public MediaEvent$METVideoFrameLoss()
    {
        streamId = 0;
        reserved = 0;
        frameRate = 0;
        playCount = 0;
        lossCount = 0;
        discardCount = 0;

        eventType = 103;
    }

    public String toString()
    {
        String eventString = "streamId: " + streamId + " frameRate " + frameRate + " playCnt: " + playCount
                + " lossCnt: " + lossCount + " discardCnt " + discardCount;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        streamId = popInt64();
        // reserved must still be popped so that frameRate and the counts are read from the right
        // position.
        reserved = popInt();
        frameRate = popInt();
        playCount = popInt();
        lossCount = popInt();
        discardCount = popInt();

    }
}
