package com.norletix.video;

public class MediaEvent$METVideoCodeRateChanged extends MediaBaseEvent
{
    public int appId;
    public int codeRate;
    public int result;

    public MediaEvent$METVideoCodeRateChanged()
    {
        appId = 0;
        codeRate = 0;
        result = 0;

        eventType = 115;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " codeRate: " + codeRate + " result: " + result;
        return eventString;
    }

    /**
     * Reads appId, codeRate and result. result defaults to 0 here, whereas METCodeRateLevelSuggest
     * defaults it to -1.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        codeRate = popInt();
        result = popInt();
    }
}
