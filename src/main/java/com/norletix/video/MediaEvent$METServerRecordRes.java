package com.norletix.video;

public class MediaEvent$METServerRecordRes extends MediaBaseEvent
{
    public int appId;
    public String businessId;
    public String programId;

    public MediaEvent$METServerRecordRes()
    {
        appId = 0;
        // Both strings start empty rather than null, so toString prints no "null" before
        // unmarshall.
        businessId = "";
        programId = "";

        eventType = 149;
    }

    public String toString()
    {
        String eventString = "appId: " + appId + " businessId:" + businessId + " programId:" + programId;
        return eventString;
    }

    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        appId = popInt();
        // Both strings are read with popString32 after appId.
        businessId = popString32();
        programId = popString32();
    }
}
