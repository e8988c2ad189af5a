package com.norletix.video;

public class MediaEvent$METAudioCapture extends MediaBaseEvent
{
    public int uid;
    public int errorType;

    public MediaEvent$METAudioCapture()
    {
        uid = 0;
        errorType = 0;
        eventType = 145;
    }

    public String toString()
    {
        String eventString = "uid: " + uid + "errorType: " + errorType;
        return eventString;
    }

    /**
     * Reads uid then errorType, both 32-bit, after the base fields.
     */
    public void unmarshall(byte [] data)
    {
        super.unmarshall(data);
        uid = popInt();
        errorType = popInt();
    }
}
