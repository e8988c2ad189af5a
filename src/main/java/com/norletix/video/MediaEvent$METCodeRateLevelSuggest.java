package com.norletix.video;

public class MediaEvent$METCodeRateLevelSuggest extends MediaBaseEvent
{
    public int appId;
    public int recvNum;
    public int recvRange;
    public int rtt;
    public int result;

    public MediaEvent$METCodeRateLevelSuggest()
    {
        appId = 0;
        recvNum = 0;
        recvRange = 0;
        rtt = 0;
        // result defaults to -1, while every other field here defaults to 0.
        result = -1;

        eventType = 119;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " recvNum: " + recvNum + " recvRange: " + recvRange
                + " rtt: " + rtt + " result: " + result;

        return eventString;
    }

    /**
     * Five 32-bit reads, in declaration order.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        recvNum = popInt();
        recvRange = popInt();
        rtt = popInt();
        result = popInt();
    }
}
